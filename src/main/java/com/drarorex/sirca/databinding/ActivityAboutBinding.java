/*
 * Holds typed references to the views of R.layout.activity_about. inflate builds the view tree and
 * hands it to bind. bind finds the toolbar include and five text views under the root and stores
 * them in final fields. The toolbar view is wrapped in its own ToolbarTitleAndIconBinding, so
 * callers reach its children through toolbarLayout rather than directly. A binding is built only
 * when every lookup succeeds; otherwise bind throws before any object exists.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvAboutAppVersion;

  @NonNull
  public final TextView tvAboutFoursquare;

  @NonNull
  public final TextView tvAboutMapbox;

  @NonNull
  public final TextView tvAboutMapquest;

  @NonNull
  public final TextView tvAboutSircaNav;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout, @NonNull TextView tvAboutAppVersion,
      @NonNull TextView tvAboutFoursquare, @NonNull TextView tvAboutMapbox,
      @NonNull TextView tvAboutMapquest, @NonNull TextView tvAboutSircaNav) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvAboutAppVersion = tvAboutAppVersion;
    this.tvAboutFoursquare = tvAboutFoursquare;
    this.tvAboutMapbox = tvAboutMapbox;
    this.tvAboutMapquest = tvAboutMapquest;
    this.tvAboutSircaNav = tvAboutSircaNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams, so layout_ attributes on the
    // layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so bind sees the same
    // detached-or-attached root either way. Passing parent still lets the inflater build
    // LayoutParams for the root from the parent's type.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is converted to its nested binding before the text views are checked.
      // Anything thrown by that bind propagates out of this method unchanged.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvAboutAppVersion;
      TextView tvAboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAboutFoursquare;
      TextView tvAboutFoursquare = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutFoursquare == null) {
        break missingId;
      }

      id = R.id.tvAboutMapbox;
      TextView tvAboutMapbox = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMapbox == null) {
        break missingId;
      }

      id = R.id.tvAboutMapquest;
      TextView tvAboutMapquest = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMapquest == null) {
        break missingId;
      }

      id = R.id.tvAboutSircaNav;
      TextView tvAboutSircaNav = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSircaNav == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_toolbarLayout,
          tvAboutAppVersion, tvAboutFoursquare, tvAboutMapbox, tvAboutMapquest, tvAboutSircaNav);
    }
    // id still holds the ID whose lookup failed. For example, if tvAboutMapbox is absent, the
    // break leaves id equal to R.id.tvAboutMapbox, and getResourceName turns it into the full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
