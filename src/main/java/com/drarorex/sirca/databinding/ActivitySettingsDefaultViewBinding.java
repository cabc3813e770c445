/*
 * Binds the default-view settings layout, rooted in a FrameLayout, to a RadioGroup and a TextView.
 * Either inflate overload builds the tree from activity_settings_default_view and calls bind. bind
 * reuses the root as flMainRootView, looks up the two children by id, and returns an instance or
 * throws naming the first missing id.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

/**
 * Immutable; the private constructor means every instance has both children present.
 */
public final class ActivitySettingsDefaultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMainRootView;

  @NonNull
  public final RadioGroup rgModeOfTransport;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivitySettingsDefaultViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainRootView, @NonNull RadioGroup rgModeOfTransport,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.flMainRootView = flMainRootView;
    this.rgModeOfTransport = rgModeOfTransport;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout root as the return value for bind; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_settings_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsDefaultViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any id is set; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout flMainRootView = (FrameLayout) rootView;

      // If rgModeOfTransport is absent, id is left at its value, tvSimpleMenuTextViewAboveList is
      // never looked up, and the message names rgModeOfTransport.
      id = R.id.rgModeOfTransport;
      RadioGroup rgModeOfTransport = ViewBindings.findChildViewById(rootView, id);
      if (rgModeOfTransport == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // rootView and flMainRootView end up as the same object.
      return new ActivitySettingsDefaultViewBinding((FrameLayout) rootView, flMainRootView,
          rgModeOfTransport, tvSimpleMenuTextViewAboveList);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
