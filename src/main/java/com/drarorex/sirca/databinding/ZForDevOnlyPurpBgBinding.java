/*
 * Wraps the root FrameLayout of a layout that has no bound child views. The inflate overloads
 * inflate it without attaching, add it to parent only when asked, and pass the root to bind, which
 * casts and stores it.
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

public final class ZForDevOnlyPurpBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ZForDevOnlyPurpBgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZForDevOnlyPurpBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZForDevOnlyPurpBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.z_for_dev_only_purp_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZForDevOnlyPurpBgBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later; a non-FrameLayout root
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZForDevOnlyPurpBgBinding((FrameLayout) rootView);
  }
}
