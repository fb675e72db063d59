/*
 * Gives typed access to the two time text views and the AppCompatCheckBox of the
 * R.layout.item_profile_working_day layout, whose root is a LinearLayout. inflate builds the view
 * tree and hands it to bind, which looks each child up by id and returns a binding only when all
 * three are present.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemProfileWorkingDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishTimeText;

  @NonNull
  public final AppCompatCheckBox isWorkingView;

  @NonNull
  public final TextView startTimeText;

  private ItemProfileWorkingDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishTimeText, @NonNull AppCompatCheckBox isWorkingView,
      @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.finishTimeText = finishTimeText;
    this.isWorkingView = isWorkingView;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileWorkingDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileWorkingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and addView below does the attaching, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_working_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileWorkingDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in the order finishTimeText, isWorkingView, startTimeText. For example, with the
    // first present and the checkbox absent, the block exits holding R.id.isWorkingView and
    // startTimeText is never looked up.
    missingId: {
      id = R.id.finishTimeText;
      TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      id = R.id.isWorkingView;
      AppCompatCheckBox isWorkingView = ViewBindings.findChildViewById(rootView, id);
      if (isWorkingView == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      return new ItemProfileWorkingDayBinding((LinearLayout) rootView, finishTimeText, isWorkingView,
          startTimeText);
    }
    // getResourceName turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
