/*
 * Binds the sudoku_playneu layout, which mixes required views with two that may be absent. inflate
 * creates the tree and passes it to bind. bind checks the ad container, app bar, input-method
 * panel, board and toolbar by id, and throws on the first one missing. The bottom and
 * linearmain_layout lookups are not checked, so those fields may be null. framemain is not
 * searched for at all: it is the root itself, so it and rootView end up as the same FrameLayout.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brararix.sudokupro.R;
import com.brararix.sudokupro.gui.SudokuBoardView;
import com.brararix.sudokupro.gui.inputmethod.IMControlPanel;

public final class SudokuPlayneuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Null when the tree has no bottom child; callers must check it before use.
   */
  @Nullable
  public final LinearLayout bottom;

  /**
   * Always the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout framemain;

  @NonNull
  public final IMControlPanel inputMethods;

  /**
   * Null whenever linearmain_layout is not in the tree, since bind does not treat its absence as
   * an error.
   */
  @Nullable
  public final LinearLayout linearmainLayout;

  @NonNull
  public final SudokuBoardView sudokuBoard;

  @NonNull
  public final Toolbar toolbar;

  private SudokuPlayneuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @Nullable LinearLayout bottom, @NonNull FrameLayout framemain,
      @NonNull IMControlPanel inputMethods, @Nullable LinearLayout linearmainLayout,
      @NonNull SudokuBoardView sudokuBoard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.bottom = bottom;
    this.framemain = framemain;
    this.inputMethods = inputMethods;
    this.linearmainLayout = linearmainLayout;
    this.sudokuBoard = sudokuBoard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudokuPlayneuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudokuPlayneuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view receives layout params from parent without being attached; it is attached below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sudoku_playneu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudokuPlayneuBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The unchecked lookups leave id unchanged, so a break always reports one of the five required
    // ids.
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

      // Optional view: may be absent in some layout variants.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);

      // Uses the root directly instead of a child search; the cast throws ClassCastException here,
      // before the later lookups, if the root is not a FrameLayout.
      FrameLayout framemain = (FrameLayout) rootView;

      id = R.id.input_methods;
      IMControlPanel inputMethods = ViewBindings.findChildViewById(rootView, id);
      if (inputMethods == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout linearmainLayout = ViewBindings.findChildViewById(rootView, R.id.linearmain_layout);

      // Because the optional lookups never break, bind can succeed even when both optional views
      // are missing, as long as these later required views exist.
      id = R.id.sudoku_board;
      SudokuBoardView sudokuBoard = ViewBindings.findChildViewById(rootView, id);
      if (sudokuBoard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here; the cast above has already proved that it is a FrameLayout.
      return new SudokuPlayneuBinding((FrameLayout) rootView, adViewContainer, appbarlayout, bottom,
          framemain, inputMethods, linearmainLayout, sudokuBoard, toolbar);
    }
    // The message names the first required view found missing, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
