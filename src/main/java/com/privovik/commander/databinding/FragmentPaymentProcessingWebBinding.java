/*
 * Binds the fragment_payment_processing_web layout, a FrameLayout holding a WebView and a
 * ProcessingIndicator, to typed fields. inflate builds the tree and hands it to bind. bind finds
 * both children by id and constructs the holder only if neither is missing.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class FragmentPaymentProcessingWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProcessingIndicator indicator;

  @NonNull
  public final WebView webView;

  private FragmentPaymentProcessingWebBinding(@NonNull FrameLayout rootView,
      @NonNull ProcessingIndicator indicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProcessingWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentProcessingWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is not attached here. Attaching happens below
    // only for attachToParent true, which with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_processing_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentProcessingWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // indicator is looked up before webView, so when both are missing the error names indicator.
      id = R.id.indicator;
      ProcessingIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException even after
      // both lookups succeed.
      return new FragmentPaymentProcessingWebBinding((FrameLayout) rootView, indicator, webView);
    }
    // Only a break reaches here, with id holding the failed lookup. getResourceName resolves it to
    // a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
