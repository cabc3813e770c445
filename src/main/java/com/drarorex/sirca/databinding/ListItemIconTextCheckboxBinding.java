/*
 * Gives typed access to a LinearLayout row holding an icon and a TogglingCheckedTextBox. Both
 * inflate overloads route through bind. bind requires the checkbox first, then the icon, and only
 * then builds an instance. listItem is the root itself, so it and getRoot are one object.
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
import com.drarorex.sirca.customViews.TogglingCheckedTextBox;

public final class ListItemIconTextCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TogglingCheckedTextBox cbListItem;

  @NonNull
  public final ImageView ivListItemIcon;

  @NonNull
  public final LinearLayout listItem;

  private ListItemIconTextCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull TogglingCheckedTextBox cbListItem, @NonNull ImageView ivListItemIcon,
      @NonNull LinearLayout listItem) {
    this.rootView = rootView;
    this.cbListItem = cbListItem;
    this.ivListItemIcon = ivListItemIcon;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIconTextCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIconTextCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The row is added to it explicitly, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_icon_text_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconTextCheckboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The checkbox is looked up before the icon, so when both are absent the error names
      // cbListItem.
      id = R.id.cbListItem;
      // The found view is cast to the declared variable type. A view with this id but of another
      // class fails here with ClassCastException.
      TogglingCheckedTextBox cbListItem = ViewBindings.findChildViewById(rootView, id);
      if (cbListItem == null) {
        break missingId;
      }

      id = R.id.ivListItemIcon;
      ImageView ivListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemIcon == null) {
        break missingId;
      }

      // listItem needs no lookup: the root is cast and reused, and a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout listItem = (LinearLayout) rootView;

      return new ListItemIconTextCheckboxBinding((LinearLayout) rootView, cbListItem, ivListItemIcon,
          listItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
