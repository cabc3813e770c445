/*
 * Binds the dialog_directions_list layout, a RelativeLayout root with a close image button and a
 * linear container, so callers use typed fields instead of lookups. Both inflate overloads finish
 * in bind. bind throws a NullPointerException naming whichever of the two views is missing first.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/**
 * All fields are final and are set only by the private constructor.
 */
public final class DialogDirectionsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivDirectionsListCloseBtn;

  @NonNull
  public final LinearLayout llDirectionsContainer;

  private DialogDirectionsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivDirectionsListCloseBtn, @NonNull LinearLayout llDirectionsContainer) {
    this.rootView = rootView;
    this.ivDirectionsListCloseBtn = ivDirectionsListCloseBtn;
    this.llDirectionsContainer = llDirectionsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_directions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectionsListBinding bind(@NonNull View rootView) {
    int id;
    // The close button is checked before the container, so when both are absent the message names
    // the close button.
    missingId: {
      id = R.id.ivDirectionsListCloseBtn;
      ImageButton ivDirectionsListCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionsListCloseBtn == null) {
        break missingId;
      }

      id = R.id.llDirectionsContainer;
      LinearLayout llDirectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDirectionsContainer == null) {
        break missingId;
      }

      // Needs the tree's root to be a RelativeLayout, or a ClassCastException is thrown.
      return new DialogDirectionsListBinding((RelativeLayout) rootView, ivDirectionsListCloseBtn,
          llDirectionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
