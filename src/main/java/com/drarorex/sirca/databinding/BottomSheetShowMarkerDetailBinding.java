/*
 * Holds typed references to every view with an id that the bottom_sheet_show_marker_detail layout
 * needs, so callers use fields instead of repeated lookups. Callers get an instance from inflate,
 * which builds the view tree from that layout and hands it to bind, or they call bind directly on
 * a tree that already exists. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor, which only stores them; no field changes after that. If any
 * lookup fails, no instance is created and bind throws, naming the first missing id. The root must
 * be a LinearLayout, and it also serves as detailBottomSheet.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.drarorex.sirca.R;

/**
 * Instances never change: every field is final and set once in the constructor, and every view
 * field is non-null because bind builds no instance otherwise.
 */
public final class BottomSheetShowMarkerDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as detailBottomSheet,
   * because bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartPlanning;

  @NonNull
  public final ImageButton bottomSheetFav;

  @NonNull
  public final ImageButton bottomSheetNavigate;

  @NonNull
  public final ImageButton bottomSheetPhone;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  @NonNull
  public final ImageButton bottomSheetWeb;

  @NonNull
  public final Button btnWriteAReview;

  @NonNull
  public final CardView cardview;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changes made through this
   * field affect the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout detailBottomSheet;

  @NonNull
  public final TextView emptyDetailsItem;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTopFlateBtn;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBarOne;

  /**
   * There are five ProgressBars, one per suffix from One to Five, each bound from its own id; bind
   * looks them up in the order Five, Four, One, Three, Two.
   */
  @NonNull
  public final ProgressBar ratingProgressFive;

  @NonNull
  public final ProgressBar ratingProgressFour;

  @NonNull
  public final ProgressBar ratingProgressOne;

  @NonNull
  public final ProgressBar ratingProgressThree;

  @NonNull
  public final ProgressBar ratingProgressTwo;

  /**
   * Nine RecyclerViews, recycler_one to recycler_nine, are bound separately from
   * bottomSheetRecyclerView; bind looks them up in alphabetical order of their names, not in
   * numeric order.
   */
  @NonNull
  public final RecyclerView recyclerEight;

  @NonNull
  public final RecyclerView recyclerFive;

  @NonNull
  public final RecyclerView recyclerFour;

  @NonNull
  public final RecyclerView recyclerNine;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerSeven;

  @NonNull
  public final RecyclerView recyclerSix;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final ImageView spinnerImage;

  @NonNull
  public final Spinner spinnerWeek;

  @NonNull
  public final TextView txtAccessibilityFour;

  @NonNull
  public final TextView txtAccessibilityOne;

  @NonNull
  public final TextView txtAccessibilityThree;

  @NonNull
  public final TextView txtAccessibilityTwo;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtHour;

  @NonNull
  public final TextView txtRatingCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it stores each argument unchanged and does no checks of its own.
   */
  private BottomSheetShowMarkerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartPlanning, @NonNull ImageButton bottomSheetFav,
      @NonNull ImageButton bottomSheetNavigate, @NonNull ImageButton bottomSheetPhone,
      @NonNull RecyclerView bottomSheetRecyclerView, @NonNull ImageButton bottomSheetWeb,
      @NonNull Button btnWriteAReview, @NonNull CardView cardview,
      @NonNull LinearLayout detailBottomSheet, @NonNull TextView emptyDetailsItem,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearTopFlateBtn,
      @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBarOne,
      @NonNull ProgressBar ratingProgressFive, @NonNull ProgressBar ratingProgressFour,
      @NonNull ProgressBar ratingProgressOne, @NonNull ProgressBar ratingProgressThree,
      @NonNull ProgressBar ratingProgressTwo, @NonNull RecyclerView recyclerEight,
      @NonNull RecyclerView recyclerFive, @NonNull RecyclerView recyclerFour,
      @NonNull RecyclerView recyclerNine, @NonNull RecyclerView recyclerOne,
      @NonNull RecyclerView recyclerSeven, @NonNull RecyclerView recyclerSix,
      @NonNull RecyclerView recyclerThree, @NonNull RecyclerView recyclerTwo,
      @NonNull ImageView spinnerImage, @NonNull Spinner spinnerWeek,
      @NonNull TextView txtAccessibilityFour, @NonNull TextView txtAccessibilityOne,
      @NonNull TextView txtAccessibilityThree, @NonNull TextView txtAccessibilityTwo,
      @NonNull TextView txtAddress, @NonNull TextView txtHour, @NonNull TextView txtRatingCount) {
    this.rootView = rootView;
    this.barChartPlanning = barChartPlanning;
    this.bottomSheetFav = bottomSheetFav;
    this.bottomSheetNavigate = bottomSheetNavigate;
    this.bottomSheetPhone = bottomSheetPhone;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
    this.bottomSheetWeb = bottomSheetWeb;
    this.btnWriteAReview = btnWriteAReview;
    this.cardview = cardview;
    this.detailBottomSheet = detailBottomSheet;
    this.emptyDetailsItem = emptyDetailsItem;
    this.linearOne = linearOne;
    this.linearTopFlateBtn = linearTopFlateBtn;
    this.ratingBar = ratingBar;
    this.ratingBarOne = ratingBarOne;
    this.ratingProgressFive = ratingProgressFive;
    this.ratingProgressFour = ratingProgressFour;
    this.ratingProgressOne = ratingProgressOne;
    this.ratingProgressThree = ratingProgressThree;
    this.ratingProgressTwo = ratingProgressTwo;
    this.recyclerEight = recyclerEight;
    this.recyclerFive = recyclerFive;
    this.recyclerFour = recyclerFour;
    this.recyclerNine = recyclerNine;
    this.recyclerOne = recyclerOne;
    this.recyclerSeven = recyclerSeven;
    this.recyclerSix = recyclerSix;
    this.recyclerThree = recyclerThree;
    this.recyclerTwo = recyclerTwo;
    this.spinnerImage = spinnerImage;
    this.spinnerWeek = spinnerWeek;
    this.txtAccessibilityFour = txtAccessibilityFour;
    this.txtAccessibilityOne = txtAccessibilityOne;
    this.txtAccessibilityThree = txtAccessibilityThree;
    this.txtAccessibilityTwo = txtAccessibilityTwo;
    this.txtAddress = txtAddress;
    this.txtHour = txtHour;
    this.txtRatingCount = txtRatingCount;
  }

  /**
   * Satisfies ViewBinding by returning the root view; the return type narrows View to LinearLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShowMarkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is created detached; without a parent the inflater
    // has no container to derive the root's layout params from, and the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShowMarkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params for the root, but inflate then returns the new root rather than the parent,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.bottom_sheet_show_marker_detail, parent, false);
    // Attachment is done here by hand instead; parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown while
    // the root may already be attached to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one from inflate; it throws ClassCastException at the
   * LinearLayout casts if rootView is another type, and NullPointerException if any required id is
   * absent.
   */
  @NonNull
  public static BottomSheetShowMarkerDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: each failed lookup breaks out to the code after it and skips the return, so
    // reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.barChartPlanning;
      // Returns null when no view under rootView carries the id; the generic result is assigned
      // without an explicit cast, so a view of the wrong class fails here with ClassCastException.
      BarChart barChartPlanning = ViewBindings.findChildViewById(rootView, id);
      if (barChartPlanning == null) {
        break missingId;
      }

      id = R.id.bottomSheetFav;
      ImageButton bottomSheetFav = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFav == null) {
        break missingId;
      }

      id = R.id.bottomSheetNavigate;
      ImageButton bottomSheetNavigate = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNavigate == null) {
        break missingId;
      }

      id = R.id.bottomSheetPhone;
      ImageButton bottomSheetPhone = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPhone == null) {
        break missingId;
      }

      id = R.id.bottomSheetRecyclerView;
      RecyclerView bottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomSheetWeb;
      ImageButton bottomSheetWeb = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeb == null) {
        break missingId;
      }

      id = R.id.btn_write_a_review;
      Button btnWriteAReview = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteAReview == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // This one needs no id lookup, because the root is taken as the bottom-sheet container; a
      // root that is not a LinearLayout fails at this cast only if the eight lookups above
      // succeeded.
      LinearLayout detailBottomSheet = (LinearLayout) rootView;

      id = R.id.emptyDetailsItem;
      TextView emptyDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailsItem == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linear_top_flate_btn;
      LinearLayout linearTopFlateBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearTopFlateBtn == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar_One;
      RatingBar ratingBarOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarOne == null) {
        break missingId;
      }

      id = R.id.rating_progress_five;
      ProgressBar ratingProgressFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressFive == null) {
        break missingId;
      }

      id = R.id.rating_progress_four;
      ProgressBar ratingProgressFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressFour == null) {
        break missingId;
      }

      id = R.id.rating_progress_one;
      ProgressBar ratingProgressOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressOne == null) {
        break missingId;
      }

      id = R.id.rating_progress_three;
      ProgressBar ratingProgressThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressThree == null) {
        break missingId;
      }

      id = R.id.rating_progress_two;
      ProgressBar ratingProgressTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressTwo == null) {
        break missingId;
      }

      id = R.id.recycler_eight;
      RecyclerView recyclerEight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEight == null) {
        break missingId;
      }

      id = R.id.recycler_five;
      RecyclerView recyclerFive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFive == null) {
        break missingId;
      }

      id = R.id.recycler_four;
      RecyclerView recyclerFour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = R.id.recycler_nine;
      RecyclerView recyclerNine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNine == null) {
        break missingId;
      }

      id = R.id.recycler_one;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.recycler_seven;
      RecyclerView recyclerSeven = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeven == null) {
        break missingId;
      }

      id = R.id.recycler_six;
      RecyclerView recyclerSix = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSix == null) {
        break missingId;
      }

      id = R.id.recycler_three;
      RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = R.id.recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.spinnerImage;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      id = R.id.spinner_week;
      Spinner spinnerWeek = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeek == null) {
        break missingId;
      }

      id = R.id.txt_accessibility_four;
      TextView txtAccessibilityFour = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessibilityFour == null) {
        break missingId;
      }

      id = R.id.txt_accessibility_one;
      TextView txtAccessibilityOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessibilityOne == null) {
        break missingId;
      }

      id = R.id.txt_accessibility_three;
      TextView txtAccessibilityThree = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessibilityThree == null) {
        break missingId;
      }

      id = R.id.txt_accessibility_two;
      TextView txtAccessibilityTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessibilityTwo == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_hour;
      TextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txtRatingCount;
      TextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view; rootView is cast again for the
      // root field, so root and detailBottomSheet refer to one object.
      return new BottomSheetShowMarkerDetailBinding((LinearLayout) rootView, barChartPlanning,
          bottomSheetFav, bottomSheetNavigate, bottomSheetPhone, bottomSheetRecyclerView,
          bottomSheetWeb, btnWriteAReview, cardview, detailBottomSheet, emptyDetailsItem,
          linearOne, linearTopFlateBtn, ratingBar, ratingBarOne, ratingProgressFive,
          ratingProgressFour, ratingProgressOne, ratingProgressThree, ratingProgressTwo,
          recyclerEight, recyclerFive, recyclerFour, recyclerNine, recyclerOne, recyclerSeven,
          recyclerSix, recyclerThree, recyclerTwo, spinnerImage, spinnerWeek, txtAccessibilityFour,
          txtAccessibilityOne, txtAccessibilityThree, txtAccessibilityTwo, txtAddress, txtHour,
          txtRatingCount);
    }
    // id still holds the value from the failed step, so the message names the first missing view
    // in lookup order; for example, if both cardview and txt_hour are absent, only cardview is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName, which
    // has the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
