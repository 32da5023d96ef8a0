package cc.cynovel.rainboweye6;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The launcher. It hosts frag_home, frag_crtl and frag_info under the tab bar, and keeps the
 * Bluetooth LE link to the first paired device whose name starts with "IL-". The device notifies
 * its status as text, "SD1,SD2,SD3,CT,BAT,CHG,NAME", and takes the commands "W,n" (Who key),
 * "L,led,swatch" (LED mode) and "N,name" (rename).
 */
public class control_color extends Activity {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private TextView mTitleTextView;
    private Fragment current;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic link;
    // Dev_NM is the Bluetooth name (IL-01, IL-02, ...); DeviceName is the name the user gave it.
    private String Dev_NM = "", DeviceAddress = "", DeviceName = "";
    // The latest status: mode code, reading, Who key, colour temperature, battery, charging.
    private int SD1, SD2, SD3, CT, BAT;
    private boolean Charge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_color);
        // The custom a_bar, as in info_record. There is no page to go back to, so its back
        // arrow is hidden.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.a_bar, null);
        mTitleTextView = (TextView) customView.findViewById(R.id.title_text);
        ((View) customView.findViewById(R.id.imageView1).getParent()).setVisibility(View.GONE);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);

        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (device.getName() != null && device.getName().startsWith("IL-")) {
                Dev_NM = device.getName();
                DeviceAddress = device.getAddress();
                gatt = device.connectGatt(this, false, callback);
                break;
            }
        }
        On_Home(null);
    }

    @Override
    protected void onDestroy() {
        if (gatt != null) gatt.close();
        super.onDestroy();
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic ch = g.getService(SERVICE).getCharacteristic(CHARACTERISTIC);
            g.setCharacteristicNotification(ch, true);
            BluetoothGattDescriptor d = ch.getDescriptor(NOTIFY_CONFIG);
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(d);
            link = ch;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final String status = new String(ch.getValue());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    update_status(status);
                }
            });
        }
    };

    /**
     * Keeps a status "SD1,SD2,SD3,CT,BAT,CHG,NAME" and shows it on Home when Home is open. Home
     * reads its Who key only when it is shown, so a new Who key shows Home again.
     */
    private void update_status(String status) {
        int shown = SD3;
        String[] f = status.trim().split(",", 7);
        SD1 = Integer.parseInt(f[0]);
        SD2 = Integer.parseInt(f[1]);
        SD3 = Integer.parseInt(f[2]);
        CT = Integer.parseInt(f[3]);
        BAT = Integer.parseInt(f[4]);
        Charge = f[5].equals("1");
        DeviceName = f[6];
        if (current instanceof frag_home) {
            if (SD3 != shown) On_Home(null);
            else ((frag_home) current).main_home_update(SD1, SD2, CT);
        }
    }

    private void write(String command) {
        if (link == null) return;
        link.setValue(command.getBytes());
        gatt.writeCharacteristic(link);
    }

    public void LED_Crtl(int led, int swatch) {
        write("L," + led + "," + swatch);
    }

    public void setSDEN(int who) {
        write("W," + who);
    }

    public String getItem() {
        return DeviceName;
    }

    public void showInputDialog() {
        final EditText input = new EditText(this);
        input.setText(DeviceName);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rename))
                .setView(input)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceName = input.getText().toString();
                        write("N," + DeviceName);
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .create();
        // OK, Cancel and Back all end here; update_name also clears the rename box.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((frag_crtl) current).update_name();
            }
        });
        dialog.show();
    }

    /**
     * Stores the current reading under its place code, folded into 21..39: 48 and 68 are the
     * place 28 in the other banks. A code of 0 is 28, as frag_home shows it.
     */
    public void saveDB() {
        int mode = SD1 == 0 ? 28 : SD1;
        if (mode < 90) mode = (mode - 21) % 20 + 21;
        Date now = new Date();
        ContentValues cv = new ContentValues();
        cv.put("Sen_mode", mode);
        cv.put("Sen_Data", SD2);
        cv.put("Sen_Date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        cv.put("Sen_Time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        DBOpenHelper dbHelper = new DBOpenHelper(this);
        dbHelper.getWritableDatabase().insert("Sen_DA", null, cv);
        dbHelper.close();
    }

    /**
     * Row 0 opens the records, row 1 shows the device and row 2 the app's version.
     */
    public void info_click(int row) {
        String message;
        switch (row) {
            case 0:
                On_Place(null);
                return;
            case 1:
                message = getString(R.string.info_model) + Dev_NM + "\n" + getString(R.string.info_name)
                        + DeviceName + "\n" + getString(R.string.info_address) + DeviceAddress;
                break;
            default:
                try {
                    message = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    message = e.toString();
                }
                break;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(row == 1 ? R.string.info_device : R.string.info_version))
                .setMessage(message)
                .setPositiveButton(getString(R.string.OK), null)
                .show();
    }

    private void show(Fragment fragment, Bundle args, int tab) {
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        current = fragment;
        info_record.SetBtnColor(this, mTitleTextView, tab);
    }

    public void On_Home(View view) {
        Bundle b = new Bundle();
        b.putInt("SD1", SD1);
        b.putInt("SD2", SD2);
        b.putInt("SD3", SD3);
        b.putInt("CT", CT);
        b.putString("Dev_NM", Dev_NM);
        show(new frag_home(), b, 1);
    }

    public void On_Place(View view) {
        startActivityForResult(new Intent(this, info_main.class), 0);
    }

    public void On_Crtl(View view) {
        Bundle b = new Bundle();
        b.putString("DeviceAddress", DeviceAddress);
        b.putString("DeviceName", DeviceName);
        b.putString("Dev_NM", Dev_NM);
        b.putBoolean("Charge", Charge);
        b.putInt("BAT", BAT);
        b.putInt("SD1", SD1);
        show(new frag_crtl(), b, 3);
    }

    public void On_Info(View view) {
        show(new frag_info(), null, 4);
    }

    /**
     * info_main hands on Frag_Mode 1 (Home) and 3 (Control) from info_record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int mode = data == null ? 0 : data.getIntExtra("Frag_Mode", 0);
        if (mode == 1) On_Home(null);
        else if (mode == 3) On_Crtl(null);
    }
}
