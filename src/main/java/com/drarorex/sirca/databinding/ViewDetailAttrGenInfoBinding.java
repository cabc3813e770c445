/*
 * Wraps a LinearLayout that shows general details through four TextViews and a RatingBar. inflate
 * creates the tree and passes the root to bind. bind finds the five children by ID one after
 * another and builds the binding only when all are present; otherwise it throws, naming the ID it
 * was looking for.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ViewDetailAttrGenInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView categoryMinAway;

  @NonNull
  public final TextView genInfoHours;

  @NonNull
  public final TextView numberOfReviews;

  @NonNull
  public final RatingBar ratingBar;

  private ViewDetailAttrGenInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessName, @NonNull TextView categoryMinAway,
      @NonNull TextView genInfoHours, @NonNull TextView numberOfReviews,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.categoryMinAway = categoryMinAway;
    this.genInfoHours = genInfoHours;
    this.numberOfReviews = numberOfReviews;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAttrGenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAttrGenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, so the value handed to
    // bind is the new root rather than the parent.
    View root = inflater.inflate(R.layout.view_detail_attr_gen_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAttrGenInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the ID of the view
      // that was not found. For example, a layout lacking only numberOfReviews gets past the first
      // three lookups and reports numberOfReviews.
      id = R.id.businessName;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.category_minAway;
      TextView categoryMinAway = ViewBindings.findChildViewById(rootView, id);
      if (categoryMinAway == null) {
        break missingId;
      }

      id = R.id.genInfoHours;
      TextView genInfoHours = ViewBindings.findChildViewById(rootView, id);
      if (genInfoHours == null) {
        break missingId;
      }

      id = R.id.numberOfReviews;
      TextView numberOfReviews = ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviews == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewDetailAttrGenInfoBinding((LinearLayout) rootView, businessName,
          categoryMinAway, genInfoHours, numberOfReviews, ratingBar);
    }
    // Only a break reaches here, and id is then the ID whose lookup returned null; getResourceName
    // gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
