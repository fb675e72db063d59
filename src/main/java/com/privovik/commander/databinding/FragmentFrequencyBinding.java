/*
 * Gives typed access to the views of layout fragment_frequency under a ConstraintLayout root: an
 * ImageButton, a SquireRecyclerView, a MaterialTextView, a HighlightWidget and a PrimaryButton.
 * inflate builds the tree and passes it to bind. bind resolves the five views by id in order and
 * returns a holder only if all are present, otherwise throwing with the first missing id.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squireui.widgets.HighlightWidget;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeFrequency;

  @NonNull
  public final SquireRecyclerView frequencyList;

  @NonNull
  public final MaterialTextView frequencyTitle;

  @NonNull
  public final HighlightWidget highlightView;

  @NonNull
  public final PrimaryButton selectButton;

  private FragmentFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeFrequency, @NonNull SquireRecyclerView frequencyList,
      @NonNull MaterialTextView frequencyTitle, @NonNull HighlightWidget highlightView,
      @NonNull PrimaryButton selectButton) {
    this.rootView = rootView;
    this.closeFrequency = closeFrequency;
    this.frequencyList = frequencyList;
    this.frequencyTitle = frequencyTitle;
    this.highlightView = highlightView;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false makes inflate return the root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_frequency, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequencyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup sets id first, so id names the view that was missing when the block breaks. With
    // close_frequency present but frequency_list and select_button both missing, the loop stops at
    // frequency_list and reports only that.
    missingId: {
      id = R.id.close_frequency;
      // The lookup searches below rootView for a view with this id and yields null when none is
      // found.
      ImageButton closeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (closeFrequency == null) {
        break missingId;
      }

      id = R.id.frequency_list;
      SquireRecyclerView frequencyList = ViewBindings.findChildViewById(rootView, id);
      if (frequencyList == null) {
        break missingId;
      }

      id = R.id.frequency_title;
      MaterialTextView frequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitle == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      HighlightWidget highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.select_button;
      PrimaryButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException even after all
      // five children were found.
      return new FragmentFrequencyBinding((ConstraintLayout) rootView, closeFrequency, frequencyList,
          frequencyTitle, highlightView, selectButton);
    }
    // Turns the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
