/*
 * Holds typed references to the mode of travel settings screen: a LinearLayout root, a RadioGroup,
 * a TextView and the included toolbar. inflate builds the tree from
 * R.layout.settings_activity_mode_of_travel and hands the root to bind. bind casts the root, looks
 * up three children in order, and either returns a binding whose fields are all non-null or throws
 * a NullPointerException that names the first missing id.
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

public final class SettingsActivityModeOfTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, declared as a LinearLayout: bind assigns the root itself rather than
   * finding a child.
   */
  @NonNull
  public final LinearLayout flMainRootView;

  @NonNull
  public final RadioGroup rgModeOfTransport;

  /**
   * A nested binding over the included toolbar view; its inner views are reached through it.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private SettingsActivityModeOfTravelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flMainRootView, @NonNull RadioGroup rgModeOfTransport,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.flMainRootView = flMainRootView;
    this.rgModeOfTransport = rgModeOfTransport;
    this.toolbarLayout = toolbarLayout;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityModeOfTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityModeOfTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching happens below so bind receives
    // the root rather than parent.
    View root = inflater.inflate(R.layout.settings_activity_mode_of_travel, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityModeOfTravelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child
      // lookup runs.
      LinearLayout flMainRootView = (LinearLayout) rootView;

      // Each lookup sets id before searching, so the id reported below is always that of the first
      // view not found.
      id = R.id.rgModeOfTransport;
      RadioGroup rgModeOfTransport = ViewBindings.findChildViewById(rootView, id);
      if (rgModeOfTransport == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Created before the last lookup, so it exists even when tvSimpleMenuTextViewAboveList turns
      // out to be missing.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      return new SettingsActivityModeOfTravelBinding((LinearLayout) rootView, flMainRootView,
          rgModeOfTransport, binding_toolbarLayout, tvSimpleMenuTextViewAboveList);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
