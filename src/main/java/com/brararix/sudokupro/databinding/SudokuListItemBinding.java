/*
 * Binds the sudoku_list_item layout, holding its board view and five text views for creation time,
 * last played time, note, state and time. inflate produces the tree, optionally attaches it to a
 * parent, and passes it to bind. bind looks up the six children in a fixed order and fails fast on
 * the first absent one. Because every field is required, a returned object never holds a null
 * view. The root must be a RelativeLayout.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.gui.SudokuBoardView;

public final class SudokuListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView created;

  @NonNull
  public final TextView lastPlayed;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView state;

  /**
   * A board view embedded in the item; this class only keeps the reference and does not configure
   * it.
   */
  @NonNull
  public final SudokuBoardView sudokuBoard;

  @NonNull
  public final TextView time;

  private SudokuListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView created,
      @NonNull TextView lastPlayed, @NonNull TextView note,
      @NonNull TextView state, @NonNull SudokuBoardView sudokuBoard, @NonNull TextView time) {
    this.rootView = rootView;
    this.created = created;
    this.lastPlayed = lastPlayed;
    this.note = note;
    this.state = state;
    this.sudokuBoard = sudokuBoard;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params suited to that container, yet it is attached only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sudoku_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run in the order created, last_played, note, state, sudoku_board, time; the first
    // null breaks to the throw, and later ids are never tried.
    missingId: {
      id = R.id.created;
      TextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.last_played;
      TextView lastPlayed = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayed == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sudoku_board;
      SudokuBoardView sudokuBoard = ViewBindings.findChildViewById(rootView, id);
      if (sudokuBoard == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type; it runs after
      // all six lookups.
      return new SudokuListItemBinding((RelativeLayout) rootView, created, lastPlayed, note,
          state, sudokuBoard, time);
    }
    // Maps the id of the absent view to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
