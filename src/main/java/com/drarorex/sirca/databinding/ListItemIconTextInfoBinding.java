/*
 * Gives typed access to a list row whose root is a RelativeLayout. The row holds an icon, an info
 * button image, a LinearLayout text container with a title and a subtitle, and a distance text
 * view. inflate builds the row from list_item_icon_text_info and hands it to bind. bind runs six
 * id lookups in a fixed order, stopping at the first absent view, and otherwise fills every field.
 * listItem is the root cast, not a looked-up child.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ListItemIconTextInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListItemIcon;

  @NonNull
  public final ImageView ivListItemIconAndTextInfoButton;

  /**
   * This is the same object as rootView and getRoot(), taken from the root in bind rather than
   * found by id.
   */
  @NonNull
  public final RelativeLayout listItem;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final LinearLayout litItemTextContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvDistanceAway;

  private ListItemIconTextInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListItemIcon, @NonNull ImageView ivListItemIconAndTextInfoButton,
      @NonNull RelativeLayout listItem, @NonNull TextView listItemTitle,
      @NonNull LinearLayout litItemTextContainer, @NonNull TextView subtitle,
      @NonNull TextView tvDistanceAway) {
    this.rootView = rootView;
    this.ivListItemIcon = ivListItemIcon;
    this.ivListItemIconAndTextInfoButton = ivListItemIconAndTextInfoButton;
    this.listItem = listItem;
    this.listItemTitle = listItemTitle;
    this.litItemTextContainer = litItemTextContainer;
    this.subtitle = subtitle;
    this.tvDistanceAway = tvDistanceAway;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIconTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIconTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so the explicit addView below is the only place
    // it joins the parent.
    View root = inflater.inflate(R.layout.list_item_icon_text_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconTextInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivListItemIcon;
      ImageView ivListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemIcon == null) {
        break missingId;
      }

      // The info button is checked second. A row missing both images reports only ivListItemIcon.
      id = R.id.ivListItemIconAndTextInfoButton;
      ImageView ivListItemIconAndTextInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemIconAndTextInfoButton == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for a non-RelativeLayout root, before the
      // title, container, subtitle and distance lookups run.
      RelativeLayout listItem = (RelativeLayout) rootView;

      id = R.id.listItemTitle;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // The container is matched only by id and required type; the code does not check that the
      // title and subtitle are inside it.
      id = R.id.litItemTextContainer;
      LinearLayout litItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (litItemTextContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // tvDistanceAway is the last lookup, so an error naming it means the other five views were
      // all found.
      id = R.id.tvDistanceAway;
      TextView tvDistanceAway = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceAway == null) {
        break missingId;
      }

      return new ListItemIconTextInfoBinding((RelativeLayout) rootView, ivListItemIcon,
          ivListItemIconAndTextInfoButton, listItem, listItemTitle, litItemTextContainer, subtitle,
          tvDistanceAway);
    }
    // id holds the last assigned lookup before the break. For example, a row lacking only the
    // subtitle reports the subtitle id, because the earlier assignments succeeded and were
    // overwritten.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
