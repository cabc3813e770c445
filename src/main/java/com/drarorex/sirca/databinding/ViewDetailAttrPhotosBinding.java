/*
 * Binds the photos-detail layout by inflating it, looking up its photo carousel and title child
 * views by id, and keeping them together with the root LinearLayout. Both inflate overloads end in
 * bind, which either returns a complete binding or throws a NullPointerException naming the first
 * child id it could not find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.HorizontalCarouselRecyclerView;

public final class ViewDetailAttrPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalCarouselRecyclerView photoCarouselView;

  @NonNull
  public final TextView photosTitle;

  private ViewDetailAttrPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalCarouselRecyclerView photoCarouselView, @NonNull TextView photosTitle) {
    this.rootView = rootView;
    this.photoCarouselView = photoCarouselView;
    this.photosTitle = photosTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAttrPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAttrPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs. Parent may still shape its layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.view_detail_attr_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAttrPhotosBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found. The carousel is checked first, so if both are missing only its id is
    // reported.
    missingId: {
      id = R.id.photoCarouselView;
      HorizontalCarouselRecyclerView photoCarouselView =
          (HorizontalCarouselRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (photoCarouselView == null) {
        break missingId;
      }

      id = R.id.photosTitle;
      TextView photosTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photosTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewDetailAttrPhotosBinding((LinearLayout) rootView, photoCarouselView,
          photosTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
