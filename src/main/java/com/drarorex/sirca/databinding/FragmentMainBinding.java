/*
 * Binds R.layout.fragment_main to typed references for three ImageViews, a search Button and three
 * TextViews under a FrameLayout root. inflate creates the tree and hands it to bind. bind requires
 * six of the seven children and stops at the first one missing. tvCurrentLocationAddress is looked
 * up without a check, so callers must test it for null before using it.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final Button btnMainFragSearch;

  @NonNull
  public final ImageView pin1;

  @NonNull
  public final ImageView pin2;

  @NonNull
  public final TextView tvCurrentLocation;

  /**
   * Null when the bound layout has no view with this ID. Every other child field is checked
   * non-null by bind before construction.
   */
  @Nullable
  public final TextView tvCurrentLocationAddress;

  @NonNull
  public final TextView tvWhereToStart;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow1,
      @NonNull Button btnMainFragSearch, @NonNull ImageView pin1, @NonNull ImageView pin2,
      @NonNull TextView tvCurrentLocation, @Nullable TextView tvCurrentLocationAddress,
      @NonNull TextView tvWhereToStart) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.btnMainFragSearch = btnMainFragSearch;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationAddress = tvCurrentLocationAddress;
    this.tvWhereToStart = tvWhereToStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the FrameLayout itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // A break from this block jumps to the exception code with id still set to the view just
    // searched. For example, a missing pin2 leaves id as R.id.pin2 and skips all remaining
    // lookups.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.btnMainFragSearch;
      Button btnMainFragSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFragSearch == null) {
        break missingId;
      }

      id = R.id.pin1;
      ImageView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      ImageView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView tvCurrentLocationAddress = ViewBindings.findChildViewById(rootView,
          R.id.tvCurrentLocationAddress);

      // The optional lookup above leaves id untouched, so id is reassigned here before the check.
      // A failure at this point therefore reports tvWhereToStart rather than the optional view.
      id = R.id.tvWhereToStart;
      TextView tvWhereToStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereToStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentMainBinding((FrameLayout) rootView, arrow1, btnMainFragSearch, pin1, pin2,
          tvCurrentLocation, tvCurrentLocationAddress, tvWhereToStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
