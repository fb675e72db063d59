/*
 * Binds the bottom-sheet list layout, fragment_bottom_sheet_list, to its close button, list and
 * title. inflate builds the view tree and passes its root to bind. bind finds the three views in
 * order and either builds the binding or throws a NullPointerException that names the first absent
 * ID. The layout IDs use underscores (close_view, list_view) while the fields use camel case, so a
 * rename must be traced through the layout IDs and not the field names.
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
import com.privovik.squireui.list.SquireRecyclerView;

public final class FragmentBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseButton closeView;

  @NonNull
  public final SquireRecyclerView listView;

  @NonNull
  public final TextView title;

  private FragmentBottomSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseButton closeView, @NonNull SquireRecyclerView listView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment is done here by hand so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view: id keeps its ID when the break leaves the block, so
    // only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.close_view;
      CloseButton closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.list_view;
      SquireRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast.
      return new FragmentBottomSheetListBinding((ConstraintLayout) rootView, closeView, listView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
