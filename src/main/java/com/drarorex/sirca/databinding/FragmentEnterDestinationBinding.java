/*
 * Binds R.layout.fragment_enter_destination to a typed reference to its dialogCloseButton
 * ImageView, keeping the SlidableLinearLayout root. inflate creates the tree and passes it to
 * bind. Callers that already hold an inflated view can call bind themselves.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SlidableLinearLayout;

public final class FragmentEnterDestinationBinding implements ViewBinding {
  @NonNull
  private final SlidableLinearLayout rootView;

  @NonNull
  public final ImageView dialogCloseButton;

  private FragmentEnterDestinationBinding(@NonNull SlidableLinearLayout rootView,
      @NonNull ImageView dialogCloseButton) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
  }

  @Override
  @NonNull
  public SlidableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_destination, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterDestinationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // With a single required child, leaving this block means dialogCloseButton was missing, and
    // the exception below names it.
    missingId: {
      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a SlidableLinearLayout.
      return new FragmentEnterDestinationBinding((SlidableLinearLayout) rootView,
          dialogCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
