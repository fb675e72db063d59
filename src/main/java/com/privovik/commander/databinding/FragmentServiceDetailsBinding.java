/*
 * Holds typed references to the views of the service details layout under its ConstraintLayout
 * root. Both inflate overloads build the tree from R.layout.fragment_service_details and pass its
 * root to bind. bind looks up twelve child views by id in a fixed order and hands them, with the
 * root, to the private constructor. If any lookup fails, bind throws a NullPointerException naming
 * the first missing id, so it never returns a partial binding. Every field is final, so one
 * instance describes exactly one inflated tree.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentServiceDetailsBinding implements ViewBinding {
  /**
   * The exact view bind received, returned unchanged by getRoot; every public field below is a
   * view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final View detailsBackground;

  @NonNull
  public final SecondaryButton editBtn;

  @NonNull
  public final TextView editNoAvailableTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final SquireRecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView status;

  private FragmentServiceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category, @NonNull TextView description, @NonNull View detailsBackground,
      @NonNull SecondaryButton editBtn, @NonNull TextView editNoAvailableTitle,
      @NonNull Guideline endGuideline, @NonNull ImageView handle,
      @NonNull SquireRecyclerView list, @NonNull TextView name, @NonNull TextView price,
      @NonNull Guideline startGuideline, @NonNull TextView status) {
    this.rootView = rootView;
    this.category = category;
    this.description = description;
    this.detailsBackground = detailsBackground;
    this.editBtn = editBtn;
    this.editNoAvailableTitle = editNoAvailableTitle;
    this.endGuideline = endGuideline;
    this.handle = handle;
    this.list = list;
    this.name = name;
    this.price = price;
    this.startGuideline = startGuideline;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container; the
   * caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_service_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it is a ConstraintLayout containing every
   * required id; otherwise it throws before any instance exists.
   */
  @NonNull
  public static FragmentServiceDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so the message names the first gap: with category found and
      // description absent, id is left at R.id.description when the block exits.
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsBackground;
      View detailsBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailsBackground == null) {
        break missingId;
      }

      id = R.id.editBtn;
      SecondaryButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editNoAvailableTitle;
      TextView editNoAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (editNoAvailableTitle == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentServiceDetailsBinding((ConstraintLayout) rootView, category, description,
          detailsBackground, editBtn, editNoAvailableTitle, endGuideline, handle, list, name,
          price, startGuideline, status);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
