/*
 * Binds the service taxes layout. inflate builds the tree from R.layout.fragment_service_taxes
 * under a ConstraintLayout root. bind then looks up four child views by id and stores them in
 * final fields. A missing id stops the lookups at that point and raises a NullPointerException
 * naming it, so a returned binding always has all four views.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentServiceTaxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PrimaryButton confirmButton;

  @NonNull
  public final SquireRecyclerView list;

  @NonNull
  public final TextView title;

  private FragmentServiceTaxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull PrimaryButton confirmButton,
      @NonNull SquireRecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceTaxesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If closeButton and confirmButton resolve but list does not, id is R.id.list when the block
    // exits, and the message names list even if title is also absent.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new FragmentServiceTaxesBinding((ConstraintLayout) rootView, closeButton,
          confirmButton, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
