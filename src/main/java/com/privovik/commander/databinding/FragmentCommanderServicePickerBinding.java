/*
 * Gives typed access to the views of layout fragment_commander_service_picker: a ConstraintLayout
 * root holding a SquareButton, a FragmentContainerView and a SquireSearchView. inflate builds the
 * tree and passes it to bind, which looks up the three views in turn and returns the holder or
 * throws for the first one missing.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.SquareButton;
import com.privovik.squireui.widgets.search.SquireSearchView;

public final class FragmentCommanderServicePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton confirmButton;

  /**
   * A container view that a child fragment can be placed into by this id.
   */
  @NonNull
  public final FragmentContainerView servicePickerContainer;

  @NonNull
  public final SquireSearchView squireSearchView;

  private FragmentCommanderServicePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton confirmButton,
      @NonNull FragmentContainerView servicePickerContainer,
      @NonNull SquireSearchView squireSearchView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.servicePickerContainer = servicePickerContainer;
    this.squireSearchView = squireSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommanderServicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommanderServicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; when requested, it is
    // attached to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_commander_service_picker, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommanderServicePickerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the failed view. The lookup
    // order is confirm_button, servicePickerContainer and then squireSearchView.
    missingId: {
      // The resource id is confirm_button while the field is confirmButton; a rename in the layout
      // must match this id.
      id = R.id.confirm_button;
      SquareButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.servicePickerContainer;
      FragmentContainerView servicePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicePickerContainer == null) {
        break missingId;
      }

      id = R.id.squireSearchView;
      SquireSearchView squireSearchView = ViewBindings.findChildViewById(rootView, id);
      if (squireSearchView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentCommanderServicePickerBinding((ConstraintLayout) rootView, confirmButton,
          servicePickerContainer, squireSearchView);
    }
    // Resolves the numeric id to its full resource name so the exception names the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
