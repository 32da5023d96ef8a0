/*
 * Checks the place list and the record screen: each place's newest reading, records newest first,
 * deletion after a confirm, and how the record screen's tabs travel back through the list to
 * control_color. Records are made the user's way, by reporting a status and tapping save on Home.
 */
package cc.cynovel.rainboweye6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppCase {

    /** Saves a reading of lux at code, as the user does on Home. */
    private void save(int code, int lux) {
        // Who key 2 as at start, so Home updates in place before save stores the folded code.
        device.report(code + "," + lux + ",2,4500,75,0,Desk");
        tap(R.id.save);
    }

    private info_main places() {
        tap(R.id.BTN_Place);
        return opened(app, info_main.class);
    }

    /** Taps a place on the list and opens its records. */
    private static info_record records(info_main list, int place) {
        tap(list, place);
        return opened(list, info_record.class);
    }

    private static String rows(info_record records) {
        ListView list = (ListView) records.findViewById(R.id.listView_appList);
        // Lays out the adapter's rows so the list has children; the Data_Data texts are joined by
        // spaces, "" when there are none.
        shadowOf(list).populateItems();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            b.append(text(list.getChildAt(i), R.id.Data_Data)).append(' ');
        return b.toString().trim();
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static void delete(info_record records, int row, int button) {
        ListView list = (ListView) records.findViewById(R.id.listView_appList);
        list.getChildAt(row).findViewById(R.id.del_bn).performClick();
        assertEquals(records.getString(R.string.Del_info), shadowOf(dialog()).getMessage());
        press(button);
    }

    @Test
    public void placeListShowsEachPlacesNewestReading() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        // 48 folds to place 28, so 1200 becomes the newest reading there.
        save(28, 900);
        save(48, 1200);
        List<Violation> leaks = new ArrayList<>();
        // Sends leaked SQLite cursors and databases to leaks on the reporting thread; the gc and
        // finalization below get unclosed ones reported before the check, and LAX restores the
        // policy for later tests.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, leaks::add).build());
        info_main list = places();
        // textView81 to 83 are place 28's name, newest reading, and its date and time; place 39,
        // never saved, shows no_data.
        assertEquals(app.getString(R.string.SM28), text(list, R.id.textView81));
        assertEquals("1200 Lux", text(list, R.id.textView82));
        assertTrue(text(list, R.id.textView83).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(app.getString(R.string.SM39), text(list, R.id.textView191));
        assertEquals(app.getString(R.string.no_data), text(list, R.id.textView192));
        System.gc();
        System.runFinalization();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        assertEquals(Collections.emptyList(), leaks);
    }

    @Test
    public void placeOpensItsRecordsNewestFirst() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        // 68 folds to 28 and 21 stays 21, so place 28 holds 200 and 100.
        save(28, 100);
        save(68, 200);
        save(21, 5);
        info_main list = places();
        info_record records = records(list, R.id.linearLayout8);
        assertEquals(28, records.getIntent().getIntExtra(info_record.Record_Mode, 0));
        assertEquals(app.getString(R.string.SM28), text(records, R.id.title_text));
        assertEquals("200 Lux", text(records, R.id.Sen_Data));
        assertEquals("200 100", rows(records));
        // The same list opens another place, one with no saves.
        records = records(list, R.id.linearLayout2);
        assertEquals(app.getString(R.string.no_data), text(records, R.id.Sen_Data));
        assertEquals("", rows(records));
    }

    @Test
    public void deleteRemovesThatRecordOnlyOnYes() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        save(28, 100);
        save(28, 200);
        save(28, 300);
        info_main list = places();
        info_record records = records(list, R.id.linearLayout8);
        // Row 1 is 200: No keeps it, Yes removes it, and removing row 0, 300, leaves 100 as the
        // newest.
        delete(records, 1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("300 200 100", rows(records));
        delete(records, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals("300 100", rows(records));
        delete(records, 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals("100 Lux", text(records, R.id.Sen_Data));
        tap(records, R.id.imageView1);
        // The back arrow hands on neither Home nor Control, so info_main stays and rebuilds its
        // list, now showing 100 Lux.
        result(records, list);
        assertFalse(list.isFinishing());
        assertEquals("100 Lux", text(list, R.id.textView82));
        records = records(list, R.id.linearLayout8);
        delete(records, 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.no_data), text(records, R.id.Sen_Data));
    }

    /** The record screen's tab, then the tab control_color shows (0: the list stays). */
    @Test
    public void recordTabsReachControlColorThroughThePlaceList() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        // Each pair is a record-screen tab and the Frag_Mode control_color acts on, 0 when the
        // list stays.
        int[][] cases = {{R.id.BTN_Home, 1}, {R.id.BTN_Crtl, 3}, {R.id.BTN_Place, 0}, {R.id.imageView1, 0}};
        for (int[] c : cases) {
            // Info is opened first, so the title check below passes only if control_color switched
            // tabs.
            tap(R.id.BTN_Info);
            info_main list = places();
            info_record records = records(list, R.id.linearLayout1);
            tap(records, c[0]);
            result(records, list);
            assertEquals(c[1] != 0, list.isFinishing());
            if (c[1] == 0) continue;
            // Passes on info_main's result, which carries the record screen's Frag_Mode.
            result(list, app);
            assertEquals(c[1] == 1 ? "Home" : "Control", text(R.id.title_text));
        }
    }

    @Test
    public void infoRowsOpenRecordsDeviceAndVersion() {
        start("IL-02", "28,1200,2,4500,75,0,Desk");
        tap(R.id.BTN_Info);
        assertEquals("Info", text(R.id.title_text));
        tap(R.id.in_ck0);
        opened(app, info_main.class);
        tap(R.id.in_ck1);
        String device = shadowOf(dialog()).getMessage().toString();
        // Row 1 lists the Bluetooth name, the name the device reported and the address ILDevice
        // pairs under.
        assertTrue(device, device.contains("IL-02") && device.contains("Desk") && device.contains("00:11:22:AA:BB:02"));
        tap(R.id.in_ck2);
        assertEquals("1.0", shadowOf(dialog()).getMessage());
    }
}
