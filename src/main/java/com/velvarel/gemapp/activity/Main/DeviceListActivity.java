package com.velvarel.gemapp.activity.Main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarel.gemapp.R;
import com.velvarel.gemapp.databinding.DeviceListBinding;

import java.util.Set;

/**
 * Printer picker for EtichettaActivity: lists the paired Bluetooth devices and, after a scan, the
 * ones found. A tap returns RESULT_OK with the device's address under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends AppCompatActivity {

    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private DeviceListBinding binding;
    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mPairedDevicesArrayAdapter;
    private ArrayAdapter<String> mNewDevicesArrayAdapter;

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back without a choice gives RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        setTitle("Seleziona la stampante");

        try {
            binding.buttonScan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    doDiscovery();
                    v.setVisibility(View.GONE);
                }
            });

            // Each item of device_name (a TextView) holds name + "\n" + address.
            mPairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
            mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
            binding.pairedDevices.setAdapter(mPairedDevicesArrayAdapter);
            binding.pairedDevices.setOnItemClickListener(mDeviceClickListener);
            binding.newDevices.setAdapter(mNewDevicesArrayAdapter);
            binding.newDevices.setOnItemClickListener(mDeviceClickListener);

            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            this.registerReceiver(mReceiver, filter);

            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                binding.titlePairedDevices.setVisibility(View.VISIBLE);
                for (BluetoothDevice device : pairedDevices) {
                    mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else {
                mPairedDevicesArrayAdapter.add("Nessun dispositivo associato");
            }
        } catch (Exception ex) {
            Log.e("onCreate", "" + ex.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mBtAdapter != null) {
                mBtAdapter.cancelDiscovery();
            }
            this.unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            Log.e("onDestroy", "" + ex.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------
    private void doDiscovery() {
        setTitle("Ricerca in corso...");
        binding.titleNewDevices.setVisibility(View.VISIBLE);
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    //----------------------------------------------------------------------------------------------
    /**
     * The address is the last 17 characters of the item ("00:11:22:33:44:55").
     */
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            try {
                mBtAdapter.cancelDiscovery();
                String info = ((TextView) v).getText().toString();
                String address = info.substring(info.length() - 17);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception ex) {
                Log.e("onItemClick", "" + ex.getMessage());
            }
        }
    };

    //----------------------------------------------------------------------------------------------
    /**
     * Adds each device found that is not paired already; at the end of the scan, says when none
     * was found.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setTitle("Seleziona la stampante");
                if (mNewDevicesArrayAdapter.getCount() == 0) {
                    mNewDevicesArrayAdapter.add("Nessun dispositivo trovato");
                }
            }
        }
    };
}
