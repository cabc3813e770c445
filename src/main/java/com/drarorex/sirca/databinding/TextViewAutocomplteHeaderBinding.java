/*
 * Wraps a header layout whose root is a FrameLayout containing one TextView. bind exposes the root
 * twice, as getRoot() and as autocompleteHeader, and finds the TextView by ID; inflate only
 * creates the tree and delegates to bind.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class TextViewAutocomplteHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout autocompleteHeader;

  @NonNull
  public final TextView tvAutoComplete;

  private TextViewAutocomplteHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout autocompleteHeader, @NonNull TextView tvAutoComplete) {
    this.rootView = rootView;
    this.autocompleteHeader = autocompleteHeader;
    this.tvAutoComplete = tvAutoComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewAutocomplteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewAutocomplteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_autocomplte_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewAutocomplteHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header view is the root itself, so it is taken by cast, because findChildViewById
      // searches the root's children, not the root. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout autocompleteHeader = (FrameLayout) rootView;

      id = R.id.tvAutoComplete;
      TextView tvAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoComplete == null) {
        break missingId;
      }

      return new TextViewAutocomplteHeaderBinding((FrameLayout) rootView, autocompleteHeader,
          tvAutoComplete);
    }
    // Reached only by the break above, where id is R.id.tvAutoComplete; getResourceName turns that
    // int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
