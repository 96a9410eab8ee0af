/*
 * Drives the Bluetooth device picker under Robolectric. One paired device is listed at creation,
 * and the scan button starts discovery. A found-device broadcast fills the second list, and
 * tapping that entry finishes the activity with the address as its result.
 */
package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;

import org.junit.Test;

import java.util.Collections;

public class DeviceListActivityTest extends AppTestBase {

    private static BluetoothDevice device(BluetoothAdapter bt, String mac, String name) {
        BluetoothDevice d = bt.getRemoteDevice(mac);
        // The shadow's name is what the list shows above the address.
        shadowOf(d).setName(name);
        return d;
    }

    /** Paired and found printers are listed, and a tap returns the chosen address. */
    @Test
    public void pickPrinter() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        // Set before launch, because the paired list is already filled when setup returns.
        shadowOf(bt).setBondedDevices(Collections.singleton(device(bt, "00:11:22:33:44:55", "Ufficio")));
        DeviceListActivity a = launch(DeviceListActivity.class, new Intent(app, DeviceListActivity.class));
        ListView paired = a.findViewById(R.id.paired_devices);
        assertEquals("Ufficio\n00:11:22:33:44:55", paired.getAdapter().getItem(0));

        a.findViewById(R.id.button_scan).performClick();
        assertTrue(bt.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(bt, "66:77:88:99:AA:BB", "Etichettatrice")));
        // The broadcast reaches the activity's receiver through the main looper, so the test waits
        // for the row.
        waitFor(() -> a.<ListView>findViewById(R.id.new_devices).getCount() == 1);
        ListView found = a.findViewById(R.id.new_devices);
        assertEquals("Etichettatrice\n66:77:88:99:AA:BB", found.getAdapter().getItem(0));

        // Clicks row 0 of the found list with that row's own view.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("66:77:88:99:AA:BB", shadowOf(a).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
    }
}
