/*
 * Binds the client-details layout, a FrameLayout root holding a list and a processing indicator,
 * to typed fields. Both inflate overloads inflate fragment_client_details and pass the root to
 * bind, which finds both views by id before constructing the object. bind throws if either view is
 * missing or the root is not a FrameLayout.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentClientDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquireRecyclerView list;

  @NonNull
  public final ProcessingIndicator loader;

  /**
   * Only bind calls this, after confirming that list and loader both exist.
   */
  private FragmentClientDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull SquireRecyclerView list, @NonNull ProcessingIndicator loader) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's root; parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_client_details, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches list before loader. If list is absent, id stays R.id.list and loader is never
    // looked up.
    missingId: {
      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new FragmentClientDetailsBinding((FrameLayout) rootView, list, loader);
    }
    // The failed id's resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
