/*
 * Holds the five views of input_squire, a merge layout, so the binding's root is the caller's
 * parent and not a view the layout creates. inflate requires a parent, inflates the layout into
 * it, and binds against that same parent. bind looks up title, appearanceContainer, container,
 * loader and error in turn, and throws naming the first one that is absent.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

/**
 * Binds input_squire, a merge layout: the root is the parent passed to inflate, not a view of its
 * own.
 */
public final class InputSquireBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout appearanceContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProcessingIndicator loader;

  @NonNull
  public final TextView error;

  private InputSquireBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull FrameLayout appearanceContainer, @NonNull FrameLayout container,
      @NonNull ProcessingIndicator loader, @NonNull TextView error) {
    this.rootView = rootView;
    this.title = title;
    this.appearanceContainer = appearanceContainer;
    this.container = container;
    this.loader = loader;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSquireBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null from a Java caller into a NullPointerException named parent
    // before the inflater sees it. A merge layout cannot be inflated without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs: its children become
    // direct children of parent.
    inflater.inflate(R.layout.input_squire, parent);
    // The parent is bound because it holds the merged children, and it is also what the attaching
    // inflate returns.
    return bind(parent);
  }

  @NonNull
  public static InputSquireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.appearanceContainer;
      FrameLayout appearanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (appearanceContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // No cast is made, so the root stays a plain View, and bind accepts any view that holds the
      // five ids among its descendants.
      return new InputSquireBinding(rootView, title, appearanceContainer, container, loader, error);
    }
    // The id here is whichever lookup failed first, in the order title, appearanceContainer,
    // container, loader, error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
