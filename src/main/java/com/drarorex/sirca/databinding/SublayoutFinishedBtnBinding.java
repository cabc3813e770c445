/*
 * Gives typed access to the sublayout_finished_btn layout, whose root is a lone Button. inflate
 * builds the view and passes it to bind. bind casts it and stores the same Button as both the root
 * and the public button field.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class SublayoutFinishedBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnContiinueToFinalDest;

  private SublayoutFinishedBtnBinding(@NonNull Button rootView,
      @NonNull Button btnContiinueToFinalDest) {
    this.rootView = rootView;
    this.btnContiinueToFinalDest = btnContiinueToFinalDest;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutFinishedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutFinishedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the Button the parent's
    // layout params while still returning the Button itself. Attaching, when asked, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sublayout_finished_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutFinishedBtnBinding bind(@NonNull View rootView) {
    // Casting null to Button would succeed silently, so this check is what stops a binding with
    // null fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button btnContiinueToFinalDest = (Button) rootView;

    return new SublayoutFinishedBtnBinding((Button) rootView, btnContiinueToFinalDest);
  }
}
