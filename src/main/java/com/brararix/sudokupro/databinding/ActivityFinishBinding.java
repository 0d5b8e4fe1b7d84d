/*
 * Binds the activity_finish layout, which has a FrameLayout root, to a banner image, a title, a
 * statistics text, and main-menu and play-again buttons. inflate builds the tree, and bind
 * resolves five child IDs in order. A sixth reference, container, is the root itself. The first
 * child that cannot be found stops binding with a NullPointerException that names its resource.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

public final class ActivityFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gamestattext;

  @NonNull
  public final MaterialButton mainmenu;

  @NonNull
  public final MaterialButton playagain;

  @NonNull
  public final TextView title;

  private ActivityFinishBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull FrameLayout container, @NonNull TextView gamestattext,
      @NonNull MaterialButton mainmenu, @NonNull MaterialButton playagain, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.gamestattext = gamestattext;
    this.mainmenu = mainmenu;
    this.playagain = playagain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {

    int id;
    // id records the current lookup, so leaving this block early tells the error path which view
    // was missing.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Taken by casting the root, so it cannot be missing, but a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.gamestattext;
      TextView gamestattext = ViewBindings.findChildViewById(rootView, id);
      if (gamestattext == null) {
        break missingId;
      }

      id = R.id.mainmenu;
      MaterialButton mainmenu = ViewBindings.findChildViewById(rootView, id);
      if (mainmenu == null) {
        break missingId;
      }

      id = R.id.playagain;
      MaterialButton playagain = ViewBindings.findChildViewById(rootView, id);
      if (playagain == null) {
        break missingId;
      }

      // Example: if only the title were absent, banner through playagain would be found, this step
      // would break out, and the exception would name title's resource.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFinishBinding((FrameLayout) rootView, banner, container, gamestattext,
          mainmenu, playagain, title);
    }
    // Converts the failed ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
