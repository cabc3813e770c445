/*
 * Ties the feedback screen's layout to typed fields, so callers reach its two text fields, send
 * button, scroll container and toolbar without repeated lookups. Both inflate overloads load
 * R.layout.activity_feedback and pass the root to bind. bind finds each view by id, wraps the
 * toolbar include in its own binding, and only then calls the private constructor. A missing view
 * stops binding with a NullPointerException that names its id, so bind never returns a half-filled
 * instance.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyFeedbackField;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText emailFeedbackField;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout feedbackRoot;

  @NonNull
  public final Button sendFeedbackButton;

  @NonNull
  public final ToolbarTitleAndIconBinding toolbarLayout;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyFeedbackField, @NonNull ScrollView content,
      @NonNull EditText emailFeedbackField, @NonNull RelativeLayout feedbackRoot,
      @NonNull Button sendFeedbackButton, @NonNull ToolbarTitleAndIconBinding toolbarLayout) {
    this.rootView = rootView;
    this.bodyFeedbackField = bodyFeedbackField;
    this.content = content;
    this.emailFeedbackField = emailFeedbackField;
    this.feedbackRoot = feedbackRoot;
    this.sendFeedbackButton = sendFeedbackButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root rather than parent, and the
    // add is then done by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was searched. For
    // example, a layout without the content ScrollView leaves id = R.id.content, and the message
    // names it in the form package:id/content.
    missingId: {
      id = R.id.bodyFeedbackField;
      EditText bodyFeedbackField = ViewBindings.findChildViewById(rootView, id);
      if (bodyFeedbackField == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emailFeedbackField;
      EditText emailFeedbackField = ViewBindings.findChildViewById(rootView, id);
      if (emailFeedbackField == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout feedbackRoot = (RelativeLayout) rootView;

      id = R.id.sendFeedbackButton;
      Button sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is required, so its subtree is bound only after the null check above has
      // passed.
      ToolbarTitleAndIconBinding binding_toolbarLayout = ToolbarTitleAndIconBinding.bind(toolbarLayout);

      return new ActivityFeedbackBinding((RelativeLayout) rootView, bodyFeedbackField, content,
          emailFeedbackField, feedbackRoot, sendFeedbackButton, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
