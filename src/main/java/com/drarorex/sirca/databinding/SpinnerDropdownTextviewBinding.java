/*
 * Wraps the spinner_dropdown_textview layout, whose root is itself a single TextView, so callers
 * get typed access to it. Both inflate overloads end in bind. bind casts the root and exposes it
 * through getRoot and through the public text field, so both always refer to the same view.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;

public final class SpinnerDropdownTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private SpinnerDropdownTextviewBinding(@NonNull TextView rootView,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the view. Attaching
    // happens separately below, so the returned view is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_textview, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView. No child lookup
    // is needed because the root is the only view.
    TextView tvSimpleMenuTextViewAboveList = (TextView) rootView;

    return new SpinnerDropdownTextviewBinding((TextView) rootView, tvSimpleMenuTextViewAboveList);
  }
}
