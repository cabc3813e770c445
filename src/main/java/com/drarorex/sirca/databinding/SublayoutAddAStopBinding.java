/*
 * Binds the sublayout_add_a_stop layout, a FrameLayout root holding one required TextView found by
 * its ID. The inflate overloads create the view hierarchy and hand it to bind. bind looks the
 * child up and either builds the binding or reports which ID is absent.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutAddAStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddStopMapMode;

  private SublayoutAddAStopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAddStopMapMode) {
    this.rootView = rootView;
    this.tvAddStopMapMode = tvAddStopMapMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutAddAStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutAddAStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_add_a_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutAddAStopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the lookup bail out to one shared error path. id is assigned before
    // the lookup so that, after a break, it still holds the ID that failed.
    missingId: {
      id = R.id.tvAddStopMapMode;
      TextView tvAddStopMapMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStopMapMode == null) {
        break missingId;
      }

      // The root cast expects the layout's top-level view to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new SublayoutAddAStopBinding((FrameLayout) rootView, tvAddStopMapMode);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
