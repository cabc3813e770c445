/*
 * Holds typed references to the views of the route settings layout so callers need no id lookups
 * of their own. Either inflate overload builds the view tree from activity_route_settings and
 * hands its root to bind. bind finds each required child by id in a fixed order and returns a
 * fully populated instance, or throws naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a returned instance never holds a null view. The
 * layout's root must be a LinearLayout, and it is exposed both through getRoot and as
 * flMainRootView.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.TogglingCheckedTextBox;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every instance has passed all of bind's checks.
 */
public final class ActivityRouteSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private, so callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAlternateRouting;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAvoidFerry;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAvoidHwy;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAvoidToll;

  /**
   * Typed as a plain RadioButton, unlike the TogglingCheckedTextBox rows; the same holds for
   * cbRouteSettingsNightMode.
   */
  @NonNull
  public final RadioButton cbRouteSettingsDayMode;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsEcoFriendlyRoute;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsMute;

  @NonNull
  public final RadioButton cbRouteSettingsNightMode;

  /**
   * Same object as rootView rather than a separate child; see the cast in bind.
   */
  @NonNull
  public final LinearLayout flMainRootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final RadioGroup rgDayNight;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is known to be
   * non-null here.
   */
  private ActivityRouteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAlternateRouting,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAvoidFerry,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAvoidHwy,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAvoidToll,
      @NonNull RadioButton cbRouteSettingsDayMode,
      @NonNull TogglingCheckedTextBox cbRouteSettingsEcoFriendlyRoute,
      @NonNull TogglingCheckedTextBox cbRouteSettingsMute,
      @NonNull RadioButton cbRouteSettingsNightMode, @NonNull LinearLayout flMainRootView,
      @NonNull LinearLayout llSimpleMenu, @NonNull RadioGroup rgDayNight,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.cbRouteSettingsAlternateRouting = cbRouteSettingsAlternateRouting;
    this.cbRouteSettingsAutoDayNightMode = cbRouteSettingsAutoDayNightMode;
    this.cbRouteSettingsAvoidFerry = cbRouteSettingsAvoidFerry;
    this.cbRouteSettingsAvoidHwy = cbRouteSettingsAvoidHwy;
    this.cbRouteSettingsAvoidToll = cbRouteSettingsAvoidToll;
    this.cbRouteSettingsDayMode = cbRouteSettingsDayMode;
    this.cbRouteSettingsEcoFriendlyRoute = cbRouteSettingsEcoFriendlyRoute;
    this.cbRouteSettingsMute = cbRouteSettingsMute;
    this.cbRouteSettingsNightMode = cbRouteSettingsNightMode;
    this.flMainRootView = flMainRootView;
    this.llSimpleMenu = llSimpleMenu;
    this.rgDayNight = rgDayNight;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_route_settings, parent, false);
    // Attaching is done by hand here, so when attachToParent is true a non-null parent is required
    // or addView cannot be reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving this labeled block skips the return, so the code after it runs only on failure.
    missingId: {
      id = R.id.cbRouteSettingsAlternateRouting;
      TogglingCheckedTextBox cbRouteSettingsAlternateRouting = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAlternateRouting == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsAutoDayNightMode;
      TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAutoDayNightMode == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsAvoidFerry;
      TogglingCheckedTextBox cbRouteSettingsAvoidFerry = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAvoidFerry == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsAvoidHwy;
      TogglingCheckedTextBox cbRouteSettingsAvoidHwy = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAvoidHwy == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsAvoidToll;
      TogglingCheckedTextBox cbRouteSettingsAvoidToll = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAvoidToll == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsDayMode;
      RadioButton cbRouteSettingsDayMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsDayMode == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsEcoFriendlyRoute;
      TogglingCheckedTextBox cbRouteSettingsEcoFriendlyRoute = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsEcoFriendlyRoute == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsMute;
      TogglingCheckedTextBox cbRouteSettingsMute = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsMute == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsNightMode;
      RadioButton cbRouteSettingsNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsNightMode == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and changes no id; a root of any other type
      // fails with ClassCastException instead of the missing-view error.
      LinearLayout flMainRootView = (LinearLayout) rootView;

      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.rgDayNight;
      RadioGroup rgDayNight = ViewBindings.findChildViewById(rootView, id);
      if (rgDayNight == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // Casting the same root again means rootView and flMainRootView refer to one object.
      return new ActivityRouteSettingsBinding((LinearLayout) rootView,
          cbRouteSettingsAlternateRouting, cbRouteSettingsAutoDayNightMode,
          cbRouteSettingsAvoidFerry, cbRouteSettingsAvoidHwy, cbRouteSettingsAvoidToll,
          cbRouteSettingsDayMode, cbRouteSettingsEcoFriendlyRoute, cbRouteSettingsMute,
          cbRouteSettingsNightMode, flMainRootView, llSimpleMenu, rgDayNight,
          tvSimpleMenuTextViewAboveList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure: callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
