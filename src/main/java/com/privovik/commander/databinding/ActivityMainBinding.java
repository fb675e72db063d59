/*
 * Binds the activity_main layout: a FrameLayout root holding a container FrameLayout, a splash
 * view and a top notification widget, each exposed as a public final field. bind looks up the
 * three children in order and builds the binding only when all are found. The first missing child
 * ends the lookup with an exception naming its resource.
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
import com.privovik.common.presentation.splash.SquireSplashView;
import com.privovik.squireui.widgets.TopNotificationWidget;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SquireSplashView splash;

  @NonNull
  public final TopNotificationWidget topNotificationView;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                              @NonNull SquireSplashView splash,
                              @NonNull TopNotificationWidget topNotificationView) {
    this.rootView = rootView;
    this.container = container;
    this.splash = splash;
    this.topNotificationView = topNotificationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a break leaves the labelled block
    // it names exactly the view that was not found. For example, if container is found but splash
    // is not, the message names the splash id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.splash;
      SquireSplashView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.top_notification_view;
      TopNotificationWidget topNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationView == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, container, splash, topNotificationView
          );
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
