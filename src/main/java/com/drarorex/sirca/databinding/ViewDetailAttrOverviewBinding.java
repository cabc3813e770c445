/*
 * Wraps a LinearLayout with three TextViews for an address, a description and hours. bind looks
 * these up by ID in that order and constructs the binding only if all three are found; inflate
 * creates the tree and hands its root to bind.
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

public final class ViewDetailAttrOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overviewAddress;

  @NonNull
  public final TextView overviewDesc;

  @NonNull
  public final TextView overviewHours;

  private ViewDetailAttrOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overviewAddress, @NonNull TextView overviewDesc,
      @NonNull TextView overviewHours) {
    this.rootView = rootView;
    this.overviewAddress = overviewAddress;
    this.overviewDesc = overviewDesc;
    this.overviewHours = overviewHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAttrOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are resolved and nothing is attached; placing getRoot() in
    // a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAttrOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_attr_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAttrOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The block ends early at the first null lookup with id naming that view, such as
    // overviewHours when the first two are present, and the code after the block throws with that
    // view's resource name.
    missingId: {
      id = R.id.overviewAddress;
      TextView overviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (overviewAddress == null) {
        break missingId;
      }

      id = R.id.overviewDesc;
      TextView overviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (overviewDesc == null) {
        break missingId;
      }

      id = R.id.overviewHours;
      TextView overviewHours = ViewBindings.findChildViewById(rootView, id);
      if (overviewHours == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewDetailAttrOverviewBinding((LinearLayout) rootView, overviewAddress,
          overviewDesc, overviewHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
