// Stand-in for Firebase instance id (firebase-iid), which needs Google's servers and a configured
// FirebaseApp: this installation's token is a random id made once and kept in a private
// preferences file. Making it starts the app's token service (the service declared in the manifest
// with the action com.google.firebase.INSTANCE_ID_EVENT), so its onTokenRefresh runs as on a device.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;
import com.velvarel.gemapp.services.Utility;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    //----------------------------------------------------------------------------------------------
    public synchronized String getToken() {
        // No FirebaseApp here: the context is the one kept by ProviderInstaller, else the app's.
        Context context = ProviderInstaller.appContext != null
                ? ProviderInstaller.appContext : Utility.currentContext.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            try {
                Intent intent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
                for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
                    context.startService(new Intent(intent).setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
                }
            } catch (Exception ex) {
                Log.e("FirebaseInstanceId", "onTokenRefresh: " + ex);
            }
        }
        return token;
    }
}
