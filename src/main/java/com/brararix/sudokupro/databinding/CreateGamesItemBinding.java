/*
 * Binds one games item layout, a LinearLayout root with an icon and title, description, status and
 * date texts, to typed fields. Both inflate methods end in bind, which looks up five child views
 * by id and takes the root itself as llApps. It then builds the instance through the private
 * constructor; a missing child raises an exception naming it.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.sudokupro.R;

public final class CreateGamesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView ivAppsIcon;

    /**
     * The root LinearLayout itself, the same object getRoot() returns.
     */
    @NonNull
    public final LinearLayout llApps;

    @NonNull
    public final TextView tvAppsDesc;

    @NonNull
    public final TextView tvAppsStatus;

    @NonNull
    public final TextView tvAppsTitle;

    private CreateGamesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
            @NonNull ImageView ivAppsIcon, @NonNull LinearLayout llApps,
            @NonNull TextView tvAppsDesc, @NonNull TextView tvAppsStatus,
            @NonNull TextView tvAppsTitle) {
        this.rootView = rootView;
        this.date = date;
        this.ivAppsIcon = ivAppsIcon;
        this.llApps = llApps;
        this.tvAppsDesc = tvAppsDesc;
        this.tvAppsStatus = tvAppsStatus;
        this.tvAppsTitle = tvAppsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateGamesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateGamesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the root gets layout params from parent but is
        // not added, leaving attachment to the caller. A true attachToParent needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.create_games_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateGamesItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.ivAppsIcon;
            ImageView ivAppsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppsIcon == null) {
                break missingId;
            }

            // llApps comes from a cast of the root rather than a lookup, so it cannot be missing,
            // though a non-LinearLayout root throws ClassCastException here. id still holds
            // R.id.ivAppsIcon and is reassigned before the next lookup.
            LinearLayout llApps = (LinearLayout) rootView;

            id = R.id.tvAppsDesc;
            TextView tvAppsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsDesc == null) {
                break missingId;
            }

            id = R.id.tvAppsStatus;
            TextView tvAppsStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsStatus == null) {
                break missingId;
            }

            id = R.id.tvAppsTitle;
            TextView tvAppsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; llApps and the cast rootView are the
            // same LinearLayout.
            return new CreateGamesItemBinding((LinearLayout) rootView, date, ivAppsIcon, llApps,
                    tvAppsDesc, tvAppsStatus, tvAppsTitle);
        }
        // The failing id becomes its full resource name, for example one ending in
        // id/tvAppsStatus, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
