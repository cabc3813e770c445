/*
 * Binds the dialog_sircalink_first_time_info layout: two buttons, a TogglingCheckedTextBox, an
 * editable text field and three text views, all reached through final fields. inflate creates the
 * view tree and passes its root to bind. bind finds each child by id in a fixed order, casts the
 * root to LinearLayout and builds the object through the private constructor. Binding is all or
 * nothing: if any of the seven children is missing, bind throws and no instance is returned.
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
import com.drarorex.sirca.customViews.TogglingCheckedTextBox;

public final class DialogSircalinkFirstTimeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSircaLinkFirstTimeCancelDialog;

  @NonNull
  public final Button btnSircaLinkFirstTimeSaveDialog;

  @NonNull
  public final TogglingCheckedTextBox privacySircaLinkPref;

  @NonNull
  public final TextView sircaLinkFirstTimeMessageDialog;

  @NonNull
  public final EditText sircaLinkFirstTimeUserNameDialog;

  @NonNull
  public final TextView sircaLinkInviteErrorMessageDialog;

  @NonNull
  public final TextView sircaLinkPrivacyDetails;

  private DialogSircalinkFirstTimeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSircaLinkFirstTimeCancelDialog,
      @NonNull Button btnSircaLinkFirstTimeSaveDialog,
      @NonNull TogglingCheckedTextBox privacySircaLinkPref,
      @NonNull TextView sircaLinkFirstTimeMessageDialog,
      @NonNull EditText sircaLinkFirstTimeUserNameDialog,
      @NonNull TextView sircaLinkInviteErrorMessageDialog,
      @NonNull TextView sircaLinkPrivacyDetails) {
    this.rootView = rootView;
    this.btnSircaLinkFirstTimeCancelDialog = btnSircaLinkFirstTimeCancelDialog;
    this.btnSircaLinkFirstTimeSaveDialog = btnSircaLinkFirstTimeSaveDialog;
    this.privacySircaLinkPref = privacySircaLinkPref;
    this.sircaLinkFirstTimeMessageDialog = sircaLinkFirstTimeMessageDialog;
    this.sircaLinkFirstTimeUserNameDialog = sircaLinkFirstTimeUserNameDialog;
    this.sircaLinkInviteErrorMessageDialog = sircaLinkInviteErrorMessageDialog;
    this.sircaLinkPrivacyDetails = sircaLinkPrivacyDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSircalinkFirstTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSircalinkFirstTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout parameters from parent
    // without attaching it; the addView below does that, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sircalink_first_time_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSircalinkFirstTimeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so a break leaves id set to the first child not
    // found in the order checked. For instance, if the save button is missing, the cancel button
    // found just before is discarded and id holds R.id.btnSircaLinkFirstTimeSaveDialog.
    missingId: {
      id = R.id.btnSircaLinkFirstTimeCancelDialog;
      Button btnSircaLinkFirstTimeCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSircaLinkFirstTimeCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnSircaLinkFirstTimeSaveDialog;
      Button btnSircaLinkFirstTimeSaveDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSircaLinkFirstTimeSaveDialog == null) {
        break missingId;
      }

      // The resource id is privacy_sircaLink_pref, while the field is privacySircaLinkPref, so use
      // the resource id when searching layout files for this view.
      id = R.id.privacy_sircaLink_pref;
      TogglingCheckedTextBox privacySircaLinkPref = ViewBindings.findChildViewById(rootView, id);
      if (privacySircaLinkPref == null) {
        break missingId;
      }

      id = R.id.sircaLinkFirstTimeMessageDialog;
      TextView sircaLinkFirstTimeMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkFirstTimeMessageDialog == null) {
        break missingId;
      }

      id = R.id.sircaLinkFirstTimeUserNameDialog;
      EditText sircaLinkFirstTimeUserNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkFirstTimeUserNameDialog == null) {
        break missingId;
      }

      id = R.id.sircaLinkInviteErrorMessageDialog;
      TextView sircaLinkInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkInviteErrorMessageDialog == null) {
        break missingId;
      }

      id = R.id.sircaLinkPrivacyDetails;
      TextView sircaLinkPrivacyDetails = ViewBindings.findChildViewById(rootView, id);
      if (sircaLinkPrivacyDetails == null) {
        break missingId;
      }

      return new DialogSircalinkFirstTimeInfoBinding((LinearLayout) rootView,
          btnSircaLinkFirstTimeCancelDialog, btnSircaLinkFirstTimeSaveDialog, privacySircaLinkPref,
          sircaLinkFirstTimeMessageDialog, sircaLinkFirstTimeUserNameDialog,
          sircaLinkInviteErrorMessageDialog, sircaLinkPrivacyDetails);
    }
    // Resolves the id to its full resource name, of the form package:id/entry, so the exception
    // message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
