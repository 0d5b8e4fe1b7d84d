/*
 * Holds references to the views of the sudoku_listneu layout: an ad container, an app bar with its
 * toolbar, a filter status text, a linear layout and a list view. Both inflate methods feed the
 * new tree to bind. bind checks the six required children by id, in order, and raises a
 * NullPointerException naming the first absent one. The object is constructed only after every
 * lookup succeeds, so none of its view fields is null. The root must be a RelativeLayout, because
 * bind casts it.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brararix.sudokupro.R;

public final class SudokuListneuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final TextView filterStatus;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ListView listview;

  /**
   * An androidx Toolbar, not the platform one; a layout whose toolbar has an incompatible class
   * would break assignment at this lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private SudokuListneuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull TextView filterStatus, @NonNull LinearLayout linear, @NonNull ListView listview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.filterStatus = filterStatus;
    this.linear = linear;
    this.listview = listview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuListneuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuListneuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach; the check below attaches
    // on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.sudoku_listneu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuListneuBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Order of checks: ad_view_container, appbarlayout, filter_status, linear, listview, toolbar;
    // id always holds the most recent one tried.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.filter_status;
      TextView filterStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast is done here, after the lookups, so a missing child is reported
      // before a wrong root type.
      return new SudokuListneuBinding((RelativeLayout) rootView, adViewContainer, appbarlayout,
          filterStatus, linear, listview, toolbar);
    }
    // For example, an absent toolbar gives a message ending in the resource name of the toolbar
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
