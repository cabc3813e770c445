/*
 * Binds the first-time linkup info dialog layout to the same five child IDs as
 * DialogLinkupFirstTimeBinding, but under a LinearLayout root. It inflates
 * R.layout.dialog_linkup_first_time_info. Code written against one of these classes can use the
 * same field names on the other; only the type returned by getRoot differs. bind checks each child
 * in turn and throws a NullPointerException naming the first ID it cannot find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class DialogLinkupFirstTimeInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot gives callers layout-specific methods with no cast of their
   * own.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Only bind calls this, after every child lookup has returned a view.
   */
  private DialogLinkupFirstTimeInfoBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkupFirstTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkupFirstTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be resolved; attachToParent is applied
    // below with addView instead of by the inflater.
    View root = inflater.inflate(R.layout.dialog_linkup_first_time_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkupFirstTimeInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error after this block can name the exact view that
    // was absent.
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
      // Assigning to EditText makes a wrongly typed view with this ID fail with ClassCastException
      // instead of the missing-view exception.
      EditText linkupFirstTimeUserNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupFirstTimeUserNameDialog == null) {
        break missingId;
      }

      id = R.id.linkupInviteErrorMessageDialog;
      TextView linkupInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupInviteErrorMessageDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException at this
      // cast.
      return new DialogLinkupFirstTimeInfoBinding((LinearLayout) rootView,
          btnLinkupFirstTimeCancelDialog, btnLinkupFirstTimeSaveDialog,
          linkupFirstTimeMessageDialog, linkupFirstTimeUserNameDialog,
          linkupInviteErrorMessageDialog);
    }
    // The reported name comes from the resources of rootView, in package:type/entry form, for the
    // first absent view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
