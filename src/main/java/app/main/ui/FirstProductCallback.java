package app.main.ui;

import app.ads.load.BillingLoader;
import app.ads.model.MoreAppsModel;

public final class FirstProductCallback implements BillingLoader.BillingLoadListener {
    public final BillingController controller;

    @Override
    public void onProductLoaded(MoreAppsModel model) {
        if ((model != null ? model.items : null) != null) {
            this.controller.view.showProductDetails(model);
        }
    }

    public FirstProductCallback(BillingController controller) {
        super();
        this.controller = controller;
    }
}
