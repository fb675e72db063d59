/*
 * Binds the fragment_appointment_details_header layout, whose root is a BottomSheetMotionLayout
 * holding fifteen child views: avatar, close, phone and profile buttons, confirmation code text
 * and block, a cut view, date and service text, a list, two guidelines, a menu container and two
 * name text views. The inflate overloads build the tree and pass its root to bind. bind resolves
 * every child by id in a fixed order and builds the binding only when all fifteen are present; the
 * first missing id ends the lookup with an exception that names it.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.BottomSheetMotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squireui.list.SquireRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAppointmentDetailsHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its exact BottomSheetMotionLayout type,
   * narrowing the View return type of ViewBinding.
   */
  @NonNull
  private final BottomSheetMotionLayout rootView;

  @NonNull
  public final SquireAvatarView avatar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView confirmationCode;

  @NonNull
  public final MaterialButton confirmationCodeBlock;

  /**
   * Declared as plain View, so the lookup accepts any view type under the cut_view id.
   */
  @NonNull
  public final View cutView;

  @NonNull
  public final TextView date;

  @NonNull
  public final SquireRecyclerView listView;

  /**
   * Guideline is a View subclass, so findChildViewById returns it like any other child.
   */
  @NonNull
  public final Guideline marginEnd;

  @NonNull
  public final Guideline marginStart;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView nameFullPresentationView;

  @NonNull
  public final TextView nameShortPresentationView;

  @NonNull
  public final ImageButton phoneButton;

  @NonNull
  public final ImageButton profileButton;

  @NonNull
  public final TextView service;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every field.
   */
  private FragmentAppointmentDetailsHeaderBinding(@NonNull BottomSheetMotionLayout rootView,
                                                  @NonNull SquireAvatarView avatar,
                                                  @NonNull ImageButton closeButton,
                                                  @NonNull TextView confirmationCode,
                                                  @NonNull MaterialButton confirmationCodeBlock,
                                                  @NonNull View cutView, @NonNull TextView date,
                                                  @NonNull SquireRecyclerView listView,
                                                  @NonNull Guideline marginEnd,
                                                  @NonNull Guideline marginStart,
                                                  @NonNull LinearLayout menuContainer,
                                                  @NonNull TextView nameFullPresentationView,
                                                  @NonNull TextView nameShortPresentationView,
                                                  @NonNull ImageButton phoneButton,
                                                  @NonNull ImageButton profileButton,
                                                  @NonNull TextView service) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.confirmationCode = confirmationCode;
    this.confirmationCodeBlock = confirmationCodeBlock;
    this.cutView = cutView;
    this.date = date;
    this.listView = listView;
    this.marginEnd = marginEnd;
    this.marginStart = marginStart;
    this.menuContainer = menuContainer;
    this.nameFullPresentationView = nameFullPresentationView;
    this.nameShortPresentationView = nameShortPresentationView;
    this.phoneButton = phoneButton;
    this.profileButton = profileButton;
    this.service = service;
  }

  @Override
  @NonNull
  public BottomSheetMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Adding to it is a separate step, so
    // bind always receives the BottomSheetMotionLayout root, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_appointment_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailsHeaderBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a break leaves it on the view that failed. For
    // instance, if avatar through date are all found but list_view is missing, the exception names
    // the list_view resource and the remaining eight lookups never run.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's children for the id and returns null when none
      // matches, which here means the layout lacks the view.
      SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmation_code;
      TextView confirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCode == null) {
        break missingId;
      }

      id = R.id.confirmation_code_block;
      MaterialButton confirmationCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeBlock == null) {
        break missingId;
      }

      id = R.id.cut_view;
      View cutView = ViewBindings.findChildViewById(rootView, id);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list_view;
      SquireRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.margin_end;
      Guideline marginEnd = ViewBindings.findChildViewById(rootView, id);
      if (marginEnd == null) {
        break missingId;
      }

      id = R.id.margin_start;
      Guideline marginStart = ViewBindings.findChildViewById(rootView, id);
      if (marginStart == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // Both name views are required; a layout lacking either one fails bind just like any other
      // missing child.
      id = R.id.name_full_presentation_view;
      TextView nameFullPresentationView = ViewBindings.findChildViewById(rootView, id);
      if (nameFullPresentationView == null) {
        break missingId;
      }

      id = R.id.name_short_presentation_view;
      TextView nameShortPresentationView = ViewBindings.findChildViewById(rootView, id);
      if (nameShortPresentationView == null) {
        break missingId;
      }

      id = R.id.phone_button;
      ImageButton phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      ImageButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.service;
      // service is the last id checked, so it is reported only when every other child was found.
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // The binding is built only after all fifteen checks pass. The root cast throws
      // ClassCastException if the given view is not a BottomSheetMotionLayout, for example when
      // bind is handed a child view instead of the layout root.
      return new FragmentAppointmentDetailsHeaderBinding((BottomSheetMotionLayout) rootView, avatar,
          closeButton, confirmationCode, confirmationCodeBlock, cutView, date, listView, marginEnd,
          marginStart, menuContainer, nameFullPresentationView, nameShortPresentationView,
          phoneButton, profileButton, service);
    }
    // getResourceName turns the failing integer id into its resource name so the message is
    // readable. This line is reached only through one of the fifteen breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
