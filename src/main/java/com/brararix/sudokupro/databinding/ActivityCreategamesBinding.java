/*
 * Binds the activity_creategames layout to typed references. The layout has a CoordinatorLayout
 * root that holds an app bar, a toolbar, a recycler view, a container layout and three text views.
 * The inflate overloads build the tree, optionally add it to a parent, and hand the root to bind.
 * bind requires all seven children and reports the first missing one by its resource name in a
 * NullPointerException.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brararix.sudokupro.R;

public final class ActivityCreategamesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final TextView creditscount;

  @NonNull
  public final TextView creditsinfo;

  @NonNull
  public final TextView getBuypro;

  @NonNull
  public final LinearLayout getsudokugamesmain;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only once bind has found every required view.
   */
  private ActivityCreategamesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull TextView creditscount,
      @NonNull TextView creditsinfo, @NonNull TextView getBuypro,
      @NonNull LinearLayout getsudokugamesmain, @NonNull RecyclerView rvApps,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.creditscount = creditscount;
    this.creditsinfo = creditsinfo;
    this.getBuypro = getBuypro;
    this.getsudokugamesmain = getsudokugamesmain;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreategamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreategamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, so the binding always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_creategames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreategamesBinding bind(@NonNull View rootView) {

    int id;
    // id tracks the current lookup, so the code after this labelled block knows which view ended
    // the search.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.creditscount;
      TextView creditscount = ViewBindings.findChildViewById(rootView, id);
      if (creditscount == null) {
        break missingId;
      }

      id = R.id.creditsinfo;
      TextView creditsinfo = ViewBindings.findChildViewById(rootView, id);
      if (creditsinfo == null) {
        break missingId;
      }

      // The field getBuypro holds the view whose ID is get_buypro; the lookup uses only the ID, so
      // renaming the field does not change which view is bound.
      id = R.id.get_buypro;
      TextView getBuypro = ViewBindings.findChildViewById(rootView, id);
      if (getBuypro == null) {
        break missingId;
      }

      id = R.id.getsudokugamesmain;
      LinearLayout getsudokugamesmain = ViewBindings.findChildViewById(rootView, id);
      if (getsudokugamesmain == null) {
        break missingId;
      }

      // Example: if only the recycler view were absent, the five earlier lookups would succeed,
      // this one would break out, and the message would name rvApps.
      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a prior check; a root other than a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityCreategamesBinding((CoordinatorLayout) rootView, appbarlayout, creditscount,
          creditsinfo, getBuypro, getsudokugamesmain, rvApps, toolbar);
    }
    // Looks up the name of the ID left by the failed step so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
