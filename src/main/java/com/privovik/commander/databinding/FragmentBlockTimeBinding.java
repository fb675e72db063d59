/*
 * Wraps the block-time layout in typed view references. inflate builds the tree from
 * fragment_block_time and passes its root to bind, which looks up the action button, close button,
 * processing indicator, list and title by ID and stores them with the root in final fields.
 * Callers then use the public fields to reach the views and getRoot to attach the tree. The
 * lookups run in a fixed order and stop at the first view not found, which is named in a
 * NullPointerException, so the layout needs all five IDs under a ConstraintLayout root.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentBlockTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton blockTimeAction;

  @NonNull
  public final CloseButton blockTimeClose;

  @NonNull
  public final ProcessingIndicator blockTimeIndicator;

  @NonNull
  public final SquireRecyclerView blockTimeList;

  @NonNull
  public final TextView blockTimeTitle;

  private FragmentBlockTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton blockTimeAction, @NonNull CloseButton blockTimeClose,
      @NonNull ProcessingIndicator blockTimeIndicator, @NonNull SquireRecyclerView blockTimeList,
      @NonNull TextView blockTimeTitle) {
    this.rootView = rootView;
    this.blockTimeAction = blockTimeAction;
    this.blockTimeClose = blockTimeClose;
    this.blockTimeIndicator = blockTimeIndicator;
    this.blockTimeList = blockTimeList;
    this.blockTimeTitle = blockTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentBlockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root;
    // attachment happens separately below so that inflate returns the layout root and not the
    // parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_block_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block,
    // so id then holds the first absent view's ID; e.g. if blockTimeAction is found but
    // blockTimeClose is not, id is R.id.blockTimeClose and the message names that view.
    missingId: {
      id = R.id.blockTimeAction;
      PrimaryButton blockTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (blockTimeAction == null) {
        break missingId;
      }

      id = R.id.blockTimeClose;
      CloseButton blockTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (blockTimeClose == null) {
        break missingId;
      }

      id = R.id.blockTimeIndicator;
      ProcessingIndicator blockTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockTimeIndicator == null) {
        break missingId;
      }

      id = R.id.blockTimeList;
      SquireRecyclerView blockTimeList = ViewBindings.findChildViewById(rootView, id);
      if (blockTimeList == null) {
        break missingId;
      }

      id = R.id.blockTimeTitle;
      TextView blockTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTimeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with ClassCastException instead of a missing-view error.
      return new FragmentBlockTimeBinding((ConstraintLayout) rootView, blockTimeAction,
          blockTimeClose, blockTimeIndicator, blockTimeList, blockTimeTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
