// Stand-in for the label printer's SDK (com.zj.btsdk, not served anywhere): the members that
// EtichettaActivity calls, over android.bluetooth. The printer is the device at the other end of an
// RFCOMM (serial port profile) socket; what is written to the socket is what it prints.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class BluetoothService {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private BluetoothSocket mSocket = null;
    private int mState = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
    }

    //----------------------------------------------------------------------------------------------
    public boolean isAvailable() {
        return mAdapter != null;
    }

    //----------------------------------------------------------------------------------------------
    public boolean isBTopen() {
        return mAdapter.isEnabled();
    }

    //----------------------------------------------------------------------------------------------
    public BluetoothDevice getDevByMac(String mac) {
        return mAdapter.getRemoteDevice(mac);
    }

    //----------------------------------------------------------------------------------------------
    // Opens the socket on a background thread; the outcome reaches the Handler as messages.
    public synchronized void connect(final BluetoothDevice device) {
        stop();
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    mAdapter.cancelDiscovery();
                    socket.connect();
                    synchronized (BluetoothService.this) {
                        mSocket = socket;
                        setState(STATE_CONNECTED);
                    }
                } catch (Exception ex) {
                    Log.e("BluetoothService", "connect: " + ex);
                    try {
                        if (socket != null) socket.close();
                    } catch (IOException e) {
                        Log.e("BluetoothService", "close: " + e);
                    }
                    setState(STATE_NONE);
                    mHandler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
                }
            }
        }).start();
    }

    //----------------------------------------------------------------------------------------------
    // Sends the bytes to the printer; does nothing while not connected.
    public synchronized void write(byte[] data) {
        if (mState != STATE_CONNECTED) return;
        try {
            mSocket.getOutputStream().write(data);
            mSocket.getOutputStream().flush();
        } catch (IOException ex) {
            Log.e("BluetoothService", "write: " + ex);
            stop();
            mHandler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
        }
    }

    //----------------------------------------------------------------------------------------------
    public void sendMessage(String text, String charset) {
        try {
            write(text.getBytes(charset));
        } catch (IOException ex) {
            Log.e("BluetoothService", "sendMessage: " + ex);
        }
    }

    //----------------------------------------------------------------------------------------------
    public synchronized void stop() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ex) {
                Log.e("BluetoothService", "stop: " + ex);
            }
            mSocket = null;
        }
        setState(STATE_NONE);
    }

    //----------------------------------------------------------------------------------------------
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }
}
