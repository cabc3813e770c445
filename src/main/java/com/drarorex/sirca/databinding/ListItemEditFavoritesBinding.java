/*
 * Binds R.layout.list_item_edit_favorites to typed references for an icon ImageView, title and
 * subtitle TextViews and a FrameLayout container. The LinearLayout root is held both as rootView
 * and as listItem. inflate builds the tree and passes it to bind, which requires the four children
 * and throws on the first one absent.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ListItemEditFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStarAndXIcon;

  /**
   * The same object that getRoot returns. bind takes it from the root rather than searching for
   * it.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout xButtonContainer;

  private ListItemEditFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStarAndXIcon, @NonNull LinearLayout listItem,
      @NonNull TextView listItemTitle, @NonNull TextView subtitle,
      @NonNull FrameLayout xButtonContainer) {
    this.rootView = rootView;
    this.ivStarAndXIcon = ivStarAndXIcon;
    this.listItem = listItem;
    this.listItemTitle = listItemTitle;
    this.subtitle = subtitle;
    this.xButtonContainer = xButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the LinearLayout itself. A non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_edit_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditFavoritesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // If subtitle is missing, for example, id is R.id.subtitle at the break, xButtonContainer is
    // never searched, and the exception names subtitle.
    missingId: {
      id = R.id.ivStarAndXIcon;
      ImageView ivStarAndXIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarAndXIcon == null) {
        break missingId;
      }

      // The cast has no null check and never takes the missing-ID path. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.listItemTitle;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.xButtonContainer;
      // The lookup result is assigned as a FrameLayout. A view with this ID of another type would
      // throw ClassCastException at this assignment.
      FrameLayout xButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (xButtonContainer == null) {
        break missingId;
      }

      return new ListItemEditFavoritesBinding((LinearLayout) rootView, ivStarAndXIcon, listItem,
          listItemTitle, subtitle, xButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
