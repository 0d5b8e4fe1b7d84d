/*
 * Connects the activity_premium_subscription_multi layout to code through nineteen typed
 * child-view fields plus the root. Either inflate overload creates the view tree and passes it to
 * bind. bind checks each required id in turn under that root and leaves the labelled block at the
 * first one that is absent; otherwise it builds the instance in a single constructor call. The
 * monthly, three-month and yearly views come in matching sets of card, header, button and price
 * text, alongside shared views such as the toolbar, app bar and rating bar.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

/**
 * Every view field is set exactly once in the constructor and none may be null, so code holding an
 * instance can use any of them without checks.
 */
public final class ActivityPremiumSubscriptionMultiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout buttomlayout;

  @NonNull
  public final CardView cardviewmonthly;

  @NonNull
  public final CardView cardviewthreemonths;

  @NonNull
  public final CardView cardviewyearly;

  @NonNull
  public final LinearLayout headermonthly;

  @NonNull
  public final LinearLayout headerthreemonth;

  @NonNull
  public final LinearLayout headeryearly;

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
  public final TextView pricemonthly;

  @NonNull
  public final TextView pricethreemonth;

  @NonNull
  public final TextView priceyearly;

  /**
   * The field is ratingBar but bind finds it under R.id.rating_bar, so searching the layout for
   * the field name will not locate it.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root first, then the views in the same order that bind checks them. Adding a view
   * means changing the fields, this parameter list, the lookup and the final constructor call
   * together.
   */
  private ActivityPremiumSubscriptionMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout buttomlayout,
      @NonNull CardView cardviewmonthly, @NonNull CardView cardviewthreemonths,
      @NonNull CardView cardviewyearly, @NonNull LinearLayout headermonthly,
      @NonNull LinearLayout headerthreemonth, @NonNull LinearLayout headeryearly,
      @NonNull LinearLayout maintext, @NonNull MaterialButton premiumbutton,
      @NonNull MaterialButton premiumbuttonmonthly,
      @NonNull MaterialButton premiumbuttonthreemonths,
      @NonNull MaterialButton premiumbuttonyearly, @NonNull TextView priceinfo,
      @NonNull TextView pricemonthly, @NonNull TextView pricethreemonth,
      @NonNull TextView priceyearly, @NonNull RatingBar ratingBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttomlayout = buttomlayout;
    this.cardviewmonthly = cardviewmonthly;
    this.cardviewthreemonths = cardviewthreemonths;
    this.cardviewyearly = cardviewyearly;
    this.headermonthly = headermonthly;
    this.headerthreemonth = headerthreemonth;
    this.headeryearly = headeryearly;
    this.maintext = maintext;
    this.premiumbutton = premiumbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.priceinfo = priceinfo;
    this.pricemonthly = pricemonthly;
    this.pricethreemonth = pricethreemonth;
    this.priceyearly = priceyearly;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes have no
    // container to take effect in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the inflated root rather than the parent.
    // Attaching, if requested, happens on the next line, where a null parent would throw.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // The checks run from appbar down to toolbar. If cardviewthreemonths were absent, appbar,
      // buttomlayout and cardviewmonthly would pass, id would hold R.id.cardviewthreemonths at the
      // break, and the fourteen lookups after it would never run.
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

      id = R.id.cardviewmonthly;
      CardView cardviewmonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewmonthly == null) {
        break missingId;
      }

      id = R.id.cardviewthreemonths;
      CardView cardviewthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (cardviewthreemonths == null) {
        break missingId;
      }

      id = R.id.cardviewyearly;
      CardView cardviewyearly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewyearly == null) {
        break missingId;
      }

      id = R.id.headermonthly;
      LinearLayout headermonthly = ViewBindings.findChildViewById(rootView, id);
      if (headermonthly == null) {
        break missingId;
      }

      id = R.id.headerthreemonth;
      LinearLayout headerthreemonth = ViewBindings.findChildViewById(rootView, id);
      if (headerthreemonth == null) {
        break missingId;
      }

      id = R.id.headeryearly;
      LinearLayout headeryearly = ViewBindings.findChildViewById(rootView, id);
      if (headeryearly == null) {
        break missingId;
      }

      id = R.id.maintext;
      LinearLayout maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      // premiumbutton is a separate view from the three period buttons that follow, and all four
      // must be present for binding to succeed.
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

      id = R.id.pricemonthly;
      TextView pricemonthly = ViewBindings.findChildViewById(rootView, id);
      if (pricemonthly == null) {
        break missingId;
      }

      id = R.id.pricethreemonth;
      TextView pricethreemonth = ViewBindings.findChildViewById(rootView, id);
      if (pricethreemonth == null) {
        break missingId;
      }

      id = R.id.priceyearly;
      TextView priceyearly = ViewBindings.findChildViewById(rootView, id);
      if (priceyearly == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The toolbar is the last check, so reaching the constructor below means all nineteen
      // lookups returned a view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // RelativeLayout raises ClassCastException instead of the missing-view error.
      return new ActivityPremiumSubscriptionMultiBinding((RelativeLayout) rootView, appbar,
          buttomlayout, cardviewmonthly, cardviewthreemonths, cardviewyearly, headermonthly,
          headerthreemonth, headeryearly, maintext, premiumbutton, premiumbuttonmonthly,
          premiumbuttonthreemonths, premiumbuttonyearly, priceinfo, pricemonthly, pricethreemonth,
          priceyearly, ratingBar, toolbar);
    }
    // Resource names have the form package:type/entry, for example
    // com.brararix.sudokupro:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names the first missing id,
    // never as a null field in the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
