/*
 * Binds a layout whose root is a single ImageView, exposing that view both as the root and as the
 * bg field. No child lookups happen, so binding can fail only on a null or non-ImageView root.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brararix.sudokupro.R;

public final class BackgroundBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView bg;

    private BackgroundBinding(@NonNull ImageView rootView, @NonNull ImageView bg) {
        this.rootView = rootView;
        this.bg = bg;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundBinding bind(@NonNull View rootView) {
        // No lookup would fail first here. Without this check a null root would pass the casts and
        // yield a binding holding null views.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // bg is the root itself, so bg and getRoot() return the same ImageView; a root of another
        // type throws ClassCastException here.
        ImageView bg = (ImageView) rootView;

        return new BackgroundBinding((ImageView) rootView, bg);
    }
}
