/*
 * Checks the Control tab: the name line, battery icon and text, the LED section and its mode
 * panels, the rename dialog and the swatch commands. control_color builds Control from a Bundle
 * when its tab is tapped, so a test taps BTN_Crtl again after a new status; writes are read back
 * from device.received.
 */
package cc.cynovel.rainboweye6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlTest extends AppCase {

    private boolean checked(int id) {
        return ((CheckBox) app.findViewById(id)).isChecked();
    }

    @Test
    public void controlShowsNameBatteryAndTheOpenLedPanel() {
        // 93 is the code the device reports after L,2, so Control opens with mode 2 checked and
        // its panel open; a battery of 40 gives Battery3 and the battery_2 icon.
        start("IL-01", "93,1200,2,4500,40,0,Desk");
        tap(R.id.BTN_Crtl);
        assertEquals("Control", text(R.id.title_text));
        assertEquals(app.getString(R.string.LED_M0) + " Desk", text(R.id.Crtl_Name));
        assertEquals(app.getString(R.string.Battery3), text(R.id.bat_stat));
        assertEquals(R.drawable.img_battery_2_control, image(app, R.id.Battery_Icon));
        assertTrue(checked(R.id.checkBox2));
        assertTrue(app.findViewById(R.id.fragmode2).findViewById(R.id.color1).isShown());
        // Tapping the open mode again closes it: its box clears and its swatches leave the panel.
        tap(R.id.LED_Mode2);
        assertFalse(checked(R.id.checkBox2));
        assertNull(app.findViewById(R.id.fragmode2).findViewById(R.id.color1));
        tap(R.id.LED_Mode1);
        tap(R.id.LED_Mode2);
        tap(R.id.LED_Mode1);
        // After 1, 2, 1 only mode 1 is open, so opening one mode closes the other.
        assertTrue(checked(R.id.checkBox1));
        assertFalse(checked(R.id.checkBox2));
        assertTrue(app.findViewById(R.id.fragmode1).findViewById(R.id.color1).isShown());
    }

    /** BAT and CHG, then the icon and the text. */
    @Test
    public void batteryFollowsLevelAndCharging() {
        start("IL-01", "28,1200,2,4500,0,0,Desk");
        // Each row is BAT,CHG, then the icon and text expected; 75,0 goes out as
        // 28,1200,2,4500,75,0,Desk and shows battery_3 with Battery3. The last row checks the icon
        // drops back once charging stops.
        Object[][] cases = {
                {"0,0", R.drawable.img_battery_0_control, R.string.Battery1},
                {"15,0", R.drawable.img_battery_1_control, R.string.Battery2},
                {"75,0", R.drawable.img_battery_3_control, R.string.Battery3},
                {"85,0", R.drawable.img_battery_4_control, R.string.Battery3},
                {"90,0", R.drawable.img_battery_5_control, R.string.Battery4},
                {"15,1", R.drawable.img_battery_6_control, R.string.Battery5},
                {"50,0", R.drawable.img_battery_3_control, R.string.Battery3},
        };
        for (Object[] c : cases) {
            device.report("28,1200,2,4500," + c[0] + ",Desk");
            // update_status refreshes only Home, so Control is rebuilt to pick up BAT and Charge.
            tap(R.id.BTN_Crtl);
            assertEquals((String) c[0], c[1], image(app, R.id.Battery_Icon));
            assertEquals((String) c[0], app.getString((Integer) c[2]), text(R.id.bat_stat));
        }
    }

    @Test
    public void ledSectionHidesOnlyForAnIL02ThatIsNotCharging() {
        // On an IL-02 the LED section, linearLayout7, is hidden unless CHG is 1; 91 is LED mode 1.
        start("IL-02", "91,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Crtl);
        assertEquals(View.GONE, app.findViewById(R.id.linearLayout7).getVisibility());
        device.report("91,1200,2,4500,75,1,Desk");
        tap(R.id.BTN_Crtl);
        assertTrue(app.findViewById(R.id.linearLayout7).isShown());
        assertTrue(checked(R.id.checkBox1));
        // A fresh start with an IL-01: the section shows while not charging, and 92 checks mode 3.
        start("IL-01", "92,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Crtl);
        assertTrue(app.findViewById(R.id.linearLayout7).isShown());
        assertTrue(checked(R.id.checkBox3));
    }

    @Test
    public void renameSendsTheNameAndShowsIt() {
        start("IL-01", "28,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Crtl);
        // checkBox0 opens the rename dialog and stays checked until the dialog is dismissed.
        tap(R.id.checkBox0);
        assertTrue(checked(R.id.checkBox0));
        ((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("Lamp");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("N,Lamp"), device.received);
        assertEquals("Lamp", app.getItem());
        assertEquals(app.getString(R.string.LED_M0) + " Lamp", text(R.id.Crtl_Name));
        assertFalse(checked(R.id.checkBox0));
        // Rebuilding Control still gives Lamp, since the dialog set DeviceName and the device then
        // notified the same name.
        tap(R.id.BTN_Home);
        tap(R.id.BTN_Crtl);
        assertEquals(app.getString(R.string.LED_M0) + " Lamp", text(R.id.Crtl_Name));
    }

    @Test
    public void cancelledRenameSendsNothing() {
        start("IL-01", "28,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Crtl);
        tap(R.id.checkBox0);
        // Cancel writes nothing and keeps the old name, yet the dismiss still clears the box.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), device.received);
        assertEquals(app.getString(R.string.LED_M0) + " Desk", text(R.id.Crtl_Name));
        assertFalse(checked(R.id.checkBox0));
    }

    @Test
    public void aSwatchIsCheckedAloneAndSentToTheDevice() {
        start("IL-01", "28,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Crtl);
        // Each pair is a mode key and a swatch, 0 meaning stay in the current mode; a swatch tap
        // writes L,mode,swatch, so mode 3 then color7 gives L,3,7.
        int[][] taps = {{R.id.LED_Mode1, R.id.color10}, {R.id.LED_Mode2, R.id.color4}, {R.id.LED_Mode3, R.id.color7},
                {0, R.id.color2}};
        for (int[] t : taps) {
            if (t[0] != 0) tap(t[0]);
            tap(t[1]);
        }
        assertEquals(Arrays.asList("L,1,10", "L,2,4", "L,3,7", "L,3,2"), device.received);
        assertEquals("92", device.status().split(",")[0]);
        // Only the latest swatch in a mode carries the check: color2 took it from color7.
        assertNull(((ImageView) app.findViewById(R.id.color7)).getDrawable());
        assertEquals(R.drawable.ic_navi_check, image(app, R.id.color2));
    }
}
