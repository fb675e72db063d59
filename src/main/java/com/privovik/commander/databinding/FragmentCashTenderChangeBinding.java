/*
 * Gives typed access to the views of the fragment_cash_tender_change layout: two change text
 * views, a close button, a continue button, a processing indicator and a title. The inflate
 * overloads create the layout and pass its root to bind, and bind can also be called on a tree
 * that already exists. bind finds all six views before constructing the object, so every public
 * field is set once and never null. A missing view, or a root that is not a ConstraintLayout,
 * stops construction with an exception.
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

public final class FragmentCashTenderChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeTitle;

  @NonNull
  public final TextView changeValue;

  @NonNull
  public final CloseButton closeBtn;

  @NonNull
  public final PrimaryButton continueBtn;

  @NonNull
  public final ProcessingIndicator loader;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private FragmentCashTenderChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeTitle, @NonNull TextView changeValue, @NonNull CloseButton closeBtn,
      @NonNull PrimaryButton continueBtn, @NonNull ProcessingIndicator loader,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.changeTitle = changeTitle;
    this.changeValue = changeValue;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.loader = loader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashTenderChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashTenderChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout parameters. Attaching is done by the addView call
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cash_tender_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashTenderChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order changeTitle, changeValue, closeBtn, continueBtn, loader, title. The
    // first null ends the block with id still set, so a layout missing both closeBtn and loader
    // reports only closeBtn.
    missingId: {
      id = R.id.changeTitle;
      TextView changeTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeTitle == null) {
        break missingId;
      }

      id = R.id.changeValue;
      TextView changeValue = ViewBindings.findChildViewById(rootView, id);
      if (changeValue == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      CloseButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      PrimaryButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.loader;
      ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentCashTenderChangeBinding((ConstraintLayout) rootView, changeTitle,
          changeValue, closeBtn, continueBtn, loader, title);
    }
    // Converts the id into its resource name, so the NullPointerException message identifies the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
