/*
 * Binds the sublayout_sircalink layout: a LinearLayout root with ten required children, which are
 * six buttons, three button rows and a user RecyclerView. inflate builds the tree and hands the
 * root to bind. bind finds each child by id in a fixed order, throws on the first one that is
 * absent, and otherwise passes them all to the private constructor. Every field is non-null once a
 * binding exists, so callers need no null checks on them.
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

public final class SublayoutSircalinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sircaLinkAcceptInvite;

  @NonNull
  public final Button sircaLinkCanInvite;

  @NonNull
  public final Button sircaLinkComplete;

  /**
   * A container looked up by id under the root, as are sircaLinkFinishBtns and
   * sircaLinkInvitedBtns, and not the root itself.
   */
  @NonNull
  public final LinearLayout sircaLinkCreatorBtns;

  @NonNull
  public final LinearLayout sircaLinkFinishBtns;

  @NonNull
  public final Button sircaLinkFinished;

  @NonNull
  public final Button sircaLinkInvite;

  @NonNull
  public final LinearLayout sircaLinkInvitedBtns;

  @NonNull
  public final Button sircaLinkRejectInvite;

  /**
   * Required like the others, so bind fails when the tree lacks this recycler.
   */
  @NonNull
  public final RecyclerView sircaLinkUserRecycler;

  private SublayoutSircalinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button sircaLinkAcceptInvite, @NonNull Button sircaLinkCanInvite,
      @NonNull Button sircaLinkComplete, @NonNull LinearLayout sircaLinkCreatorBtns,
      @NonNull LinearLayout sircaLinkFinishBtns, @NonNull Button sircaLinkFinished,
      @NonNull Button sircaLinkInvite, @NonNull LinearLayout sircaLinkInvitedBtns,
      @NonNull Button sircaLinkRejectInvite, @NonNull RecyclerView sircaLinkUserRecycler) {
    this.rootView = rootView;
    this.sircaLinkAcceptInvite = sircaLinkAcceptInvite;
    this.sircaLinkCanInvite = sircaLinkCanInvite;
    this.sircaLinkComplete = sircaLinkComplete;
    this.sircaLinkCreatorBtns = sircaLinkCreatorBtns;
    this.sircaLinkFinishBtns = sircaLinkFinishBtns;
    this.sircaLinkFinished = sircaLinkFinished;
    this.sircaLinkInvite = sircaLinkInvite;
    this.sircaLinkInvitedBtns = sircaLinkInvitedBtns;
    this.sircaLinkRejectInvite = sircaLinkRejectInvite;
    this.sircaLinkUserRecycler = sircaLinkUserRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns a binding for the detached root.
   */
  @NonNull
  public static SublayoutSircalinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutSircalinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to create layout params and does not attach, so attaching
    // happens once in the next step.
    View root = inflater.inflate(R.layout.sublayout_sircalink, parent, false);
    // Calls addView on parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the argument order of the constructor. If sircaLinkComplete and
   * sircaLinkUserRecycler were both absent, the exception would name sircaLinkComplete, the
   * earlier check.
   */
  @NonNull
  public static SublayoutSircalinkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.sircaLinkAcceptInvite;
      Button sircaLinkAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkAcceptInvite == null) {
        break missingId;
      }

      id = R.id.sircaLinkCanInvite;
      Button sircaLinkCanInvite = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkCanInvite == null) {
        break missingId;
      }

      id = R.id.sircaLinkComplete;
      Button sircaLinkComplete = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkComplete == null) {
        break missingId;
      }

      id = R.id.sircaLinkCreatorBtns;
      LinearLayout sircaLinkCreatorBtns = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkCreatorBtns == null) {
        break missingId;
      }

      id = R.id.sircaLinkFinishBtns;
      LinearLayout sircaLinkFinishBtns = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkFinishBtns == null) {
        break missingId;
      }

      id = R.id.sircaLinkFinished;
      Button sircaLinkFinished = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkFinished == null) {
        break missingId;
      }

      id = R.id.sircaLinkInvite;
      Button sircaLinkInvite = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInvite == null) {
        break missingId;
      }

      id = R.id.sircaLinkInvitedBtns;
      LinearLayout sircaLinkInvitedBtns = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInvitedBtns == null) {
        break missingId;
      }

      id = R.id.sircaLinkRejectInvite;
      Button sircaLinkRejectInvite = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkRejectInvite == null) {
        break missingId;
      }

      id = R.id.sircaLinkUserRecycler;
      RecyclerView sircaLinkUserRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkUserRecycler == null) {
        break missingId;
      }

      // The root cast comes only after all ten children are found, so a missing child is reported
      // before a non-LinearLayout root could raise ClassCastException.
      return new SublayoutSircalinkBinding((LinearLayout) rootView, sircaLinkAcceptInvite,
          sircaLinkCanInvite, sircaLinkComplete, sircaLinkCreatorBtns, sircaLinkFinishBtns,
          sircaLinkFinished, sircaLinkInvite, sircaLinkInvitedBtns, sircaLinkRejectInvite,
          sircaLinkUserRecycler);
    }
    // Resolves the failing id into a full resource name, for example
    // "com.drarorex.sirca:id/sircaLinkInvite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
