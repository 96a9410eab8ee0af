/*
 * Base for the Robolectric tests. Before each test it starts a backend server, grants the app's
 * permissions, fixes the device id, gives Utility its context and points the URL settings at the
 * server; after each test it stops the server. Its helpers drive the main looper until callbacks
 * land, follow an activity into the next one it started, post forms straight to the server to seed
 * data, and read list rows.
 */
package com.velvarel.gemapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvarel.gemapp.services.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app in Robolectric against a fresh backend stand-in, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Saved as defFiscalcode and sent by saveControparte, so seeded records carry the same fiscal
     * code the app is given.
     */
    protected static final String FISCALCODE = "01234567890";
    /**
     * Written as ANDROID_ID, so Utility.GetDeviceId returns it.
     */
    protected static final String DEVICE_ID = "5f1c2a9e7b3d4c60";
    /**
     * The same text that Utility.GetAppToken returns, so direct posts carry the app's token.
     */
    protected static final String TOKEN = "YOUR_APP_TOKEN";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, so Utility.CheckPermissions finds none
        // missing and requests nothing.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Sets Utility.currentContext. JUnit runs this @Before ahead of those in subclasses, so
        // their Utility.SetSetting calls find a context.
        new Utility(app);
        // Committed synchronously, so the first activity launched already reads the server's URLs;
        // the image base is the base URL plus "imm/".
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("defBaseUrl", server.baseUrl())
                .putString("defBaseImm", server.baseUrl() + "imm/")
                .putString("defFCM_API", server.pushUrl())
                .putString("defFiscalcode", FISCALCODE)
                .commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs the tasks posted to the main looper, where the callbacks land; the sleep
            // lets background threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets the pending calls to the backend answer. */
    protected static void settle() {
        // Loops for a fixed 400 ms, for when there is no condition to wait on; it neither checks
        // anything nor fails.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that the given one started last, with its intent. */
    protected static Activity follow(Activity from) {
        // Takes that intent off the shadow's list, so calling again does not return it a second
        // time.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity started by " + from.getClass().getSimpleName());
        try {
            // The intent must name its component; an implicit one has none and throws here.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts a form to one of the backend's scripts, as the app does, and gives the JSON answer. */
    protected Object post(String script, Object... fieldsAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments come in name, value pairs, and only values are URL-encoded: "rowid", 0,
        // "nominativo", "A & B" gives "rowid=0&nominativo=A+%26+B". An odd count throws.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(fieldsAndValues[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(fieldsAndValues[i + 1]), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + script).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            // Gson maps objects to Map and numbers to Double, so callers cast and convert.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Object.class);
        }
    }

    /** Stores a counterpart of this company and gives its rowid. */
    @SuppressWarnings("unchecked")
    protected int saveControparte(String tipocontroparte, String nominativo, Object... more) throws Exception {
        // The layout is rowid 0, then type and name, then the extra pairs, with fiscalcode and
        // app_token appended after them.
        Object[] fields = new Object[6 + more.length];
        fields[0] = "rowid"; fields[1] = 0;
        fields[2] = "tipocontroparte"; fields[3] = tipocontroparte;
        fields[4] = "nominativo"; fields[5] = nominativo;
        System.arraycopy(more, 0, fields, 6, more.length);
        Object[] all = new Object[fields.length + 4];
        System.arraycopy(fields, 0, all, 0, fields.length);
        all[fields.length] = "fiscalcode"; all[fields.length + 1] = FISCALCODE;
        all[fields.length + 2] = "app_token"; all[fields.length + 3] = TOKEN;
        Map<String, Object> answer = (Map<String, Object>) post("_controparti/save_controparte.php", all);
        // The rowid may arrive as a number (a Double, e.g. 7.0) or as text; going through the
        // string and Double gives 7 either way.
        return Double.valueOf(String.valueOf(answer.get("rowid"))).intValue();
    }

    protected List<Map<String, Object>> records(String table) {
        return server.records(table);
    }

    /** The list's rows, once the adapter shows the given count. */
    protected static RecyclerView rows(Activity a, int listId, int count) {
        RecyclerView rv = a.findViewById(listId);
        // Waits for both the adapter count and the laid-out children, so view holders exist for
        // every row the helpers below ask for.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    protected static View view(RecyclerView rv, int row, int id) {
        // A row that is not laid out has no view holder, and this throws; call it after rows.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    protected static String text(RecyclerView rv, int row, int id) {
        return ((TextView) view(rv, row, id)).getText().toString();
    }

    /** The drawable resource that a row's image shows. */
    protected static int icon(RecyclerView rv, int row, int id) {
        return shadowOf(((ImageView) view(rv, row, id)).getDrawable()).getCreatedFromResId();
    }

    /** Types the query in the search of the activity's menu, as a user does. */
    protected static void cerca(Activity a, String query) {
        // A fresh menu on each call, filled by the activity's own onCreateOptionsMenu, so its
        // search listeners are attached; setQuery without submit fires only the text-change
        // listener.
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }
}
