package app.main.ui;

import app.ads.load.BillingLoader;
import app.ads.model.MoreAppsModel;

public final class SecondProductCallback implements BillingLoader.BillingLoadListener {
    public final BillingController controller;

    @Override
    public void onProductLoaded(MoreAppsModel model) {
        if ((model != null ? model.items : null) != null) {
            this.controller.view.showPurchaseOption(model);
        }
    }

    public SecondProductCallback(BillingController controller) {
        super();
        this.controller = controller;
    }
}
