/*
 * Binds the dialog_trip_feedback layout, whose root is a FrameLayout rather than the LinearLayout
 * used by the other dialogs here. inflate builds the tree and passes its root to bind. bind looks
 * up six children by id, reuses the root as flMainRootView and builds the instance, or throws if a
 * child is missing. The fields are final, so each binding always refers to the single tree it was
 * made from.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class DialogTripFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up and typed as a TextView, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final Button btnThumbsDown;

  @NonNull
  public final Button btnThumbsUp;

  @NonNull
  public final EditText etFeedbackField;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout flMainRootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private DialogTripFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDismiss,
      @NonNull Button btnThumbsDown, @NonNull Button btnThumbsUp, @NonNull EditText etFeedbackField,
      @NonNull FrameLayout flMainRootView, @NonNull LinearLayout llSimpleMenu,
      @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnThumbsDown = btnThumbsDown;
    this.btnThumbsUp = btnThumbsUp;
    this.etFeedbackField = etFeedbackField;
    this.flMainRootView = flMainRootView;
    this.llSimpleMenu = llSimpleMenu;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters here; the root is attached by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trip_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id naming the first missing child in the
    // order checked. For example, if etFeedbackField is absent, the three buttons already found
    // are dropped and id holds R.id.etFeedbackField.
    missingId: {
      id = R.id.btnDismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnThumbsDown;
      Button btnThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (btnThumbsDown == null) {
        break missingId;
      }

      id = R.id.btnThumbsUp;
      Button btnThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (btnThumbsUp == null) {
        break missingId;
      }

      id = R.id.etFeedbackField;
      EditText etFeedbackField = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackField == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view; the cast throws
      // ClassCastException if bind is given a root that is not a FrameLayout.
      FrameLayout flMainRootView = (FrameLayout) rootView;

      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      return new DialogTripFeedbackBinding((FrameLayout) rootView, btnDismiss, btnThumbsDown,
          btnThumbsUp, etFeedbackField, flMainRootView, llSimpleMenu, tvSimpleMenuTextViewAboveList);
    }
    // Resolves the id to its full package:id/entry resource name, so the exception names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
