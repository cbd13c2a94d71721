/*
 * Selection listener for the more-apps list that passes the chosen package name to
 * MainActivity.openPlayStore; a null name is rejected with an exception before the activity is
 * reached.
 */
package app.main.ui;

import com.telrania.lipsy.main.MainActivity;

import app.more.ui.MoreAppsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryPackageCallback implements MoreAppsAdapter.PackageSelectListener {
    public final MainActivity activity;

    @Override
    public void onPackageSelected(String packageName) {
        if (packageName == null) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            throw null;
        }
        MainActivity.openPlayStore(this.activity, packageName);
    }

    public PrimaryPackageCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
