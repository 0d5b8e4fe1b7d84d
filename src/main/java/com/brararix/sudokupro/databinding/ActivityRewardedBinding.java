/*
 * Binds the views of the rewarded layout to typed final fields. The layout has a RelativeLayout
 * root holding an app bar, a toolbar, a scroll view, a coin image, credit labels and a reward
 * button. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks up each required view by id
 * in a fixed order and passes them to the private constructor. An instance holds no state beyond
 * those view references.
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

public final class ActivityRewardedBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final ImageView coin;

    @NonNull
    public final TextView creditscount;

    @NonNull
    public final TextView creditstitle;

    @NonNull
    public final TextView infotext;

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
     * Private so that instances come only from bind, after every argument has been checked to be
     * non-null.
     */
    private ActivityRewardedBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbarlayout, @NonNull ImageView coin,
            @NonNull TextView creditscount, @NonNull TextView creditstitle,
            @NonNull TextView infotext, @NonNull TextView labelCredits,
            @NonNull TextView labelCreditsDesc, @NonNull LinearLayout linearLayout7,
            @NonNull MaterialButton rewardBtn, @NonNull TextView rewardtext,
            @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.coin = coin;
        this.creditscount = creditscount;
        this.creditstitle = creditstitle;
        this.infotext = infotext;
        this.labelCredits = labelCredits;
        this.labelCreditsDesc = labelCreditsDesc;
        this.linearLayout7 = linearLayout7;
        this.rewardBtn = rewardBtn;
        this.rewardtext = rewardtext;
        this.scrollView2 = scrollView2;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the View returned by the ViewBinding contract to RelativeLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a parent and is not attached; the
     * caller decides where to add it.
     */
    @NonNull
    public static ActivityRewardedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching by hand below still lets the inflater use parent to
        // build the root's layout params. It also keeps the returned view as the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_rewarded, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view not found. It throws
     * ClassCastException if rootView is not a RelativeLayout or if a found view has another type.
     */
    @NonNull
    public static ActivityRewardedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is reassigned just before each lookup, so after a break it still holds the id that
        // failed. For example, a layout lacking reward_btn passes the eight earlier lookups and
        // leaves id at R.id.reward_btn.
        missingId: {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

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

            id = R.id.infotext;
            TextView infotext = ViewBindings.findChildViewById(rootView, id);
            if (infotext == null) {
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

            // Reached only when all twelve lookups succeeded. rootView is cast here, after the
            // checks, so a missing child is reported before a wrong root type.
            return new ActivityRewardedBinding((RelativeLayout) rootView, appbarlayout, coin,
                    creditscount, creditstitle, infotext, labelCredits, labelCreditsDesc,
                    linearLayout7, rewardBtn, rewardtext, scrollView2, toolbar);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message names the view, for example one ending in id/reward_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
