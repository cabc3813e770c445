/*
 * Binds the refine search layout, a LinearLayout containing a title container, three text views
 * and two SnappingSeekBar controls. Callers get a binding through inflate, which creates the
 * layout and then calls bind, or through bind on an existing root. bind resolves the six children
 * in a fixed order and throws a NullPointerException carrying the resource name of the first one
 * that is absent. Once all checks pass, the root is cast to LinearLayout and every reference is
 * stored in a final field.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SnappingSeekBar;

public final class SublayoutRefineSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final SnappingSeekBar sbDistanceFromRoute;

  @NonNull
  public final SnappingSeekBar sbTargetArea;

  @NonNull
  public final TextView tvRefineSearchDistance;

  @NonNull
  public final TextView tvRefineSearchMenuTitle;

  @NonNull
  public final TextView tvRefineSearchTargetArea;

  /**
   * The constructor is private, so the non-null guarantees on the fields rest on bind's checks.
   */
  private SublayoutRefineSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitleContainer, @NonNull SnappingSeekBar sbDistanceFromRoute,
      @NonNull SnappingSeekBar sbTargetArea, @NonNull TextView tvRefineSearchDistance,
      @NonNull TextView tvRefineSearchMenuTitle, @NonNull TextView tvRefineSearchTargetArea) {
    this.rootView = rootView;
    this.rlTitleContainer = rlTitleContainer;
    this.sbDistanceFromRoute = sbDistanceFromRoute;
    this.sbTargetArea = sbTargetArea;
    this.tvRefineSearchDistance = tvRefineSearchDistance;
    this.tvRefineSearchMenuTitle = tvRefineSearchMenuTitle;
    this.tvRefineSearchTargetArea = tvRefineSearchTargetArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutRefineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutRefineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than parent. The later addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sublayout_refine_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutRefineSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it at the failed id for the message
    // below.
    missingId: {
      id = R.id.rlTitleContainer;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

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

      id = R.id.tvRefineSearchMenuTitle;
      TextView tvRefineSearchMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefineSearchMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvRefineSearchTargetArea;
      TextView tvRefineSearchTargetArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRefineSearchTargetArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, but only after
      // all six children were found.
      return new SublayoutRefineSearchBinding((LinearLayout) rootView, rlTitleContainer,
          sbDistanceFromRoute, sbTargetArea, tvRefineSearchDistance, tvRefineSearchMenuTitle,
          tvRefineSearchTargetArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Without the target area seek bar, for example, the message reads "Missing required view with
    // ID: com.drarorex.sirca:id/sbTargetArea".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
