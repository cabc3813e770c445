/*
 * Binds the navigation top panel layout: an advice image, a destination details button, a divider,
 * a street name text and two DisappearingTextView fields, all under a RelativeLayout root. inflate
 * creates the layout and hands its root to bind, and bind can also be called on a root already in
 * a view hierarchy. bind finds the six children in a fixed order and stops at the first missing
 * one with a NullPointerException that names it. Otherwise it returns a binding whose fields are
 * all non-null.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.DisappearingTextView;

public final class SublayoutNavigationTopPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNaviAdviceImage;

  @NonNull
  public final ImageButton ivNaviDestinationDetails;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View naviTopPanelDivider;

  @NonNull
  public final TextView tvNaviAdviceStreetName;

  @NonNull
  public final DisappearingTextView tvNaviAdviceText;

  @NonNull
  public final DisappearingTextView tvNaviDistanceToAdvice;

  /**
   * Instances come only from bind, which has already checked every argument.
   */
  private SublayoutNavigationTopPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNaviAdviceImage, @NonNull ImageButton ivNaviDestinationDetails,
      @NonNull View naviTopPanelDivider, @NonNull TextView tvNaviAdviceStreetName,
      @NonNull DisappearingTextView tvNaviAdviceText,
      @NonNull DisappearingTextView tvNaviDistanceToAdvice) {
    this.rootView = rootView;
    this.ivNaviAdviceImage = ivNaviAdviceImage;
    this.ivNaviDestinationDetails = ivNaviDestinationDetails;
    this.naviTopPanelDivider = naviTopPanelDivider;
    this.tvNaviAdviceStreetName = tvNaviAdviceStreetName;
    this.tvNaviAdviceText = tvNaviAdviceText;
    this.tvNaviDistanceToAdvice = tvNaviDistanceToAdvice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutNavigationTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutNavigationTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the panel's own root instead of parent. Attachment,
    // when requested, is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sublayout_navigation_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutNavigationTopPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.ivNaviAdviceImage;
      ImageView ivNaviAdviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviAdviceImage == null) {
        break missingId;
      }

      id = R.id.ivNaviDestinationDetails;
      ImageButton ivNaviDestinationDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviDestinationDetails == null) {
        break missingId;
      }

      id = R.id.naviTopPanelDivider;
      View naviTopPanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (naviTopPanelDivider == null) {
        break missingId;
      }

      id = R.id.tvNaviAdviceStreetName;
      TextView tvNaviAdviceStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviAdviceStreetName == null) {
        break missingId;
      }

      id = R.id.tvNaviAdviceText;
      DisappearingTextView tvNaviAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviAdviceText == null) {
        break missingId;
      }

      id = R.id.tvNaviDistanceToAdvice;
      DisappearingTextView tvNaviDistanceToAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviDistanceToAdvice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // RelativeLayout, even if all six children were found.
      return new SublayoutNavigationTopPanelBinding((RelativeLayout) rootView, ivNaviAdviceImage,
          ivNaviDestinationDetails, naviTopPanelDivider, tvNaviAdviceStreetName, tvNaviAdviceText,
          tvNaviDistanceToAdvice);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
