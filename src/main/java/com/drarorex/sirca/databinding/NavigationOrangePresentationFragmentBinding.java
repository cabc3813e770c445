/*
 * Gives typed access to eighteen views inside the orange navigation presentation layout and to its
 * ConstraintLayout root, using the same ids and field names as the green variant. Both inflate
 * overloads inflate that layout and pass the result to bind, which can also be called directly on
 * an existing view tree. bind checks each required id in turn and builds an instance only when all
 * of them are present, so no public field is ever null on a constructed object. Each instance is
 * tied to the one view tree it was bound to and shares nothing with other instances.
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

public final class NavigationOrangePresentationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Kept private so that creation goes through bind, whose checks make every argument non-null
   * before it is stored here.
   */
  private NavigationOrangePresentationFragmentBinding(@NonNull ConstraintLayout rootView,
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
    // Hands back the same stored root on each call, which is what the ViewBinding contract
    // expects.
    return rootView;
  }

  /**
   * Shortcut for inflating without a container: the root is left detached and gets no layout
   * params from any parent.
   */
  @NonNull
  public static NavigationOrangePresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; when attachToParent is true the root
   * is added to parent directly, so parent must exist.
   */
  @NonNull
  public static NavigationOrangePresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent; with
    // true, bind would receive the parent and look up the ids and cast the wrong view.
    View root = inflater.inflate(R.layout.navigation_orange_presentation_fragment, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing id is reported only after the root is
      // already in parent.
      parent.addView(root);
    }
    // Both inflate paths finish here, so missing-view and wrong-type failures are the same whether
    // the layout was inflated or supplied.
    return bind(root);
  }

  @NonNull
  public static NavigationOrangePresentationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Ids are checked in field-name order, and only the first missing one is reported; with both
      // ivArrivedFlag and recenter absent, the error names ivArrivedFlag.
      id = R.id.bottomNavigationPanel;
      // The lookup result is cast to CardView, so a view that has this id but is of another type
      // throws ClassCastException instead of reaching the null check.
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

      // Reached only after all eighteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new NavigationOrangePresentationFragmentBinding((ConstraintLayout) rootView,
          bottomNavigationPanel, btnContinueNavigation, btnFinishNavigation,
          btnTopNavigationDetails, ivArrivedFlag, ivNavigationOptions, maneuverView, recenter,
          routeOverview, soundButton, speedLimitView, stop, topNavigationPanel, tripProgressCard,
          tripProgressView, tvBottomNavigationPanelAddress, tvBottomNavigationPanelTitle,
          tvTopNavigationPanelTitle);
    }
    // id keeps the value from the failed lookup; getResourceName expands it to package:id/entry
    // form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree lacking tripProgressCard produces a message ending in
    // ":id/tripProgressCard", raised as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
