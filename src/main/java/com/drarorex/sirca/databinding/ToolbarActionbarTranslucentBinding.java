/*
 * Wraps a Toolbar layout with two ImageViews and a title TextView inside it, and exposes the
 * Toolbar both as getRoot() and as toolbarMain. inflate creates the tree and delegates to bind.
 * bind checks the three children in field order, casts the root, and only then constructs the
 * binding through the private constructor.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ToolbarActionbarTranslucentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivMainTransportationMode;

  @NonNull
  public final ImageView ivToolbarAppLogo;

  @NonNull
  public final TextView searchMenuTitle;

  @NonNull
  public final Toolbar toolbarMain;

  private ToolbarActionbarTranslucentBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivMainTransportationMode, @NonNull ImageView ivToolbarAppLogo,
      @NonNull TextView searchMenuTitle, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.ivMainTransportationMode = ivMainTransportationMode;
    this.ivToolbarAppLogo = ivToolbarAppLogo;
    this.searchMenuTitle = searchMenuTitle;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while attaching is left to
    // addView below, so the returned view is always the Toolbar itself.
    View root = inflater.inflate(R.layout.toolbar_actionbar_translucent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarTranslucentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in a fixed order and stop at the first miss, so if both the logo and
      // the title are absent, the error names ivToolbarAppLogo only.
      id = R.id.ivMainTransportationMode;
      ImageView ivMainTransportationMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTransportationMode == null) {
        break missingId;
      }

      id = R.id.ivToolbarAppLogo;
      ImageView ivToolbarAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAppLogo == null) {
        break missingId;
      }

      id = R.id.searchMenuTitle;
      TextView searchMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuTitle == null) {
        break missingId;
      }

      // The Toolbar is the root itself rather than a child, so no lookup is needed; a root of
      // another type makes this cast throw ClassCastException.
      Toolbar toolbarMain = (Toolbar) rootView;

      return new ToolbarActionbarTranslucentBinding((Toolbar) rootView, ivMainTransportationMode,
          ivToolbarAppLogo, searchMenuTitle, toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
