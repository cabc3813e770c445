/*
 * Binds the dialog_update_required layout, exposing two TextViews as final fields. inflate builds
 * the view tree and passes its root to bind. bind looks up both children by id, casts the root to
 * LinearLayout and builds the instance, or throws naming the first child it could not find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class DialogUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkupFirstTimeMessageDialog;

  @NonNull
  public final TextView linkupInviteErrorMessageDialog;

  private DialogUpdateRequiredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkupFirstTimeMessageDialog,
      @NonNull TextView linkupInviteErrorMessageDialog) {
    this.rootView = rootView;
    this.linkupFirstTimeMessageDialog = linkupFirstTimeMessageDialog;
    this.linkupInviteErrorMessageDialog = linkupInviteErrorMessageDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters at this point; attaching is left to
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRequiredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break reports the first missing child. If
    // linkupFirstTimeMessageDialog is absent, id stays R.id.linkupFirstTimeMessageDialog and the
    // second lookup is never tried.
    missingId: {
      id = R.id.linkupFirstTimeMessageDialog;
      TextView linkupFirstTimeMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupFirstTimeMessageDialog == null) {
        break missingId;
      }

      id = R.id.linkupInviteErrorMessageDialog;
      TextView linkupInviteErrorMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (linkupInviteErrorMessageDialog == null) {
        break missingId;
      }

      return new DialogUpdateRequiredBinding((LinearLayout) rootView, linkupFirstTimeMessageDialog,
          linkupInviteErrorMessageDialog);
    }
    // Turns the id into a readable resource name such as
    // com.drarorex.sirca:id/linkupInviteErrorMessageDialog for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
