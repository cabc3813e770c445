/*
 * Binds the two views of the comp_checklist_item layout, an image and a text, under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up both views by id and throws,
 * naming the missing id, if either is absent; otherwise it hands them to the private constructor.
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

public final class CompChecklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compChecklistImageView;

  @NonNull
  public final TextView compChecklistTextView;

  private CompChecklistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compChecklistImageView, @NonNull TextView compChecklistTextView) {
    this.rootView = rootView;
    this.compChecklistImageView = compChecklistImageView;
    this.compChecklistTextView = compChecklistTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new item root itself; attaching,
    // if requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compChecklistImageView;
      ImageView compChecklistImageView = ViewBindings.findChildViewById(rootView, id);
      if (compChecklistImageView == null) {
        break missingId;
      }

      id = R.id.compChecklistTextView;
      TextView compChecklistTextView = ViewBindings.findChildViewById(rootView, id);
      if (compChecklistTextView == null) {
        break missingId;
      }

      return new CompChecklistItemBinding((LinearLayout) rootView, compChecklistImageView,
          compChecklistTextView);
    }
    // Reached only after a break, with id left at the failed lookup, so the message names the
    // image view's id if both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
