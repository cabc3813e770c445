/*
 * Binds the favorites naming dialog layout to its save button and its name input under a
 * LinearLayout root. inflate builds the tree from R.layout.dialog_name_favorites and passes it to
 * bind. bind looks up both children and either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class DialogNameFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNameFavoritesSave;

  @NonNull
  public final EditText etNameFavoritesName;

  /**
   * Private, so every instance comes from bind with both views found.
   */
  private DialogNameFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNameFavoritesSave, @NonNull EditText etNameFavoritesName) {
    this.rootView = rootView;
    this.btnNameFavoritesSave = btnNameFavoritesSave;
    this.etNameFavoritesName = etNameFavoritesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled with addView after inflation, not by the inflater; the parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_name_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that a failure reports this ID. With both views absent, only
      // btnNameFavoritesSave is named, because the block exits on the first null.
      id = R.id.btnNameFavoritesSave;
      Button btnNameFavoritesSave = ViewBindings.findChildViewById(rootView, id);
      if (btnNameFavoritesSave == null) {
        break missingId;
      }

      id = R.id.etNameFavoritesName;
      EditText etNameFavoritesName = ViewBindings.findChildViewById(rootView, id);
      if (etNameFavoritesName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogNameFavoritesBinding((LinearLayout) rootView, btnNameFavoritesSave,
          etNameFavoritesName);
    }
    // If only etNameFavoritesName is absent, id still holds R.id.etNameFavoritesName from the
    // second step, and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
