/*
 * Holds typed references to the route settings screen: seven TogglingCheckedTextBox toggles, two
 * RadioButtons, a RadioGroup, a menu LinearLayout, a TextView and the included toolbar. Either
 * inflate call builds the tree from R.layout.settings_activity_route and passes the root to bind.
 * bind runs thirteen child lookups in a fixed order, casts the root part way through, and wraps
 * the toolbar in its own binding. The private constructor runs only when all lookups succeed;
 * otherwise a NullPointerException names the first id that was missing.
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

public final class SettingsActivityRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of seven TogglingCheckedTextBox fields; bind casts the found view to that class, so a
   * plain view under this id would fail with ClassCastException inside bind.
   */
  @NonNull
  public final TogglingCheckedTextBox cbAlternateRouting;

  @NonNull
  public final TogglingCheckedTextBox cbAutoDayNightMode;

  @NonNull
  public final TogglingCheckedTextBox cbAvoidFerry;

  @NonNull
  public final TogglingCheckedTextBox cbAvoidHwy;

  @NonNull
  public final TogglingCheckedTextBox cbAvoidToll;

  /**
   * A RadioButton, unlike most cb-prefixed fields; bind finds it by its own id, separately from
   * rgDayNight.
   */
  @NonNull
  public final RadioButton cbDayMode;

  @NonNull
  public final TogglingCheckedTextBox cbEcoFriendlyRoute;

  @NonNull
  public final TogglingCheckedTextBox cbMute;

  /**
   * Also a RadioButton found by its own id, independent of the rgDayNight lookup.
   */
  @NonNull
  public final RadioButton cbNightMode;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout flMainRootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final RadioGroup rgDayNight;

  /**
   * A nested binding built from the included toolbar view, so toolbar children are reached through
   * it.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  /**
   * Fifteen positional arguments of repeating types; bind passes them in this exact order, so a
   * swapped pair of TogglingCheckedTextBox arguments would still compile.
   */
  private SettingsActivityRouteBinding(@NonNull LinearLayout rootView,
      @NonNull TogglingCheckedTextBox cbAlternateRouting,
      @NonNull TogglingCheckedTextBox cbAutoDayNightMode, @NonNull TogglingCheckedTextBox cbAvoidFerry,
      @NonNull TogglingCheckedTextBox cbAvoidHwy, @NonNull TogglingCheckedTextBox cbAvoidToll,
      @NonNull RadioButton cbDayMode, @NonNull TogglingCheckedTextBox cbEcoFriendlyRoute,
      @NonNull TogglingCheckedTextBox cbMute, @NonNull RadioButton cbNightMode,
      @NonNull LinearLayout flMainRootView, @NonNull LinearLayout llSimpleMenu,
      @NonNull RadioGroup rgDayNight, @NonNull ToolbarTitleAndIconBinding toolbarLayout,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.cbAlternateRouting = cbAlternateRouting;
    this.cbAutoDayNightMode = cbAutoDayNightMode;
    this.cbAvoidFerry = cbAvoidFerry;
    this.cbAvoidHwy = cbAvoidHwy;
    this.cbAvoidToll = cbAvoidToll;
    this.cbDayMode = cbDayMode;
    this.cbEcoFriendlyRoute = cbEcoFriendlyRoute;
    this.cbMute = cbMute;
    this.cbNightMode = cbNightMode;
    this.flMainRootView = flMainRootView;
    this.llSimpleMenu = llSimpleMenu;
    this.rgDayNight = rgDayNight;
    this.toolbarLayout = toolbarLayout;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's root, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.settings_activity_route, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView, and a root
    // added here stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityRouteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // id is overwritten before each lookup, so the message below names the first missing view in
    // this order; with cbAvoidFerry and cbMute both absent, it names cbAvoidFerry.
    missingId: {
      id = R.id.cbAlternateRouting;
      TogglingCheckedTextBox cbAlternateRouting = ViewBindings.findChildViewById(rootView, id);
      if (cbAlternateRouting == null) {
        break missingId;
      }

      id = R.id.cbAutoDayNightMode;
      TogglingCheckedTextBox cbAutoDayNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoDayNightMode == null) {
        break missingId;
      }

      id = R.id.cbAvoidFerry;
      TogglingCheckedTextBox cbAvoidFerry = ViewBindings.findChildViewById(rootView, id);
      if (cbAvoidFerry == null) {
        break missingId;
      }

      id = R.id.cbAvoidHwy;
      TogglingCheckedTextBox cbAvoidHwy = ViewBindings.findChildViewById(rootView, id);
      if (cbAvoidHwy == null) {
        break missingId;
      }

      id = R.id.cbAvoidToll;
      TogglingCheckedTextBox cbAvoidToll = ViewBindings.findChildViewById(rootView, id);
      if (cbAvoidToll == null) {
        break missingId;
      }

      id = R.id.cbDayMode;
      RadioButton cbDayMode = ViewBindings.findChildViewById(rootView, id);
      if (cbDayMode == null) {
        break missingId;
      }

      id = R.id.cbEcoFriendlyRoute;
      TogglingCheckedTextBox cbEcoFriendlyRoute = ViewBindings.findChildViewById(rootView, id);
      if (cbEcoFriendlyRoute == null) {
        break missingId;
      }

      id = R.id.cbMute;
      TogglingCheckedTextBox cbMute = ViewBindings.findChildViewById(rootView, id);
      if (cbMute == null) {
        break missingId;
      }

      id = R.id.cbNightMode;
      RadioButton cbNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbNightMode == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a LinearLayout throws
      // ClassCastException only after the nine lookups above succeed, while an earlier missing
      // view gives the NullPointerException instead.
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

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built right after its view is found and before tvSimpleMenuTextViewAboveList is checked,
      // so it may be created and then discarded.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      return new SettingsActivityRouteBinding((LinearLayout) rootView, cbAlternateRouting,
          cbAutoDayNightMode, cbAvoidFerry, cbAvoidHwy, cbAvoidToll, cbDayMode, cbEcoFriendlyRoute,
          cbMute, cbNightMode, flMainRootView, llSimpleMenu, rgDayNight, binding_toolbarLayout,
          tvSimpleMenuTextViewAboveList);
    }
    // getResourceName turns the id kept from the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
