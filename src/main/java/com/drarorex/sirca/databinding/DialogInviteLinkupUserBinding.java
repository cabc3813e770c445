/*
 * Binds the dialog_invite_linkup_user layout, a LinearLayout root holding eleven required views:
 * six buttons, two text views and three linear layouts. Both inflate overloads end in bind. bind
 * checks all eleven in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. No view here is optional, so every field is non-null once an instance exists.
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

/**
 * Holds only final references, so each instance stays tied to the one tree it was bound from.
 */
public final class DialogInviteLinkupUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLinkupInviteCancelDialog;

  @NonNull
  public final Button btnLinkupInviteContactDialog;

  @NonNull
  public final Button btnLinkupShareCancelDialog;

  @NonNull
  public final Button btnSircalinkGroupInvite;

  @NonNull
  public final TextView linkupInviteErrorMessageDialog;

  @NonNull
  public final TextView linkupInviteMessageDialog;

  /**
   * Bound as a plain container; bind checks only that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout sircalinkInviteBtns;

  @NonNull
  public final LinearLayout sircalinkShareBtns;

  @NonNull
  public final Button toggleSircalinkInvite;

  /**
   * A LinearLayout, unlike toggleSircalinkInvite and toggleSircalinkShare, which are Buttons; the
   * assignment in bind throws ClassCastException if the layout declares another type under this
   * id.
   */
  @NonNull
  public final LinearLayout toggleSircalinkInviteType;

  @NonNull
  public final Button toggleSircalinkShare;

  /**
   * Only stores references; bind has already checked every one for null before calling this.
   */
  private DialogInviteLinkupUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLinkupInviteCancelDialog, @NonNull Button btnLinkupInviteContactDialog,
      @NonNull Button btnLinkupShareCancelDialog, @NonNull Button btnSircalinkGroupInvite,
      @NonNull TextView linkupInviteErrorMessageDialog,
      @NonNull TextView linkupInviteMessageDialog, @NonNull LinearLayout sircalinkInviteBtns,
      @NonNull LinearLayout sircalinkShareBtns, @NonNull Button toggleSircalinkInvite,
      @NonNull LinearLayout toggleSircalinkInviteType, @NonNull Button toggleSircalinkShare) {
    this.rootView = rootView;
    this.btnLinkupInviteCancelDialog = btnLinkupInviteCancelDialog;
    this.btnLinkupInviteContactDialog = btnLinkupInviteContactDialog;
    this.btnLinkupShareCancelDialog = btnLinkupShareCancelDialog;
    this.btnSircalinkGroupInvite = btnSircalinkGroupInvite;
    this.linkupInviteErrorMessageDialog = linkupInviteErrorMessageDialog;
    this.linkupInviteMessageDialog = linkupInviteMessageDialog;
    this.sircalinkInviteBtns = sircalinkInviteBtns;
    this.sircalinkShareBtns = sircalinkShareBtns;
    this.toggleSircalinkInvite = toggleSircalinkInvite;
    this.toggleSircalinkInviteType = toggleSircalinkInviteType;
    this.toggleSircalinkShare = toggleSircalinkShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteLinkupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root's layout attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteLinkupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_invite_linkup_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteLinkupUserBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first failed lookup; for example, if both btnLinkupShareCancelDialog
    // and toggleSircalinkShare are missing, only btnLinkupShareCancelDialog is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.btnLinkupInviteCancelDialog;
      Button btnLinkupInviteCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkupInviteCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnLinkupInviteContactDialog;
      Button btnLinkupInviteContactDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkupInviteContactDialog == null) {
        break missingId;
      }

      id = R.id.btnLinkupShareCancelDialog;
      Button btnLinkupShareCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkupShareCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnSircalinkGroupInvite;
      Button btnSircalinkGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSircalinkGroupInvite == null) {
        break missingId;
      }

      id = R.id.linkupInviteErrorMessageDialog;
      TextView linkupInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupInviteErrorMessageDialog == null) {
        break missingId;
      }

      id = R.id.linkupInviteMessageDialog;
      TextView linkupInviteMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupInviteMessageDialog == null) {
        break missingId;
      }

      id = R.id.sircalinkInviteBtns;
      LinearLayout sircalinkInviteBtns = ViewBindings.findChildViewById(rootView, id);
      if (sircalinkInviteBtns == null) {
        break missingId;
      }

      id = R.id.sircalinkShareBtns;
      LinearLayout sircalinkShareBtns = ViewBindings.findChildViewById(rootView, id);
      if (sircalinkShareBtns == null) {
        break missingId;
      }

      id = R.id.toggleSircalinkInvite;
      Button toggleSircalinkInvite = ViewBindings.findChildViewById(rootView, id);
      if (toggleSircalinkInvite == null) {
        break missingId;
      }

      id = R.id.toggleSircalinkInviteType;
      LinearLayout toggleSircalinkInviteType = ViewBindings.findChildViewById(rootView, id);
      if (toggleSircalinkInviteType == null) {
        break missingId;
      }

      id = R.id.toggleSircalinkShare;
      Button toggleSircalinkShare = ViewBindings.findChildViewById(rootView, id);
      if (toggleSircalinkShare == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a tree with another root type throws ClassCastException
      // here, even after every lookup has succeeded.
      return new DialogInviteLinkupUserBinding((LinearLayout) rootView, btnLinkupInviteCancelDialog,
          btnLinkupInviteContactDialog, btnLinkupShareCancelDialog, btnSircalinkGroupInvite,
          linkupInviteErrorMessageDialog, linkupInviteMessageDialog, sircalinkInviteBtns,
          sircalinkShareBtns, toggleSircalinkInvite, toggleSircalinkInviteType,
          toggleSircalinkShare);
    }
    // id still holds the resource whose lookup failed, and getResourceName gives its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
