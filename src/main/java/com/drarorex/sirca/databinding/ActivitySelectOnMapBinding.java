/*
 * Binds the select-on-map layout, rooted in a RelativeLayout, to typed fields: two FrameLayouts, a
 * close ImageView and two TextViews. Either inflate overload builds the tree from
 * activity_select_on_map and hands its root to bind. bind resolves each child by id in order and
 * returns an instance only when all five exist; otherwise it throws naming the first absent id.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ActivitySelectOnMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the resource id content_frame, whose spelling differs from the field name; the
   * other fields match their ids.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final FrameLayout selectOnMapToolbar;

  @NonNull
  public final TextView tvAddressListFragmentTitle;

  @NonNull
  public final TextView tvLongPressOnMap;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivitySelectOnMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView dialogCloseButton,
      @NonNull FrameLayout selectOnMapToolbar, @NonNull TextView tvAddressListFragmentTitle,
      @NonNull TextView tvLongPressOnMap) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dialogCloseButton = dialogCloseButton;
    this.selectOnMapToolbar = selectOnMapToolbar;
    this.tvAddressListFragmentTitle = tvAddressListFragmentTitle;
    this.tvLongPressOnMap = tvLongPressOnMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the new tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the layout's own RelativeLayout root, not the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_select_on_map, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOnMapBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // content_frame is checked first, so if it is missing the message names it even when later
      // views are also absent.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.selectOnMapToolbar;
      FrameLayout selectOnMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectOnMapToolbar == null) {
        break missingId;
      }

      id = R.id.tvAddressListFragmentTitle;
      TextView tvAddressListFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressListFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tvLongPressOnMap;
      TextView tvLongPressOnMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressOnMap == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after all five
      // lookups have passed.
      return new ActivitySelectOnMapBinding((RelativeLayout) rootView, contentFrame,
          dialogCloseButton, selectOnMapToolbar, tvAddressListFragmentTitle, tvLongPressOnMap);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
