/*
 * Reads a cached position from the system LocationManager without asking for a new fix, so the
 * result can be old or null, and callers must handle null.
 */
package com.velvarel.gemapp.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's last known position: from GPS, else from the network, else null.
 */
public class Georef {

    private final Context context;

    //----------------------------------------------------------------------------------------------
    public Georef(Context _context) {
        context = _context;
    }

    //----------------------------------------------------------------------------------------------
    public Location getLocation() {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first; the network provider's last fix is used only when GPS has none
            // cached.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException ex) {
            Log.e("getLocation", "" + ex.getMessage());
            return null;
        }
    }
}
