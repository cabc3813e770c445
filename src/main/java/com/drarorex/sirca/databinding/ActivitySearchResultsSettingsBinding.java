/*
 * Binds the search results settings layout, whose root is a LinearLayout, to typed fields for two
 * SnappingSeekBar controls and three TextViews. Either inflate overload builds the tree from
 * activity_search_results_settings and passes its root to bind. bind looks up each child by id in
 * field order and returns a populated instance, or throws naming the first id that is missing.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SnappingSeekBar;

/**
 * Every instance comes through bind because the constructor is private, so all five view fields
 * are non-null.
 */
public final class ActivitySearchResultsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SnappingSeekBar sbDistanceFromRoute;

  @NonNull
  public final SnappingSeekBar sbTargetArea;

  @NonNull
  public final TextView tvRefineSearchDistance;

  @NonNull
  public final TextView tvRefineSearchTargetArea;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private ActivitySearchResultsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SnappingSeekBar sbDistanceFromRoute, @NonNull SnappingSeekBar sbTargetArea,
      @NonNull TextView tvRefineSearchDistance, @NonNull TextView tvRefineSearchTargetArea,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.sbDistanceFromRoute = sbDistanceFromRoute;
    this.sbTargetArea = sbTargetArea;
    this.tvRefineSearchDistance = tvRefineSearchDistance;
    this.tvRefineSearchTargetArea = tvRefineSearchTargetArea;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind requires; attaching
    // happens on the next line only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_results_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultsSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // For example, if sbTargetArea is absent, sbDistanceFromRoute is found first, id is left equal
    // to R.id.sbTargetArea, the three TextViews are never looked up, and the message ends with
    // sbTargetArea's entry name.
    missingId: {
      id = R.id.sbDistanceFromRoute;
      SnappingSeekBar sbDistanceFromRoute = ViewBindings.findChildViewById(rootView, id);
      if (sbDistanceFromRoute == null) {
        break missingId;
      }

      id = R.id.sbTargetArea;
      SnappingSeekBar sbTargetArea = ViewBindings.findChildViewById(rootView, id);
      if (sbTargetArea == null) {
        break missingId;
      }

      id = R.id.tvRefineSearchDistance;
      TextView tvRefineSearchDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRefineSearchDistance == null) {
        break missingId;
      }

      id = R.id.tvRefineSearchTargetArea;
      TextView tvRefineSearchTargetArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRefineSearchTargetArea == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException, after all child lookups have passed.
      return new ActivitySearchResultsSettingsBinding((LinearLayout) rootView, sbDistanceFromRoute,
          sbTargetArea, tvRefineSearchDistance, tvRefineSearchTargetArea,
          tvSimpleMenuTextViewAboveList);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
