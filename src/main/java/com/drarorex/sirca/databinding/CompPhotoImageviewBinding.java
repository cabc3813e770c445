/*
 * Wraps a layout whose root is a single SquaredImageView and exposes it both as the root and as
 * photoItemImgView. inflate creates the view and hands it to bind, which needs no id lookups.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.SquaredImageView;

public final class CompPhotoImageviewBinding implements ViewBinding {
  @NonNull
  private final SquaredImageView rootView;

  @NonNull
  public final SquaredImageView photoItemImgView;

  private CompPhotoImageviewBinding(@NonNull SquaredImageView rootView,
      @NonNull SquaredImageView photoItemImgView) {
    this.rootView = rootView;
    this.photoItemImgView = photoItemImgView;
  }

  @Override
  @NonNull
  public SquaredImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompPhotoImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompPhotoImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_photo_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompPhotoImageviewBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the only null guard; the
    // NullPointerException carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image view, so both fields hold one object; a root of any other class
    // throws ClassCastException.
    SquaredImageView photoItemImgView = (SquaredImageView) rootView;

    return new CompPhotoImageviewBinding((SquaredImageView) rootView, photoItemImgView);
  }
}
