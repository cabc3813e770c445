/*
 * Binds the main settings layout: a LinearLayout root, a simulate-navigation
 * TogglingCheckedTextBox, a RadioGroup, a nested LinearLayout and a series of TextViews, plus an
 * included toolbar that is exposed as its own ToolbarTitleAndIconBinding rather than as a raw
 * view. Either inflate overload builds the tree from activity_settings and calls bind. bind finds
 * each view by id in order, wraps the toolbar view in its binding, and returns a complete instance
 * or throws naming the first missing id. flMainRootView is the root itself.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.TogglingCheckedTextBox;

/**
 * Immutable; instances come only from bind, so every field, including the nested toolbar binding,
 * is non-null.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TogglingCheckedTextBox cbSimulateNavigation;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout flMainRootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final RadioGroup rgApiEnvironment;

  /**
   * Held as a LinearLayout, not a RadioGroup like rgApiEnvironment.
   */
  @NonNull
  public final LinearLayout rgDeveloperSettings;

  /**
   * Nested binding for the included toolbar; its views are reached through this object's own
   * fields, not directly on this class.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvSetAPIEnvironmentEndpoint;

  @NonNull
  public final TextView tvSettingsColorScheme;

  @NonNull
  public final TextView tvSettingsModeOfTravel;

  @NonNull
  public final TextView tvSettingsRouteSettings;

  @NonNull
  public final TextView tvSettingsSearchResults;

  @NonNull
  public final TextView tvSettingsSircalink;

  @NonNull
  public final TextView tvSettingsVersion;

  @NonNull
  public final TextView tvSettingsView;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  /**
   * Receives the toolbar as its binding object, not as the View that bind found.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TogglingCheckedTextBox cbSimulateNavigation,
      @NonNull LinearLayout flMainRootView, @NonNull LinearLayout llSimpleMenu,
      @NonNull RadioGroup rgApiEnvironment, @NonNull LinearLayout rgDeveloperSettings,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout,
      @NonNull TextView tvSetAPIEnvironmentEndpoint, @NonNull TextView tvSettingsColorScheme,
      @NonNull TextView tvSettingsModeOfTravel, @NonNull TextView tvSettingsRouteSettings,
      @NonNull TextView tvSettingsSearchResults, @NonNull TextView tvSettingsSircalink,
      @NonNull TextView tvSettingsVersion, @NonNull TextView tvSettingsView,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.cbSimulateNavigation = cbSimulateNavigation;
    this.flMainRootView = flMainRootView;
    this.llSimpleMenu = llSimpleMenu;
    this.rgApiEnvironment = rgApiEnvironment;
    this.rgDeveloperSettings = rgDeveloperSettings;
    this.toolbarLayout = toolbarLayout;
    this.tvSetAPIEnvironmentEndpoint = tvSetAPIEnvironmentEndpoint;
    this.tvSettingsColorScheme = tvSettingsColorScheme;
    this.tvSettingsModeOfTravel = tvSettingsModeOfTravel;
    this.tvSettingsRouteSettings = tvSettingsRouteSettings;
    this.tvSettingsSearchResults = tvSettingsSearchResults;
    this.tvSettingsSircalink = tvSettingsSircalink;
    this.tvSettingsVersion = tvSettingsVersion;
    this.tvSettingsView = tvSettingsView;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind casts to LinearLayout;
    // returning the parent would break that cast.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must not be null, since the view is added by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // For example, if rgApiEnvironment is absent, cbSimulateNavigation and llSimpleMenu are found,
    // id is left at R.id.rgApiEnvironment, the toolbar is never wrapped, and the message ends with
    // that entry name.
    missingId: {
      id = R.id.cbSimulateNavigation;
      TogglingCheckedTextBox cbSimulateNavigation = ViewBindings.findChildViewById(rootView, id);
      if (cbSimulateNavigation == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and id is left unchanged; a non-LinearLayout
      // root fails with ClassCastException here.
      LinearLayout flMainRootView = (LinearLayout) rootView;

      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.rgApiEnvironment;
      RadioGroup rgApiEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (rgApiEnvironment == null) {
        break missingId;
      }

      id = R.id.rgDeveloperSettings;
      LinearLayout rgDeveloperSettings = ViewBindings.findChildViewById(rootView, id);
      if (rgDeveloperSettings == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View, because it is handed to the nested binding rather than stored
      // directly.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped before the remaining TextView lookups, so if this call throws, that
      // exception surfaces ahead of any missing-view error for later ids.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvSetAPIEnvironmentEndpoint;
      TextView tvSetAPIEnvironmentEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAPIEnvironmentEndpoint == null) {
        break missingId;
      }

      id = R.id.tvSettingsColorScheme;
      TextView tvSettingsColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsColorScheme == null) {
        break missingId;
      }

      id = R.id.tvSettingsModeOfTravel;
      TextView tvSettingsModeOfTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsModeOfTravel == null) {
        break missingId;
      }

      id = R.id.tvSettingsRouteSettings;
      TextView tvSettingsRouteSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsRouteSettings == null) {
        break missingId;
      }

      id = R.id.tvSettingsSearchResults;
      TextView tvSettingsSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSearchResults == null) {
        break missingId;
      }

      id = R.id.tvSettingsSircalink;
      TextView tvSettingsSircalink = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSircalink == null) {
        break missingId;
      }

      id = R.id.tvSettingsVersion;
      TextView tvSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersion == null) {
        break missingId;
      }

      id = R.id.tvSettingsView;
      TextView tvSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsView == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and flMainRootView are one object;
      // binding_toolbarLayout fills the toolbarLayout field.
      return new ActivitySettingsBinding((LinearLayout) rootView, cbSimulateNavigation,
          flMainRootView, llSimpleMenu, rgApiEnvironment, rgDeveloperSettings,
          binding_toolbarLayout, tvSetAPIEnvironmentEndpoint, tvSettingsColorScheme,
          tvSettingsModeOfTravel, tvSettingsRouteSettings, tvSettingsSearchResults,
          tvSettingsSircalink, tvSettingsVersion, tvSettingsView, tvSimpleMenuTextViewAboveList);
    }
    // Converts the id of the last attempted lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
