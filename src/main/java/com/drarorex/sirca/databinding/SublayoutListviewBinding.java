/*
 * Binds the sublayout_listview layout, a ScrollView wrapping a current-location row and a
 * DragLinearLayout from the app's customViews package. bind walks the child IDs in field order and
 * fails fast on any required one that is absent. The ProgressBar lookup is left unchecked and may
 * yield null. The ScrollView root is exposed twice, through getRoot and through the scrollview
 * field, and both hold the same object.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.DragLinearLayout;

public final class SublayoutListviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout currentLocationContainer;

  /**
   * This is the only nullable field. Callers must null-check it, because bind stores the raw
   * lookup result.
   */
  @Nullable
  public final ProgressBar currentLocationLoading;

  @NonNull
  public final ImageView ivStartPin;

  @NonNull
  public final DragLinearLayout mainListViewContainer;

  /**
   * Same object as rootView, since bind assigns both from the one cast of the root.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvCurrentLocationAddress;

  /**
   * Code outside this class cannot construct a binding. bind is the entry point, and it only gets
   * here once every required field has been found non-null.
   */
  private SublayoutListviewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout currentLocationContainer,
      @Nullable ProgressBar currentLocationLoading, @NonNull ImageView ivStartPin,
      @NonNull DragLinearLayout mainListViewContainer, @NonNull ScrollView scrollview,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvCurrentLocationAddress) {
    this.rootView = rootView;
    this.currentLocationContainer = currentLocationContainer;
    this.currentLocationLoading = currentLocationLoading;
    this.ivStartPin = ivStartPin;
    this.mainListViewContainer = mainListViewContainer;
    this.scrollview = scrollview;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationAddress = tvCurrentLocationAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call, so bind receives the ScrollView itself, not the
    // parent. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.sublayout_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutListviewBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still names the failed lookup. The optional ProgressBar lookup never sets
    // id, so it can never be the view reported.
    missingId: {
      id = R.id.currentLocationContainer;
      LinearLayout currentLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ProgressBar currentLocationLoading = ViewBindings.findChildViewById(rootView,
          R.id.currentLocationLoading);

      id = R.id.ivStartPin;
      ImageView ivStartPin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPin == null) {
        break missingId;
      }

      id = R.id.mainListViewContainer;
      DragLinearLayout mainListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainListViewContainer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so this step cannot break out. A root
      // that is not a ScrollView throws ClassCastException here, before the text lookups run.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocationAddress;
      TextView tvCurrentLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationAddress == null) {
        break missingId;
      }

      return new SublayoutListviewBinding((ScrollView) rootView, currentLocationContainer,
          currentLocationLoading, ivStartPin, mainListViewContainer, scrollview, tvCurrentLocation,
          tvCurrentLocationAddress);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
