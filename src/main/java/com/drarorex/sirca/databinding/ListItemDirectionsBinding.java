/*
 * Binds R.layout.list_item_directions, whose RelativeLayout root holds a turn ImageView and two
 * TextViews for distance and street name, to typed final references. inflate creates the views and
 * passes them to bind. bind can also be given a view inflated elsewhere, and it fails on the first
 * required child it cannot find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ListItemDirectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDirectionsListItemTurnImage;

  @NonNull
  public final TextView tvDirectionsListItemDistance;

  @NonNull
  public final TextView tvDirectionsListItemStreetName;

  private ListItemDirectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDirectionsListItemTurnImage,
      @NonNull TextView tvDirectionsListItemDistance,
      @NonNull TextView tvDirectionsListItemStreetName) {
    this.rootView = rootView;
    this.ivDirectionsListItemTurnImage = ivDirectionsListItemTurnImage;
    this.tvDirectionsListItemDistance = tvDirectionsListItemDistance;
    this.tvDirectionsListItemStreetName = tvDirectionsListItemStreetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the RelativeLayout itself. parent must be non-null
    // if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDirectionsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The three children are searched in the order turn image, distance, street name. If the
    // distance view is missing, id holds R.id.tvDirectionsListItemDistance at the break and the
    // street-name view is never searched.
    missingId: {
      id = R.id.ivDirectionsListItemTurnImage;
      ImageView ivDirectionsListItemTurnImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionsListItemTurnImage == null) {
        break missingId;
      }

      id = R.id.tvDirectionsListItemDistance;
      TextView tvDirectionsListItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionsListItemDistance == null) {
        break missingId;
      }

      id = R.id.tvDirectionsListItemStreetName;
      TextView tvDirectionsListItemStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionsListItemStreetName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemDirectionsBinding((RelativeLayout) rootView, ivDirectionsListItemTurnImage,
          tvDirectionsListItemDistance, tvDirectionsListItemStreetName);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
