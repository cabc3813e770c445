/*
 * Binds R.layout.fragment_address_list_blured to a typed reference to its ListView, with the root
 * held as a SlidableLinearLayout. inflate builds the tree and hands it to bind. bind can also be
 * called directly on a view that is already inflated.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SlidableLinearLayout;

public final class FragmentAddressListBluredBinding implements ViewBinding {
  @NonNull
  private final SlidableLinearLayout rootView;

  @NonNull
  public final ListView lvSearchMenuList;

  private FragmentAddressListBluredBinding(@NonNull SlidableLinearLayout rootView,
      @NonNull ListView lvSearchMenuList) {
    this.rootView = rootView;
    this.lvSearchMenuList = lvSearchMenuList;
  }

  @Override
  @NonNull
  public SlidableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBluredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBluredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned root is the layout's own root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_address_list_blured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBluredBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Only one child is required, so breaking out of this block always means lvSearchMenuList was
    // not found.
    missingId: {
      id = R.id.lvSearchMenuList;
      ListView lvSearchMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchMenuList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SlidableLinearLayout.
      return new FragmentAddressListBluredBinding((SlidableLinearLayout) rootView,
          lvSearchMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
