/*
 * Binds the category picker layout to typed public fields: a ConstraintLayout holding a category
 * list, title, empty-list message, alert icon, highlight widget, close button and select button.
 * Both inflate overloads funnel into bind, which resolves the seven children by ID in declaration
 * order. The binding is built only once all seven are found. A missing child aborts with a
 * NullPointerException naming that ID, so callers can rely on every field being non-null.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squireui.widgets.HighlightWidget;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoriesAlertIcon;

  @NonNull
  public final SquireRecyclerView categoriesList;

  @NonNull
  public final MaterialTextView categoriesTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialTextView emptyCategoriesMessage;

  @NonNull
  public final HighlightWidget highlightCategory;

  @NonNull
  public final PrimaryButton selectCategoryButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentSelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoriesAlertIcon, @NonNull SquireRecyclerView categoriesList,
      @NonNull MaterialTextView categoriesTitle, @NonNull ImageButton closeButton,
      @NonNull MaterialTextView emptyCategoriesMessage,
      @NonNull HighlightWidget highlightCategory, @NonNull PrimaryButton selectCategoryButton) {
    this.rootView = rootView;
    this.categoriesAlertIcon = categoriesAlertIcon;
    this.categoriesList = categoriesList;
    this.categoriesTitle = categoriesTitle;
    this.closeButton = closeButton;
    this.emptyCategoriesMessage = emptyCategoriesMessage;
    this.highlightCategory = highlightCategory;
    this.selectCategoryButton = selectCategoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; the explicit addView below does it instead, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCategoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each step reassigns id before its lookup, so a break leaves id pointing at the failed view;
    // e.g. if closeButton is absent, the first three lookups succeed, id becomes R.id.closeButton,
    // and emptyCategoriesMessage, highlightCategory and selectCategoryButton are never searched.
    missingId: {
      id = R.id.categoriesAlertIcon;
      ImageView categoriesAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoriesAlertIcon == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      SquireRecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.categoriesTitle;
      MaterialTextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emptyCategoriesMessage;
      MaterialTextView emptyCategoriesMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCategoriesMessage == null) {
        break missingId;
      }

      id = R.id.highlightCategory;
      HighlightWidget highlightCategory = ViewBindings.findChildViewById(rootView, id);
      if (highlightCategory == null) {
        break missingId;
      }

      id = R.id.selectCategoryButton;
      PrimaryButton selectCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSelectCategoryBinding((ConstraintLayout) rootView, categoriesAlertIcon,
          categoriesList, categoriesTitle, closeButton, emptyCategoriesMessage, highlightCategory,
          selectCategoryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
