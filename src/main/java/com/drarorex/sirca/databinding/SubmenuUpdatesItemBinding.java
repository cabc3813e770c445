/*
 * Gives typed access to a layout whose only bound view is its LinearLayout root; inflating creates
 * the view, and bind wraps it after a null check.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class SubmenuUpdatesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubmenuUpdatesItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuUpdatesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuUpdatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.submenu_updates_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuUpdatesItemBinding bind(@NonNull View rootView) {
    // Nothing else here would dereference a null rootView, since the cast below lets null through,
    // so this check is what keeps getRoot() non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubmenuUpdatesItemBinding((LinearLayout) rootView);
  }
}
