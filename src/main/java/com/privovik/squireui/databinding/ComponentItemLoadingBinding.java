/*
 * Binds component_item_loading, a FrameLayout whose single required child is a ProcessingIndicator
 * exposed as loader. inflate creates the tree and passes it to bind, which looks the indicator up
 * by id and either wraps root and indicator together or throws a NullPointerException naming the
 * id.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

/** ViewBinding for {@code R.layout.component_item_loading}. */
public final class ComponentItemLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProcessingIndicator loader;

  private ComponentItemLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProcessingIndicator loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; attachment, when requested, is done by addView so the
    // returned view stays the FrameLayout.
    View root = inflater.inflate(R.layout.component_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    // With one required child, the labeled block can only be left with id set to R.id.loader.
    missingId: {
      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root itself is cast unchecked; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ComponentItemLoadingBinding((FrameLayout) rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
