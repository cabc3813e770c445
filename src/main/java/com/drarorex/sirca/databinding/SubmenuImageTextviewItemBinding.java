/*
 * Wraps a LinearLayout item that contains two nested LinearLayouts and a RatingBar. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each of the three
 * children by ID in a fixed order and only then calls the private constructor, so a returned
 * binding always has every field set.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SubmenuImageTextviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBottomview;

  @NonNull
  public final LinearLayout linearSuggestionNearby;

  @NonNull
  public final RatingBar ratingBarSubmenu;

  private SubmenuImageTextviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearBottomview, @NonNull LinearLayout linearSuggestionNearby,
      @NonNull RatingBar ratingBarSubmenu) {
    this.rootView = rootView;
    this.linearBottomview = linearBottomview;
    this.linearSuggestionNearby = linearSuggestionNearby;
    this.ratingBarSubmenu = ratingBarSubmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuImageTextviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // stays detached; adding getRoot() somewhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuImageTextviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submenu_image_textview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuImageTextviewItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out to the throw below with id holding that view's ID. For
    // example, if linear_suggestion_nearby is absent, linear_bottomview is found first, id then
    // becomes the suggestion ID, and its resource name ends up in the message.
    missingId: {
      id = R.id.linear_bottomview;
      LinearLayout linearBottomview = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomview == null) {
        break missingId;
      }

      id = R.id.linear_suggestion_nearby;
      LinearLayout linearSuggestionNearby = ViewBindings.findChildViewById(rootView, id);
      if (linearSuggestionNearby == null) {
        break missingId;
      }

      id = R.id.ratingBar_submenu;
      RatingBar ratingBarSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSubmenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new SubmenuImageTextviewItemBinding((LinearLayout) rootView, linearBottomview,
          linearSuggestionNearby, ratingBarSubmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
