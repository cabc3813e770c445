/*
 * Holds typed references to the views of R.layout.activity_eula. bind finds an accept button, two
 * LinearLayout containers, a text view and the app's ObservableWebView under the root
 * RelativeLayout; inflate expands the layout before calling bind. All five children must be
 * present, and the thrown NullPointerException names the first absent ID in lookup order.
 * Instances keep fixed references to the views of one inflated tree.
 */
package com.drarorex.sirca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorex.sirca.R;
import com.drarorex.sirca.customViews.ObservableWebView;

public final class ActivityEulaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final TextView tvKeepReading;

  @NonNull
  public final ObservableWebView webView;

  private ActivityEulaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout promptLayout,
      @NonNull TextView tvKeepReading, @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.buttonLayout = buttonLayout;
    this.promptLayout = promptLayout;
    this.tvKeepReading = tvKeepReading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, when given, supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_eula, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEulaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.promptLayout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.tvKeepReading;
      TextView tvKeepReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepReading == null) {
        break missingId;
      }

      id = R.id.webView;
      // Checked last, so with webView and btnAccept both absent the message names btnAccept.
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast happens here.
      return new ActivityEulaBinding((RelativeLayout) rootView, btnAccept, buttonLayout,
          promptLayout, tvKeepReading, webView);
    }
    // id holds the failing lookup's ID, resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
