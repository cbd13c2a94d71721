/*
 * Passes a pick in the more-apps grid to ShareActivity's static store opener, using the held
 * activity as the context.
 */
package com.telrania.lipsy.presenter;

import com.telrania.lipsy.share.ShareActivity;

import app.more.ui.MoreAppsAdapter;

/**
 * Opens the store page of the app picked in the share screen's more-apps grid.
 */
public final class MoreAppsClickListener implements MoreAppsAdapter.PackageSelectListener {
    public final ShareActivity activity;

    public MoreAppsClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageSelected(String packageName) {
        ShareActivity.openPlayStoreFor(this.activity, packageName);
    }
}
