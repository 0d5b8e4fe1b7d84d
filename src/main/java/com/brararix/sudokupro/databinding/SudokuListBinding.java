/*
 * Wraps the sudoku_list layout with references to its ad container, its filter status text and its
 * list view. inflate creates the tree and passes it to bind. bind looks up the three required
 * children by id in order and throws on the first absent one. The finished object is built only on
 * full success and needs a FrameLayout root.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;

public final class SudokuListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView filterStatus;

  @NonNull
  public final ListView listview;

  private SudokuListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull TextView filterStatus, @NonNull ListView listview) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.filterStatus = filterStatus;
    this.listview = listview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; attachment is optional and, when chosen, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sudoku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Breaking here skips the return and lands on the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.filter_status;
      TextView filterStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Casting the root happens last, so a missing child is reported before a wrong root type
      // would be.
      return new SudokuListBinding((FrameLayout) rootView, adViewContainer, filterStatus, listview);
    }
    // Builds a readable package:id/name string for the error from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
