/*
 * Binds the sublayout_search_box_right_section layout, whose LinearLayout root holds five required
 * LinearLayout entries for the search menu. inflate builds the tree and calls bind. bind finds
 * each entry by id under the root, throws on the first one that is absent, and otherwise builds
 * the binding. The root is exposed twice, through getRoot and as rightQuickSerchCotainer.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutSearchBoxRightSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearSearchMenuAddressbook;

  @NonNull
  public final LinearLayout linearSearchMenuFavorites;

  @NonNull
  public final LinearLayout linearSearchMenuGoBack;

  @NonNull
  public final LinearLayout linearSearchMenuRecent;

  @NonNull
  public final LinearLayout linearSearchMenuSelectOnMap;

  /**
   * Same object as the root, assigned in bind by a cast rather than found by id.
   */
  @NonNull
  public final LinearLayout rightQuickSerchCotainer;

  private SublayoutSearchBoxRightSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearSearchMenuAddressbook,
      @NonNull LinearLayout linearSearchMenuFavorites,
      @NonNull LinearLayout linearSearchMenuGoBack, @NonNull LinearLayout linearSearchMenuRecent,
      @NonNull LinearLayout linearSearchMenuSelectOnMap,
      @NonNull LinearLayout rightQuickSerchCotainer) {
    this.rootView = rootView;
    this.linearSearchMenuAddressbook = linearSearchMenuAddressbook;
    this.linearSearchMenuFavorites = linearSearchMenuFavorites;
    this.linearSearchMenuGoBack = linearSearchMenuGoBack;
    this.linearSearchMenuRecent = linearSearchMenuRecent;
    this.linearSearchMenuSelectOnMap = linearSearchMenuSelectOnMap;
    this.rightQuickSerchCotainer = rightQuickSerchCotainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static SublayoutSearchBoxRightSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. With attachToParent false, a given parent
   * only shapes the layout params of the detached root.
   */
  @NonNull
  public static SublayoutSearchBoxRightSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_search_box_right_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order Addressbook, Favorites, GoBack, Recent, SelectOnMap, and the first
   * absent one decides the message. If Favorites and Recent are both gone, Favorites is named.
   */
  @NonNull
  public static SublayoutSearchBoxRightSectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.linearSearchMenuAddressbook;
      LinearLayout linearSearchMenuAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchMenuAddressbook == null) {
        break missingId;
      }

      id = R.id.linearSearchMenuFavorites;
      LinearLayout linearSearchMenuFavorites = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchMenuFavorites == null) {
        break missingId;
      }

      id = R.id.linearSearchMenuGoBack;
      LinearLayout linearSearchMenuGoBack = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchMenuGoBack == null) {
        break missingId;
      }

      id = R.id.linearSearchMenuRecent;
      LinearLayout linearSearchMenuRecent = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchMenuRecent == null) {
        break missingId;
      }

      id = R.id.linearSearchMenuSelectOnMap;
      LinearLayout linearSearchMenuSelectOnMap = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchMenuSelectOnMap == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a non-LinearLayout root with a missing child
      // fails with the missing-view exception rather than ClassCastException.
      LinearLayout rightQuickSerchCotainer = (LinearLayout) rootView;

      return new SublayoutSearchBoxRightSectionBinding((LinearLayout) rootView,
          linearSearchMenuAddressbook, linearSearchMenuFavorites, linearSearchMenuGoBack,
          linearSearchMenuRecent, linearSearchMenuSelectOnMap, rightQuickSerchCotainer);
    }
    // The message names the missing view by its full resource name, for example
    // "com.drarorex.sirca:id/linearSearchMenuRecent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
