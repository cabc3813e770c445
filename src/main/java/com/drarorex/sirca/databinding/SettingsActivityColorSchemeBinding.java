/*
 * Holds typed references to the color scheme settings views so callers need no repeated id
 * lookups. Either inflate call builds the tree from R.layout.settings_activity_color_scheme and
 * hands its root to bind. bind looks up each required child by id, wraps the included toolbar in
 * its own binding, and only then runs the private constructor. Because bind is the only caller of
 * the constructor, every public field is non-null once an instance exists. A missing child instead
 * ends in a NullPointerException that names its id.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SnappingSeekBar;

public final class SettingsActivityColorSchemeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to LinearLayout only
   * after all eight lookups succeed, so a root of another type then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvColorSchemeTimeOfDayCheckBox;

  @NonNull
  public final LinearLayout llColorSliderContainer;

  @NonNull
  public final LinearLayout quickSearchBar;

  @NonNull
  public final SnappingSeekBar sbColorScheme;

  @NonNull
  public final LinearLayout timeOfDayContainer;

  /**
   * A nested binding rather than a view: the child found under R.id.toolbarLayout is passed to
   * ToolbarTitleAndIconBinding.bind, and that child's inner views are reached through this object.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvColorScheme;

  @NonNull
  public final TextView tvWhereToStart;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * positional and must stay in the order bind passes them.
   */
  private SettingsActivityColorSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvColorSchemeTimeOfDayCheckBox,
      @NonNull LinearLayout llColorSliderContainer, @NonNull LinearLayout quickSearchBar,
      @NonNull SnappingSeekBar sbColorScheme, @NonNull LinearLayout timeOfDayContainer,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout, @NonNull TextView tvColorScheme,
      @NonNull TextView tvWhereToStart) {
    this.rootView = rootView;
    this.ctvColorSchemeTimeOfDayCheckBox = ctvColorSchemeTimeOfDayCheckBox;
    this.llColorSliderContainer = llColorSliderContainer;
    this.quickSearchBar = quickSearchBar;
    this.sbColorScheme = sbColorScheme;
    this.timeOfDayContainer = timeOfDayContainer;
    this.toolbarLayout = toolbarLayout;
    this.tvColorScheme = tvColorScheme;
    this.tvWhereToStart = tvWhereToStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityColorSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityColorSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build the root's
    // layout params without adding it; attaching separately below means bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.settings_activity_color_scheme, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException; the root is
    // added before bind runs, so a view that bind then rejects is still left in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityColorSchemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // Lookups run in a fixed order and id always holds the one tried last, so only the first
    // missing view is reported; if both llColorSliderContainer and sbColorScheme are absent, the
    // message names llColorSliderContainer.
    missingId: {
      id = R.id.ctvColorSchemeTimeOfDayCheckBox;
      CheckedTextView ctvColorSchemeTimeOfDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ctvColorSchemeTimeOfDayCheckBox == null) {
        break missingId;
      }

      id = R.id.llColorSliderContainer;
      LinearLayout llColorSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColorSliderContainer == null) {
        break missingId;
      }

      id = R.id.quickSearchBar;
      LinearLayout quickSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchBar == null) {
        break missingId;
      }

      id = R.id.sbColorScheme;
      SnappingSeekBar sbColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (sbColorScheme == null) {
        break missingId;
      }

      id = R.id.timeOfDayContainer;
      LinearLayout timeOfDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is built right after its view is found, before tvColorScheme and
      // tvWhereToStart are checked, so anything that call throws comes first.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvColorScheme;
      TextView tvColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvColorScheme == null) {
        break missingId;
      }

      id = R.id.tvWhereToStart;
      TextView tvWhereToStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereToStart == null) {
        break missingId;
      }

      return new SettingsActivityColorSchemeBinding((LinearLayout) rootView,
          ctvColorSchemeTimeOfDayCheckBox, llColorSliderContainer, quickSearchBar, sbColorScheme,
          timeOfDayContainer, binding_toolbarLayout, tvColorScheme, tvWhereToStart);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
