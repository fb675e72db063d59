/*
 * Binds the item_calendar_next_slot layout: a ConstraintLayout root holding an avatar, client and
 * service name texts, an icons LinearLayout and an inMinutes text. Both inflate overloads create
 * the tree and hand its root to bind. bind resolves the five children in one fixed order and
 * constructs only when all are found, so a missing child or a wrong root type throws instead of
 * leaving a null field.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

/**
 * All fields are final and set once in the private constructor; instances come only from bind.
 */
public final class ItemCalendarNextSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquireAvatarView calendarAvatar;

  @NonNull
  public final AppCompatTextView calendarClientName;

  @NonNull
  public final AppCompatTextView calendarServiceName;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final AppCompatTextView inMinutes;

  private ItemCalendarNextSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquireAvatarView calendarAvatar, @NonNull AppCompatTextView calendarClientName,
      @NonNull AppCompatTextView calendarServiceName, @NonNull LinearLayout icons,
      @NonNull AppCompatTextView inMinutes) {
    this.rootView = rootView;
    this.calendarAvatar = calendarAvatar;
    this.calendarClientName = calendarClientName;
    this.calendarServiceName = calendarServiceName;
    this.icons = icons;
    this.inMinutes = inMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarNextSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarNextSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent's layout params apply; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_calendar_next_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarNextSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id on the first missing view: if
    // both icons and inMinutes are absent, the message names icons, since the search stops there.
    missingId: {
      id = R.id.calendarAvatar;
      // findChildViewById returns null when no view with this ID is found, which triggers the
      // break; a view of another class throws ClassCastException here.
      SquireAvatarView calendarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calendarAvatar == null) {
        break missingId;
      }

      id = R.id.calendarClientName;
      AppCompatTextView calendarClientName = ViewBindings.findChildViewById(rootView, id);
      if (calendarClientName == null) {
        break missingId;
      }

      id = R.id.calendarServiceName;
      AppCompatTextView calendarServiceName = ViewBindings.findChildViewById(rootView, id);
      if (calendarServiceName == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.inMinutes;
      AppCompatTextView inMinutes = ViewBindings.findChildViewById(rootView, id);
      if (inMinutes == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemCalendarNextSlotBinding((ConstraintLayout) rootView, calendarAvatar,
          calendarClientName, calendarServiceName, icons, inMinutes);
    }
    // getResourceName maps the int ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
