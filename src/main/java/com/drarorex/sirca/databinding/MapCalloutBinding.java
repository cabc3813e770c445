/*
 * Binds a map callout whose root is a LinearLayout. It holds two image views, a progress bar and
 * an address text view, and the root is also exposed as previewInfoLayout. inflate creates it from
 * the map_callout layout and passes it to bind. bind looks up the four children in order and
 * builds the instance only when all are present, otherwise throwing with the first missing id.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class MapCalloutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddLocationFromMap;

  @NonNull
  public final ImageView ivMapCalloutDetailsBtn;

  @NonNull
  public final ProgressBar ivProgressBar;

  /**
   * Taken from the root in bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout previewInfoLayout;

  @NonNull
  public final TextView tvMapCalloutAddress;

  private MapCalloutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddLocationFromMap, @NonNull ImageView ivMapCalloutDetailsBtn,
      @NonNull ProgressBar ivProgressBar, @NonNull LinearLayout previewInfoLayout,
      @NonNull TextView tvMapCalloutAddress) {
    this.rootView = rootView;
    this.ivAddLocationFromMap = ivAddLocationFromMap;
    this.ivMapCalloutDetailsBtn = ivMapCalloutDetailsBtn;
    this.ivProgressBar = ivProgressBar;
    this.previewInfoLayout = previewInfoLayout;
    this.tvMapCalloutAddress = tvMapCalloutAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater. The row reaches the parent only through
    // the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.map_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCalloutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivAddLocationFromMap;
      ImageView ivAddLocationFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLocationFromMap == null) {
        break missingId;
      }

      id = R.id.ivMapCalloutDetailsBtn;
      ImageView ivMapCalloutDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCalloutDetailsBtn == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      // This lookup is required like the image views, so a callout layout without this progress
      // bar cannot be bound at all.
      ProgressBar ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      // The root cast comes after three lookups and before the address lookup. A non-LinearLayout
      // root with all three images present throws ClassCastException instead of reporting a
      // missing address.
      LinearLayout previewInfoLayout = (LinearLayout) rootView;

      id = R.id.tvMapCalloutAddress;
      TextView tvMapCalloutAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCalloutAddress == null) {
        break missingId;
      }

      return new MapCalloutBinding((LinearLayout) rootView, ivAddLocationFromMap,
          ivMapCalloutDetailsBtn, ivProgressBar, previewInfoLayout, tvMapCalloutAddress);
    }
    // Maps the failed id to its resource name. For example, if only the details button is absent,
    // id was last set to ivMapCalloutDetailsBtn and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
