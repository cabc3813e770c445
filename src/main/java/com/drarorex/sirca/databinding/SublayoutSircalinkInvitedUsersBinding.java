/*
 * Wraps a LinearLayout row holding a name TextView and a status ImageView, giving typed access to
 * both. Either inflate overload builds the view tree and hands its root to bind, which finds the
 * two children by ID and passes them to the private constructor, so every instance comes from bind
 * with all fields non-null.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutSircalinkInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkupName;

  @NonNull
  public final ImageView linkupUserStatus;

  private SublayoutSircalinkInvitedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkupName, @NonNull ImageView linkupUserStatus) {
    this.rootView = rootView;
    this.linkupName = linkupName;
    this.linkupUserStatus = linkupUserStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutSircalinkInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutSircalinkInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for that parent's type.
    // Attaching is done separately, so inflate returns the new root rather than the parent, and
    // that root is the view bind must receive.
    View root = inflater.inflate(R.layout.sublayout_sircalink_invited_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutSircalinkInvitedUsersBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. A miss breaks out of this block with id
    // still set, so the exception below names the first missing view in check order, such as
    // linkup_user_status when only the icon is absent.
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

      return new SublayoutSircalinkInvitedUsersBinding((LinearLayout) rootView, linkupName,
          linkupUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
