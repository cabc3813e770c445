/*
 * Binds the main screen's layout, whose root is a FrameLayout, to typed fields, mixing views that
 * must exist with views that may be absent. inflate loads R.layout.activity_main and passes its
 * root to bind. bind looks up each id, wraps every included sub-layout it finds in that
 * sub-layout's own binding class, and builds the instance through the private constructor. Fields
 * marked @Nullable come from lookups that are never checked, so they are simply null when the view
 * is absent, and callers must test them before use. Only a missing @NonNull view stops binding,
 * with a NullPointerException that names the id.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no view with id bottom_sheet; otherwise it is the included subtree
   * wrapped in its own binding.
   */
  @Nullable
  public final BottomSheetShowMarkerDetailBinding bottomSheet;

  @NonNull
  public final Button btnSearchThisArea;

  @NonNull
  public final Button btnStartTrip;

  @Nullable
  public final FrameLayout destinationListLandScapview;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flMainRootView;

  @NonNull
  public final ImageView ivMapViewToggleButton;

  @Nullable
  public final FrameLayout landSearchContainer;

  @Nullable
  public final SublayoutListviewBinding listViewLayout;

  @NonNull
  public final LinearLayout llToolbarAndMainContentContainer;

  @Nullable
  public final ScrollView mScrollView;

  @Nullable
  public final LinearLayout mainListLandScapContainer;

  @NonNull
  public final ProgressBar mainProgressBar;

  @Nullable
  public final LinearLayout mainScrollLinear;

  @NonNull
  public final FrameLayout mainViewContainer;

  @Nullable
  public final SublayoutMapModeViewBinding mapViewLayout;

  @Nullable
  public final SublayoutSearchBoxBinding searchBoxLayout;

  @Nullable
  public final LinearLayout sircalinkLinearLayout;

  @Nullable
  public final SublayoutSircalinkBinding sircalinkSublayout;

  @Nullable
  public final ToolbarActionbarTranslucentBinding toolbar;

  @NonNull
  public final TextView tvEnterDestinationLabel;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @Nullable BottomSheetShowMarkerDetailBinding bottomSheet, @NonNull Button btnSearchThisArea,
      @NonNull Button btnStartTrip, @Nullable FrameLayout destinationListLandScapview,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flMainRootView,
      @NonNull ImageView ivMapViewToggleButton, @Nullable FrameLayout landSearchContainer,
      @Nullable SublayoutListviewBinding listViewLayout,
      @NonNull LinearLayout llToolbarAndMainContentContainer, @Nullable ScrollView mScrollView,
      @Nullable LinearLayout mainListLandScapContainer, @NonNull ProgressBar mainProgressBar,
      @Nullable LinearLayout mainScrollLinear, @NonNull FrameLayout mainViewContainer,
      @Nullable SublayoutMapModeViewBinding mapViewLayout,
      @Nullable SublayoutSearchBoxBinding searchBoxLayout,
      @Nullable LinearLayout sircalinkLinearLayout, @Nullable SublayoutSircalinkBinding sircalinkSublayout,
      @Nullable ToolbarActionbarTranslucentBinding toolbar, @NonNull TextView tvEnterDestinationLabel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnSearchThisArea = btnSearchThisArea;
    this.btnStartTrip = btnStartTrip;
    this.destinationListLandScapview = destinationListLandScapview;
    this.drawerLayout = drawerLayout;
    this.flMainRootView = flMainRootView;
    this.ivMapViewToggleButton = ivMapViewToggleButton;
    this.landSearchContainer = landSearchContainer;
    this.listViewLayout = listViewLayout;
    this.llToolbarAndMainContentContainer = llToolbarAndMainContentContainer;
    this.mScrollView = mScrollView;
    this.mainListLandScapContainer = mainListLandScapContainer;
    this.mainProgressBar = mainProgressBar;
    this.mainScrollLinear = mainScrollLinear;
    this.mainViewContainer = mainViewContainer;
    this.mapViewLayout = mapViewLayout;
    this.searchBoxLayout = searchBoxLayout;
    this.sircalinkLinearLayout = sircalinkLinearLayout;
    this.sircalinkSublayout = sircalinkSublayout;
    this.toolbar = toolbar;
    this.tvEnterDestinationLabel = tvEnterDestinationLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachToParent is false, so the inflater returns the layout root
    // itself, which bind needs to cast. The add is done by hand afterwards, and true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Optional and required lookups share the id variable, but only required ones break out of the
    // block. So when control reaches the throw, id always holds the required view that was
    // missing. Example: if bottom_sheet and btnStartTrip are both absent, binding_bottomSheet
    // becomes null, binding continues, and the exception names btnStartTrip.
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      BottomSheetShowMarkerDetailBinding binding_bottomSheet;
      // An absent include is not an error: its binding stays null instead of being built over a
      // null view.
      if (bottomSheet != null) {
        binding_bottomSheet = BottomSheetShowMarkerDetailBinding.bind(bottomSheet);
      } else {
        binding_bottomSheet = null;
      }

      id = R.id.btnSearchThisArea;
      Button btnSearchThisArea = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchThisArea == null) {
        break missingId;
      }

      id = R.id.btnStartTrip;
      Button btnStartTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrip == null) {
        break missingId;
      }

      // There is no null check, so destinationListLandScapview is optional and is passed on as
      // found, possibly null.
      id = R.id.destinationListLandScapview;
      FrameLayout destinationListLandScapview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.drawer_layout;
      // findChildViewById infers its result type from this variable, so a view of another class
      // under drawer_layout throws ClassCastException here instead of being reported as missing.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException, and flMainRootView always equals rootView.
      FrameLayout flMainRootView = (FrameLayout) rootView;

      id = R.id.ivMapViewToggleButton;
      ImageView ivMapViewToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMapViewToggleButton == null) {
        break missingId;
      }

      id = R.id.landSearchContainer;
      FrameLayout landSearchContainer = ViewBindings.findChildViewById(rootView, id);

      // Each included sub-layout follows the same pattern: look up the include's root, then bind
      // it only if it exists.
      id = R.id.listViewLayout;
      View listViewLayout = ViewBindings.findChildViewById(rootView, id);
      SublayoutListviewBinding binding_listViewLayout;
      if (listViewLayout != null) {
        binding_listViewLayout = SublayoutListviewBinding.bind(listViewLayout);
      } else {
        binding_listViewLayout = null;
      }

      id = R.id.llToolbarAndMainContentContainer;
      LinearLayout llToolbarAndMainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarAndMainContentContainer == null) {
        break missingId;
      }

      // The next lookups reassign id without a null check. That is harmless, because a later
      // required lookup sets id again before any break.
      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mainListLandScapContainer;
      LinearLayout mainListLandScapContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.mainScrollLinear;
      LinearLayout mainScrollLinear = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mainViewContainer;
      FrameLayout mainViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainViewContainer == null) {
        break missingId;
      }

      id = R.id.mapViewLayout;
      View mapViewLayout = ViewBindings.findChildViewById(rootView, id);
      SublayoutMapModeViewBinding binding_mapViewLayout;
      if (mapViewLayout != null) {
        binding_mapViewLayout = SublayoutMapModeViewBinding.bind(mapViewLayout);
      } else {
        binding_mapViewLayout = null;
      }

      id = R.id.searchBoxLayout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      SublayoutSearchBoxBinding binding_searchBoxLayout;
      if (searchBoxLayout != null) {
        binding_searchBoxLayout = SublayoutSearchBoxBinding.bind(searchBoxLayout);
      } else {
        binding_searchBoxLayout = null;
      }

      id = R.id.sircalink_linear_layout;
      LinearLayout sircalinkLinearLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sircalink_sublayout;
      View sircalinkSublayout = ViewBindings.findChildViewById(rootView, id);
      SublayoutSircalinkBinding binding_sircalinkSublayout;
      if (sircalinkSublayout != null) {
        binding_sircalinkSublayout = SublayoutSircalinkBinding.bind(sircalinkSublayout);
      } else {
        binding_sircalinkSublayout = null;
      }

      // If the layout has no toolbar include, binding_toolbar is left null and the field stays
      // null for callers.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      ToolbarActionbarTranslucentBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = ToolbarActionbarTranslucentBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      id = R.id.tvEnterDestinationLabel;
      TextView tvEnterDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDestinationLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring parameters share a type, such as FrameLayout or LinearLayout, so a swap would
      // still compile and silently mislabel views.
      return new ActivityMainBinding((FrameLayout) rootView, binding_bottomSheet, btnSearchThisArea,
          btnStartTrip, destinationListLandScapview, drawerLayout, flMainRootView, ivMapViewToggleButton,
          landSearchContainer, binding_listViewLayout, llToolbarAndMainContentContainer, mScrollView,
          mainListLandScapContainer, mainProgressBar, mainScrollLinear, mainViewContainer,
          binding_mapViewLayout, binding_searchBoxLayout, sircalinkLinearLayout, binding_sircalinkSublayout,
          binding_toolbar, tvEnterDestinationLabel);
    }
    // This is reached only through a break. getResourceName turns the numeric id into text of the
    // form package:id/mainViewContainer, and it throws Resources.NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
