/*
 * Holds typed references into the fragment_register_home layout, whose root is a ConstraintLayout:
 * three FrameLayout containers for a date picker, a reader status bar and the transactions, plus a
 * transactions list. inflate inflates the layout, attaches it only when asked, then calls bind.
 * bind looks up the four ids under the root in declaration order and builds the instance only if
 * each is found. Otherwise it reports the first missing id through a NullPointerException.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentRegisterHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * datePickerContainer, readerStatusBarContainer and transactionsContainer are plain
   * FrameLayouts, so this binding gives no typed access to anything placed inside them.
   */
  @NonNull
  public final FrameLayout datePickerContainer;

  @NonNull
  public final FrameLayout readerStatusBarContainer;

  @NonNull
  public final SquireRecyclerView transactions;

  @NonNull
  public final FrameLayout transactionsContainer;

  private FragmentRegisterHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout datePickerContainer,
      @NonNull FrameLayout readerStatusBarContainer,
      @NonNull SquireRecyclerView transactions,
      @NonNull FrameLayout transactionsContainer) {
    this.rootView = rootView;
    this.datePickerContainer = datePickerContainer;
    this.readerStatusBarContainer = readerStatusBarContainer;
    this.transactions = transactions;
    this.transactionsContainer = transactionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.datePickerContainer;
      FrameLayout datePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePickerContainer == null) {
        break missingId;
      }

      id = R.id.readerStatusBarContainer;
      FrameLayout readerStatusBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerStatusBarContainer == null) {
        break missingId;
      }

      id = R.id.transactions;
      // transactions and transactionsContainer are separate ids, so both must exist under the root
      // for bind to succeed.
      SquireRecyclerView transactions = ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      id = R.id.transactionsContainer;
      FrameLayout transactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentRegisterHomeBinding((ConstraintLayout) rootView, datePickerContainer,
          readerStatusBarContainer, transactions, transactionsContainer);
    }
    // For example, a missing readerStatusBarContainer, the second lookup, stops the block before
    // transactions is checked, and the message ends in id/readerStatusBarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
