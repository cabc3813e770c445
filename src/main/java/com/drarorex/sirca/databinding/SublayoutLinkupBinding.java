/*
 * Binds the sublayout_linkup LinearLayout: nine required buttons and button groups plus one
 * optional RecyclerView, exposed as final fields. bind looks each required view up in a fixed
 * order and stops at the first one missing, throwing with that view's resource name. The
 * RecyclerView is looked up without a check, so its field may be null and callers must test it
 * before use. Both inflate overloads end in bind, so the same checks apply to freshly inflated and
 * pre-existing views.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutLinkupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkupAcceptInvite;

  @NonNull
  public final Button linkupCanInvite;

  @NonNull
  public final Button linkupCancel;

  @NonNull
  public final LinearLayout linkupCreatorBtns;

  @NonNull
  public final LinearLayout linkupFinishBtns;

  @NonNull
  public final Button linkupFinished;

  @NonNull
  public final Button linkupInvite;

  @NonNull
  public final LinearLayout linkupInvitedBtns;

  @NonNull
  public final Button linkupRejectInvite;

  /**
   * Nullable because bind stores whatever the lookup returns for this ID, including null when the
   * layout has no such view.
   */
  @Nullable
  public final RecyclerView linkupUserRecycler;

  private SublayoutLinkupBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkupAcceptInvite, @NonNull Button linkupCanInvite,
      @NonNull Button linkupCancel, @NonNull LinearLayout linkupCreatorBtns,
      @NonNull LinearLayout linkupFinishBtns, @NonNull Button linkupFinished,
      @NonNull Button linkupInvite, @NonNull LinearLayout linkupInvitedBtns,
      @NonNull Button linkupRejectInvite, @Nullable RecyclerView linkupUserRecycler) {
    this.rootView = rootView;
    this.linkupAcceptInvite = linkupAcceptInvite;
    this.linkupCanInvite = linkupCanInvite;
    this.linkupCancel = linkupCancel;
    this.linkupCreatorBtns = linkupCreatorBtns;
    this.linkupFinishBtns = linkupFinishBtns;
    this.linkupFinished = linkupFinished;
    this.linkupInvite = linkupInvite;
    this.linkupInvitedBtns = linkupInvitedBtns;
    this.linkupRejectInvite = linkupRejectInvite;
    this.linkupUserRecycler = linkupUserRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutLinkupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutLinkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are kept separate so the returned root is this layout's LinearLayout
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.sublayout_linkup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutLinkupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a break jumps past the return with id still
    // naming the view that was not found. For example, a layout lacking linkup_cancel passes the
    // first two lookups and then reports linkup_cancel.
    missingId: {
      id = R.id.linkup_accept_invite;
      Button linkupAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (linkupAcceptInvite == null) {
        break missingId;
      }

      id = R.id.linkup_can_invite;
      Button linkupCanInvite = ViewBindings.findChildViewById(rootView, id);
      if (linkupCanInvite == null) {
        break missingId;
      }

      id = R.id.linkup_cancel;
      Button linkupCancel = ViewBindings.findChildViewById(rootView, id);
      if (linkupCancel == null) {
        break missingId;
      }

      id = R.id.linkup_creator_btns;
      LinearLayout linkupCreatorBtns = ViewBindings.findChildViewById(rootView, id);
      if (linkupCreatorBtns == null) {
        break missingId;
      }

      id = R.id.linkup_finish_btns;
      LinearLayout linkupFinishBtns = ViewBindings.findChildViewById(rootView, id);
      if (linkupFinishBtns == null) {
        break missingId;
      }

      id = R.id.linkup_finished;
      Button linkupFinished = ViewBindings.findChildViewById(rootView, id);
      if (linkupFinished == null) {
        break missingId;
      }

      id = R.id.linkup_invite;
      Button linkupInvite = ViewBindings.findChildViewById(rootView, id);
      if (linkupInvite == null) {
        break missingId;
      }

      id = R.id.linkup_invited_btns;
      LinearLayout linkupInvitedBtns = ViewBindings.findChildViewById(rootView, id);
      if (linkupInvitedBtns == null) {
        break missingId;
      }

      id = R.id.linkup_reject_invite;
      Button linkupRejectInvite = ViewBindings.findChildViewById(rootView, id);
      if (linkupRejectInvite == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      RecyclerView linkupUserRecycler = ViewBindings.findChildViewById(rootView,
          R.id.linkup_user_recycler);

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout throws
      // ClassCastException only after all lookups have passed.
      return new SublayoutLinkupBinding((LinearLayout) rootView, linkupAcceptInvite, linkupCanInvite,
          linkupCancel, linkupCreatorBtns, linkupFinishBtns, linkupFinished, linkupInvite,
          linkupInvitedBtns, linkupRejectInvite, linkupUserRecycler);
    }
    // Reached only through a break. The exception is a NullPointerException carrying the full
    // resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
