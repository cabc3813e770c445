/*
 * Wraps a LinearLayout that holds a title TextView and five included checklist item layouts. bind
 * finds each item view by ID, wraps it at once with CompChecklistItemBinding.bind, and stores
 * those nested bindings instead of the raw views; the title is stored as a plain TextView. Callers
 * reach into an item through its nested binding, and inflate only creates the tree before
 * delegating to bind.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class ViewDetailAttrChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared, and bind checks the views, in name order (five, four, one, three, title,
   * two) rather than in numeric order.
   */
  @NonNull
  public final CompChecklistItemBinding checklistFive;

  @NonNull
  public final CompChecklistItemBinding checklistFour;

  @NonNull
  public final CompChecklistItemBinding checklistOne;

  @NonNull
  public final CompChecklistItemBinding checklistThree;

  @NonNull
  public final TextView checklistTitle;

  @NonNull
  public final CompChecklistItemBinding checklistTwo;

  private ViewDetailAttrChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull CompChecklistItemBinding checklistFive,
      @NonNull CompChecklistItemBinding checklistFour,
      @NonNull CompChecklistItemBinding checklistOne,
      @NonNull CompChecklistItemBinding checklistThree, @NonNull TextView checklistTitle,
      @NonNull CompChecklistItemBinding checklistTwo) {
    this.rootView = rootView;
    this.checklistFive = checklistFive;
    this.checklistFour = checklistFour;
    this.checklistOne = checklistOne;
    this.checklistThree = checklistThree;
    this.checklistTitle = checklistTitle;
    this.checklistTwo = checklistTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAttrChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAttrChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_attr_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAttrChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, and a null result breaks to the throw below, so
      // the first missing view in this order is the one reported. If checklist_five and
      // checklist_two are both absent, only checklist_five is named.
      id = R.id.checklist_five;
      View checklistFive = ViewBindings.findChildViewById(rootView, id);
      if (checklistFive == null) {
        break missingId;
      }
      // Wrapped right after its own lookup, so this nested bind runs before checklist_four is
      // searched for; anything it throws ends bind before the later IDs are checked.
      CompChecklistItemBinding binding_checklistFive = CompChecklistItemBinding.bind(checklistFive);

      id = R.id.checklist_four;
      View checklistFour = ViewBindings.findChildViewById(rootView, id);
      if (checklistFour == null) {
        break missingId;
      }
      CompChecklistItemBinding binding_checklistFour = CompChecklistItemBinding.bind(checklistFour);

      id = R.id.checklist_one;
      View checklistOne = ViewBindings.findChildViewById(rootView, id);
      if (checklistOne == null) {
        break missingId;
      }
      CompChecklistItemBinding binding_checklistOne = CompChecklistItemBinding.bind(checklistOne);

      id = R.id.checklist_three;
      View checklistThree = ViewBindings.findChildViewById(rootView, id);
      if (checklistThree == null) {
        break missingId;
      }
      CompChecklistItemBinding binding_checklistThree = CompChecklistItemBinding.bind(checklistThree);

      // The title is the one child kept as a bare view, with no nested binding.
      id = R.id.checklistTitle;
      TextView checklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitle == null) {
        break missingId;
      }

      id = R.id.checklist_two;
      View checklistTwo = ViewBindings.findChildViewById(rootView, id);
      if (checklistTwo == null) {
        break missingId;
      }
      CompChecklistItemBinding binding_checklistTwo = CompChecklistItemBinding.bind(checklistTwo);

      // Argument order follows the private constructor, which is not the numeric order, so
      // swapping two nested bindings here would still compile but wire the wrong items.
      return new ViewDetailAttrChecklistBinding((LinearLayout) rootView, binding_checklistFive,
          binding_checklistFour, binding_checklistOne, binding_checklistThree, checklistTitle,
          binding_checklistTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
