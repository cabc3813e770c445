/*
 * Holds typed references to the map callout layout: its LinearLayout root and a single title
 * TextView. inflate builds the tree from R.layout.sircalink_map_callout_view and passes the root
 * to bind. bind casts the root and finds the title by id, throwing a NullPointerException with
 * that id's name if it is absent.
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

public final class SircalinkMapCalloutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout previewSircalinkLayout;

  @NonNull
  public final TextView tvSircaLinkMapCalloutTitle;

  private SircalinkMapCalloutViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewSircalinkLayout,
      @NonNull TextView tvSircaLinkMapCalloutTitle) {
    this.rootView = rootView;
    this.previewSircalinkLayout = previewSircalinkLayout;
    this.tvSircaLinkMapCalloutTitle = tvSircaLinkMapCalloutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SircalinkMapCalloutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SircalinkMapCalloutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so the returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.sircalink_map_callout_view, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SircalinkMapCalloutViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the title exists.
      LinearLayout previewSircalinkLayout = (LinearLayout) rootView;

      // The only lookup, so R.id.tvSircaLinkMapCalloutTitle is the only id the message below can
      // ever name.
      id = R.id.tvSircaLinkMapCalloutTitle;
      TextView tvSircaLinkMapCalloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSircaLinkMapCalloutTitle == null) {
        break missingId;
      }

      return new SircalinkMapCalloutViewBinding((LinearLayout) rootView, previewSircalinkLayout,
          tvSircaLinkMapCalloutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
