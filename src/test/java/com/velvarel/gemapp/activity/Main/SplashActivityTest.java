package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._controparti.ContropartiActivity;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start and log in. */
public class SplashActivityTest extends AppTestBase {

    private int user(int attivo) throws Exception {
        int rowid = saveControparte("U", "ROSSI MARIO", "imei", DEVICE_ID, "attivo", attivo, "ragsoc", "ACME SRL");
        Utility.SetSetting("rowid_utente", rowid);
        Utility.SetSetting("defDeviceId", DEVICE_ID);
        return rowid;
    }

    private Activity splashTo(Class<?> next) {
        Activity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        waitFor(splash::isFinishing);
        Activity opened = follow(splash);
        assertEquals(next, opened.getClass());
        return opened;
    }

    /** An active user of this device is logged in and sees the counterparts. */
    @Test
    public void activeUserOpensCounterparts() throws Exception {
        int rowid = user(2);
        Activity next = splashTo(ContropartiActivity.class);
        assertEquals(rowid, next.getIntent().getIntExtra("rowid_utente", 0));
        assertEquals("ACME SRL", Utility.GetSetting("defRagSocAzienda"));
        assertEquals("MARIO", Utility.GetSetting("defNominativo_Nome"));
    }

    /** A label user (attivo 22) opens the labels screen. */
    @Test
    public void labelUserOpensLabels() throws Exception {
        int rowid = user(22);
        assertEquals(rowid, splashTo(EtichettaActivity.class).getIntent().getIntExtra("rowid_utente", 0));
    }

    /** An inactive user gets the "utente KO" alert and stays out. */
    @Test
    public void inactiveUserIsStopped() throws Exception {
        int rowid = user(0);
        Activity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.msg_utenteKo).replace("{0}", "[" + rowid + "] MARIO ROSSI"),
                shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
    }

    /** A device the backend does not know opens the registration. */
    @Test
    public void unknownDeviceOpensRegister() {
        splashTo(RegisterActivity.class);
    }

    /** A stored user whose record is another device's opens the registration too. */
    @Test
    public void otherDevicesUserOpensRegister() throws Exception {
        user(2);
        Utility.SetSetting("defDeviceId", "another-device");
        splashTo(RegisterActivity.class);
    }

    /** A user whose name is a single word is logged in, with an empty first name. */
    @Test
    public void singleWordNameLogsIn() throws Exception {
        int rowid = saveControparte("U", "ROSSI", "imei", DEVICE_ID, "attivo", 2);
        Utility.SetSetting("rowid_utente", rowid);
        splashTo(ContropartiActivity.class);
        assertEquals("ROSSI", Utility.GetSetting("defNominativo_Cognome"));
        assertEquals("", Utility.GetSetting("defNominativo_Nome"));
    }

    /** Without network the Login button shows, and hides again when it is back. */
    @Test
    public void noNetworkShowsLogin() {
        Activity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        View login = splash.findViewById(R.id.btnLogin);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> login.getVisibility() == View.VISIBLE);
        shadowOf(cm).setActiveNetworkInfo(up);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> login.getVisibility() == View.INVISIBLE);
    }

    /** Refused permissions close the splash; a network change arriving meanwhile is ignored. */
    @Test
    public void networkChangeAfterRefusedPermissions() {
        shadowOf(app).denyPermissions(android.Manifest.permission.GET_ACCOUNTS);
        Activity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(splash::isFinishing);
    }
}
