/*
 * Binds the view_custom_tip merge layout: inflation adds its children straight into a caller's
 * parent, and that parent serves as the binding's root. Unlike the other bindings there is no
 * parentless or non-attaching inflate, because a merge layout needs a parent to receive its
 * children. bind looks up six children in order, from title through shadow, and throws a
 * NullPointerException naming the first one it cannot find. The same parent must not be inflated
 * into twice, or lookups may match the first copy.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.privovik.commander.R;

/**
 * Binds view_custom_tip, a merge layout: the root is the parent passed to inflate, not a view of
 * its own.
 */
public final class ViewCustomTipBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView currency;

  @NonNull
  public final EditText input;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final View shadow;

  private ViewCustomTipBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextView percent, @NonNull TextView currency, @NonNull EditText input,
      @NonNull MaterialButton confirm, @NonNull View shadow) {
    this.rootView = rootView;
    this.title = title;
    this.percent = percent;
    this.currency = currency;
    this.input = input;
    this.confirm = confirm;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check rejects a missing parent up front, since inflating a merge layout with
   * no parent throws an InflateException instead.
   */
  @NonNull
  public static ViewCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches, so the merged children land
    // directly in parent.
    inflater.inflate(R.layout.view_custom_tip, parent);
    return bind(parent);
  }

  /**
   * When called directly, rootView must be the container that already holds the merged children.
   * The lookup order is title, percent, currency, input, confirm, shadow. Example: if input is
   * missing, the first three are found, id is R.id.input at the break, and confirm and shadow are
   * never checked.
   */
  @NonNull
  public static ViewCustomTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // No cast is applied here, so any container type works as the root, as long as all six
      // children were found under it.
      return new ViewCustomTipBinding(rootView, title, percent, currency, input, confirm, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
