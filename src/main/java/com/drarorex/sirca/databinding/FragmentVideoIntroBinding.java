/*
 * Binds R.layout.fragment_video_intro to typed references for three TextViews, an ImageView and a
 * MutedVideoView, plus the RelativeLayout root held under two names. inflate builds the tree and
 * passes it to bind. bind finds five children in order, takes main straight from the root, and
 * throws on the first child it cannot find.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.utils.MutedVideoView;

public final class FragmentVideoIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dots;

  @NonNull
  public final ImageView image;

  /**
   * The same object as the root returned by getRoot. bind never searches for it.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final MutedVideoView video;

  private FragmentVideoIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView dots, @NonNull ImageView image,
      @NonNull RelativeLayout main, @NonNull TextView title, @NonNull MutedVideoView video) {
    this.rootView = rootView;
    this.description = description;
    this.dots = dots;
    this.image = image;
    this.main = main;
    this.title = title;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoIntroBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is set before each search, so a break leaves the ID of the missing view. If image is
    // absent, for example, title and video are never searched and the message names image.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dots;
      TextView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup or null check applies. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      // The lookup result is assigned as a MutedVideoView. A view with this ID of another type
      // would throw ClassCastException at this assignment.
      MutedVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new FragmentVideoIntroBinding((RelativeLayout) rootView, description, dots, image, main,
          title, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
