/*
 * Holds typed references to the search results settings screen: two SnappingSeekBar controls,
 * three TextViews and the included toolbar under a LinearLayout root. inflate builds the tree from
 * R.layout.settings_activity_search_results and passes the root to bind. bind runs six child
 * lookups in order, wraps the toolbar in its own binding, and casts the root last. It returns only
 * when all six views are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class SettingsActivitySearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SnappingSeekBar, so the lookup in bind casts to that class and fails with ClassCastException
   * if another view type carries this id.
   */
  @NonNull
  public final SnappingSeekBar sbDistanceFromRoute;

  @NonNull
  public final SnappingSeekBar sbTargetArea;

  /**
   * A nested binding over the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvRefineSearchDistance;

  @NonNull
  public final TextView tvRefineSearchTargetArea;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  /**
   * Private and reached only from bind, so every field is set from a lookup that returned
   * non-null; the positional order must match the call in bind.
   */
  private SettingsActivitySearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull SnappingSeekBar sbDistanceFromRoute, @NonNull SnappingSeekBar sbTargetArea,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout, @NonNull TextView tvRefineSearchDistance,
      @NonNull TextView tvRefineSearchTargetArea, @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.sbDistanceFromRoute = sbDistanceFromRoute;
    this.sbTargetArea = sbTargetArea;
    this.toolbarLayout = toolbarLayout;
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
  public static SettingsActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, so the inflater returns the layout's root instead
    // of parent.
    View root = inflater.inflate(R.layout.settings_activity_search_results, parent, false);
    // With attachToParent true, parent must be non-null; the root is added before bind checks it,
    // so it remains in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivitySearchResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // id always holds the lookup tried last, so with both sbTargetArea and tvRefineSearchDistance
    // absent the message names sbTargetArea.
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

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before the three TextView lookups, so a later missing view discards it along with
      // the earlier results.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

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

      // The root is cast to LinearLayout only here, after all six lookups, so a root of another
      // type passes every check and then fails with ClassCastException.
      return new SettingsActivitySearchResultsBinding((LinearLayout) rootView, sbDistanceFromRoute,
          sbTargetArea, binding_toolbarLayout, tvRefineSearchDistance, tvRefineSearchTargetArea,
          tvSimpleMenuTextViewAboveList);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
