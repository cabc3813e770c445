/*
 * Binds the sublayout_sircalink_inactive layout, a LinearLayout root with a button row, a create
 * button and a current-location text view, all required. inflate produces the tree and calls bind.
 * bind looks each child up by id and throws a NullPointerException naming the first one absent, or
 * else returns a binding whose fields are all non-null.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutSircalinkInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout sircaLinkInactiveButtons;

  @NonNull
  public final Button sircaLinkInactiveCreateButton;

  @NonNull
  public final TextView sircaLinkInactiveCurrentLocation;

  private SublayoutSircalinkInactiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sircaLinkInactiveButtons,
      @NonNull Button sircaLinkInactiveCreateButton,
      @NonNull TextView sircaLinkInactiveCurrentLocation) {
    this.rootView = rootView;
    this.sircaLinkInactiveButtons = sircaLinkInactiveButtons;
    this.sircaLinkInactiveCreateButton = sircaLinkInactiveCreateButton;
    this.sircaLinkInactiveCurrentLocation = sircaLinkInactiveCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutSircalinkInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent, which must then be non-null. Otherwise
   * parent only informs the layout params.
   */
  @NonNull
  public static SublayoutSircalinkInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_sircalink_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutSircalinkInactiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id left in "id".
    int id;
    // Checks go button row, create button, then current location. With the create button and the
    // location text both gone, the message names the create button.
    missingId: {
      id = R.id.sircaLinkInactiveButtons;
      LinearLayout sircaLinkInactiveButtons = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInactiveButtons == null) {
        break missingId;
      }

      id = R.id.sircaLinkInactiveCreateButton;
      Button sircaLinkInactiveCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInactiveCreateButton == null) {
        break missingId;
      }

      id = R.id.sircaLinkInactiveCurrentLocation;
      TextView sircaLinkInactiveCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInactiveCurrentLocation == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeeded.
      return new SublayoutSircalinkInactiveBinding((LinearLayout) rootView,
          sircaLinkInactiveButtons, sircaLinkInactiveCreateButton, sircaLinkInactiveCurrentLocation);
    }
    // getResourceName converts the id into a name such as
    // "com.drarorex.sirca:id/sircaLinkInactiveButtons" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
