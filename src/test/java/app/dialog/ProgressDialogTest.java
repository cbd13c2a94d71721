/*
 * Checks that ProgressDialog takes its text from the message field on every show, not only the
 * first.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.telrania.lipsy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {

    @Test
    public void showsTheMessageSetBeforeEachShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.message = "processing..";
        dialog.show();
        // Idling the main looper runs the work the show posted, so the text is in place before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog.findViewById(R.id.text_message);
        assertEquals("processing..", text.getText().toString());

        dialog.dismiss();
        dialog.message = "saving image";
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // text was looked up before the dismiss, so this also shows the second show reuses that
        // same view.
        assertEquals("saving image", text.getText().toString());
    }
}
