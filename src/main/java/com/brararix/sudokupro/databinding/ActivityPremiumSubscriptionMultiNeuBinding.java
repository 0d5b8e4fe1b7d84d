/*
 * Connects the activity_premium_subscription_multi_neu layout to code: it inflates the layout,
 * finds fourteen required child views under the root, and keeps them with the root in final
 * fields. Inflate leads into bind, which runs the lookups in a fixed sequence. bind jumps out of
 * the labelled block at the first null, so no partly filled instance can be built. Compared with
 * the multi binding above, it drops the per-period cards, headers and price texts, and adds
 * priceinfotwo, relativemain, scrollview and subsinfo.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

/**
 * Instances come only from bind and hold the same views for their whole life, since every field is
 * final.
 */
public final class ActivityPremiumSubscriptionMultiNeuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout buttomlayout;

  @NonNull
  public final LinearLayout maintext;

  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final MaterialButton premiumbuttonmonthly;

  @NonNull
  public final MaterialButton premiumbuttonthreemonths;

  @NonNull
  public final MaterialButton premiumbuttonyearly;

  @NonNull
  public final TextView priceinfo;

  @NonNull
  public final TextView priceinfotwo;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * A second RelativeLayout, separate from the root. The root comes from bind's argument by a
   * cast, while this one must be found under it by id.
   */
  @NonNull
  public final RelativeLayout relativemain;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView subsinfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order mirrors the lookup order in bind, so a new view has to be slotted in at the
   * matching place in both.
   */
  private ActivityPremiumSubscriptionMultiNeuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout buttomlayout,
      @NonNull LinearLayout maintext, @NonNull MaterialButton premiumbutton,
      @NonNull MaterialButton premiumbuttonmonthly,
      @NonNull MaterialButton premiumbuttonthreemonths,
      @NonNull MaterialButton premiumbuttonyearly, @NonNull TextView priceinfo,
      @NonNull TextView priceinfotwo, @NonNull RatingBar ratingBar,
      @NonNull RelativeLayout relativemain, @NonNull ScrollView scrollview,
      @NonNull TextView subsinfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttomlayout = buttomlayout;
    this.maintext = maintext;
    this.premiumbutton = premiumbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.priceinfo = priceinfo;
    this.priceinfotwo = priceinfotwo;
    this.ratingBar = ratingBar;
    this.relativemain = relativemain;
    this.scrollview = scrollview;
    this.subsinfo = subsinfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the returned view is the new root that bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi_neu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // If scrollview were absent, the eleven lookups from appbar to relativemain would pass, and
      // the break would leave id at R.id.scrollview. In that case subsinfo and toolbar would never
      // be looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttomlayout;
      LinearLayout buttomlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomlayout == null) {
        break missingId;
      }

      id = R.id.maintext;
      LinearLayout maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      id = R.id.premiumbutton;
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.premiumbuttonmonthly;
      MaterialButton premiumbuttonmonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonmonthly == null) {
        break missingId;
      }

      id = R.id.premiumbuttonthreemonths;
      MaterialButton premiumbuttonthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonthreemonths == null) {
        break missingId;
      }

      id = R.id.premiumbuttonyearly;
      MaterialButton premiumbuttonyearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonyearly == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.priceinfotwo;
      TextView priceinfotwo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfotwo == null) {
        break missingId;
      }

      // Looked up as R.id.rating_bar, although the field is named ratingBar.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.relativemain;
      RelativeLayout relativemain = ViewBindings.findChildViewById(rootView, id);
      if (relativemain == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.subsinfo;
      TextView subsinfo = ViewBindings.findChildViewById(rootView, id);
      if (subsinfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all fourteen views are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityPremiumSubscriptionMultiNeuBinding((RelativeLayout) rootView, appbar,
          buttomlayout, maintext, premiumbutton, premiumbuttonmonthly, premiumbuttonthreemonths,
          premiumbuttonyearly, priceinfo, priceinfotwo, ratingBar, relativemain, scrollview,
          subsinfo, toolbar);
    }
    // Gives a name in the form package:id/entry, for example com.brararix.sudokupro:id/subsinfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding failure is reported by throwing, never by returning null, so callers of inflate and
    // bind get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
