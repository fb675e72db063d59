/*
 * Binds the view_photo_grid layout, a ConstraintLayout holding two horizontal and two vertical
 * views, to typed fields. inflate builds the tree detached, attaches it to parent only on request,
 * and passes the root to bind. bind resolves the four views in a fixed order and fails on the
 * first one that is absent. Callers then reach the views through the public fields and the root
 * through getRoot.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;

public final class ViewPhotoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four grid fields hold plain View references; the code asks for no type more specific than
   * View.
   */
  @NonNull
  public final View horizontalOne;

  @NonNull
  public final View horizontalOne2;

  @NonNull
  public final View verticalOne;

  @NonNull
  public final View verticalOne2;

  private ViewPhotoGridBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalOne,
      @NonNull View horizontalOne2, @NonNull View verticalOne, @NonNull View verticalOne2) {
    this.rootView = rootView;
    this.horizontalOne = horizontalOne;
    this.horizontalOne2 = horizontalOne2;
    this.verticalOne = verticalOne;
    this.verticalOne2 = verticalOne2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent's layout params apply; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoGridBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed; for example, if verticalOne is absent, the
    // first two lookups succeed, id ends as R.id.verticalOne, verticalOne2 is never searched, and
    // that name goes into the exception.
    missingId: {
      id = R.id.horizontalOne;
      View horizontalOne = ViewBindings.findChildViewById(rootView, id);
      if (horizontalOne == null) {
        break missingId;
      }

      id = R.id.horizontalOne2;
      View horizontalOne2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalOne2 == null) {
        break missingId;
      }

      id = R.id.verticalOne;
      View verticalOne = ViewBindings.findChildViewById(rootView, id);
      if (verticalOne == null) {
        break missingId;
      }

      id = R.id.verticalOne2;
      View verticalOne2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalOne2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view error.
      return new ViewPhotoGridBinding((ConstraintLayout) rootView, horizontalOne, horizontalOne2,
          verticalOne, verticalOne2);
    }
    // getResourceName gives the package:type/name form, e.g.
    // "com.privovik.commander:id/verticalOne".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
