/*
 * Wraps a Toolbar layout holding a title TextView and a done TextView, and exposes the Toolbar as
 * both getRoot() and toolbar. bind casts the root, finds the two TextViews by ID in turn, and
 * constructs the binding only once both are found; inflate just creates the tree first.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ToolbarTitleAndIconBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSimpleMenuToolbarTitle;

  @NonNull
  public final TextView tvToolbarDoneBtn;

  private ToolbarTitleAndIconBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSimpleMenuToolbarTitle, @NonNull TextView tvToolbarDoneBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSimpleMenuToolbarTitle = tvSimpleMenuToolbarTitle;
    this.tvToolbarDoneBtn = tvToolbarDoneBtn;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleAndIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleAndIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_title_and_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleAndIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a Toolbar fails with
      // ClassCastException even when both children exist.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvSimpleMenuToolbarTitle;
      TextView tvSimpleMenuToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuToolbarTitle == null) {
        break missingId;
      }

      // Reached only when the title was found, so a miss here leaves id equal to
      // R.id.tvToolbarDoneBtn for the message below.
      id = R.id.tvToolbarDoneBtn;
      TextView tvToolbarDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarDoneBtn == null) {
        break missingId;
      }

      return new ToolbarTitleAndIconBinding((Toolbar) rootView, toolbar, tvSimpleMenuToolbarTitle,
          tvToolbarDoneBtn);
    }
    // getResourceName turns the int ID left by the break into its resource name, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
