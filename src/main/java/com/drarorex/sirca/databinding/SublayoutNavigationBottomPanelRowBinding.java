/*
 * Holds typed references to the views of the bottom navigation panel row, a RelativeLayout root
 * with three text views. The inflate methods create the layout and pass its root to bind, and bind
 * can also be called directly on an existing root. bind looks up each required child by id and
 * throws, naming the missing id, if any child is absent, so a returned binding always has every
 * field set.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SublayoutNavigationBottomPanelRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final RelativeLayout BottomNavigationPanel;

  @NonNull
  public final TextView tvBottomNavigationPanelEta;

  @NonNull
  public final TextView tvBottomNavigationPanelSubTitle;

  @NonNull
  public final TextView tvBottomNavigationPanelTitle;

  private SublayoutNavigationBottomPanelRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BottomNavigationPanel,
      @NonNull TextView tvBottomNavigationPanelEta,
      @NonNull TextView tvBottomNavigationPanelSubTitle,
      @NonNull TextView tvBottomNavigationPanelTitle) {
    this.rootView = rootView;
    this.BottomNavigationPanel = BottomNavigationPanel;
    this.tvBottomNavigationPanelEta = tvBottomNavigationPanelEta;
    this.tvBottomNavigationPanelSubTitle = tvBottomNavigationPanelSubTitle;
    this.tvBottomNavigationPanelTitle = tvBottomNavigationPanelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutNavigationBottomPanelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutNavigationBottomPanelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the row's own root instead of
    // parent, which bind needs, while parent still supplies layout params. When attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.sublayout_navigation_bottom_panel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutNavigationBottomPanelRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block reports the first missing view in lookup order.
    missingId: {
      // Throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout BottomNavigationPanel = (RelativeLayout) rootView;

      id = R.id.tvBottomNavigationPanelEta;
      TextView tvBottomNavigationPanelEta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavigationPanelEta == null) {
        break missingId;
      }

      id = R.id.tvBottomNavigationPanelSubTitle;
      TextView tvBottomNavigationPanelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavigationPanelSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomNavigationPanelTitle;
      TextView tvBottomNavigationPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNavigationPanelTitle == null) {
        break missingId;
      }

      return new SublayoutNavigationBottomPanelRowBinding((RelativeLayout) rootView,
          BottomNavigationPanel, tvBottomNavigationPanelEta, tvBottomNavigationPanelSubTitle,
          tvBottomNavigationPanelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing eta view, for example, gives a message ending in its full resource name, such as
    // "com.drarorex.sirca:id/tvBottomNavigationPanelEta".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
