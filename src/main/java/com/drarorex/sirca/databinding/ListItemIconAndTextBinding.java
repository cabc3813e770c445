/*
 * Holds typed references to a list row laid out as a LinearLayout with an icon, a title and a
 * subtitle. Both inflate overloads build the row from its layout and pass it to bind. bind looks
 * up each child by id and builds an instance only when every lookup succeeds. The root also serves
 * as listItem, so getRoot and listItem return the same object.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ListItemIconAndTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListItemIcon;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final TextView subtitle;

  private ListItemIconAndTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListItemIcon, @NonNull LinearLayout listItem,
      @NonNull TextView listItemTitle, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.ivListItemIcon = ivListItemIcon;
    this.listItem = listItem;
    this.listItemTitle = listItemTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIconAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIconAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters,
    // and the row joins it through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_icon_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconAndTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivListItemIcon;
      ImageView ivListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemIcon == null) {
        break missingId;
      }

      // listItem is the root itself, so it needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the title is searched.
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

      return new ListItemIconAndTextBinding((LinearLayout) rootView, ivListItemIcon, listItem,
          listItemTitle, subtitle);
    }
    // This is reached only after a break, while id still holds the lookup that failed. The message
    // carries that id's full resource name; for example, with the icon and title found but no
    // subtitle, it names the subtitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
