/*
 * Gives typed access to a LinearLayout row with an icon, a title and a subtitle, inflated from the
 * list_item_icon_and_text_white layout. inflate creates the row and delegates to bind. bind checks
 * the three children in order and either returns a fully populated instance or throws. Because
 * listItem is taken from the root, listItem and getRoot refer to one view.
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

public final class ListItemIconAndTextWhiteBinding implements ViewBinding {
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

  private ListItemIconAndTextWhiteBinding(@NonNull LinearLayout rootView,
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
  public static ListItemIconAndTextWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created detached, and this one-argument form never adds it
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIconAndTextWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, which receives false. The
    // parent, if any, is used only for layout parameters.
    View root = inflater.inflate(R.layout.list_item_icon_and_text_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconAndTextWhiteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivListItemIcon;
      ImageView ivListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemIcon == null) {
        break missingId;
      }

      // The root is reused as listItem. The cast runs before the title lookup, so a root of
      // another type throws ClassCastException rather than the missing-view error.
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

      return new ListItemIconAndTextWhiteBinding((LinearLayout) rootView, ivListItemIcon, listItem,
          listItemTitle, subtitle);
    }
    // id keeps its last value before the break. If both the title and the subtitle are absent,
    // only the title's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
