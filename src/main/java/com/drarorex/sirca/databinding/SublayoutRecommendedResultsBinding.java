/*
 * Binds the recommended results layout, a FrameLayout showing a name, a category, a distance and
 * an icon, to typed fields. inflate creates the layout and passes its root to bind. bind alone
 * resolves the four children and throws a NullPointerException naming the first one it cannot
 * find, so every returned binding has all its fields set.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutRecommendedResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recResultCat;

  @NonNull
  public final TextView recResultDistance;

  @NonNull
  public final ImageView recResultIcon;

  @NonNull
  public final TextView recResultName;

  private SublayoutRecommendedResultsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recResultCat, @NonNull TextView recResultDistance,
      @NonNull ImageView recResultIcon, @NonNull TextView recResultName) {
    this.rootView = rootView;
    this.recResultCat = recResultCat;
    this.recResultDistance = recResultDistance;
    this.recResultIcon = recResultIcon;
    this.recResultName = recResultName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutRecommendedResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutRecommendedResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the result layout's own root. Attaching afterwards with addView
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.sublayout_recommended_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutRecommendedResultsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null result breaks out with id still naming that
    // view.
    missingId: {
      id = R.id.recResultCat;
      TextView recResultCat = ViewBindings.findChildViewById(rootView, id);
      if (recResultCat == null) {
        break missingId;
      }

      id = R.id.recResultDistance;
      TextView recResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (recResultDistance == null) {
        break missingId;
      }

      id = R.id.recResultIcon;
      ImageView recResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (recResultIcon == null) {
        break missingId;
      }

      id = R.id.recResultName;
      TextView recResultName = ViewBindings.findChildViewById(rootView, id);
      if (recResultName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new SublayoutRecommendedResultsBinding((FrameLayout) rootView, recResultCat,
          recResultDistance, recResultIcon, recResultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name of the id, for example
    // "com.drarorex.sirca:id/recResultIcon" when the icon is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
