/*
 * Wraps the fragment_bottom_sheet_wrapper layout, whose root is the custom BottomSheetRootView
 * holding a content container and a header container. inflate creates the view tree unattached,
 * optionally adds it to a parent, and delegates to bind. bind finds the two FrameLayouts by ID in
 * a fixed order and either returns a binding holding all of them or throws naming the first that
 * could not be found.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.common.presentation.R;
import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetRootView;

public final class FragmentBottomSheetWrapperBinding implements ViewBinding {
  @NonNull
  private final BottomSheetRootView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout headerContainer;

  private FragmentBottomSheetWrapperBinding(@NonNull BottomSheetRootView rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public BottomSheetRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the BottomSheetRootView itself, which bind requires as its root
    // type.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_wrapper, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetWrapperBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters for the error: when both containers are missing, id still holds
    // contentContainer's ID and only that name appears in the message.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Casting to BottomSheetRootView assumes the layout's root element is that class; any other
      // root throws ClassCastException.
      return new FragmentBottomSheetWrapperBinding((BottomSheetRootView) rootView, contentContainer,
          headerContainer);
    }
    // The ID is turned into a resource name and reported in a NullPointerException rather than
    // returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
