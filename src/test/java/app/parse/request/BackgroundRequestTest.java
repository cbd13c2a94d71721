/*
 * Builds a BackgroundRequest for a code the stub server lacks and waits for whichever callback
 * fires; constructing the request is enough to start it.
 */
package app.parse.request;

import static org.junit.Assert.assertEquals;
import static server.ServerRunListener.idleUntil;

import app.parse.model.BackgroundsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRequestTest {
    String outcome;

    @Test
    public void aCodeTheServerLacksIsReportedAsFailed() throws Exception {
        new BackgroundRequest(1234, new BackgroundRequest.Listener() {
            public void onBackgroundsLoaded(BackgroundsModel model) { outcome = "loaded"; }
            public void onLoadFailed(String message) { outcome = message; }
        });
        idleUntil(() -> outcome != null);
        // A success would set outcome to loaded, so comparing the message also proves the failure
        // path was taken.
        assertEquals("Server error", outcome);
    }
}
