/*
 * Binds the layout R.layout.eula_fragment_bottom to typed references for one Button, two
 * CheckBoxes and one TextView under a LinearLayout root. inflate builds the view tree and passes
 * it to bind, and bind can also be called on a tree the caller already has. bind looks the four
 * children up in a fixed order and fails on the first one that is absent. Every field is final and
 * set once by the private constructor, so the references never change for the object's life.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;

public final class EulaFragmentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeTOS;

  @NonNull
  public final CheckBox chkPrivacy;

  @NonNull
  public final CheckBox chkTos;

  @NonNull
  public final TextView eulaDetails;

  private EulaFragmentBottomBinding(@NonNull LinearLayout rootView, @NonNull Button agreeTOS,
      @NonNull CheckBox chkPrivacy, @NonNull CheckBox chkTos, @NonNull TextView eulaDetails) {
    this.rootView = rootView;
    this.agreeTOS = agreeTOS;
    this.chkPrivacy = chkPrivacy;
    this.chkTos = chkTos;
    this.eulaDetails = eulaDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaFragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.eula_fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID. For example, if agreeTOS exists but
   * chkPrivacy does not, id was last set to R.id.chkPrivacy, chkTos and eulaDetails are never
   * searched, and the message carries that name.
   */
  @NonNull
  public static EulaFragmentBottomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.agreeTOS;
      Button agreeTOS = ViewBindings.findChildViewById(rootView, id);
      if (agreeTOS == null) {
        break missingId;
      }

      id = R.id.chkPrivacy;
      CheckBox chkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivacy == null) {
        break missingId;
      }

      id = R.id.chkTos;
      CheckBox chkTos = ViewBindings.findChildViewById(rootView, id);
      if (chkTos == null) {
        break missingId;
      }

      id = R.id.eulaDetails;
      TextView eulaDetails = ViewBindings.findChildViewById(rootView, id);
      if (eulaDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new EulaFragmentBottomBinding((LinearLayout) rootView, agreeTOS, chkPrivacy, chkTos,
          eulaDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
