/*
 * Base for the Robolectric tests. start pairs an ILDevice, builds control_color and lets the
 * device answer the connection it opened. The helpers tap views, read text and drawable ids,
 * follow started activities and their results, and press dialog buttons; each helper that acts
 * then idles the main looper, because the device posts its replies there.
 */
package cc.cynovel.rainboweye6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs control_color with the stand-in IL- device paired and connected, and taps as a user. */
abstract class AppCase {

    ILDevice device;
    control_color app;

    /**
     * The device must be paired before the activity is built, since onCreate connects to the first
     * bonded IL- device; connect then takes over the connection onCreate opened.
     */
    void start(String name, String status) {
        device = new ILDevice(name, status);
        app = Robolectric.buildActivity(control_color.class).setup().get();
        device.connect();
        idle();
    }

    /**
     * Runs main-looper work due within 200 ms, such as the status the device posts after each
     * write.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void tap(int id) {
        tap(app, id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String text(int id) {
        return text(app, id);
    }

    static int image(Activity activity, int id) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The activity that from started, of the given type, opened. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the next start that from recorded, so each call sees a new one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished activity back to the one that started it. */
    static void result(Activity finished, Activity to) {
        // The finished activity's own intent tells Robolectric which request it answers, so
        // onActivityResult gets that request's code.
        shadowOf(to).receiveResult(new Intent(finished.getIntent()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }
}
