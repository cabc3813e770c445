/*
 * Binds the views of the sublayout_search_box layout to typed fields, so callers reach the search
 * box, the results list, the menu entries and the result toggles without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind resolves each child id
 * under that root, throws at the first required view that is absent, and otherwise passes the
 * found views to the private constructor. Four views are optional and may be null in the result,
 * and every other field is non-null once bind returns. The LinearLayout root is exposed both
 * through getRoot and as searchBoxContainer.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.EditTextBackEvent;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class SublayoutSearchBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListItem;

  @NonNull
  public final EditTextBackEvent etSearchBox;

  @NonNull
  public final ListView lvSearchResults;

  /**
   * Nested binding for an included sublayout, or null when the tree has no view with the
   * quickSearchBarLayout id.
   */
  @Nullable
  public final SublayoutQuickSearchBarBinding quickSearchBarLayout;

  /**
   * Null when rec_result_recycler is absent from the tree, because bind does not treat it as
   * required.
   */
  @Nullable
  public final RecyclerView recResultRecycler;

  @NonNull
  public final LinearLayout searchBoxBottomSection;

  /**
   * Same object as the root that getRoot returns, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout searchBoxContainer;

  /**
   * Both this field and searchMenuAddressbook below are looked up by their own ids, and either may
   * be null regardless of the other.
   */
  @Nullable
  public final TextView searchMenuAddressBook;

  @Nullable
  public final TextView searchMenuAddressbook;

  @NonNull
  public final TextView searchMenuFavorites;

  @NonNull
  public final TextView searchMenuGoBack;

  @NonNull
  public final TextView searchMenuRecent;

  @NonNull
  public final TextView searchMenuSelectOnMap;

  @NonNull
  public final ScrollView searchNavMenu;

  @NonNull
  public final LinearLayout searchResultToggleContainer;

  @NonNull
  public final FrameLayout searchResultsContainer;

  @NonNull
  public final LinearLayout toggleContainer;

  @NonNull
  public final TextView tvResultsToggleListView;

  @NonNull
  public final TextView tvResultsToggleMapview;

  private SublayoutSearchBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListItem, @NonNull EditTextBackEvent etSearchBox,
      @NonNull ListView lvSearchResults, @Nullable SublayoutQuickSearchBarBinding quickSearchBarLayout,
      @Nullable RecyclerView recResultRecycler, @NonNull LinearLayout searchBoxBottomSection,
      @NonNull LinearLayout searchBoxContainer, @Nullable TextView searchMenuAddressBook,
      @Nullable TextView searchMenuAddressbook, @NonNull TextView searchMenuFavorites,
      @NonNull TextView searchMenuGoBack, @NonNull TextView searchMenuRecent,
      @NonNull TextView searchMenuSelectOnMap, @NonNull ScrollView searchNavMenu,
      @NonNull LinearLayout searchResultToggleContainer,
      @NonNull FrameLayout searchResultsContainer, @NonNull LinearLayout toggleContainer,
      @NonNull TextView tvResultsToggleListView, @NonNull TextView tvResultsToggleMapview) {
    this.rootView = rootView;
    this.emptyListItem = emptyListItem;
    this.etSearchBox = etSearchBox;
    this.lvSearchResults = lvSearchResults;
    this.quickSearchBarLayout = quickSearchBarLayout;
    this.recResultRecycler = recResultRecycler;
    this.searchBoxBottomSection = searchBoxBottomSection;
    this.searchBoxContainer = searchBoxContainer;
    this.searchMenuAddressBook = searchMenuAddressBook;
    this.searchMenuAddressbook = searchMenuAddressbook;
    this.searchMenuFavorites = searchMenuFavorites;
    this.searchMenuGoBack = searchMenuGoBack;
    this.searchMenuRecent = searchMenuRecent;
    this.searchMenuSelectOnMap = searchMenuSelectOnMap;
    this.searchNavMenu = searchNavMenu;
    this.searchResultToggleContainer = searchResultToggleContainer;
    this.searchResultsContainer = searchResultsContainer;
    this.toggleContainer = toggleContainer;
    this.tvResultsToggleListView = tvResultsToggleListView;
    this.tvResultsToggleMapview = tvResultsToggleMapview;
  }

  /**
   * Satisfies ViewBinding, so code holding only that interface can still reach the top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SublayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the view detached, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.sublayout_search_box, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the returned binding refers to the same views whether or
    // not they were added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several required views are absent the exception names
   * the first one checked. For example, with both etSearchBox and searchNavMenu gone, the message
   * names etSearchBox.
   */
  @NonNull
  public static SublayoutSearchBoxBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.emptyListItem;
      TextView emptyListItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyListItem == null) {
        break missingId;
      }

      id = R.id.etSearchBox;
      EditTextBackEvent etSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBox == null) {
        break missingId;
      }

      id = R.id.lvSearchResults;
      ListView lvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchResults == null) {
        break missingId;
      }

      // The include is optional: a found view is wrapped by SublayoutQuickSearchBarBinding.bind,
      // and otherwise the nested binding is left null and no nested bind runs.
      id = R.id.quickSearchBarLayout;
      View quickSearchBarLayout = ViewBindings.findChildViewById(rootView, id);
      SublayoutQuickSearchBarBinding binding_quickSearchBarLayout;
      if (quickSearchBarLayout != null) {
        binding_quickSearchBarLayout = SublayoutQuickSearchBarBinding.bind(quickSearchBarLayout);
      } else {
        binding_quickSearchBarLayout = null;
      }

      // This optional lookup overwrites id but never breaks, so id only matters for the required
      // check that follows each later assignment.
      id = R.id.rec_result_recycler;
      RecyclerView recResultRecycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.searchBoxBottomSection;
      LinearLayout searchBoxBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxBottomSection == null) {
        break missingId;
      }

      // The root itself serves as this field. The cast throws ClassCastException if the root is
      // not a LinearLayout, but that is reached only after the required views checked above were
      // found.
      LinearLayout searchBoxContainer = (LinearLayout) rootView;

      id = R.id.searchMenuAddressBook;
      TextView searchMenuAddressBook = ViewBindings.findChildViewById(rootView, id);

      id = R.id.searchMenuAddressbook;
      TextView searchMenuAddressbook = ViewBindings.findChildViewById(rootView, id);

      id = R.id.searchMenuFavorites;
      TextView searchMenuFavorites = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuFavorites == null) {
        break missingId;
      }

      id = R.id.searchMenuGoBack;
      TextView searchMenuGoBack = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuGoBack == null) {
        break missingId;
      }

      id = R.id.searchMenuRecent;
      TextView searchMenuRecent = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuRecent == null) {
        break missingId;
      }

      id = R.id.searchMenuSelectOnMap;
      TextView searchMenuSelectOnMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuSelectOnMap == null) {
        break missingId;
      }

      id = R.id.searchNavMenu;
      ScrollView searchNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (searchNavMenu == null) {
        break missingId;
      }

      id = R.id.searchResultToggleContainer;
      LinearLayout searchResultToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultToggleContainer == null) {
        break missingId;
      }

      id = R.id.searchResultsContainer;
      FrameLayout searchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }

      id = R.id.toggleContainer;
      LinearLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.tvResultsToggleListView;
      TextView tvResultsToggleListView = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsToggleListView == null) {
        break missingId;
      }

      id = R.id.tvResultsToggleMapview;
      TextView tvResultsToggleMapview = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsToggleMapview == null) {
        break missingId;
      }

      // Reached only when every required lookup found its view, while the optional ones are passed
      // through as found, possibly null.
      return new SublayoutSearchBoxBinding((LinearLayout) rootView, emptyListItem, etSearchBox,
          lvSearchResults, binding_quickSearchBarLayout, recResultRecycler, searchBoxBottomSection,
          searchBoxContainer, searchMenuAddressBook, searchMenuAddressbook, searchMenuFavorites,
          searchMenuGoBack, searchMenuRecent, searchMenuSelectOnMap, searchNavMenu,
          searchResultToggleContainer, searchResultsContainer, toggleContainer,
          tvResultsToggleListView, tvResultsToggleMapview);
    }
    // getResourceName gives the package:type/entry form of the id, for example
    // "com.drarorex.sirca:id/etSearchBox".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure uses NullPointerException, with the resource name of the first
    // absent required id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
