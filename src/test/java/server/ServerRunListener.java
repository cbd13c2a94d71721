/*
 * Ties one LoopbackServer's lifetime to the JUnit run: testRunStarted sets the URL property before
 * any test runs, so the app finds it when it reads it, and testRunFinished stops that same
 * instance; idleUntil is the tests' wait for its replies.
 */
package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the loopback server in stubs/ for the whole test run and points the app's server setting
 * ("lipsy.server.url", read by MyApplication) at it; surefire registers it as a listener in pom.xml.
 */
public class ServerRunListener extends RunListener {
    private LoopbackServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = new LoopbackServer(new File("stubs/server-data"));
        System.setProperty("lipsy.server.url", server.url);
    }

    /**
     * Runs the main looper until done holds (answers from the server are posted to it), or 5 s pass.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 250 rounds even if done never holds, so callers must assert done
        // themselves.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
    }
}
