/*
 * Copies identifying details of one installed package into a Bundle under short keys. It also
 * offers itself as a task result, so callers that expect an asynchronous writer can use it
 * directly.
 */
package app.pkginfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.common.util.FutureUtils;

public final class PackageBundleWriter implements TaskSource<TargetWriter<Bundle>>, TargetWriter {

    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;

    @Override
    public final void writeTo(Object target) {
        PackageBundleWriter writer = this;
        // The target must be a Bundle or this cast throws, and appInfo must be non-null for the
        // package name read below.
        Bundle bundle = ((Bundle) target);
        String packageName = writer.appInfo.packageName;
        // With no PackageInfo only "pn" is written, and the version keys are skipped rather than
        // filled with defaults.
        Integer versionCode = (writer.packageInfo == null) ? null :
                writer.packageInfo.versionCode;
        bundle.putString("pn", packageName);
        if (versionCode != null) {
            bundle.putInt("vc", versionCode.intValue());
        }

        // The version name is only added while the flag is on.
        if (AppServices.instance.flagReader.read(Flags.includeVersionName).booleanValue()) {
            String versionName = (writer.packageInfo == null) ? null : writer.packageInfo.versionName;
            if (versionName != null) {
                bundle.putString("vnm", versionName);
            }
        }
    }

    public PackageBundleWriter(ApplicationInfo appInfo, PackageInfo packageInfo) {
        super();
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public final ResultFuture<TargetWriter<Bundle>> asTask() {
        return FutureUtils.immediate(this);
    }

}
