/*
 * Binds the day-range selection layout, a ConstraintLayout root, to typed fields. Its children are
 * a RangeCalendarView, close button, processing indicator, save button and title text. The inflate
 * overloads create the tree, and bind resolves the five children in declaration order. bind
 * returns only a fully populated binding and otherwise throws for the first ID it could not find.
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
import com.privovik.squireui.widgets.calendar.RangeCalendarView;

public final class FragmentSelectDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeCalendarView dayCalendarWidget;

  @NonNull
  public final CloseButton dayCloseIcon;

  @NonNull
  public final ProcessingIndicator dayProgressView;

  @NonNull
  public final PrimaryButton daySaveButton;

  @NonNull
  public final TextView dayTitleText;

  private FragmentSelectDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeCalendarView dayCalendarWidget, @NonNull CloseButton dayCloseIcon,
      @NonNull ProcessingIndicator dayProgressView, @NonNull PrimaryButton daySaveButton,
      @NonNull TextView dayTitleText) {
    this.rootView = rootView;
    this.dayCalendarWidget = dayCalendarWidget;
    this.dayCloseIcon = dayCloseIcon;
    this.dayProgressView = dayProgressView;
    this.daySaveButton = daySaveButton;
    this.dayTitleText = dayTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; when attachToParent is true, the root
    // is added to it next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDaysBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // For example, with dayCalendarWidget and dayCloseIcon present but dayProgressView missing, id
    // ends as R.id.dayProgressView, and the save button and title are never searched.
    missingId: {
      id = R.id.dayCalendarWidget;
      RangeCalendarView dayCalendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (dayCalendarWidget == null) {
        break missingId;
      }

      id = R.id.dayCloseIcon;
      CloseButton dayCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayCloseIcon == null) {
        break missingId;
      }

      id = R.id.dayProgressView;
      ProcessingIndicator dayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dayProgressView == null) {
        break missingId;
      }

      id = R.id.daySaveButton;
      PrimaryButton daySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (daySaveButton == null) {
        break missingId;
      }

      id = R.id.dayTitleText;
      TextView dayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all lookups; a differently typed
      // root throws ClassCastException.
      return new FragmentSelectDaysBinding((ConstraintLayout) rootView, dayCalendarWidget,
          dayCloseIcon, dayProgressView, daySaveButton, dayTitleText);
    }
    // Resources come from rootView itself, so the name resolves against the view's own context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
