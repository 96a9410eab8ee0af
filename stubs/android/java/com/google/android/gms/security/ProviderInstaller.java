// Stand-in for Google Play services (play-services-basement): there is no Google's services app to
// install a security provider from, so installIfNeeded installs nothing and returns. It keeps the
// application context for the Firebase stand-ins, which have no FirebaseApp to take it from.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {
    public static Context appContext = null;

    //----------------------------------------------------------------------------------------------
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        appContext = context.getApplicationContext();
    }
}
