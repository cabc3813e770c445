/*
 * Binds a navigation menu whose root is a ScrollView. It holds two LinearLayout sections and seven
 * text views, all found by id rather than taken from the root. inflate builds the menu from
 * nav_menu and passes it to bind. bind runs nine lookups in a fixed order and throws for the first
 * one missing. The ScrollView cast is deferred until the constructor call, after every lookup.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class NavMenuBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Callers reach the children through the public
   * fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final LinearLayout navAbout;

  @NonNull
  public final TextView tvNavFavorites;

  @NonNull
  public final TextView tvNavFeedback;

  @NonNull
  public final TextView tvNavHelp;

  @NonNull
  public final TextView tvNavPrivacy;

  @NonNull
  public final TextView tvNavSettings;

  @NonNull
  public final TextView tvNavShare;

  @NonNull
  public final TextView tvSettingsVersion;

  /**
   * The constructor is private, so instances exist only after bind has found all nine children
   * non-null.
   */
  private NavMenuBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llSimpleMenu,
      @NonNull LinearLayout navAbout, @NonNull TextView tvNavFavorites,
      @NonNull TextView tvNavFeedback, @NonNull TextView tvNavHelp, @NonNull TextView tvNavPrivacy,
      @NonNull TextView tvNavSettings, @NonNull TextView tvNavShare,
      @NonNull TextView tvSettingsVersion) {
    this.rootView = rootView;
    this.llSimpleMenu = llSimpleMenu;
    this.navAbout = navAbout;
    this.tvNavFavorites = tvNavFavorites;
    this.tvNavFeedback = tvNavFeedback;
    this.tvNavHelp = tvNavHelp;
    this.tvNavPrivacy = tvNavPrivacy;
    this.tvNavSettings = tvNavSettings;
    this.tvNavShare = tvNavShare;
    this.tvSettingsVersion = tvSettingsVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the menu. With attachToParent true it is added to the parent
    // here; otherwise it stays detached.
    View root = inflater.inflate(R.layout.nav_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Both LinearLayout fields are looked-up children, unlike the row bindings where a layout
      // field is the root itself.
      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.navAbout;
      LinearLayout navAbout = ViewBindings.findChildViewById(rootView, id);
      if (navAbout == null) {
        break missingId;
      }

      id = R.id.tvNavFavorites;
      TextView tvNavFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvNavFavorites == null) {
        break missingId;
      }

      id = R.id.tvNavFeedback;
      TextView tvNavFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvNavFeedback == null) {
        break missingId;
      }

      id = R.id.tvNavHelp;
      TextView tvNavHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHelp == null) {
        break missingId;
      }

      id = R.id.tvNavPrivacy;
      TextView tvNavPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvNavPrivacy == null) {
        break missingId;
      }

      id = R.id.tvNavSettings;
      TextView tvNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSettings == null) {
        break missingId;
      }

      id = R.id.tvNavShare;
      TextView tvNavShare = ViewBindings.findChildViewById(rootView, id);
      if (tvNavShare == null) {
        break missingId;
      }

      // This is the last lookup. An error naming tvSettingsVersion therefore means the other eight
      // views were found.
      id = R.id.tvSettingsVersion;
      TextView tvSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersion == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is not a ScrollView throws
      // ClassCastException after all lookups pass, not the missing-view exception.
      return new NavMenuBinding((ScrollView) rootView, llSimpleMenu, navAbout, tvNavFavorites,
          tvNavFeedback, tvNavHelp, tvNavPrivacy, tvNavSettings, tvNavShare, tvSettingsVersion);
    }
    // id holds the lookup that failed. If several views are absent, the earliest in order is
    // reported; for example, missing both the help and share texts reports tvNavHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
