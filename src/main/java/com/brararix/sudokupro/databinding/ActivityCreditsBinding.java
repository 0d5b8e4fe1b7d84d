/*
 * Binds the activity_credits layout, which has a LinearLayout root, to nine typed child views.
 * These include the credit labels, a reward button and its text, a scroll view and a toolbar.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves each child ID
 * in a fixed order and throws a NullPointerException naming the first one that cannot be found.
 * The fields are final and set once by the private constructor.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

public final class ActivityCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditscount;

  @NonNull
  public final TextView creditstitle;

  @NonNull
  public final TextView labelCredits;

  @NonNull
  public final TextView labelCreditsDesc;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final MaterialButton rewardBtn;

  @NonNull
  public final TextView rewardtext;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only route to an instance is bind, which supplies non-null views.
   */
  private ActivityCreditsBinding(@NonNull LinearLayout rootView, @NonNull TextView creditscount,
      @NonNull TextView creditstitle, @NonNull TextView labelCredits,
      @NonNull TextView labelCreditsDesc, @NonNull LinearLayout linearLayout7,
      @NonNull MaterialButton rewardBtn, @NonNull TextView rewardtext,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.creditscount = creditscount;
    this.creditstitle = creditstitle;
    this.labelCredits = labelCredits;
    this.labelCreditsDesc = labelCreditsDesc;
    this.linearLayout7 = linearLayout7;
    this.rewardBtn = rewardBtn;
    this.rewardtext = rewardtext;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens through addView below, which keeps
    // the returned root equal to the inflated layout.
    View root = inflater.inflate(R.layout.activity_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsBinding bind(@NonNull View rootView) {

    int id;
    // Every step sets id before its lookup, so a break out of this block leaves the failing ID for
    // the error message.
    missingId: {
      id = R.id.creditscount;
      TextView creditscount = ViewBindings.findChildViewById(rootView, id);
      if (creditscount == null) {
        break missingId;
      }

      id = R.id.creditstitle;
      TextView creditstitle = ViewBindings.findChildViewById(rootView, id);
      if (creditstitle == null) {
        break missingId;
      }

      id = R.id.labelCredits;
      TextView labelCredits = ViewBindings.findChildViewById(rootView, id);
      if (labelCredits == null) {
        break missingId;
      }

      id = R.id.labelCreditsDesc;
      TextView labelCreditsDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelCreditsDesc == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The field rewardBtn binds the view with ID reward_btn; binding depends on the ID, not on
      // the field name.
      id = R.id.reward_btn;
      MaterialButton rewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtn == null) {
        break missingId;
      }

      id = R.id.rewardtext;
      TextView rewardtext = ViewBindings.findChildViewById(rootView, id);
      if (rewardtext == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      return new ActivityCreditsBinding((LinearLayout) rootView, creditscount, creditstitle,
          labelCredits, labelCreditsDesc, linearLayout7, rewardBtn, rewardtext, scrollView2, toolbar);
    }
    // Only the first missing ID in lookup order is reported, even if more views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
