/*
 * Stand-in for the IL- lamp and light meter, under Robolectric. It is not the device and does not
 * measure: it pairs under the Bluetooth name it is given, answers the app's GATT connection with
 * the device's service, notifies the status it was started with, and applies each command the app
 * writes as the device would before notifying its new status.
 */
package cc.cynovel.rainboweye6;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class ILDevice extends BluetoothGattCallback {

    public final BluetoothDevice device;
    /** Every command the app wrote, in order. */
    public final List<String> received = new ArrayList<>();
    /** SD1, SD2, SD3, CT, BAT, CHG, NAME. */
    private final String[] status;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic ch;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /** Pairs a device named name (e.g. IL-02) that will report status, e.g. 28,1200,2,4500,75,0,Desk. */
    public ILDevice(String name, String status) {
        this.status = status.split(",", 7);
        device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:02");
        shadowOf(device).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        service = new BluetoothGattService(control_color.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ch = new BluetoothGattCharacteristic(control_color.CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(control_color.NOTIFY_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
    }

    /** Answers the connection the app opened: offers the service and reports connected. */
    public void connect() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(ch);
        shadow.notifyConnection(device.getAddress());
    }

    public String status() {
        return String.join(",", status);
    }

    /** A new measurement: the device notifies this status. */
    public void report(String status) {
        System.arraycopy(status.split(",", 7), 0, this.status, 0, 7);
        notifyStatus();
    }

    private void notifyStatus() {
        ch.setValue(status());
        app.onCharacteristicChanged(gatt, ch);
    }

    /** W,n: Who key n, which moves a place code into its bank; L,led,swatch: LED mode; N,name. */
    private void apply(String command) {
        String[] c = command.split(",", 3);
        switch (c[0]) {
            case "W":
                int who = Integer.parseInt(c[1]);
                int sd1 = Integer.parseInt(status[0]);
                if (sd1 < 90) status[0] = String.valueOf((sd1 - 21) % 20 + new int[]{61, 21, 41}[who - 1]);
                status[2] = c[1];
                break;
            case "L":
                status[0] = new String[]{"91", "93", "92"}[Integer.parseInt(c[1]) - 1];
                break;
            case "N":
                status[6] = c[1];
                break;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    /** The app enabled notifications: the device sends its status. */
    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
        notifyStatus();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicWrite(g, c, status);
        String command = new String(shadowOf(g).getLatestWrittenBytes());
        received.add(command);
        apply(command);
        // As on the air, the answer comes after the write, not within the app's call.
        new Handler(Looper.getMainLooper()).post(this::notifyStatus);
    }
}
