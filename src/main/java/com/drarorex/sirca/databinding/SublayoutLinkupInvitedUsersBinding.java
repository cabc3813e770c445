/*
 * Binds the sublayout_linkup_invited_users layout, a ConstraintLayout holding a name TextView and
 * a status ImageView. inflate produces the hierarchy and passes it to bind. bind requires both
 * children and builds the binding only when both are found.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutLinkupInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkupName;

  @NonNull
  public final ImageView linkupUserStatus;

  private SublayoutLinkupInvitedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkupName, @NonNull ImageView linkupUserStatus) {
    this.rootView = rootView;
    this.linkupName = linkupName;
    this.linkupUserStatus = linkupUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutLinkupInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutLinkupInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only on request
    // below. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.sublayout_linkup_invited_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutLinkupInvitedUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name first, then status. If both are missing, only linkup_name is reported,
    // because the first break ends the block.
    missingId: {
      id = R.id.linkup_name;
      TextView linkupName = ViewBindings.findChildViewById(rootView, id);
      if (linkupName == null) {
        break missingId;
      }

      id = R.id.linkup_user_status;
      ImageView linkupUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (linkupUserStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the only check on the root type, and it runs after both
      // lookups succeed.
      return new SublayoutLinkupInvitedUsersBinding((ConstraintLayout) rootView, linkupName,
          linkupUserStatus);
    }
    // id still holds the failing lookup's ID here, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
