/*
 * Checks Home as statuses arrive: the place name, range text, reading, colour temperature, advice
 * and face, the Who keys and saving. A status with the same Who key updates Home in place, while a
 * new Who key rebuilds it, so both paths are exercised.
 */
package cc.cynovel.rainboweye6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppCase {

    @Test
    public void startOpensHomeConnectedToThePairedDevice() {
        // On an IL-02, code 28 at 1200 lux shows place 28, its 500 - 1000 Lux range and the CT
        // line.
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        assertEquals(getString(R.string.SM28), text(R.id.Sen_Mode));
        assertEquals("500 - 1000 Lux", text(R.id.Sen_Spec));
        assertEquals("1200", text(R.id.Sen_Dat));
        assertEquals("CT: 4500K", text(R.id.CT));
        assertEquals(View.VISIBLE, app.findViewById(R.id.CT).getVisibility());
        assertEquals("Home", text(R.id.title_text));
    }

    @Test
    public void onlyADeviceNamedIL_IsConnected() {
        // XY-7 does not start with IL-, so onCreate opens no connection and connect is not called;
        // the Who key writes nothing, as write returns while link is null, and the reading keeps
        // its default 0.
        device = new ILDevice("XY-7", "28,1200,2,4500,75,0,Desk");
        app = Robolectric.buildActivity(control_color.class).setup().get();
        assertTrue(shadowOf(device.device).getBluetoothGatts().isEmpty());
        tap(R.id.WhoA1);
        assertEquals("0", text(R.id.Sen_Dat));
    }

    @Test
    public void homeFollowsEachStatus() {
        start("IL-01", "28,1200,2,4500,75,0,Desk");
        // An IL-01 hides the CT line that an IL-02 shows.
        assertEquals(View.GONE, app.findViewById(R.id.CT).getVisibility());
        device.report("24,60,2,3000,75,0,Desk");
        assertEquals(getString(R.string.SM24), text(R.id.Sen_Mode));
        assertEquals("60", text(R.id.Sen_Dat));
        assertEquals(getString(R.string.command_G), text(R.id.Home_Command));
    }

    /** Code, reading, then the advice and face that Home must show. */
    @Test
    public void verdictFollowsThePlaceRange() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        // Each row is code,reading, then the advice and face. Place 28 accepts 500 to 1000
        // inclusive; the same place in other banks has its own range, 48 still fine at 1001 and 68
        // already high at 960; code 0 is judged as 28.
        Object[][] cases = {
                {"28,499", R.string.command_L, R.drawable.img_face_bad_home},
                {"28,500", R.string.command_G, R.drawable.img_face_good_home},
                {"28,1000", R.string.command_G, R.drawable.img_face_good_home},
                {"28,1001", R.string.command_H, R.drawable.sun_glass},
                {"48,1001", R.string.command_G, R.drawable.img_face_good_home},
                {"68,960", R.string.command_H, R.drawable.sun_glass},
                {"39,0", R.string.command_G, R.drawable.img_face_good_home},
                {"39,3", R.string.command_H, R.drawable.sun_glass},
                {"0,700", R.string.command_G, R.drawable.img_face_good_home},
        };
        for (Object[] c : cases) {
            // For instance 28,499,2,4500,75,0,Desk; Who key 2 throughout, so Home updates in
            // place.
            device.report(c[0] + ",2,4500,75,0,Desk");
            assertEquals((String) c[0], getString((Integer) c[1]), text(R.id.Home_Command));
            assertEquals((String) c[0], c[2], image(app, R.id.Home_R));
        }
        assertEquals(getString(R.string.SM28), text(R.id.Sen_Mode));
        // Code 91, an LED mode, shows its own name and a blank advice.
        device.report("91,5000,2,4500,75,0,Desk");
        assertEquals(getString(R.string.SM91), text(R.id.Sen_Mode));
        assertEquals(" ", text(R.id.Home_Command));
    }

    @Test
    public void whoKeysMoveTheCodeIntoTheirBankAndTellTheDevice() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        assertEquals(Color.BLACK, ((android.widget.TextView) app.findViewById(R.id.WhoA2)).getCurrentTextColor());
        // W,1 makes the device move 28 into its bank, (28-21)%20+61 = 68, with SD3 1; the new Who
        // key makes update_status rebuild Home, now showing 68's range.
        tap(R.id.WhoA1);
        assertEquals("68,1200,1,4500,75,0,Desk", device.status());
        assertEquals(getString(R.string.SMS68), text(R.id.Sen_Spec));
        tap(R.id.BTN_Home);
        assertEquals(Color.BLACK, ((android.widget.TextView) app.findViewById(R.id.WhoA1)).getCurrentTextColor());
        // W,3: (68-21)%20+41 = 48.
        tap(R.id.WhoA3);
        assertEquals("48,1200,3,4500,75,0,Desk", device.status());
        assertEquals(getString(R.string.SMS48), text(R.id.Sen_Spec));
        // W,2: (48-21)%20+21 = 28.
        tap(R.id.WhoA2);
        assertEquals(getString(R.string.SMS28), text(R.id.Sen_Spec));
        assertEquals(Arrays.asList("W,1", "W,3", "W,2"), device.received);
    }

    @Test
    public void whoKeysLeaveLampModesAlone() {
        // Code 92 is an LED mode: the Who key sends nothing and the mode name stays.
        start("IL-02", "92,5,2,4500,75,0,Desk");
        tap(R.id.WhoA1);
        assertEquals(Collections.emptyList(), device.received);
        assertEquals(getString(R.string.SM92), text(R.id.Sen_Mode));
    }

    @Test
    public void saveStoresTheReadingUnderItsPlace() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        tap(R.id.save);
        tap(R.id.WhoA1);
        device.report("68,300,1,4500,75,0,Desk");
        tap(R.id.save);
        device.report("59,7,3,4500,75,0,Desk");
        tap(R.id.save);
        DBOpenHelper db = new DBOpenHelper(app);
        Cursor c = db.getReadableDatabase()
                .rawQuery("SELECT Sen_mode, Sen_Data, Sen_Date, Sen_Time FROM Sen_DA ORDER BY appId", null);
        // saveDB folds codes into 21..39: 28 stays, 68 gives (68-21)%20+21 = 28 and 59 gives
        // (59-21)%20+21 = 39.
        String[] want = {"28 1200", "28 300", "39 7"};
        assertEquals(want.length, c.getCount());
        for (String w : want) {
            c.moveToNext();
            assertEquals(w, c.getString(0) + " " + c.getString(1));
            // Date and time are checked only for their shape.
            assertTrue(c.getString(2).matches("\\d{4}-\\d\\d-\\d\\d"));
            assertTrue(c.getString(3).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
        c.close();
        db.close();
    }

    private String getString(int id) {
        return app.getString(id);
    }
}
