/*
 * Binds the consent dialog layout to typed fields: a FrameLayout root wrapping a CardView with a
 * header, title and description texts and three choice buttons. Both inflate methods end in bind,
 * which looks up nine child views by id in order, takes the root itself as layoutCloseDialog, and
 * passes everything to the private constructor. A missing child stops binding with an exception
 * naming it.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brararix.sudokupro.R;

public final class ConsentDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton basicappbutton;

    @NonNull
    public final LinearLayout choosebuttons;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout headertext;

    // Parent layout
    @NonNull
    public final FrameLayout layoutCloseDialog;

    // Main dialog container
    @NonNull
    public final CardView layoutMain;

    @NonNull
    public final MaterialButton proversionbutton;

    @NonNull
    public final MaterialButton showadsbutton;

    // Simple description
    @NonNull
    public final TextView textDesc;

    // The title of the dialog
    @NonNull
    public final TextView textTitle;

    /**
     * Receives rootView and layoutCloseDialog as the same FrameLayout instance from bind, so both
     * fields and getRoot() refer to one object.
     */
    private ConsentDialogLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton basicappbutton, @NonNull LinearLayout choosebuttons,
            @NonNull LinearLayout header, @NonNull LinearLayout headertext,
            @NonNull FrameLayout layoutCloseDialog, @NonNull CardView layoutMain,
            @NonNull MaterialButton proversionbutton, @NonNull MaterialButton showadsbutton,
            @NonNull TextView textDesc, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.basicappbutton = basicappbutton;
        this.choosebuttons = choosebuttons;
        this.header = header;
        this.headertext = headertext;
        this.layoutCloseDialog = layoutCloseDialog;
        this.layoutMain = layoutMain;
        this.proversionbutton = proversionbutton;
        this.showadsbutton = showadsbutton;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }

    /**
     * Returns the outer FrameLayout; layoutMain and the other bound views lie inside it.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the root is added by hand below when attachToParent
        // is true. That case needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.consent_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentDialogLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in declaration order, so with both textDesc and textTitle absent the error
        // names textDesc, the earlier one.
        missingId: {
            id = R.id.basicappbutton;
            MaterialButton basicappbutton = ViewBindings.findChildViewById(rootView, id);
            if (basicappbutton == null) {
                break missingId;
            }

            id = R.id.choosebuttons;
            LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
            if (choosebuttons == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headertext;
            LinearLayout headertext = ViewBindings.findChildViewById(rootView, id);
            if (headertext == null) {
                break missingId;
            }

            // layoutCloseDialog is the root view, so it is taken by a cast rather than a lookup
            // and needs no id check. A root that is not a FrameLayout throws ClassCastException
            // here, after the four lookups above passed.
            FrameLayout layoutCloseDialog = (FrameLayout) rootView;

            // The cast above leaves id at R.id.headertext, but id is reassigned here before the
            // next lookup, so any later failure still reports its own id.
            id = R.id.layout_main;
            CardView layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.proversionbutton;
            MaterialButton proversionbutton = ViewBindings.findChildViewById(rootView, id);
            if (proversionbutton == null) {
                break missingId;
            }

            id = R.id.showadsbutton;
            MaterialButton showadsbutton = ViewBindings.findChildViewById(rootView, id);
            if (showadsbutton == null) {
                break missingId;
            }

            id = R.id.textDesc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups found their views; the root is cast a second time
            // for the rootView argument.
            return new ConsentDialogLayoutBinding((FrameLayout) rootView, basicappbutton,
                    choosebuttons, header, headertext, layoutCloseDialog, layoutMain,
                    proversionbutton, showadsbutton, textDesc, textTitle);
        }
        // Resolves the failing id to its full resource name, for example one ending in
        // id/layout_main, for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
