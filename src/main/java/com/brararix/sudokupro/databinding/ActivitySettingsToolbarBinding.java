/*
 * Binds the settings screen shell, a RelativeLayout root with an app bar, a toolbar and a
 * FrameLayout content frame, to typed fields. Both inflate methods route into bind, which finds
 * the three views by id in order and builds the instance through the private constructor; a
 * missing one raises an exception naming it.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brararix.sudokupro.R;

public final class ActivitySettingsToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    /**
     * A FrameLayout found by the content_frame id; this binding only holds it and places nothing
     * in it.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySettingsToolbarBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbarlayout, @NonNull FrameLayout contentFrame,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached by the addView below when
        // asked. A true attachToParent with a null parent therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_settings_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Take a layout lacking content_frame: the first lookup passes, id becomes
        // R.id.content_frame, and the lookup returns null. The break then leaves id at that value
        // for the error message.
        missingId: {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast only after the three lookups succeed, so a missing child is
            // reported before a wrong root type raises ClassCastException.
            return new ActivitySettingsToolbarBinding((RelativeLayout) rootView, appbarlayout,
                    contentFrame, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
