package app.main.ui;

import app.ads.load.AdLoader;
import app.ads.load.BillingLoader;
import app.ads.model.AdAppsModel;
import app.ads.model.MoreAppsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the ad and product loaders, each with a callback that reports back to this controller's
 * view.
 */
public final class BillingController {
    public AdLoader adLoader;
    public BillingLoader firstLoader;
    public BillingLoader secondLoader;
    public final BillingView view;

    public interface BillingView {
        void showAds(AdAppsModel adAppsModel);

        void showProductDetails(MoreAppsModel moreAppsModel);

        void showPurchaseOption(MoreAppsModel moreAppsModel);
    }

    /**
     * Each load call creates a new loader and replaces the one held in its field.
     */
    public final void loadAds() {
        this.adLoader = new AdLoader(1458, new AdLoadCallback(this));
    }

    public final void loadFirstProducts() {
        this.firstLoader = new BillingLoader(1456, new FirstProductCallback(this));
    }

    public final void loadSecondProducts() {
        this.secondLoader = new BillingLoader(1457, new SecondProductCallback(this));
    }

    public BillingController(BillingView view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        this.view = view;
    }
}
