/*
 * Binds the quick search bar layout, a LinearLayout holding five ImageView icons, and gives
 * callers typed access to each one. Both inflate methods build the layout and pass its root to
 * bind, which is the only place the views are looked up. bind checks the five icons in order and
 * reports the first missing one by resource name in a NullPointerException. Otherwise it returns a
 * binding that exposes the root twice, through getRoot and through quickSearchBar.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutQuickSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuickSearchCoffee;

  @NonNull
  public final ImageView ivQuickSearchDine;

  @NonNull
  public final ImageView ivQuickSearchGas;

  @NonNull
  public final ImageView ivQuickSearchGrocery;

  @NonNull
  public final ImageView ivQuickSearchWildcard;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns both from the root passed
   * in.
   */
  @NonNull
  public final LinearLayout quickSearchBar;

  private SublayoutQuickSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQuickSearchCoffee, @NonNull ImageView ivQuickSearchDine,
      @NonNull ImageView ivQuickSearchGas, @NonNull ImageView ivQuickSearchGrocery,
      @NonNull ImageView ivQuickSearchWildcard, @NonNull LinearLayout quickSearchBar) {
    this.rootView = rootView;
    this.ivQuickSearchCoffee = ivQuickSearchCoffee;
    this.ivQuickSearchDine = ivQuickSearchDine;
    this.ivQuickSearchGas = ivQuickSearchGas;
    this.ivQuickSearchGrocery = ivQuickSearchGrocery;
    this.ivQuickSearchWildcard = ivQuickSearchWildcard;
    this.quickSearchBar = quickSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutQuickSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutQuickSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so inflate returns the bar itself. With
    // attachToParent true, the bar is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.sublayout_quick_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutQuickSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the throw below,
    // carrying the last assigned id.
    missingId: {
      id = R.id.ivQuickSearchCoffee;
      ImageView ivQuickSearchCoffee = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSearchCoffee == null) {
        break missingId;
      }

      id = R.id.ivQuickSearchDine;
      ImageView ivQuickSearchDine = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSearchDine == null) {
        break missingId;
      }

      id = R.id.ivQuickSearchGas;
      ImageView ivQuickSearchGas = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSearchGas == null) {
        break missingId;
      }

      id = R.id.ivQuickSearchGrocery;
      ImageView ivQuickSearchGrocery = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSearchGrocery == null) {
        break missingId;
      }

      id = R.id.ivQuickSearchWildcard;
      ImageView ivQuickSearchWildcard = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSearchWildcard == null) {
        break missingId;
      }

      // This cast runs after all lookups, so a missing icon is reported before the root's type is
      // checked. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout quickSearchBar = (LinearLayout) rootView;

      return new SublayoutQuickSearchBarBinding((LinearLayout) rootView, ivQuickSearchCoffee,
          ivQuickSearchDine, ivQuickSearchGas, ivQuickSearchGrocery, ivQuickSearchWildcard,
          quickSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing wildcard icon, the message ends with the id's full resource name, for example
    // "com.drarorex.sirca:id/ivQuickSearchWildcard".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
