/*
 * Binds the item_edit_profile_section layout, a LinearLayout row with an icon and a name label, to
 * typed fields. inflate builds the tree and hands the root to bind. bind checks the two children
 * by id and throws with the missing id's resource name if either is absent.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ItemEditProfileSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than a child
   * lookup.
   */
  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionNameView;

  private ItemEditProfileSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionContainer, @NonNull ImageView sectionIcon,
      @NonNull TextView sectionNameView) {
    this.rootView = rootView;
    this.sectionContainer = sectionContainer;
    this.sectionIcon = sectionIcon;
    this.sectionNameView = sectionNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_profile_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProfileSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is ever set.
      LinearLayout linearLayout5 = (LinearLayout) rootView;

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      // If this lookup fails, id already holds section_name_view, which the exception below
      // reports; sectionIcon was found first.
      id = R.id.section_name_view;
      TextView sectionNameView = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameView == null) {
        break missingId;
      }

      return new ItemEditProfileSectionBinding((LinearLayout) rootView, linearLayout5, sectionIcon,
          sectionNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
