/*
 * Gives typed access to the item_profile_day_on layout: a LinearLayout root holding three text
 * views for the day text and the start and finish times. inflate builds the tree and forwards its
 * root to bind, or bind takes an already inflated tree. bind finds each text view by ID and
 * constructs the binding only if all three are present.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemProfileDayOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOnText;

  @NonNull
  public final TextView finishTimeText;

  @NonNull
  public final TextView startTimeText;

  private ItemProfileDayOnBinding(@NonNull LinearLayout rootView, @NonNull TextView dayOnText,
      @NonNull TextView finishTimeText, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.dayOnText = dayOnText;
    this.finishTimeText = finishTimeText;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDayOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDayOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so root is the layout itself, not the parent. Attaching is
    // done separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_day_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDayOnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The lookup order is dayOnText, finishTimeText, startTimeText. If finishTimeText is absent,
    // id holds R.id.finishTimeText when the break reaches the throw, and startTimeText is never
    // searched.
    missingId: {
      id = R.id.dayOnText;
      TextView dayOnText = ViewBindings.findChildViewById(rootView, id);
      if (dayOnText == null) {
        break missingId;
      }

      id = R.id.finishTimeText;
      TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemProfileDayOnBinding((LinearLayout) rootView, dayOnText, finishTimeText,
          startTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
