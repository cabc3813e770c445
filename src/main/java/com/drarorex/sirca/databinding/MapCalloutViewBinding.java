/*
 * Binds a callout view whose LinearLayout root holds an add-location image, a details image, a
 * progress bar and an address text. inflate builds it from the map_callout_view layout and then
 * calls bind. bind resolves each child by id in that order and creates the instance only after the
 * last one is found. The root is reused as previewInfoLayout, so getRoot and that field share one
 * object.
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

public final class MapCalloutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapCalloutAddLocation;

  @NonNull
  public final ImageView ivMapCalloutDetailsBtn;

  @NonNull
  public final ProgressBar ivProgressBar;

  /**
   * This is not a separate child: bind assigns the root here, so changes to it affect the whole
   * callout.
   */
  @NonNull
  public final LinearLayout previewInfoLayout;

  @NonNull
  public final TextView tvMapCalloutAddress;

  private MapCalloutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMapCalloutAddLocation, @NonNull ImageView ivMapCalloutDetailsBtn,
      @NonNull ProgressBar ivProgressBar, @NonNull LinearLayout previewInfoLayout,
      @NonNull TextView tvMapCalloutAddress) {
    this.rootView = rootView;
    this.ivMapCalloutAddLocation = ivMapCalloutAddLocation;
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
  public static MapCalloutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCalloutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so that layout parameters come from the parent without attaching. The
    // explicit addView decides membership.
    View root = inflater.inflate(R.layout.map_callout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCalloutViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The add-location image is checked first, so a callout missing every child reports this id.
      id = R.id.ivMapCalloutAddLocation;
      ImageView ivMapCalloutAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCalloutAddLocation == null) {
        break missingId;
      }

      id = R.id.ivMapCalloutDetailsBtn;
      ImageView ivMapCalloutDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCalloutDetailsBtn == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      ProgressBar ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      // The root becomes previewInfoLayout by cast. A root of another type throws
      // ClassCastException once the three earlier lookups have succeeded.
      LinearLayout previewInfoLayout = (LinearLayout) rootView;

      id = R.id.tvMapCalloutAddress;
      TextView tvMapCalloutAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCalloutAddress == null) {
        break missingId;
      }

      return new MapCalloutViewBinding((LinearLayout) rootView, ivMapCalloutAddLocation,
          ivMapCalloutDetailsBtn, ivProgressBar, previewInfoLayout, tvMapCalloutAddress);
    }
    // The message ends with the resource name of the lookup that broke out. For example, an absent
    // address text yields the tvMapCalloutAddress name, since all earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
