/*
 * Binds the dialog_clear_route layout: a FrameLayout root holding a radio group, two radio
 * buttons, two buttons, a text view and a linear layout. Callers inflate through either overload
 * or pass an existing tree to bind. bind checks the required views in a fixed order and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and through flMainRootView, and both refer to the same object.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class DialogClearRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEditRouteCancel;

  @NonNull
  public final Button btnEditRouteDone;

  /**
   * Same object as rootView; bind casts the root instead of searching for it, because the child
   * lookup only looks beneath the root.
   */
  @NonNull
  public final FrameLayout flMainRootView;

  @NonNull
  public final LinearLayout llSimpleMenu;

  @NonNull
  public final RadioButton rbClearRoute;

  @NonNull
  public final RadioButton rbsetOTWasFinal;

  /**
   * A separate field from the two radio buttons; bind requires all three to be present.
   */
  @NonNull
  public final RadioGroup rgClearRouteDialog;

  @NonNull
  public final TextView tvSimpleMenuTextViewAboveList;

  private DialogClearRouteBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEditRouteCancel, @NonNull Button btnEditRouteDone,
      @NonNull FrameLayout flMainRootView, @NonNull LinearLayout llSimpleMenu,
      @NonNull RadioButton rbClearRoute, @NonNull RadioButton rbsetOTWasFinal,
      @NonNull RadioGroup rgClearRouteDialog, @NonNull TextView tvSimpleMenuTextViewAboveList) {
    this.rootView = rootView;
    this.btnEditRouteCancel = btnEditRouteCancel;
    this.btnEditRouteDone = btnEditRouteDone;
    this.flMainRootView = flMainRootView;
    this.llSimpleMenu = llSimpleMenu;
    this.rbClearRoute = rbClearRoute;
    this.rbsetOTWasFinal = rbsetOTWasFinal;
    this.rgClearRouteDialog = rgClearRouteDialog;
    this.tvSimpleMenuTextViewAboveList = tvSimpleMenuTextViewAboveList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; a true attachToParent
    // then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_clear_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearRouteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, if btnEditRouteDone is missing, the break
    // leaves id at R.id.btnEditRouteDone and the exception names it.
    missingId: {
      id = R.id.btnEditRouteCancel;
      Button btnEditRouteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRouteCancel == null) {
        break missingId;
      }

      id = R.id.btnEditRouteDone;
      Button btnEditRouteDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRouteDone == null) {
        break missingId;
      }

      // No id assignment or null check here because a cast never yields null; a root that is not a
      // FrameLayout throws ClassCastException before the later lookups run.
      FrameLayout flMainRootView = (FrameLayout) rootView;

      id = R.id.llSimpleMenu;
      LinearLayout llSimpleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleMenu == null) {
        break missingId;
      }

      id = R.id.rbClearRoute;
      RadioButton rbClearRoute = ViewBindings.findChildViewById(rootView, id);
      if (rbClearRoute == null) {
        break missingId;
      }

      id = R.id.rbsetOTWasFinal;
      RadioButton rbsetOTWasFinal = ViewBindings.findChildViewById(rootView, id);
      if (rbsetOTWasFinal == null) {
        break missingId;
      }

      id = R.id.rgClearRouteDialog;
      RadioGroup rgClearRouteDialog = ViewBindings.findChildViewById(rootView, id);
      if (rgClearRouteDialog == null) {
        break missingId;
      }

      id = R.id.tvSimpleMenuTextViewAboveList;
      TextView tvSimpleMenuTextViewAboveList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleMenuTextViewAboveList == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and flMainRootView return
      // the same view.
      return new DialogClearRouteBinding((FrameLayout) rootView, btnEditRouteCancel,
          btnEditRouteDone, flMainRootView, llSimpleMenu, rbClearRoute, rbsetOTWasFinal,
          rgClearRouteDialog, tvSimpleMenuTextViewAboveList);
    }
    // Reached only when a required lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
