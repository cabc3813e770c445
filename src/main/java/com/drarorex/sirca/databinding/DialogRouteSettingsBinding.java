/*
 * Holds typed references to the views of the dialog_route_settings layout, so callers reach them
 * without their own id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, casts the root to LinearLayout and only then calls
 * the private constructor. A failed lookup throws instead of returning a partly filled object, and
 * every field is final, so a binding stays tied to the single tree it was made from.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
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
 * Implementing ViewBinding lets generic code call getRoot() without knowing this layout; the root
 * is typed as LinearLayout because bind casts it to that type.
 */
public final class DialogRouteSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNaviRouteSettingsDone;

  @NonNull
  public final CheckedTextView cbNavSettingsAvoidFerry;

  @NonNull
  public final CheckedTextView cbNavSettingsAvoidHwy;

  @NonNull
  public final CheckedTextView cbNavSettingsAvoidToll;

  @NonNull
  public final CheckedTextView cbNavSettingsMute;

  @NonNull
  public final TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode;

  @NonNull
  public final RadioButton cbRouteSettingsDayMode;

  @NonNull
  public final RadioButton cbRouteSettingsNightMode;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final RadioGroup rgDayNight;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both, so a change
   * made through either reference affects one view.
   */
  @NonNull
  public final LinearLayout routeSettings;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private DialogRouteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNaviRouteSettingsDone, @NonNull CheckedTextView cbNavSettingsAvoidFerry,
      @NonNull CheckedTextView cbNavSettingsAvoidHwy, @NonNull CheckedTextView cbNavSettingsAvoidToll,
      @NonNull CheckedTextView cbNavSettingsMute,
      @NonNull TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode,
      @NonNull RadioButton cbRouteSettingsDayMode, @NonNull RadioButton cbRouteSettingsNightMode,
      @NonNull LinearLayout llSimpleMenu, @NonNull RadioGroup rgDayNight,
      @NonNull LinearLayout routeSettings, @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.btnNaviRouteSettingsDone = btnNaviRouteSettingsDone;
    this.cbNavSettingsAvoidFerry = cbNavSettingsAvoidFerry;
    this.cbNavSettingsAvoidHwy = cbNavSettingsAvoidHwy;
    this.cbNavSettingsAvoidToll = cbNavSettingsAvoidToll;
    this.cbNavSettingsMute = cbNavSettingsMute;
    this.cbRouteSettingsAutoDayNightMode = cbRouteSettingsAutoDayNightMode;
    this.cbRouteSettingsDayMode = cbRouteSettingsDayMode;
    this.cbRouteSettingsNightMode = cbRouteSettingsNightMode;
    this.llSimpleMenu = llSimpleMenu;
    this.rgDayNight = rgDayNight;
    this.routeSettings = routeSettings;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout parameters for the root from a
   * container; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static DialogRouteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater create layout parameters for the
    // root from parent, while the addView below does the attaching; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_route_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view in the order checked, and views already found are dropped. For
    // example, if cbNavSettingsAvoidHwy is absent, the done button and ferry references are
    // discarded and id holds R.id.cbNavSettingsAvoidHwy.
    missingId: {
      id = R.id.btnNaviRouteSettingsDone;
      Button btnNaviRouteSettingsDone = ViewBindings.findChildViewById(rootView, id);
      if (btnNaviRouteSettingsDone == null) {
        break missingId;
      }

      id = R.id.cbNavSettingsAvoidFerry;
      CheckedTextView cbNavSettingsAvoidFerry = ViewBindings.findChildViewById(rootView, id);
      if (cbNavSettingsAvoidFerry == null) {
        break missingId;
      }

      id = R.id.cbNavSettingsAvoidHwy;
      CheckedTextView cbNavSettingsAvoidHwy = ViewBindings.findChildViewById(rootView, id);
      if (cbNavSettingsAvoidHwy == null) {
        break missingId;
      }

      id = R.id.cbNavSettingsAvoidToll;
      CheckedTextView cbNavSettingsAvoidToll = ViewBindings.findChildViewById(rootView, id);
      if (cbNavSettingsAvoidToll == null) {
        break missingId;
      }

      id = R.id.cbNavSettingsMute;
      CheckedTextView cbNavSettingsMute = ViewBindings.findChildViewById(rootView, id);
      if (cbNavSettingsMute == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsAutoDayNightMode;
      TogglingCheckedTextBox cbRouteSettingsAutoDayNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsAutoDayNightMode == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsDayMode;
      RadioButton cbRouteSettingsDayMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsDayMode == null) {
        break missingId;
      }

      id = R.id.cbRouteSettingsNightMode;
      RadioButton cbRouteSettingsNightMode = ViewBindings.findChildViewById(rootView, id);
      if (cbRouteSettingsNightMode == null) {
        break missingId;
      }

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

      // The root itself serves as routeSettings, so no lookup is needed; the cast throws
      // ClassCastException if bind gets a root that is not a LinearLayout.
      LinearLayout routeSettings = (LinearLayout) rootView;

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      return new DialogRouteSettingsBinding((LinearLayout) rootView, btnNaviRouteSettingsDone,
          cbNavSettingsAvoidFerry, cbNavSettingsAvoidHwy, cbNavSettingsAvoidToll, cbNavSettingsMute,
          cbRouteSettingsAutoDayNightMode, cbRouteSettingsDayMode, cbRouteSettingsNightMode,
          llSimpleMenu, rgDayNight, routeSettings, tvSimpleMenuTextViewAboveList);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, such as
    // com.drarorex.sirca:id/cbNavSettingsAvoidHwy, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
