/*
 * Binds the sublayout_search_tools layout, a LinearLayout root holding one required ListView for
 * the search menu list. inflate builds the tree and passes the root to bind, which throws when
 * lvSearchMenuList is absent and otherwise returns the binding.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutSearchToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSearchMenuList;

  private SublayoutSearchToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvSearchMenuList) {
    this.rootView = rootView;
    this.lvSearchMenuList = lvSearchMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutSearchToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static SublayoutSearchToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_search_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutSearchToolsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.lvSearchMenuList;
      ListView lvSearchMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchMenuList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, and a root that is not a LinearLayout then
      // throws ClassCastException.
      return new SublayoutSearchToolsBinding((LinearLayout) rootView, lvSearchMenuList);
    }
    // Only one break exists, so id here is always lvSearchMenuList and the message always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
