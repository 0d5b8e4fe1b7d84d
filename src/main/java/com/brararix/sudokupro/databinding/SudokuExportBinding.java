/*
 * Gives typed access to the sudoku_export layout: an ad container, two text fields and a save
 * button. Both inflate methods create the tree from the layout and end in bind; bind can also be
 * called on a tree inflated elsewhere. bind checks the four required children in order and throws
 * a NullPointerException that names the first one absent. Only a FrameLayout root is accepted,
 * because bind casts the root before building the object.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;

public final class SudokuExportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as the view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * The directory and filename fields are plain EditText references; this class only holds them
   * and does not read or validate their text.
   */
  @NonNull
  public final EditText directory;

  @NonNull
  public final EditText filename;

  @NonNull
  public final Button saveButton;

  private SudokuExportBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull EditText directory,
      @NonNull EditText filename, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.directory = directory;
    this.filename = filename;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while the view stays detached; the addView below attaches
    // it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.sudoku_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuExportBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each break leaves this block with id still set to the lookup that failed; falling through to
    // the return means every view was found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.directory;
      EditText directory = ViewBindings.findChildViewById(rootView, id);
      if (directory == null) {
        break missingId;
      }

      id = R.id.filename;
      EditText filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout causes a ClassCastException here, after the child
      // lookups.
      return new SudokuExportBinding((FrameLayout) rootView, adViewContainer, directory, filename,
          saveButton);
    }
    // With save_button absent, for example, the message ends in the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
