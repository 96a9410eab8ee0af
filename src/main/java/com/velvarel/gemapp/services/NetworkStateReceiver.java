/*
 * On each broadcast it reads the active network from ConnectivityManager and calls every
 * registered listener with the result; this class only adds listeners and never removes them.
 */
package com.velvarel.gemapp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners, on each connectivity broadcast, whether the network is up.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();
        void networkUnavailable();
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per broadcast.
     */
    private final List<NetworkStateReceiverListener> listeners = new ArrayList<NetworkStateReceiverListener>();

    //----------------------------------------------------------------------------------------------
    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no active network, which counts as unavailable.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean connesso = networkInfo != null && networkInfo.isConnected();
        // Listeners run in the order they were added, on the thread that delivers onReceive, the
        // main thread for a receiver registered without a handler.
        for (NetworkStateReceiverListener listener : listeners) {
            if (connesso) {
                listener.networkAvailable();
            } else {
                listener.networkUnavailable();
            }
        }
    }
}
