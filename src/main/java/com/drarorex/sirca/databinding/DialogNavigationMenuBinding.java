/*
 * Binds the navigation menu dialog layout to six child views under a LinearLayout root: five
 * option entries held as TextViews and one close control held as an ImageView. inflate builds the
 * tree from R.layout.dialog_navigation_menu and passes it to bind. bind looks up each child in
 * declaration order and either builds the binding or throws a NullPointerException naming the
 * first ID not found.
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

public final class DialogNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the iv prefix, this and the next four option fields are TextViews. Only
   * ivNaviOptionsClose is an ImageView.
   */
  @NonNull
  public final TextView ivNaviAddDestination;

  @NonNull
  public final TextView ivNaviAlternateRoute;

  @NonNull
  public final TextView ivNaviOptionEditOrEndRoute;

  @NonNull
  public final TextView ivNaviOptionNextStop;

  @NonNull
  public final TextView ivNaviOptionRouteSettings;

  @NonNull
  public final ImageView ivNaviOptionsClose;

  /**
   * Called only by bind, once all six lookups have returned views.
   */
  private DialogNavigationMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivNaviAddDestination, @NonNull TextView ivNaviAlternateRoute,
      @NonNull TextView ivNaviOptionEditOrEndRoute, @NonNull TextView ivNaviOptionNextStop,
      @NonNull TextView ivNaviOptionRouteSettings, @NonNull ImageView ivNaviOptionsClose) {
    this.rootView = rootView;
    this.ivNaviAddDestination = ivNaviAddDestination;
    this.ivNaviAlternateRoute = ivNaviAlternateRoute;
    this.ivNaviOptionEditOrEndRoute = ivNaviOptionEditOrEndRoute;
    this.ivNaviOptionNextStop = ivNaviOptionNextStop;
    this.ivNaviOptionRouteSettings = ivNaviOptionRouteSettings;
    this.ivNaviOptionsClose = ivNaviOptionsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView below performs any attaching,
    // so a view is never added twice.
    View root = inflater.inflate(R.layout.dialog_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the throw, with id holding the
    // lookup that returned null.
    missingId: {
      id = R.id.ivNaviAddDestination;
      // The TextView type is checked when this result is assigned, so a view with this ID of
      // another type fails with ClassCastException, not with the missing-view error.
      TextView ivNaviAddDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviAddDestination == null) {
        break missingId;
      }

      id = R.id.ivNaviAlternateRoute;
      TextView ivNaviAlternateRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviAlternateRoute == null) {
        break missingId;
      }

      id = R.id.ivNaviOptionEditOrEndRoute;
      TextView ivNaviOptionEditOrEndRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviOptionEditOrEndRoute == null) {
        break missingId;
      }

      id = R.id.ivNaviOptionNextStop;
      TextView ivNaviOptionNextStop = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviOptionNextStop == null) {
        break missingId;
      }

      id = R.id.ivNaviOptionRouteSettings;
      TextView ivNaviOptionRouteSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviOptionRouteSettings == null) {
        break missingId;
      }

      id = R.id.ivNaviOptionsClose;
      // The one lookup typed as ImageView; a TextView carrying this ID would fail here with
      // ClassCastException.
      ImageView ivNaviOptionsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviOptionsClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException at this
      // cast.
      return new DialogNavigationMenuBinding((LinearLayout) rootView, ivNaviAddDestination,
          ivNaviAlternateRoute, ivNaviOptionEditOrEndRoute, ivNaviOptionNextStop,
          ivNaviOptionRouteSettings, ivNaviOptionsClose);
    }
    // With several children absent, only the first in lookup order is named; for example, a
    // missing ivNaviAddDestination hides every later gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
