/*
 * Binds the item_calendar_current_slot layout, a ConstraintLayout with an avatar, charge, modify
 * and rebook buttons, client and service names, a status text, an icons row and an inMinutes text,
 * to nine typed fields. inflate produces the root and defers to bind, and bind also serves a root
 * inflated elsewhere. bind resolves the nine IDs one after another and gives up at the first one
 * missing, so a partly matching layout never yields a binding.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;

public final class ItemCalendarCurrentSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquireAvatarView calendarAvatar;

  @NonNull
  public final AppCompatButton calendarCharge;

  @NonNull
  public final AppCompatTextView calendarClientName;

  @NonNull
  public final AppCompatButton calendarModify;

  @NonNull
  public final AppCompatButton calendarRebook;

  @NonNull
  public final AppCompatTextView calendarServiceName;

  @NonNull
  public final AppCompatTextView calendarStatus;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final AppCompatTextView inMinutes;

  private ItemCalendarCurrentSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquireAvatarView calendarAvatar, @NonNull AppCompatButton calendarCharge,
      @NonNull AppCompatTextView calendarClientName, @NonNull AppCompatButton calendarModify,
      @NonNull AppCompatButton calendarRebook, @NonNull AppCompatTextView calendarServiceName,
      @NonNull AppCompatTextView calendarStatus, @NonNull LinearLayout icons,
      @NonNull AppCompatTextView inMinutes) {
    this.rootView = rootView;
    this.calendarAvatar = calendarAvatar;
    this.calendarCharge = calendarCharge;
    this.calendarClientName = calendarClientName;
    this.calendarModify = calendarModify;
    this.calendarRebook = calendarRebook;
    this.calendarServiceName = calendarServiceName;
    this.calendarStatus = calendarStatus;
    this.icons = icons;
    this.inMinutes = inMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarCurrentSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarCurrentSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent=false returns the ConstraintLayout root instead of the parent,
    // so bind can cast it; the parent still supplies layout params, and the manual addView below
    // needs it non-null.
    View root = inflater.inflate(R.layout.item_calendar_current_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarCurrentSlotBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order: if calendarRebook were absent, avatar, charge, client name
    // and modify are found, then the break leaves id as R.id.calendarRebook and the later lookups
    // never run, so only the first missing view is reported even when several are absent.
    int id;
    missingId: {
      id = R.id.calendarAvatar;
      SquireAvatarView calendarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calendarAvatar == null) {
        break missingId;
      }

      id = R.id.calendarCharge;
      AppCompatButton calendarCharge = ViewBindings.findChildViewById(rootView, id);
      if (calendarCharge == null) {
        break missingId;
      }

      id = R.id.calendarClientName;
      AppCompatTextView calendarClientName = ViewBindings.findChildViewById(rootView, id);
      if (calendarClientName == null) {
        break missingId;
      }

      id = R.id.calendarModify;
      AppCompatButton calendarModify = ViewBindings.findChildViewById(rootView, id);
      if (calendarModify == null) {
        break missingId;
      }

      id = R.id.calendarRebook;
      AppCompatButton calendarRebook = ViewBindings.findChildViewById(rootView, id);
      if (calendarRebook == null) {
        break missingId;
      }

      id = R.id.calendarServiceName;
      AppCompatTextView calendarServiceName = ViewBindings.findChildViewById(rootView, id);
      if (calendarServiceName == null) {
        break missingId;
      }

      id = R.id.calendarStatus;
      AppCompatTextView calendarStatus = ViewBindings.findChildViewById(rootView, id);
      if (calendarStatus == null) {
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

      // Argument order must match the constructor's parameters; since several share a type (three
      // buttons, four text views), a swap would still compile and wire the wrong views to the
      // fields.
      return new ItemCalendarCurrentSlotBinding((ConstraintLayout) rootView, calendarAvatar,
          calendarCharge, calendarClientName, calendarModify, calendarRebook, calendarServiceName,
          calendarStatus, icons, inMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
