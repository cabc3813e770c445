/*
 * Holds typed references to the agreeTOS Button, the chkPrivacy and chkTos CheckBoxes and the
 * eulaDetails TextView of R.layout.fragment_eula_bottom, rooted in a LinearLayout. inflate builds
 * the views and delegates to bind. bind checks each child in declaration order and throws on the
 * first one absent. The private constructor only stores what bind found.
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

public final class FragmentEulaBottomBinding implements ViewBinding {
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

  private FragmentEulaBottomBinding(@NonNull LinearLayout rootView, @NonNull Button agreeTOS,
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
  public static FragmentEulaBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is the layout's top view rather than
    // parent. The optional addView afterwards does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eula_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBottomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before searching, so a break carries the ID of the view just missed. For
    // instance, if agreeTOS exists but chkTos does not, the block stops at R.id.chkTos and
    // eulaDetails is never searched.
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

      return new FragmentEulaBottomBinding((LinearLayout) rootView, agreeTOS, chkPrivacy, chkTos,
          eulaDetails);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
