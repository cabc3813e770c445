/*
 * Binds R.layout.activity_empty_detail_view, a layout whose root FrameLayout is the only view
 * exposed. bind performs no child lookups, only a null check and a cast of the root. It therefore
 * never reports a missing child ID.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class ActivityEmptyDetailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot() return the same FrameLayout instance.
   */
  @NonNull
  public final FrameLayout detailDefault;

  private ActivityEmptyDetailViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailDefault) {
    this.rootView = rootView;
    this.detailDefault = detailDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_empty_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyDetailViewBinding bind(@NonNull View rootView) {
    // Nothing else dereferences rootView before the cast, so this check is where a null argument
    // fails, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout detailDefault = (FrameLayout) rootView;

    return new ActivityEmptyDetailViewBinding((FrameLayout) rootView, detailDefault);
  }
}
