/*
 * Binds the first-time linkup dialog layout, whose root is a FrameLayout, to five typed child
 * views: two buttons, two text views and one text input. inflate builds the tree from
 * R.layout.dialog_linkup_first_time and hands it to bind. bind looks up the children in
 * declaration order and either builds the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/**
 * The root is a FrameLayout here, unlike the LinearLayout root of
 * DialogLinkupFirstTimeInfoBinding, which binds the same child IDs.
 */
public final class DialogLinkupFirstTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLinkupFirstTimeCancelDialog;

  @NonNull
  public final Button btnLinkupFirstTimeSaveDialog;

  @NonNull
  public final TextView linkupFirstTimeMessageDialog;

  @NonNull
  public final EditText linkupFirstTimeUserNameDialog;

  @NonNull
  public final TextView linkupInviteErrorMessageDialog;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private DialogLinkupFirstTimeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLinkupFirstTimeCancelDialog, @NonNull Button btnLinkupFirstTimeSaveDialog,
      @NonNull TextView linkupFirstTimeMessageDialog,
      @NonNull EditText linkupFirstTimeUserNameDialog,
      @NonNull TextView linkupInviteErrorMessageDialog) {
    this.rootView = rootView;
    this.btnLinkupFirstTimeCancelDialog = btnLinkupFirstTimeCancelDialog;
    this.btnLinkupFirstTimeSaveDialog = btnLinkupFirstTimeSaveDialog;
    this.linkupFirstTimeMessageDialog = linkupFirstTimeMessageDialog;
    this.linkupFirstTimeUserNameDialog = linkupFirstTimeUserNameDialog;
    this.linkupInviteErrorMessageDialog = linkupInviteErrorMessageDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkupFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkupFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the addView call
    // so that a single flag controls it.
    View root = inflater.inflate(R.layout.dialog_linkup_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkupFirstTimeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id left at
    // the failed lookup.
    missingId: {
      id = R.id.btnLinkupFirstTimeCancelDialog;
      Button btnLinkupFirstTimeCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkupFirstTimeCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnLinkupFirstTimeSaveDialog;
      Button btnLinkupFirstTimeSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkupFirstTimeSaveDialog == null) {
        break missingId;
      }

      id = R.id.linkupFirstTimeMessageDialog;
      TextView linkupFirstTimeMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupFirstTimeMessageDialog == null) {
        break missingId;
      }

      id = R.id.linkupFirstTimeUserNameDialog;
      // The typed variable makes the lookup fail with ClassCastException, not a null result, if
      // this ID belongs to a view that is not an EditText.
      EditText linkupFirstTimeUserNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupFirstTimeUserNameDialog == null) {
        break missingId;
      }

      id = R.id.linkupInviteErrorMessageDialog;
      TextView linkupInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupInviteErrorMessageDialog == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though all children
      // were found.
      return new DialogLinkupFirstTimeBinding((FrameLayout) rootView,
          btnLinkupFirstTimeCancelDialog, btnLinkupFirstTimeSaveDialog,
          linkupFirstTimeMessageDialog, linkupFirstTimeUserNameDialog,
          linkupInviteErrorMessageDialog);
    }
    // Lookups run in declaration order, so if both buttons are absent, only
    // btnLinkupFirstTimeCancelDialog is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
