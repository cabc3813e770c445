/*
 * Gives typed access to the views of the navigation_template_presentation_fragment layout through
 * one object holding its ConstraintLayout root and eighteen children found by id. Both inflate
 * methods inflate the layout and then hand its root to bind, and bind can also be called directly
 * on a root inflated elsewhere. Bind checks the children one by one in a fixed order and throws on
 * the first one missing, so a binding is created only for a tree that contains all of them. Fields
 * are final and set once in the private constructor, so each keeps referring to the same view for
 * the binding's life.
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

public final class NavigationTemplatePresentationFragmentBinding implements ViewBinding {
  /**
   * Private top view returned by getRoot; bind casts the given view to ConstraintLayout, so it
   * throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below holds the child found under the id with the same name, for example
   * R.id.maneuverView fills maneuverView.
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

  /**
   * A nested ConstraintLayout looked up by its own id, distinct from rootView though both have the
   * same type.
   */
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
   * Private so that bind is the only way to build an instance; it runs only after all eighteen
   * lookups succeeded and stores the arguments without checking them again.
   */
  private NavigationTemplatePresentationFragmentBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Gives back the exact view bind was called with, which on the inflate paths is the layout's own
   * top view rather than any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static NavigationTemplatePresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTemplatePresentationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which
    // bind needs; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.navigation_template_presentation_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it;
    // with false the caller attaches the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTemplatePresentationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the id of the
    // lookup that failed; lookups after it are never tried, so the error names only the first
    // absent view.
    missingId: {
      id = R.id.bottomNavigationPanel;
      // A null result means no view under rootView has this id; each step tests only for that.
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

      // For example, if recenter is absent, the seven lookups before it succeed, id becomes
      // R.id.recenter, the check breaks out, and the exception names recenter.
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

      // Reached only when all eighteen lookups are non-null; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new NavigationTemplatePresentationFragmentBinding((ConstraintLayout) rootView,
          bottomNavigationPanel, btnContinueNavigation, btnFinishNavigation,
          btnTopNavigationDetails, ivArrivedFlag, ivNavigationOptions, maneuverView, recenter,
          routeOverview, soundButton, speedLimitView, stop, topNavigationPanel, tripProgressCard,
          tripProgressView, tvBottomNavigationPanelAddress, tvBottomNavigationPanelTitle,
          tvTopNavigationPanelTitle);
    }
    // Converts the failed numeric id into its full resource name for the message; getResourceName
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resource name, for example
    // one ending in id/recenter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
