/*
 * Binds the navigation_fuchsia_presentation_fragment layout to an object holding its root
 * ConstraintLayout and eighteen typed child views, including Mapbox maneuver, trip-progress,
 * speed, sound and route-overview widgets. The inflate overloads inflate the layout and then
 * delegate to bind. bind resolves each child by id in a fixed order, then builds the object
 * through the private constructor or, on the first absent id, throws an exception that names it.
 * Afterwards the object only holds final references into the inflated view tree; it keeps no other
 * state.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.speedlimit.view.MapboxSpeedInfoView;
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.voice.view.MapboxSoundButton;
import com.drarorex.sirca.R;

/**
 * bind is the only caller of the private constructor, so every instance has passed all its null
 * checks.
 */
public final class NavigationFuchsiaPresentationFragmentBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned by getRoot to satisfy the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so callers can read it directly
   * without null checks.
   */
  @NonNull
  public final CardView bottomNavigationPanel;

  @NonNull
  public final Button btnContinueNavigation;

  @NonNull
  public final Button btnFinishNavigation;

  @NonNull
  public final ImageButton btnTopNavigationDetails;

  @NonNull
  public final ImageView ivArrivedFlag;

  @NonNull
  public final ImageView ivNavigationOptions;

  /**
   * The lookup result is assigned to this declared type, so a layout that puts another view class
   * under this id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MapboxManeuverView maneuverView;

  @NonNull
  public final ImageView recenter;

  @NonNull
  public final MapboxRouteOverviewButton routeOverview;

  @NonNull
  public final MapboxSoundButton soundButton;

  @NonNull
  public final MapboxSpeedInfoView speedLimitView;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final ConstraintLayout topNavigationPanel;

  @NonNull
  public final CardView tripProgressCard;

  @NonNull
  public final MapboxTripProgressView tripProgressView;

  @NonNull
  public final TextView tvBottomNavigationPanelAddress;

  @NonNull
  public final TextView tvBottomNavigationPanelTitle;

  @NonNull
  public final TextView tvTopNavigationPanelTitle;

  /**
   * Copies the references as given, without validation; bind guarantees none is null.
   */
  private NavigationFuchsiaPresentationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomNavigationPanel, @NonNull Button btnContinueNavigation,
      @NonNull Button btnFinishNavigation, @NonNull ImageButton btnTopNavigationDetails,
      @NonNull ImageView ivArrivedFlag, @NonNull ImageView ivNavigationOptions,
      @NonNull MapboxManeuverView maneuverView, @NonNull ImageView recenter,
      @NonNull MapboxRouteOverviewButton routeOverview, @NonNull MapboxSoundButton soundButton,
      @NonNull MapboxSpeedInfoView speedLimitView, @NonNull ImageView stop,
      @NonNull ConstraintLayout topNavigationPanel, @NonNull CardView tripProgressCard,
      @NonNull MapboxTripProgressView tripProgressView,
      @NonNull TextView tvBottomNavigationPanelAddress,
      @NonNull TextView tvBottomNavigationPanelTitle, @NonNull TextView tvTopNavigationPanelTitle) {
    this.rootView = rootView;
    this.bottomNavigationPanel = bottomNavigationPanel;
    this.btnContinueNavigation = btnContinueNavigation;
    this.btnFinishNavigation = btnFinishNavigation;
    this.btnTopNavigationDetails = btnTopNavigationDetails;
    this.ivArrivedFlag = ivArrivedFlag;
    this.ivNavigationOptions = ivNavigationOptions;
    this.maneuverView = maneuverView;
    this.recenter = recenter;
    this.routeOverview = routeOverview;
    this.soundButton = soundButton;
    this.speedLimitView = speedLimitView;
    this.stop = stop;
    this.topNavigationPanel = topNavigationPanel;
    this.tripProgressCard = tripProgressCard;
    this.tripProgressView = tripProgressView;
    this.tvBottomNavigationPanelAddress = tvBottomNavigationPanelAddress;
    this.tvBottomNavigationPanelTitle = tvBottomNavigationPanelTitle;
    this.tvTopNavigationPanelTitle = tvTopNavigationPanelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout params are dropped and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static NavigationFuchsiaPresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static NavigationFuchsiaPresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the returned view is the
    // layout's root, the view bind expects.
    View root = inflater.inflate(R.layout.navigation_fuchsia_presentation_fragment, parent, false);
    // The root is added to parent before bind runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains every id listed
   * below, not only one produced by inflate.
   */
  @NonNull
  public static NavigationFuchsiaPresentationFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The block can end only by the return at its bottom or by a break, and each break follows a
    // null lookup, so execution after it is always the failure path.
    missingId: {
      // Each id is written to id before its lookup, and the first null stops the scan; if
      // ivArrivedFlag and soundButton were both absent, the exception would name ivArrivedFlag.
      id = R.id.bottomNavigationPanel;
      CardView bottomNavigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationPanel == null) {
        break missingId;
      }

      id = R.id.btnContinueNavigation;
      Button btnContinueNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueNavigation == null) {
        break missingId;
      }

      id = R.id.btnFinishNavigation;
      Button btnFinishNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishNavigation == null) {
        break missingId;
      }

      id = R.id.btnTopNavigationDetails;
      ImageButton btnTopNavigationDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnTopNavigationDetails == null) {
        break missingId;
      }

      id = R.id.ivArrivedFlag;
      ImageView ivArrivedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrivedFlag == null) {
        break missingId;
      }

      id = R.id.ivNavigationOptions;
      ImageView ivNavigationOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationOptions == null) {
        break missingId;
      }

      id = R.id.maneuverView;
      MapboxManeuverView maneuverView = ViewBindings.findChildViewById(rootView, id);
      if (maneuverView == null) {
        break missingId;
      }

      id = R.id.recenter;
      ImageView recenter = ViewBindings.findChildViewById(rootView, id);
      if (recenter == null) {
        break missingId;
      }

      id = R.id.routeOverview;
      MapboxRouteOverviewButton routeOverview = ViewBindings.findChildViewById(rootView, id);
      if (routeOverview == null) {
        break missingId;
      }

      id = R.id.soundButton;
      MapboxSoundButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.speedLimitView;
      MapboxSpeedInfoView speedLimitView = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitView == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.topNavigationPanel;
      ConstraintLayout topNavigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationPanel == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      CardView tripProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressCard == null) {
        break missingId;
      }

      id = R.id.tripProgressView;
      MapboxTripProgressView tripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressView == null) {
        break missingId;
      }

      id = R.id.tvBottomNavigationPanelAddress;
      TextView tvBottomNavigationPanelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavigationPanelAddress == null) {
        break missingId;
      }

      id = R.id.tvBottomNavigationPanelTitle;
      TextView tvBottomNavigationPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavigationPanelTitle == null) {
        break missingId;
      }

      id = R.id.tvTopNavigationPanelTitle;
      TextView tvTopNavigationPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNavigationPanelTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups succeeded; a non-ConstraintLayout
      // root then fails with ClassCastException.
      return new NavigationFuchsiaPresentationFragmentBinding((ConstraintLayout) rootView,
          bottomNavigationPanel, btnContinueNavigation, btnFinishNavigation, btnTopNavigationDetails,
          ivArrivedFlag, ivNavigationOptions, maneuverView, recenter, routeOverview, soundButton,
          speedLimitView, stop, topNavigationPanel, tripProgressCard, tripProgressView,
          tvBottomNavigationPanelAddress, tvBottomNavigationPanelTitle, tvTopNavigationPanelTitle);
    }
    // Resolves the id that failed into its full resource name, package:type/entry, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
