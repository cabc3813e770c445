/*
 * Binds the dialog_transportation_mode layout, exposing three LinearLayout containers and one
 * TextView label as final fields. inflate creates the view tree and passes its root to bind. bind
 * looks up the four children by id, casts the root to LinearLayout and builds the instance. If any
 * lookup fails, bind throws before an instance exists, and no field is reassigned afterwards, so a
 * binding stays tied to the tree it was made from.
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

public final class DialogTransportationModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modeOfTransportButtonContainer;

  @NonNull
  public final LinearLayout modeOfTransportSircalinkButtonContainer;

  @NonNull
  public final LinearLayout modeOfTransportSircalinkContainer;

  @NonNull
  public final TextView tvModeOfTransportLabel;

  private DialogTransportationModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modeOfTransportButtonContainer,
      @NonNull LinearLayout modeOfTransportSircalinkButtonContainer,
      @NonNull LinearLayout modeOfTransportSircalinkContainer,
      @NonNull TextView tvModeOfTransportLabel) {
    this.rootView = rootView;
    this.modeOfTransportButtonContainer = modeOfTransportButtonContainer;
    this.modeOfTransportSircalinkButtonContainer = modeOfTransportSircalinkButtonContainer;
    this.modeOfTransportSircalinkContainer = modeOfTransportSircalinkContainer;
    this.tvModeOfTransportLabel = tvModeOfTransportLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransportationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransportationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets parent shape the root's layout
    // parameters; attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_transportation_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransportationModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, leaving this block early leaves id set to the first
    // missing child in the order checked. For example, if only tvModeOfTransportLabel is absent,
    // the three containers found first are discarded and id holds R.id.tvModeOfTransportLabel.
    missingId: {
      id = R.id.modeOfTransportButtonContainer;
      LinearLayout modeOfTransportButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportButtonContainer == null) {
        break missingId;
      }

      id = R.id.modeOfTransportSircalinkButtonContainer;
      LinearLayout modeOfTransportSircalinkButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportSircalinkButtonContainer == null) {
        break missingId;
      }

      id = R.id.modeOfTransportSircalinkContainer;
      LinearLayout modeOfTransportSircalinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportSircalinkContainer == null) {
        break missingId;
      }

      id = R.id.tvModeOfTransportLabel;
      TextView tvModeOfTransportLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModeOfTransportLabel == null) {
        break missingId;
      }

      return new DialogTransportationModeBinding((LinearLayout) rootView,
          modeOfTransportButtonContainer, modeOfTransportSircalinkButtonContainer,
          modeOfTransportSircalinkContainer, tvModeOfTransportLabel);
    }
    // Converts the numeric id into a resource name such as
    // com.drarorex.sirca:id/tvModeOfTransportLabel, so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
