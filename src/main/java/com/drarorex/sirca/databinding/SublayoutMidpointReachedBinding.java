/*
 * Binds the sublayout_midpoint_reached layout, a LinearLayout with a Button and a FrameLayout that
 * must both be present. inflate creates the hierarchy and calls bind. bind looks the two children
 * up by ID and either returns the binding or throws naming the first absent one.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutMidpointReachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its field name with the root Button in SublayoutFinishedBtnBinding. Here, though, it is
   * a child found under R.id.btnContiinueToFinalDest, not the root.
   */
  @NonNull
  public final Button btnContiinueToFinalDest;

  @NonNull
  public final FrameLayout flAddAnotherStopButton;

  private SublayoutMidpointReachedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContiinueToFinalDest, @NonNull FrameLayout flAddAnotherStopButton) {
    this.rootView = rootView;
    this.btnContiinueToFinalDest = btnContiinueToFinalDest;
    this.flAddAnotherStopButton = flAddAnotherStopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutMidpointReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutMidpointReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attaching is a separate step, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.sublayout_midpoint_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutMidpointReachedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the ID of the child that was missing.
    missingId: {
      id = R.id.btnContiinueToFinalDest;
      Button btnContiinueToFinalDest = ViewBindings.findChildViewById(rootView, id);
      if (btnContiinueToFinalDest == null) {
        break missingId;
      }

      id = R.id.flAddAnotherStopButton;
      FrameLayout flAddAnotherStopButton = ViewBindings.findChildViewById(rootView, id);
      if (flAddAnotherStopButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException.
      return new SublayoutMidpointReachedBinding((LinearLayout) rootView, btnContiinueToFinalDest,
          flAddAnotherStopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
