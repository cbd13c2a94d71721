/*
 * Launches the app's real entry screen under Robolectric with native graphics, waits for the
 * more-apps grid and its icons, then prints every visible text and saves a PNG of the whole
 * window. Nothing is asserted; problems show as exceptions, such as a missing view or a zero-sized
 * window.
 */
package com.telrania.lipsy;

import static org.robolectric.Shadows.shadowOf;
import static server.ServerRunListener.idleUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's run command (not a test: surefire picks it up only by name): starts the app as the
 * host does, from the manifest's launcher entry, with the loopback server of the run listener;
 * prints the texts on the screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set up by hand under the package-prefixed authority before any activity starts, because
        // Picasso gets its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component names the screen; asSubclass fails at once if that class is not
        // an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println(app.getClass().getName() + " started " + screen.getName());
        RecyclerView grid = activity.findViewById(R.id.rv_more_apps);
        idleUntil(() -> grid.getAdapter() != null);
        // real time for the icons to arrive, and a second of the app's clock for their fade-in
        for (int i = 0; i < 50; i++) {
            // Fifty rounds come to about two seconds of wall time for network threads; sleeping
            // alone would not run the main thread's posted work, hence the idleFor.
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View screenView = activity.getWindow().getDecorView();
        printTexts(screenView);
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(shot));
        // A relative path, so the file lands under the working directory of the run.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view cuts off its whole subtree, so nothing inside a hidden
        // container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons included; empty ones print no blank lines.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
