/*
 * Wraps R.layout.activity_database_manager, whose root is a RelativeLayout, without binding any
 * child views. inflate expands the layout and bind only casts the root.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class ActivityDatabaseManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityDatabaseManagerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatabaseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatabaseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_database_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatabaseManagerBinding bind(@NonNull View rootView) {
    // No child lookup dereferences the root here, so this explicit check is what turns a null
    // argument into a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ActivityDatabaseManagerBinding((RelativeLayout) rootView);
  }
}
