/*
 * Wraps a layout made of a single TextView, which serves both as the root and as the
 * tvSimpleMenuTextViewAboveList field; nothing is looked up by ID, so bind reduces to a null check
 * and two casts of the same view.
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

public final class TextViewCenteredBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private TextViewCenteredBinding(@NonNull TextView rootView,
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
  public static TextViewCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_centered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewCenteredBinding bind(@NonNull View rootView) {
    // The casts below let null through, so this explicit check is the only guard against building
    // a binding around a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so a change made through either field is seen through the other; a
    // root of another type makes this cast throw ClassCastException.
    TextView tvSimpleMenuTextViewAboveList = (TextView) rootView;

    return new TextViewCenteredBinding((TextView) rootView, tvSimpleMenuTextViewAboveList);
  }
}
