/*
 * Binds the view_avatar_squire layout, whose image and placeholder views are inflated straight
 * into a caller-supplied parent rather than under a root of their own. The parent therefore serves
 * as the root: inflate adds the layout's views to it and then calls bind on it. bind requires both
 * children to be found under that root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.R;

public final class ViewAvatarSquireBinding implements ViewBinding {
  /**
   * For this binding the root is whatever view bind received, which after inflate is the parent
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView placeholder;

  private ViewAvatarSquireBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.image = image;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarSquireBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind must search parent
    // rather than a returned root.
    inflater.inflate(R.layout.view_avatar_squire, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarSquireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new ViewAvatarSquireBinding(rootView, image, placeholder);
    }
    // A missing child, for example no R.id.placeholder under the parent, leaves id at that value,
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
