/*
 * Runs MainPresenter's loaders against the stub server and stores what reaches each MainView
 * callback in its own field; idleUntil keeps going until the wanted fields are set.
 */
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
public class MainPresenterTest {
    AdAppsModel ads;
    MoreAppsModel first;
    MoreAppsModel second;

    final MainPresenter controller = new MainPresenter(new MainPresenter.MainView() {
        public void showAds(AdAppsModel model) { ads = model; }
        public void showMoreApps(MoreAppsModel model) { first = model; }
        public void showExitApps(MoreAppsModel model) { second = model; }
    });

    @Test
    public void moreAppsAndPromotedAppsArriveFromTheServer() throws Exception {
        controller.loadMoreApps();
        controller.loadAds();
        // Both loads run at once; the wait ends only when both models have arrived, in either
        // order.
        idleUntil(() -> first != null && ads != null);
        // stubs/server-data/files/apps/1456.json and 1458.json
        assertEquals(5, first.items.size());
        assertEquals("com.example.red", first.items.get(0).packageName);
        assertEquals("com.example.violet", first.items.get(4).packageName);
        assertEquals("Blue Weather", ads.apps.get(2).name);
        // The base URL is built from the server address given as a system property, so image links
        // point at the stub server.
        assertEquals(System.getProperty("lipsy.server.url") + "/files/img/", ads.baseUrl);
    }

    @Test
    public void aCancelledLoaderReportsNothing() throws Exception {
        controller.loadMoreApps();
        controller.moreAppsLoader.cancel();
        controller.loadExitApps();
        idleUntil(() -> second != null);
        assertEquals(3, second.items.size());
        // The exit apps came from the same server after the cancel, so an unset first shows the
        // cancelled load had delivered nothing by then.
        assertNull(first);
    }
}
