/*
 * Gives typed access to eighteen views inside the green navigation presentation layout, plus the
 * ConstraintLayout at its top. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already hold. bind looks up
 * each required id under the root in a fixed order and builds an instance only when all eighteen
 * are found, so every public field is non-null once an object exists. Instances share no state;
 * each one holds references into the single view tree it was bound to.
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

public final class NavigationGreenPresentationFragmentBinding implements ViewBinding {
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
   * Private so that bind is the only way to create an instance, which means each argument has
   * already passed a null check; it only stores the references.
   */
  private NavigationGreenPresentationFragmentBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the stored root itself on every call, as the ViewBinding interface requires, not a
    // new or copied view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static NavigationGreenPresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater build layout params for the root; attachToParent set to
   * true needs a non-null parent, because the root is then added to it directly.
   */
  @NonNull
  public static NavigationGreenPresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root pointing at the inflated
    // layout; with true, LayoutInflater would return the parent instead, and bind would search for
    // the ids and cast the wrong view.
    View root = inflater.inflate(R.layout.navigation_green_presentation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing id throws while the new view is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including one inflated elsewhere; the
   * final cast also requires the root itself to be a ConstraintLayout.
   */
  @NonNull
  public static NavigationGreenPresentationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups follow the order of the field names; if both soundButton and stop were missing, id
      // would hold soundButton's id at the break, and only that name would appear in the message.
      id = R.id.bottomNavigationPanel;
      // The found view is cast to the declared variable type, so a view that has this id but is of
      // another class fails with ClassCastException rather than the missing-view message.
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

      // Reached only when none of the eighteen lookups broke out; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new NavigationGreenPresentationFragmentBinding((ConstraintLayout) rootView,
          bottomNavigationPanel, btnContinueNavigation, btnFinishNavigation,
          btnTopNavigationDetails, ivArrivedFlag, ivNavigationOptions, maneuverView, recenter,
          routeOverview, soundButton, speedLimitView, stop, topNavigationPanel, tripProgressCard,
          tripProgressView, tvBottomNavigationPanelAddress, tvBottomNavigationPanelTitle,
          tvTopNavigationPanelTitle);
    }
    // id still holds the last value assigned before the break; getResourceName turns it into the
    // full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without the stop view produces a message that ends in ":id/stop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
