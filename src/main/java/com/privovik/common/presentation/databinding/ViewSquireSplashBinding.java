/*
 * View binding for view_squire_splash. inflate merges the layout into a required parent and then
 * binds that parent. bind looks up eleven child views by id, in a fixed order, and passes them to
 * the private constructor. Every lookup must succeed; the first id that is not found stops binding
 * with an exception that carries that id's resource name.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.common.presentation.R;

/**
 * Binds view_squire_splash, a merge layout: the root is the parent passed to inflate, not a view of
 * its own.
 */
public final class ViewSquireSplashBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ShimmerFrameLayout splashSquireLogo;

  @NonNull
  public final LottieAnimationView splashLines;

  @NonNull
  public final View splashLinesForeground;

  @NonNull
  public final View splashBullet;

  @NonNull
  public final LinearLayout retry;

  @NonNull
  public final TextView labelFailed;

  @NonNull
  public final ImageView homeContentView;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ImageView topHalf;

  @NonNull
  public final ImageView bottomHalf;

  private ViewSquireSplashBinding(@NonNull View rootView, @NonNull Button buttonRetry,
      @NonNull ShimmerFrameLayout splashSquireLogo, @NonNull LottieAnimationView splashLines,
      @NonNull View splashLinesForeground, @NonNull View splashBullet, @NonNull LinearLayout retry,
      @NonNull TextView labelFailed, @NonNull ImageView homeContentView,
      @NonNull ImageView splashLogo, @NonNull ImageView topHalf, @NonNull ImageView bottomHalf) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.splashSquireLogo = splashSquireLogo;
    this.splashLines = splashLines;
    this.splashLinesForeground = splashLinesForeground;
    this.splashBullet = splashBullet;
    this.retry = retry;
    this.labelFailed = labelFailed;
    this.homeContentView = homeContentView;
    this.splashLogo = splashLogo;
    this.topHalf = topHalf;
    this.bottomHalf = bottomHalf;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSquireSplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's children to parent, so
    // they can be found when binding parent.
    inflater.inflate(R.layout.view_squire_splash, parent);
    return bind(parent);
  }

  /**
   * Searches below rootView for each id. The view types must match the layout, or the assignments
   * fail with a ClassCastException.
   */
  @NonNull
  public static ViewSquireSplashBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor.
    missingId: {
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.splashSquireLogo;
      ShimmerFrameLayout splashSquireLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashSquireLogo == null) {
        break missingId;
      }

      id = R.id.splashLines;
      LottieAnimationView splashLines = ViewBindings.findChildViewById(rootView, id);
      if (splashLines == null) {
        break missingId;
      }

      id = R.id.splashLinesForeground;
      View splashLinesForeground = ViewBindings.findChildViewById(rootView, id);
      if (splashLinesForeground == null) {
        break missingId;
      }

      id = R.id.splashBullet;
      View splashBullet = ViewBindings.findChildViewById(rootView, id);
      if (splashBullet == null) {
        break missingId;
      }

      id = R.id.retry;
      LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.labelFailed;
      TextView labelFailed = ViewBindings.findChildViewById(rootView, id);
      if (labelFailed == null) {
        break missingId;
      }

      id = R.id.homeContentView;
      ImageView homeContentView = ViewBindings.findChildViewById(rootView, id);
      if (homeContentView == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.topHalf;
      ImageView topHalf = ViewBindings.findChildViewById(rootView, id);
      if (topHalf == null) {
        break missingId;
      }

      id = R.id.bottomHalf;
      ImageView bottomHalf = ViewBindings.findChildViewById(rootView, id);
      if (bottomHalf == null) {
        break missingId;
      }

      return new ViewSquireSplashBinding(rootView, buttonRetry, splashSquireLogo, splashLines,
          splashLinesForeground, splashBullet, retry, labelFailed, homeContentView, splashLogo,
          topHalf, bottomHalf);
    }
    // getResourceName gives the id's full resource name; if splashLines is missing, for example,
    // the message ends in id/splashLines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
