/*
 * Binds the header_register_home layout, whose root view is itself a MaterialToolbar holding a
 * chevron image. bind casts the root to fill both rootView and toolbar, so the two fields refer to
 * the same object, then looks up toolbarChevron by id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class HeaderRegisterHomeBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * The same object as rootView. It has no id lookup of its own.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarChevron;

  private HeaderRegisterHomeBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarChevron) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarChevron = toolbarChevron;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRegisterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRegisterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the toolbar itself. attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_register_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRegisterHomeBinding bind(@NonNull View rootView) {
    // The root view itself is the toolbar.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even if the chevron is present.
    int id;
    missingId: {
      id = R.id.toolbarChevron;
      // The only lookup. If it misses, the message names R.id.toolbarChevron.
      ImageView toolbarChevron = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChevron == null) {
        break missingId;
      }

      // rootView is cast again here and is the same reference as toolbar.
      return new HeaderRegisterHomeBinding((MaterialToolbar) rootView, toolbar, toolbarChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
