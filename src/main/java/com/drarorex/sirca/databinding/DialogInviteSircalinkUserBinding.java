/*
 * Wraps the invite dialog layout and hands callers typed references to its eleven required child
 * views. Callers either call inflate, which builds the view tree from
 * R.layout.dialog_invite_sircalink_user and passes it to bind, or call bind directly on a tree
 * that already exists. bind looks up each child in a fixed order and builds the instance only if
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first ID it
 * could not find. Fields are final and set once, so a binding always reflects the tree it was
 * built from.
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

public final class DialogInviteSircalinkUserBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot returns it and is the only way to reach the
   * root, whose type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSircaLinkInviteCancelDialog;

  @NonNull
  public final Button btnSircaLinkInviteContactDialog;

  @NonNull
  public final Button btnSircaLinkShareCancelDialog;

  @NonNull
  public final Button btnSircalinkGroupInvite;

  @NonNull
  public final TextView sircaLinkInviteErrorMessageDialog;

  @NonNull
  public final TextView sircaLinkInviteMessageDialog;

  /**
   * This and the other LinearLayout fields are the containers themselves, bound next to the
   * buttons they hold, so callers can act on a whole group at once.
   */
  @NonNull
  public final LinearLayout sircalinkInviteBtns;

  @NonNull
  public final LinearLayout sircalinkShareBtns;

  @NonNull
  public final Button toggleSircalinkInvite;

  @NonNull
  public final LinearLayout toggleSircalinkInviteType;

  @NonNull
  public final Button toggleSircalinkShare;

  /**
   * Private, so only bind creates instances, and bind reaches this call only after all eleven
   * lookups returned non-null views.
   */
  private DialogInviteSircalinkUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSircaLinkInviteCancelDialog,
      @NonNull Button btnSircaLinkInviteContactDialog,
      @NonNull Button btnSircaLinkShareCancelDialog, @NonNull Button btnSircalinkGroupInvite,
      @NonNull TextView sircaLinkInviteErrorMessageDialog,
      @NonNull TextView sircaLinkInviteMessageDialog, @NonNull LinearLayout sircalinkInviteBtns,
      @NonNull LinearLayout sircalinkShareBtns, @NonNull Button toggleSircalinkInvite,
      @NonNull LinearLayout toggleSircalinkInviteType, @NonNull Button toggleSircalinkShare) {
    this.rootView = rootView;
    this.btnSircaLinkInviteCancelDialog = btnSircaLinkInviteCancelDialog;
    this.btnSircaLinkInviteContactDialog = btnSircaLinkInviteContactDialog;
    this.btnSircaLinkShareCancelDialog = btnSircaLinkShareCancelDialog;
    this.btnSircalinkGroupInvite = btnSircalinkGroupInvite;
    this.sircaLinkInviteErrorMessageDialog = sircaLinkInviteErrorMessageDialog;
    this.sircaLinkInviteMessageDialog = sircaLinkInviteMessageDialog;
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
  public static DialogInviteSircalinkUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for building a detached tree: no parent, so the caller must add getRoot() to a
    // container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteSircalinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent supply layout params without attaching
    // the view; attaching is done separately by addView below, so the tree is added at most once.
    View root = inflater.inflate(R.layout.dialog_invite_sircalink_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteSircalinkUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still readable after
    // break jumps past the block.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so when a lookup returns null, id already holds the
      // view that caused the failure.
      id = R.id.btnSircaLinkInviteCancelDialog;
      // findChildViewById searches below rootView. Its generic return is checked against Button
      // here, so a view with this ID but another type fails with ClassCastException, not with the
      // missing-view error.
      Button btnSircaLinkInviteCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSircaLinkInviteCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnSircaLinkInviteContactDialog;
      Button btnSircaLinkInviteContactDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSircaLinkInviteContactDialog == null) {
        break missingId;
      }

      id = R.id.btnSircaLinkShareCancelDialog;
      Button btnSircaLinkShareCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSircaLinkShareCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnSircalinkGroupInvite;
      Button btnSircalinkGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSircalinkGroupInvite == null) {
        break missingId;
      }

      id = R.id.sircaLinkInviteErrorMessageDialog;
      TextView sircaLinkInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInviteErrorMessageDialog == null) {
        break missingId;
      }

      id = R.id.sircaLinkInviteMessageDialog;
      TextView sircaLinkInviteMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInviteMessageDialog == null) {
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

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new DialogInviteSircalinkUserBinding((LinearLayout) rootView,
          btnSircaLinkInviteCancelDialog, btnSircaLinkInviteContactDialog,
          btnSircaLinkShareCancelDialog, btnSircalinkGroupInvite, sircaLinkInviteErrorMessageDialog,
          sircaLinkInviteMessageDialog, sircalinkInviteBtns, sircalinkShareBtns,
          toggleSircalinkInvite, toggleSircalinkInviteType, toggleSircalinkShare);
    }
    // getResourceName gives the name in package:type/entry form. If btnSircalinkGroupInvite were
    // absent, the message would end in that entry name under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
