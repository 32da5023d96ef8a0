/*
 * The start: runs the app in Robolectric (the host here) with the stand-in IL- device (ILDevice)
 * paired, taps what it is told to as a user would, prints the texts the screen shows and writes a
 * PNG of it. It is not a test; Surefire's default includes miss its name. See README.md:
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dname=IL-02 \
 *       -Dstatus=28,1200,2,4500,75,0,Desk -Dtaps="BTN_Crtl checkBox0 type:Lamp OK" -Dpng=target/screen.png
 * A tap names a view id (WhoA1, save, BTN_Place, linearLayout8, del_bn, del_bn@2 for the second
 * one), or a button's word (OK, Yes, No); type:text types into the open dialog.
 */
package cc.cynovel.rainboweye6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    /** The open activities, top first, each with the intent that started it. */
    private final Deque<Activity> activities = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // frag_info0 leaves its cursors open; the leak reports would bury what the screen shows.
        dalvik.system.CloseGuard.setEnabled(false);
        ILDevice device = new ILDevice(System.getProperty("name", "IL-02"),
                System.getProperty("status", "28,1200,2,4500,75,0,Desk"));
        open(Robolectric.buildActivity(control_color.class).setup().get(), null);
        device.connect();
        follow();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) continue;
            System.out.println("> " + tap);
            tap(tap);
            follow();
        }
        System.out.println("device status: " + device.status() + ", received: " + device.received);
        print();
        String png = System.getProperty("png", "target/screen.png");
        screenshot(png);
        System.out.println("PNG: " + png);
    }

    private void open(Activity activity, Intent intent) {
        activities.push(activity);
        intents.push(intent == null ? new Intent() : intent);
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
    }

    private void tap(String tap) {
        if (tap.startsWith("type:")) {
            ((EditText) find(screen(), v -> v instanceof EditText).get(0)).setText(tap.substring(5));
            return;
        }
        String[] name = tap.split("@");
        Activity top = activities.peek();
        int id = top.getResources().getIdentifier(name[0], "id", top.getPackageName());
        List<View> views = find(screen(), id != 0 ? v -> v.getId() == id
                : v -> v instanceof TextView && name[0].equalsIgnoreCase(((TextView) v).getText().toString()));
        int index = name.length > 1 ? Integer.parseInt(name[1]) - 1 : 0;
        if (views.size() <= index) throw new IllegalArgumentException("nothing to tap: " + tap);
        views.get(index).performClick();
    }

    /** The shown views below v that pass the test, in the order they are drawn. */
    private List<View> find(View v, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        if (v.isShown() && test.test(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(find(((ViewGroup) v).getChildAt(i), test));
        return out;
    }

    /** Opens what the top activity started and hands each finished activity's result back. */
    private void follow() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        while (true) {
            Activity top = activities.peek();
            ShadowActivity shadow = shadowOf(top);
            Intent started = shadow.getNextStartedActivity();
            if (started != null) {
                Activity next = Robolectric.buildActivity(
                        (Class<? extends Activity>) classOf(started), started).setup().get();
                open(next, started);
            } else if (top.isFinishing() && activities.size() > 1) {
                activities.pop();
                Intent request = intents.pop();
                shadowOf(activities.peek()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            } else {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() {
        System.out.println("=== " + activities.peek().getClass().getSimpleName());
        printTexts(activities.peek().getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null) {
            System.out.println("=== dialog");
            printTexts(d.getWindow().getDecorView());
        }
    }

    private void printTexts(View root) {
        for (View t : find(root, v -> v instanceof TextView)) {
            CharSequence text = ((TextView) t).getText();
            if (text.toString().trim().length() > 0) System.out.println(text);
        }
    }

    private void screenshot(String path) throws Exception {
        View decor = activities.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Checkbox animations do not run here: draw each box as it now is.
        decor.jumpDrawablesToCurrentState();
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((decor.getWidth() - dv.getWidth()) / 2f, (decor.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
