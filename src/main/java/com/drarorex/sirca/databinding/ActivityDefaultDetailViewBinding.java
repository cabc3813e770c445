/*
 * Binds R.layout.activity_default_detail_view, whose root FrameLayout is also its only bound view.
 * bind needs no child lookups and so cannot fail with a missing-ID error. It can only reject a
 * null or non-FrameLayout root.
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

public final class ActivityDefaultDetailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here, so detailDefault and getRoot()
   * return one FrameLayout.
   */
  @NonNull
  public final FrameLayout detailDefault;

  private ActivityDefaultDetailViewBinding(@NonNull FrameLayout rootView,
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
  public static ActivityDefaultDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_default_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDetailViewBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, so null is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout detailDefault = (FrameLayout) rootView;

    return new ActivityDefaultDetailViewBinding((FrameLayout) rootView, detailDefault);
  }
}
