/*
 * Binds the widget_service layout: a ConstraintLayout root holding four Guideline views plus text
 * and image views named for a service's title, description, cost, duration and info. Either
 * inflate overload produces a root and passes it to bind. bind resolves the nine children by id
 * and throws on the first one missing; otherwise it returns a binding whose root is the cast
 * ConstraintLayout. Callers that already hold an inflated root can call bind directly and get the
 * same checks.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four Guideline fields are bound like any other child, so a layout without one of them
   * fails in bind even though guidelines draw nothing themselves.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView serviceCost;

  @NonNull
  public final MaterialTextView serviceDescription;

  @NonNull
  public final MaterialTextView serviceDuration;

  /**
   * serviceInfo is the only ImageView here; the other service fields are MaterialTextView.
   */
  @NonNull
  public final ImageView serviceInfo;

  @NonNull
  public final MaterialTextView serviceTitle;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Parameters follow the field names in alphabetical order, the same order in which bind looks
   * the views up.
   */
  private WidgetServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull MaterialTextView serviceCost, @NonNull MaterialTextView serviceDescription,
      @NonNull MaterialTextView serviceDuration, @NonNull ImageView serviceInfo,
      @NonNull MaterialTextView serviceTitle, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.serviceCost = serviceCost;
    this.serviceDescription = serviceDescription;
    this.serviceDuration = serviceDuration;
    this.serviceInfo = serviceInfo;
    this.serviceTitle = serviceTitle;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so parent only influences layout params; with attachToParent
    // true, parent has to be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.widget_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go bottomGuideline, endGuideline, the service_ ids, then startGuideline and
      // topGuideline; the first missing one ends the search.
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.service_cost;
      MaterialTextView serviceCost = ViewBindings.findChildViewById(rootView, id);
      if (serviceCost == null) {
        break missingId;
      }

      id = R.id.service_description;
      MaterialTextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.service_duration;
      MaterialTextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (serviceDuration == null) {
        break missingId;
      }

      id = R.id.service_info;
      ImageView serviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfo == null) {
        break missingId;
      }

      id = R.id.service_title;
      MaterialTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WidgetServiceBinding((ConstraintLayout) rootView, bottomGuideline, endGuideline,
          serviceCost, serviceDescription, serviceDuration, serviceInfo, serviceTitle,
          startGuideline, topGuideline);
    }
    // For example, if service_duration is absent, cost and description were already found, id is
    // left at R.id.service_duration, and the message names it; service_info and later ids are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
