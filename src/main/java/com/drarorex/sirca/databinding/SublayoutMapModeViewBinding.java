/*
 * Binds the sublayout_map_mode_view layout: a CoordinatorLayout holding containers, two icon
 * ImageViews, a placeholder view, a Mapbox MapView and a Mapbox navigation status view. bind
 * checks each required child in turn and builds the binding only when all are found; otherwise it
 * breaks to a single error naming the first missing ID. The root CoordinatorLayout is reachable
 * through both getRoot and the mainMapViewCoordinatorContainer field, which share one object.
 * Fields are final and set once, so a binding stays tied to the hierarchy it was built from.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.mapbox.navigation.ui.status.view.MapboxStatusView;
import com.drarorex.sirca.R;

public final class SublayoutMapModeViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCenterOnLocation;

  @NonNull
  public final ImageView ivCycleSircaLinkUser;

  @NonNull
  public final RelativeLayout mainMapViewContainer;

  @NonNull
  public final CoordinatorLayout mainMapViewCoordinatorContainer;

  /**
   * Typed as a plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View mapCheckeredPlaceHolder;

  @NonNull
  public final FrameLayout mapInnerContainer;

  /**
   * Obtained by ID lookup like the other children. The binding only holds a reference to the
   * MapView and makes no calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapboxStatusView statusView;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private SublayoutMapModeViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivCenterOnLocation,
      @NonNull ImageView ivCycleSircaLinkUser, @NonNull RelativeLayout mainMapViewContainer,
      @NonNull CoordinatorLayout mainMapViewCoordinatorContainer,
      @NonNull View mapCheckeredPlaceHolder, @NonNull FrameLayout mapInnerContainer,
      @NonNull MapView mapView, @NonNull MapboxStatusView statusView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivCenterOnLocation = ivCenterOnLocation;
    this.ivCycleSircaLinkUser = ivCycleSircaLinkUser;
    this.mainMapViewContainer = mainMapViewContainer;
    this.mainMapViewCoordinatorContainer = mainMapViewCoordinatorContainer;
    this.mapCheckeredPlaceHolder = mapCheckeredPlaceHolder;
    this.mapInnerContainer = mapInnerContainer;
    this.mapView = mapView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutMapModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutMapModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still reads parent for layout params. The optional
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.sublayout_map_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutMapModeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from fragment_container to statusView, and whichever fails first
    // sets the reported ID. For example, if mapView and statusView are both absent, only mapView
    // appears in the message.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCenterOnLocation;
      ImageView ivCenterOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterOnLocation == null) {
        break missingId;
      }

      id = R.id.ivCycleSircaLinkUser;
      ImageView ivCycleSircaLinkUser = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleSircaLinkUser == null) {
        break missingId;
      }

      id = R.id.mainMapViewContainer;
      RelativeLayout mainMapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMapViewContainer == null) {
        break missingId;
      }

      // Cast from the root rather than looked up by ID, so it cannot trigger the missing-view
      // error. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout mainMapViewCoordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.mapCheckeredPlaceHolder;
      View mapCheckeredPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapCheckeredPlaceHolder == null) {
        break missingId;
      }

      id = R.id.mapInnerContainer;
      FrameLayout mapInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapInnerContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.statusView;
      MapboxStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as
      // mainMapViewCoordinatorContainer.
      return new SublayoutMapModeViewBinding((CoordinatorLayout) rootView, fragmentContainer,
          ivCenterOnLocation, ivCycleSircaLinkUser, mainMapViewContainer,
          mainMapViewCoordinatorContainer, mapCheckeredPlaceHolder, mapInnerContainer, mapView,
          statusView);
    }
    // Reached only by break. The resource name makes the NullPointerException message identify the
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
