/*
 * Binds the fragment_back_button layout: a LinearLayout root with a back image view and a
 * FrameLayout content area. inflate creates the tree and passes its root to bind, which must find
 * both children, back button first, before constructing the binding.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentBackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout content;

  private FragmentBackButtonBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatImageView backBtn,
                                    @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root. The optional attach happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup: if backBtn is found but content is missing, the
    // message names the content resource.
    missingId: {
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentBackButtonBinding((LinearLayout) rootView, backBtn, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children are reported as a NullPointerException carrying the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
