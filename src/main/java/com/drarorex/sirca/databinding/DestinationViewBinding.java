/*
 * Wraps the destination_view layout so callers reach its widgets through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated tree straight to bind. bind looks up each required view beneath the root in a
 * fixed order and builds an instance only when all of them exist. The first missing one aborts
 * with a NullPointerException that names its resource. Three views may be absent and are then
 * stored as null, so code reading them must check first.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/**
 * Every field is set once in the private constructor, so bind is the only way to get an instance.
 */
public final class DestinationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addDestSeparatorLine;

  @NonNull
  public final View arrow;

  @NonNull
  public final RelativeLayout arrowContainer;

  @NonNull
  public final View arrowTail;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView destInfoBtn;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView eta;

  @NonNull
  public final ImageView ivAddDestButton;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final LinearLayout pinAndTextContainer;

  /**
   * Null when the inflated layout has no view with this id; bind does not fail for it.
   */
  @Nullable
  public final View separatorLine;

  /**
   * Looked up by its own resource id, apart from separatorLine; either, both or neither may be
   * null.
   */
  @Nullable
  public final View seperatorLine;

  @NonNull
  public final TextView tvAddStopHereBtn;

  /**
   * May be null, like the two separator fields, so check it before use.
   */
  @Nullable
  public final LinearLayout upperLayout;

  private DestinationViewBinding(@NonNull LinearLayout rootView, @NonNull View addDestSeparatorLine,
      @NonNull View arrow, @NonNull RelativeLayout arrowContainer, @NonNull View arrowTail,
      @NonNull ImageView closeButton, @NonNull ImageView destInfoBtn,
      @NonNull TextView destinationText, @NonNull TextView eta, @NonNull ImageView ivAddDestButton,
      @NonNull ImageView locationPin, @NonNull LinearLayout pinAndTextContainer,
      @Nullable View separatorLine, @Nullable View seperatorLine, @NonNull TextView tvAddStopHereBtn,
      @Nullable LinearLayout upperLayout) {
    this.rootView = rootView;
    this.addDestSeparatorLine = addDestSeparatorLine;
    this.arrow = arrow;
    this.arrowContainer = arrowContainer;
    this.arrowTail = arrowTail;
    this.closeButton = closeButton;
    this.destInfoBtn = destInfoBtn;
    this.destinationText = destinationText;
    this.eta = eta;
    this.ivAddDestButton = ivAddDestButton;
    this.locationPin = locationPin;
    this.pinAndTextContainer = pinAndTextContainer;
    this.separatorLine = separatorLine;
    this.seperatorLine = seperatorLine;
    this.tvAddStopHereBtn = tvAddStopHereBtn;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; bind needs that root, and it is added to parent by hand below.
    View root = inflater.inflate(R.layout.destination_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationViewBinding bind(@NonNull View rootView) {
    // id holds the resource being checked, so after a break it names the first required view that
    // was missing; for example, if arrow is absent, id equals R.id.arrow.
    int id;
    missingId: {
      id = R.id.addDestSeparatorLine;
      View addDestSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (addDestSeparatorLine == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowContainer;
      RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.arrowTail;
      View arrowTail = ViewBindings.findChildViewById(rootView, id);
      if (arrowTail == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.destInfoBtn;
      ImageView destInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (destInfoBtn == null) {
        break missingId;
      }

      id = R.id.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.ivAddDestButton;
      ImageView ivAddDestButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDestButton == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.pinAndTextContainer;
      LinearLayout pinAndTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinAndTextContainer == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants
      View separatorLine = ViewBindings.findChildViewById(rootView, R.id.separatorLine);

      // Unlike the required lookups, this one neither assigns id nor breaks, so a missing view
      // just leaves null.
      View seperatorLine = ViewBindings.findChildViewById(rootView, R.id.seperatorLine);

      id = R.id.tvAddStopHereBtn;
      TextView tvAddStopHereBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStopHereBtn == null) {
        break missingId;
      }

      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, R.id.upper_layout);

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DestinationViewBinding((LinearLayout) rootView, addDestSeparatorLine, arrow,
          arrowContainer, arrowTail, closeButton, destInfoBtn, destinationText, eta,
          ivAddDestButton, locationPin, pinAndTextContainer, separatorLine, seperatorLine,
          tvAddStopHereBtn, upperLayout);
    }
    // Reached only through a break; getResourceName turns the int id into package:type/entry text,
    // for example ending in id/arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
