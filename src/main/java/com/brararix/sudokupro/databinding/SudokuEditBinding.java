/*
 * Caches the views of the sudoku_edit layout: an ad container, an input-method control panel, the
 * root linear layout and the board view. inflate builds the tree from the layout and hands it to
 * bind. bind finds each of the four required children by id, in a fixed order, and throws on the
 * first one that is absent, so a returned object has every field set. The root of the tree must be
 * a FrameLayout, because bind casts it.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.gui.SudokuBoardView;
import com.brararix.sudokupro.gui.inputmethod.IMControlPanel;

public final class SudokuEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final IMControlPanel inputMethods;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SudokuBoardView sudokuBoard;

  private SudokuEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull IMControlPanel inputMethods, @NonNull LinearLayout rootLayout,
      @NonNull SudokuBoardView sudokuBoard) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.inputMethods = inputMethods;
    this.rootLayout = rootLayout;
    this.sudokuBoard = sudokuBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params during inflation; attaching is a separate step below, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.sudoku_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuEditBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is set before each lookup, so on a break it still holds the id whose view was not found,
    // and the message below names that view.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.input_methods;
      IMControlPanel inputMethods = ViewBindings.findChildViewById(rootView, id);
      if (inputMethods == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sudoku_board;
      SudokuBoardView sudokuBoard = ViewBindings.findChildViewById(rootView, id);
      if (sudokuBoard == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, and it throws ClassCastException if the
      // root is not a FrameLayout.
      return new SudokuEditBinding((FrameLayout) rootView, adViewContainer, inputMethods,
          rootLayout, sudokuBoard);
    }
    // Resolves the numeric id to its resource name so the exception names the absent view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
