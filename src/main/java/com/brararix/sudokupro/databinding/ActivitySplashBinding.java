/*
 * Binds the splash layout, a ConstraintLayout root with the app name and premium title, a logo, a
 * rating bar and start and premium buttons, to typed fields. Both inflate methods end in bind,
 * which looks up six required views by id and throws if any is missing. bind also looks up one
 * optional button, moreapps, which may be null. The private constructor is reached only from bind.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appPremiumtitle;

    @NonNull
    public final MaterialButton gamepremium;

    @NonNull
    public final MaterialButton gamestart;

    @NonNull
    public final ImageView logo;

    /**
     * Null when the inflated layout has no view with the moreapps id, so every use needs a null
     * check.
     */
    @Nullable
    public final MaterialButton moreapps;

    @NonNull
    public final RatingBar ratingBar;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
            @NonNull TextView appPremiumtitle, @NonNull MaterialButton gamepremium,
            @NonNull MaterialButton gamestart, @NonNull ImageView logo,
            @Nullable MaterialButton moreapps, @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.appName = appName;
        this.appPremiumtitle = appPremiumtitle;
        this.gamepremium = gamepremium;
        this.gamestart = gamestart;
        this.logo = logo;
        this.moreapps = moreapps;
        this.ratingBar = ratingBar;
    }

    /**
     * Returns the ConstraintLayout root, typed so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater, and attaching is done by hand below.
        // A true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Required views are checked in declaration order, so a layout missing both logo and
            // rating_bar reports logo.
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_premiumtitle;
            TextView appPremiumtitle = ViewBindings.findChildViewById(rootView, id);
            if (appPremiumtitle == null) {
                break missingId;
            }

            id = R.id.gamepremium;
            MaterialButton gamepremium = ViewBindings.findChildViewById(rootView, id);
            if (gamepremium == null) {
                break missingId;
            }

            id = R.id.gamestart;
            MaterialButton gamestart = ViewBindings.findChildViewById(rootView, id);
            if (gamestart == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // Optional view, may be absent from the layout
            MaterialButton moreapps = ViewBindings.findChildViewById(rootView, R.id.moreapps);

            // The moreapps lookup never touched id, so a failure here reports rating_bar, and a
            // missing moreapps never leads to the error path.
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // Reached only with all six required views found; moreapps is passed through as found,
            // possibly null.
            return new ActivitySplashBinding((ConstraintLayout) rootView, appName, appPremiumtitle,
                    gamepremium, gamestart, logo, moreapps, ratingBar);
        }
        // Turns the failing id into its full resource name, for example one ending in
        // id/rating_bar, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
