/*
 * Binds the fragment_alphabet_clients layout: a ConstraintLayout root with a fast-scroll letter
 * bar, its two thumb views, a client list and a no-clients text view. inflate creates the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the five children one after another and builds the binding only when all of them exist.
 */
package com.privovik.commander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovik.commander.R;
import com.privovik.squireui.list.SquireRecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

/**
 * A view binding class that provides references to views in the associated layout XML file.
 */
@SuppressWarnings("unused")
public final class FragmentAlphabetClientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastScrollerView alphabet;

  @NonNull
  public final ImageView alphabetCircleThumb;

  @NonNull
  public final FastScrollerThumbView alphabetLetterThumb;

  @NonNull
  public final SquireRecyclerView list;

  @NonNull
  public final MaterialTextView noClients;

  private FragmentAlphabetClientsBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FastScrollerView alphabet,
                                         @NonNull ImageView alphabetCircleThumb,
                                         @NonNull FastScrollerThumbView alphabetLetterThumb,
                                         @NonNull SquireRecyclerView list,
                                         @NonNull MaterialTextView noClients) {
    this.rootView = rootView;
    this.alphabet = alphabet;
    this.alphabetCircleThumb = alphabetCircleThumb;
    this.alphabetLetterThumb = alphabetLetterThumb;
    this.list = list;
    this.noClients = noClients;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlphabetClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlphabetClientsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // The third argument stays false so the returned view is the inflated root, not the parent.
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_alphabet_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlphabetClientsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // alphabet, both thumbs and list are found but noClients is not, the exception names the
    // noClients resource.
    int id;
    missingId: {
      id = R.id.alphabet;
      FastScrollerView alphabet = ViewBindings.findChildViewById(rootView, id);
      if (alphabet == null) {
        break missingId;
      }

      id = R.id.alphabetCircleThumb;
      ImageView alphabetCircleThumb = ViewBindings.findChildViewById(rootView, id);
      if (alphabetCircleThumb == null) {
        break missingId;
      }

      id = R.id.alphabetLetterThumb;
      FastScrollerThumbView alphabetLetterThumb = ViewBindings.findChildViewById(rootView, id);
      if (alphabetLetterThumb == null) {
        break missingId;
      }

      id = R.id.list;
      SquireRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noClients;
      MaterialTextView noClients = ViewBindings.findChildViewById(rootView, id);
      if (noClients == null) {
        break missingId;
      }

      // Construction happens only inside the block, after all five checks pass. The root is cast
      // to ConstraintLayout, which throws ClassCastException for any other root type.
      return new FragmentAlphabetClientsBinding((ConstraintLayout) rootView, alphabet,
          alphabetCircleThumb, alphabetLetterThumb, list, noClients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which id is reported when several views are missing: alphabet is
    // checked first and noClients last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
