/*
 * Binds the sublayout_navigation_bottom_panel layout, whose root LinearLayout is itself the
 * BottomNavigationPanel view. inflate hands the inflated root to bind, which null-checks and casts
 * it. As a result, getRoot and the public field always return the same object.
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

public final class SublayoutNavigationBottomPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout BottomNavigationPanel;

  private SublayoutNavigationBottomPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BottomNavigationPanel) {
    this.rootView = rootView;
    this.BottomNavigationPanel = BottomNavigationPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutNavigationBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutNavigationBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching waits until attachToParent is checked,
    // and it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.sublayout_navigation_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutNavigationBottomPanelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout BottomNavigationPanel = (LinearLayout) rootView;

    return new SublayoutNavigationBottomPanelBinding((LinearLayout) rootView, BottomNavigationPanel);
  }
}
