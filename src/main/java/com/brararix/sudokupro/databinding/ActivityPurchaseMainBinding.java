/*
 * Binds the activity_purchase_main layout, whose root is a CoordinatorLayout holding an app bar, a
 * toolbar and an included content section that gets its own binding. Inflate passes the new tree
 * to bind. bind finds appbarlayout, wraps the contentpurchasemain view in a
 * ContentPurchasemainBinding, reuses the root as mainContent, and finally requires the toolbar.
 */
package com.brararix.sudokupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brararix.sudokupro.R;

public final class ActivityPurchaseMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Holds the nested binding object rather than the raw view, so the content section's views are
   * reached through it.
   */
  @NonNull
  public final ContentPurchasemainBinding contentpurchasemain;

  /**
   * Refers to the same object as rootView, because bind sets it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPurchaseMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ContentPurchasemainBinding contentpurchasemain,
      @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.contentpurchasemain = contentpurchasemain;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so that bind gets the new root instead of the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_purchase_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.contentpurchasemain;
      View contentpurchasemain = ViewBindings.findChildViewById(rootView, id);
      if (contentpurchasemain == null) {
        break missingId;
      }
      // This runs before the toolbar check, so when the toolbar is absent the nested binding has
      // already been built and is then dropped along with the exception.
      ContentPurchasemainBinding binding_contentpurchasemain = ContentPurchasemainBinding.bind(contentpurchasemain);

      // No lookup or null check is needed, since this is the root itself.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPurchaseMainBinding((CoordinatorLayout) rootView, appbarlayout,
          binding_contentpurchasemain, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
