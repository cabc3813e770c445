/*
 * Binds the sublayout_searching_for_gps_panel layout, whose LinearLayout root is the panel itself
 * and holds one required TextView. inflate builds the tree and calls bind, which resolves the text
 * view by id and throws if it is absent.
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

public final class SublayoutSearchingForGpsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, which getRoot also returns.
   */
  @NonNull
  public final LinearLayout navigationSearchingForGpsPanel;

  @NonNull
  public final TextView navigationSearchingForGpsText;

  private SublayoutSearchingForGpsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navigationSearchingForGpsPanel,
      @NonNull TextView navigationSearchingForGpsText) {
    this.rootView = rootView;
    this.navigationSearchingForGpsPanel = navigationSearchingForGpsPanel;
    this.navigationSearchingForGpsText = navigationSearchingForGpsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutSearchingForGpsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it then receives the root through
   * addView.
   */
  @NonNull
  public static SublayoutSearchingForGpsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_searching_for_gps_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutSearchingForGpsPanelBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods here, this one casts the root first, so a root that is not a
    // LinearLayout throws ClassCastException before any child is checked.
    LinearLayout navigationSearchingForGpsPanel = (LinearLayout) rootView;

    // A missing required view breaks out with its id left in "id".
    int id;
    missingId: {
      // There is only one required child, so the missing-id message can only name
      // navigation_searching_for_gps_text.
      id = R.id.navigation_searching_for_gps_text;
      TextView navigationSearchingForGpsText = ViewBindings.findChildViewById(rootView, id);
      if (navigationSearchingForGpsText == null) {
        break missingId;
      }

      return new SublayoutSearchingForGpsPanelBinding((LinearLayout) rootView,
          navigationSearchingForGpsPanel, navigationSearchingForGpsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
