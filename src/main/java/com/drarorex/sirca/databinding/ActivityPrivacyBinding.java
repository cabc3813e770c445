/*
 * Binds the privacy screen's layout, whose root is a LinearLayout, to typed fields: its text rows,
 * its TogglingCheckedTextBox entries, two nested LinearLayouts and the toolbar include. inflate
 * loads R.layout.activity_privacy and passes the root to bind. bind casts the root, looks up every
 * other view by id in a fixed sequence, and wraps the toolbar include in
 * ToolbarTitleAndIconBinding. Every view here is required, so the first id that finds nothing
 * aborts binding with a NullPointerException naming that id, and no instance is created.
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
import com.drarorex.sirca.customViews.TogglingCheckedTextBox;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same LinearLayout as rootView, because bind casts the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout flMainRootView;

  @NonNull
  public final TextView linkupSettings;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final TextView placesPrivacy;

  /**
   * bind only finds and stores the TogglingCheckedTextBox fields; it sets no listener or checked
   * state on any of them.
   */
  @NonNull
  public final TogglingCheckedTextBox privacyDidVisit;

  @NonNull
  public final TogglingCheckedTextBox privacyMode;

  @NonNull
  public final TogglingCheckedTextBox privacyQuick;

  @NonNull
  public final TogglingCheckedTextBox privacySelected;

  @NonNull
  public final TogglingCheckedTextBox privacySircaLink;

  @NonNull
  public final TogglingCheckedTextBox privacyText;

  @NonNull
  public final TogglingCheckedTextBox privacyThisArea;

  @NonNull
  public final TogglingCheckedTextBox privacyViewed;

  @NonNull
  public final LinearLayout rgDeveloperSettings;

  @NonNull
  public final TextView searchesMode;

  @NonNull
  public final TextView searchesPrivacy;

  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  /**
   * Only bind calls this, once every argument has passed its null check, so none of the fields is
   * ever null.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flMainRootView, @NonNull TextView linkupSettings,
      @NonNull LinearLayout llSimpleMenu, @NonNull TextView placesPrivacy,
      @NonNull TogglingCheckedTextBox privacyDidVisit, @NonNull TogglingCheckedTextBox privacyMode,
      @NonNull TogglingCheckedTextBox privacyQuick, @NonNull TogglingCheckedTextBox privacySelected,
      @NonNull TogglingCheckedTextBox privacySircaLink, @NonNull TogglingCheckedTextBox privacyText,
      @NonNull TogglingCheckedTextBox privacyThisArea, @NonNull TogglingCheckedTextBox privacyViewed,
      @NonNull LinearLayout rgDeveloperSettings, @NonNull TextView searchesMode,
      @NonNull TextView searchesPrivacy, @NonNull ToolbarTitleAndIconBinding toolbarLayout) {
    this.rootView = rootView;
    this.flMainRootView = flMainRootView;
    this.linkupSettings = linkupSettings;
    this.llSimpleMenu = llSimpleMenu;
    this.placesPrivacy = placesPrivacy;
    this.privacyDidVisit = privacyDidVisit;
    this.privacyMode = privacyMode;
    this.privacyQuick = privacyQuick;
    this.privacySelected = privacySelected;
    this.privacySircaLink = privacySircaLink;
    this.privacyText = privacyText;
    this.privacyThisArea = privacyThisArea;
    this.privacyViewed = privacyViewed;
    this.rgDeveloperSettings = rgDeveloperSettings;
    this.searchesMode = searchesMode;
    this.searchesPrivacy = searchesPrivacy;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for a root with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the layout root rather than parent, which
    // bind needs for its cast. The parent is still passed so the root can get layout params from
    // it, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Every break follows an assignment to id. That is what lets the read of id after this block
    // compile under Java's definite-assignment rules, even though id starts unassigned.
    missingId: {
      // This cast comes first and outside any null check, so a root that is not a LinearLayout
      // throws ClassCastException before any lookup.
      LinearLayout flMainRootView = (LinearLayout) rootView;

      id = R.id.linkup_settings;
      TextView linkupSettings = ViewBindings.findChildViewById(rootView, id);
      if (linkupSettings == null) {
        break missingId;
      }

      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.places_privacy;
      TextView placesPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (placesPrivacy == null) {
        break missingId;
      }

      id = R.id.privacy_did_visit;
      // findChildViewById infers its result type from the variable. A view of another class under
      // privacy_did_visit therefore throws ClassCastException here, not the missing-view
      // exception.
      TogglingCheckedTextBox privacyDidVisit = ViewBindings.findChildViewById(rootView, id);
      if (privacyDidVisit == null) {
        break missingId;
      }

      id = R.id.privacy_mode;
      TogglingCheckedTextBox privacyMode = ViewBindings.findChildViewById(rootView, id);
      if (privacyMode == null) {
        break missingId;
      }

      id = R.id.privacy_quick;
      TogglingCheckedTextBox privacyQuick = ViewBindings.findChildViewById(rootView, id);
      if (privacyQuick == null) {
        break missingId;
      }

      id = R.id.privacy_selected;
      TogglingCheckedTextBox privacySelected = ViewBindings.findChildViewById(rootView, id);
      if (privacySelected == null) {
        break missingId;
      }

      id = R.id.privacy_sircaLink;
      TogglingCheckedTextBox privacySircaLink = ViewBindings.findChildViewById(rootView, id);
      if (privacySircaLink == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TogglingCheckedTextBox privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.privacy_this_area;
      TogglingCheckedTextBox privacyThisArea = ViewBindings.findChildViewById(rootView, id);
      if (privacyThisArea == null) {
        break missingId;
      }

      id = R.id.privacy_viewed;
      TogglingCheckedTextBox privacyViewed = ViewBindings.findChildViewById(rootView, id);
      if (privacyViewed == null) {
        break missingId;
      }

      id = R.id.rgDeveloperSettings;
      LinearLayout rgDeveloperSettings = ViewBindings.findChildViewById(rootView, id);
      if (rgDeveloperSettings == null) {
        break missingId;
      }

      id = R.id.searches_mode;
      TextView searchesMode = ViewBindings.findChildViewById(rootView, id);
      if (searchesMode == null) {
        break missingId;
      }

      id = R.id.searches_privacy;
      TextView searchesPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (searchesPrivacy == null) {
        break missingId;
      }

      // The toolbar include must be present, and only after the null check is its subtree handed
      // to ToolbarTitleAndIconBinding.bind.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      // The arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share the type TogglingCheckedTextBox or TextView, so a swap would compile and bind fields
      // to the wrong rows.
      return new ActivityPrivacyBinding((LinearLayout) rootView, flMainRootView, linkupSettings,
          llSimpleMenu, placesPrivacy, privacyDidVisit, privacyMode, privacyQuick, privacySelected,
          privacySircaLink, privacyText, privacyThisArea, privacyViewed, rgDeveloperSettings,
          searchesMode, searchesPrivacy, binding_toolbarLayout);
    }
    // For example, a layout without searches_mode leaves id = R.id.searches_mode. The message is
    // then "Missing required view with ID:" followed by a name of the form
    // package:id/searches_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
