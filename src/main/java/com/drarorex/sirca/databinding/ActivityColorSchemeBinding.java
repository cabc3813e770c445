/*
 * Holds typed references to the views of R.layout.activity_color_scheme. inflate expands the
 * layout, and bind resolves seven children under the root into final fields: a button, a checked
 * text view, the app's SnappingSeekBar, two LinearLayout containers and two text views. Each
 * lookup's result type comes from the variable it is assigned to, so a child of the wrong class
 * fails with ClassCastException rather than the missing-view error. A binding exists only after
 * all seven children are found.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SnappingSeekBar;

public final class ActivityColorSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMainFragSearch;

  @NonNull
  public final CheckedTextView ctvCholorSchemeTimeOfDayCheckBox;

  @NonNull
  public final LinearLayout llColorSliderContainer;

  @NonNull
  public final SnappingSeekBar sbColorScheme;

  @NonNull
  public final LinearLayout timeOfDayContainer;

  @NonNull
  public final TextView tvRefineSearchDistance;

  @NonNull
  public final TextView tvWhereToStart;

  private ActivityColorSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMainFragSearch, @NonNull CheckedTextView ctvCholorSchemeTimeOfDayCheckBox,
      @NonNull LinearLayout llColorSliderContainer, @NonNull SnappingSeekBar sbColorScheme,
      @NonNull LinearLayout timeOfDayContainer, @NonNull TextView tvRefineSearchDistance,
      @NonNull TextView tvWhereToStart) {
    this.rootView = rootView;
    this.btnMainFragSearch = btnMainFragSearch;
    this.ctvCholorSchemeTimeOfDayCheckBox = ctvCholorSchemeTimeOfDayCheckBox;
    this.llColorSliderContainer = llColorSliderContainer;
    this.sbColorScheme = sbColorScheme;
    this.timeOfDayContainer = timeOfDayContainer;
    this.tvRefineSearchDistance = tvRefineSearchDistance;
    this.tvWhereToStart = tvWhereToStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent is given, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below. Passing parent only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_color_scheme, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorSchemeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If both btnMainFragSearch and tvWhereToStart were absent, the message names
      // btnMainFragSearch because it is checked first.
      id = R.id.btnMainFragSearch;
      Button btnMainFragSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFragSearch == null) {
        break missingId;
      }

      id = R.id.ctvCholorSchemeTimeOfDayCheckBox;
      CheckedTextView ctvCholorSchemeTimeOfDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ctvCholorSchemeTimeOfDayCheckBox == null) {
        break missingId;
      }

      id = R.id.llColorSliderContainer;
      LinearLayout llColorSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColorSliderContainer == null) {
        break missingId;
      }

      id = R.id.sbColorScheme;
      // The generic lookup is cast at this assignment, so a plain SeekBar under this ID throws
      // ClassCastException here instead of reaching the missing-ID path.
      SnappingSeekBar sbColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (sbColorScheme == null) {
        break missingId;
      }

      id = R.id.timeOfDayContainer;
      LinearLayout timeOfDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayContainer == null) {
        break missingId;
      }

      id = R.id.tvRefineSearchDistance;
      TextView tvRefineSearchDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRefineSearchDistance == null) {
        break missingId;
      }

      id = R.id.tvWhereToStart;
      TextView tvWhereToStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereToStart == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root class surfaces only
      // when every child exists.
      return new ActivityColorSchemeBinding((LinearLayout) rootView, btnMainFragSearch,
          ctvCholorSchemeTimeOfDayCheckBox, llColorSliderContainer, sbColorScheme,
          timeOfDayContainer, tvRefineSearchDistance, tvWhereToStart);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
