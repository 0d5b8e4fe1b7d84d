/*
 * Binds the activity_buycredits layout, whose root is a RelativeLayout, to twelve typed child
 * references. These cover the app bar, toolbar, scroll area, coin image, purchase button and
 * several credit labels. inflate creates the tree, and bind resolves every child ID in turn. All
 * twelve views must exist; the first one not found ends binding with a NullPointerException that
 * carries its resource name. Apart from these final references, a binding holds no state.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

public final class ActivityBuycreditsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its concrete RelativeLayout type so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final MaterialButton buybuttonone;

  @NonNull
  public final TextView buycredits;

  @NonNull
  public final TextView buycreditsinfo;

  @NonNull
  public final ImageView coin;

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
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityBuycreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull MaterialButton buybuttonone,
      @NonNull TextView buycredits, @NonNull TextView buycreditsinfo, @NonNull ImageView coin,
      @NonNull TextView creditscount, @NonNull TextView creditstitle, @NonNull TextView labelCredits,
      @NonNull TextView labelCreditsDesc, @NonNull LinearLayout linearLayout7,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.buybuttonone = buybuttonone;
    this.buycredits = buycredits;
    this.buycreditsinfo = buycreditsinfo;
    this.coin = coin;
    this.creditscount = creditscount;
    this.creditstitle = creditstitle;
    this.labelCredits = labelCredits;
    this.labelCreditsDesc = labelCreditsDesc;
    this.linearLayout7 = linearLayout7;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuycreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout parameters are not
    // applied from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuycreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater. As a result, the binding wraps the
    // inflated root instead of the parent that inflate would return when it attaches.
    View root = inflater.inflate(R.layout.activity_buycredits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuycreditsBinding bind(@NonNull View rootView) {

    int id;
    // The lookups run in declaration order. Any null jumps out of this block to the error path
    // below, with id still set to the ID that failed.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.buybuttonone;
      MaterialButton buybuttonone = ViewBindings.findChildViewById(rootView, id);
      if (buybuttonone == null) {
        break missingId;
      }

      id = R.id.buycredits;
      TextView buycredits = ViewBindings.findChildViewById(rootView, id);
      if (buycredits == null) {
        break missingId;
      }

      id = R.id.buycreditsinfo;
      TextView buycreditsinfo = ViewBindings.findChildViewById(rootView, id);
      if (buycreditsinfo == null) {
        break missingId;
      }

      // Worked case: if the layout lacked the coin image, the first four lookups would succeed and
      // this one would break out. The exception would then name coin's resource, and the later
      // views would never be searched.
      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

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

      // None of the lookups checks the root's own type; a root that is not a RelativeLayout fails
      // at this cast with ClassCastException.
      return new ActivityBuycreditsBinding((RelativeLayout) rootView, appbarlayout, buybuttonone,
          buycredits, buycreditsinfo, coin, creditscount, creditstitle, labelCredits,
          labelCreditsDesc, linearLayout7, scrollView2, toolbar);
    }
    // Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
