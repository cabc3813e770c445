/*
 * Holds typed references to the views of R.layout.activity_details. inflate expands that layout,
 * and bind resolves twenty-one children under the root LinearLayout into final fields: action
 * buttons, an image area, a rating row and text views for address, distance, hours, phone number,
 * title, toolbar text and website. Lookups run in field order and stop at the first absent ID.
 * Only after all twenty-one are found is the root cast and the binding built. Fields are set once
 * in the private constructor, so a binding keeps referring to the tree it was created from.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnDetailsViewAddToRoute;

  @NonNull
  public final ImageButton btnDetailsViewCall;

  @NonNull
  public final ImageButton btnDetailsViewFavorite;

  @NonNull
  public final ImageButton btnDetailsViewShare;

  @NonNull
  public final ImageButton btnDetailsViewWebsite;

  @NonNull
  public final FrameLayout detailImageContainer;

  @NonNull
  public final ImageButton ivDetailsViewBack;

  @NonNull
  public final ImageView ivDetailsViewImage;

  @NonNull
  public final RelativeLayout llDetailsPageInfoContainer;

  @NonNull
  public final LinearLayout poweredByYelpLayout;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final ImageView ratingImageView;

  @NonNull
  public final TextView reviewCountTextView;

  @NonNull
  public final TextView tvDetailsViewAddress;

  @NonNull
  public final TextView tvDetailsViewDistance;

  @NonNull
  public final TextView tvDetailsViewHours;

  @NonNull
  public final TextView tvDetailsViewPhoneNumber;

  @NonNull
  public final TextView tvDetailsViewTitle;

  @NonNull
  public final TextView tvDetailsViewToolbarText;

  @NonNull
  public final TextView tvDetailsViewWebsite;

  private ActivityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnDetailsViewAddToRoute,
      @NonNull ImageButton btnDetailsViewCall, @NonNull ImageButton btnDetailsViewFavorite,
      @NonNull ImageButton btnDetailsViewShare, @NonNull ImageButton btnDetailsViewWebsite,
      @NonNull FrameLayout detailImageContainer, @NonNull ImageButton ivDetailsViewBack,
      @NonNull ImageView ivDetailsViewImage, @NonNull RelativeLayout llDetailsPageInfoContainer,
      @NonNull LinearLayout poweredByYelpLayout, @NonNull LinearLayout ratingContainer,
      @NonNull ImageView ratingImageView, @NonNull TextView reviewCountTextView,
      @NonNull TextView tvDetailsViewAddress, @NonNull TextView tvDetailsViewDistance,
      @NonNull TextView tvDetailsViewHours, @NonNull TextView tvDetailsViewPhoneNumber,
      @NonNull TextView tvDetailsViewTitle, @NonNull TextView tvDetailsViewToolbarText,
      @NonNull TextView tvDetailsViewWebsite) {
    // Private: instances come only from bind, which has already confirmed every argument is
    // non-null.
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnDetailsViewAddToRoute = btnDetailsViewAddToRoute;
    this.btnDetailsViewCall = btnDetailsViewCall;
    this.btnDetailsViewFavorite = btnDetailsViewFavorite;
    this.btnDetailsViewShare = btnDetailsViewShare;
    this.btnDetailsViewWebsite = btnDetailsViewWebsite;
    this.detailImageContainer = detailImageContainer;
    this.ivDetailsViewBack = ivDetailsViewBack;
    this.ivDetailsViewImage = ivDetailsViewImage;
    this.llDetailsPageInfoContainer = llDetailsPageInfoContainer;
    this.poweredByYelpLayout = poweredByYelpLayout;
    this.ratingContainer = ratingContainer;
    this.ratingImageView = ratingImageView;
    this.reviewCountTextView = reviewCountTextView;
    this.tvDetailsViewAddress = tvDetailsViewAddress;
    this.tvDetailsViewDistance = tvDetailsViewDistance;
    this.tvDetailsViewHours = tvDetailsViewHours;
    this.tvDetailsViewPhoneNumber = tvDetailsViewPhoneNumber;
    this.tvDetailsViewTitle = tvDetailsViewTitle;
    this.tvDetailsViewToolbarText = tvDetailsViewToolbarText;
    this.tvDetailsViewWebsite = tvDetailsViewWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so the root's layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens by addView below so the same root is bound
    // in both cases, while parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // call.
    missingId: {
      id = R.id.btnContainer;
      // The generic lookup is cast at each assignment, so a child of the wrong class throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnDetailsViewAddToRoute;
      Button btnDetailsViewAddToRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsViewAddToRoute == null) {
        break missingId;
      }

      id = R.id.btnDetailsViewCall;
      ImageButton btnDetailsViewCall = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsViewCall == null) {
        break missingId;
      }

      id = R.id.btnDetailsViewFavorite;
      ImageButton btnDetailsViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsViewFavorite == null) {
        break missingId;
      }

      id = R.id.btnDetailsViewShare;
      ImageButton btnDetailsViewShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsViewShare == null) {
        break missingId;
      }

      id = R.id.btnDetailsViewWebsite;
      ImageButton btnDetailsViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsViewWebsite == null) {
        break missingId;
      }

      id = R.id.detailImageContainer;
      FrameLayout detailImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailImageContainer == null) {
        break missingId;
      }

      id = R.id.ivDetailsViewBack;
      ImageButton ivDetailsViewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsViewBack == null) {
        break missingId;
      }

      id = R.id.ivDetailsViewImage;
      // Checked before llDetailsPageInfoContainer and the text views, so if this and
      // tvDetailsViewTitle were both absent, the message names ivDetailsViewImage.
      ImageView ivDetailsViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsViewImage == null) {
        break missingId;
      }

      id = R.id.llDetailsPageInfoContainer;
      RelativeLayout llDetailsPageInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsPageInfoContainer == null) {
        break missingId;
      }

      id = R.id.poweredByYelpLayout;
      LinearLayout poweredByYelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (poweredByYelpLayout == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.ratingImageView;
      ImageView ratingImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageView == null) {
        break missingId;
      }

      id = R.id.reviewCountTextView;
      TextView reviewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountTextView == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewAddress;
      TextView tvDetailsViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewAddress == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewDistance;
      TextView tvDetailsViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewDistance == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewHours;
      TextView tvDetailsViewHours = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewHours == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewPhoneNumber;
      TextView tvDetailsViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewTitle;
      TextView tvDetailsViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewToolbarText;
      TextView tvDetailsViewToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewToolbarText == null) {
        break missingId;
      }

      id = R.id.tvDetailsViewWebsite;
      TextView tvDetailsViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsViewWebsite == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (eleven
      // TextView-typed, five ImageButton), so swapping two of them still compiles but binds fields
      // to the wrong views.
      return new ActivityDetailsBinding((LinearLayout) rootView, btnContainer,
          btnDetailsViewAddToRoute, btnDetailsViewCall, btnDetailsViewFavorite, btnDetailsViewShare,
          btnDetailsViewWebsite, detailImageContainer, ivDetailsViewBack, ivDetailsViewImage,
          llDetailsPageInfoContainer, poweredByYelpLayout, ratingContainer, ratingImageView,
          reviewCountTextView, tvDetailsViewAddress, tvDetailsViewDistance, tvDetailsViewHours,
          tvDetailsViewPhoneNumber, tvDetailsViewTitle, tvDetailsViewToolbarText,
          tvDetailsViewWebsite);
    }
    // getResourceName maps the failing id to its package:id/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
