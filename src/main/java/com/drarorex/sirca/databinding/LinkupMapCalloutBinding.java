/*
 * Binds R.layout.linkup_map_callout to a typed reference to its tvLinkupMapCalloutAddress
 * TextView. The LinearLayout root is exposed both through getRoot and as previewLinkupLayout.
 * inflate builds the tree and passes it to bind, which has one required child lookup.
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

public final class LinkupMapCalloutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout previewLinkupLayout;

  @NonNull
  public final TextView tvLinkupMapCalloutAddress;

  private LinkupMapCalloutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLinkupLayout,
      @NonNull TextView tvLinkupMapCalloutAddress) {
    this.rootView = rootView;
    this.previewLinkupLayout = previewLinkupLayout;
    this.tvLinkupMapCalloutAddress = tvLinkupMapCalloutAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkupMapCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkupMapCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.linkup_map_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkupMapCalloutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // Taken from the root by cast, so it has no null check and cannot trigger the missing-ID
      // path. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout previewLinkupLayout = (LinearLayout) rootView;

      // This is the only search, so breaking out of the block always reports
      // tvLinkupMapCalloutAddress.
      id = R.id.tvLinkupMapCalloutAddress;
      TextView tvLinkupMapCalloutAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkupMapCalloutAddress == null) {
        break missingId;
      }

      return new LinkupMapCalloutBinding((LinearLayout) rootView, previewLinkupLayout,
          tvLinkupMapCalloutAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
