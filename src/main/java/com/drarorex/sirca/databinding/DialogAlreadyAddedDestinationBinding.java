/*
 * Binds the dialog_already_added_destination layout, whose root is a FrameLayout, and exposes one
 * button and one text view as typed fields. Both inflate overloads end in bind. bind requires both
 * views and throws a NullPointerException naming the first one that is missing.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/**
 * Immutable after construction; get instances only through inflate or bind.
 */
public final class DialogAlreadyAddedDestinationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNaviRouteSettingsDone;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private DialogAlreadyAddedDestinationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNaviRouteSettingsDone, @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.btnNaviRouteSettingsDone = btnNaviRouteSettingsDone;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlreadyAddedDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlreadyAddedDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below, so bind receives the
    // inflated root, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_already_added_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlreadyAddedDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just looked up, so the code after the block can report
    // which one was absent.
    missingId: {
      id = R.id.btnNaviRouteSettingsDone;
      Button btnNaviRouteSettingsDone = ViewBindings.findChildViewById(rootView, id);
      if (btnNaviRouteSettingsDone == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a FrameLayout.
      return new DialogAlreadyAddedDestinationBinding((FrameLayout) rootView,
          btnNaviRouteSettingsDone, tvSimpleMenuTextViewAboveList);
    }
    // Runs only after a break; the message ends with the package:id/name form of the missing
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
