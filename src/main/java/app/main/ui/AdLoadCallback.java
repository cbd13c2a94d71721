package app.main.ui;

import app.ads.load.AdLoader;

/**
 * Declares no methods of its own and only holds the controller.
 */
public final class AdLoadCallback implements AdLoader.AdLoadListener {
    public final BillingController controller;

    public AdLoadCallback(BillingController controller) {
        super();
        this.controller = controller;
    }
}
