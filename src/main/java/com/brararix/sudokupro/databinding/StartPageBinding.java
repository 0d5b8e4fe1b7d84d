/*
 * Holds direct references to the views of the start_page layout, so callers reach its four
 * buttons, its image and an optional root layout without repeated id lookups. A caller either
 * inflates the layout through one of the inflate methods, both of which end in bind, or passes an
 * existing view tree straight to bind. bind looks up each required child by id in a fixed order
 * and throws on the first one that is absent. The object is built only when all of them are
 * present, so its non-null fields are never null. The root is kept as a plain View with no cast,
 * so a root of any view type is accepted.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;

public final class StartPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button idbtnMoreApps;

  @NonNull
  public final Button idbtnPlay;

  @NonNull
  public final Button idbtnPlayHangman;

  @NonNull
  public final Button idbtnPlayNotes;

  @NonNull
  public final ImageView imageView;

  /**
   * Stays null when the tree has no root_layout child, because bind does not treat its absence as
   * an error; callers must check it before use.
   */
  @Nullable
  public final LinearLayout rootLayout;

  private StartPageBinding(@NonNull View rootView, @NonNull Button idbtnMoreApps,
      @NonNull Button idbtnPlay, @NonNull Button idbtnPlayHangman, @NonNull Button idbtnPlayNotes,
      @NonNull ImageView imageView, @Nullable LinearLayout rootLayout) {
    this.rootView = rootView;
    this.idbtnMoreApps = idbtnMoreApps;
    this.idbtnPlay = idbtnPlay;
    this.idbtnPlayHangman = idbtnPlayHangman;
    this.idbtnPlayNotes = idbtnPlayNotes;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; attaching happens below only on request. parent must be non-null
    // whenever attachToParent is true, since it is dereferenced there.
    View root = inflater.inflate(R.layout.start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A failed lookup breaks out of this block to the throw that follows it; reaching the return
    // means all five required views were found.
    missingId: {
      id = R.id.idbtnMoreApps;
      Button idbtnMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (idbtnMoreApps == null) {
        break missingId;
      }

      id = R.id.idbtnPlay;
      Button idbtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (idbtnPlay == null) {
        break missingId;
      }

      id = R.id.idbtnPlayHangman;
      Button idbtnPlayHangman = ViewBindings.findChildViewById(rootView, id);
      if (idbtnPlayHangman == null) {
        break missingId;
      }

      id = R.id.idbtnPlayNotes;
      Button idbtnPlayNotes = ViewBindings.findChildViewById(rootView, id);
      if (idbtnPlayNotes == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);

      return new StartPageBinding(rootView, idbtnMoreApps, idbtnPlay, idbtnPlayHangman,
          idbtnPlayNotes, imageView, rootLayout);
    }
    // Turns the numeric id into its package:type/name form, for example
    // com.brararix.sudokupro:id/idbtnPlay when that button is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
