/*
 * Holds typed references to the default view settings screen, whose root is a FrameLayout carrying
 * a RadioGroup, a TextView and the included toolbar. inflate builds the tree from
 * R.layout.settings_activity_default_view and passes the root to bind. bind casts the root, looks
 * up three children in a fixed order, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class SettingsActivityDefaultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child
   * with this id.
   */
  @NonNull
  public final FrameLayout flMainRootView;

  @NonNull
  public final RadioGroup rgDefaultView;

  /**
   * A nested binding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private SettingsActivityDefaultViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainRootView, @NonNull RadioGroup rgDefaultView,
      @NonNull ToolbarTitleAndIconBinding toolbarLayout,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.flMainRootView = flMainRootView;
    this.rgDefaultView = rgDefaultView;
    this.toolbarLayout = toolbarLayout;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached separately so bind gets the
    // layout's root, not parent.
    View root = inflater.inflate(R.layout.settings_activity_default_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityDefaultViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      FrameLayout flMainRootView = (FrameLayout) rootView;

      id = R.id.rgDefaultView;
      RadioGroup rgDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (rgDefaultView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before tvSimpleMenuTextViewAboveList is checked, so the nested binding is created
      // even when that last lookup then fails.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      return new SettingsActivityDefaultViewBinding((FrameLayout) rootView, flMainRootView, rgDefaultView,
          binding_toolbarLayout, tvSimpleMenuTextViewAboveList);
    }
    // id still holds the failed lookup; with only the toolbar absent it is R.id.toolbarLayout, and
    // the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
