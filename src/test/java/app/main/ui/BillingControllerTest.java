package app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.ServerRunListener.idleUntil;

import app.ads.model.AdAppsModel;
import app.ads.model.MoreAppsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingControllerTest {
    AdAppsModel ads;
    MoreAppsModel first;
    MoreAppsModel second;

    final BillingController controller = new BillingController(new BillingController.BillingView() {
        public void showAds(AdAppsModel model) { ads = model; }
        public void showProductDetails(MoreAppsModel model) { first = model; }
        public void showPurchaseOption(MoreAppsModel model) { second = model; }
    });

    @Test
    public void moreAppsAndPromotedAppsArriveFromTheServer() throws Exception {
        controller.loadFirstProducts();
        controller.loadAds();
        idleUntil(() -> first != null && ads != null);
        // stubs/server-data/files/apps/1456.json and 1458.json
        assertEquals(5, first.items.size());
        assertEquals("com.example.red", first.items.get(0).packageName);
        assertEquals("com.example.violet", first.items.get(4).packageName);
        assertEquals("Blue Weather", ads.apps.get(2).name);
        assertEquals(System.getProperty("lipsy.server.url") + "/files/img/", ads.baseUrl);
    }

    @Test
    public void aCancelledLoaderReportsNothing() throws Exception {
        controller.loadFirstProducts();
        controller.firstLoader.cancel();
        controller.loadSecondProducts();
        idleUntil(() -> second != null);
        assertEquals(3, second.items.size());
        assertNull(first);
    }
}
