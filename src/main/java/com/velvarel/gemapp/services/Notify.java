/*
 * Posts a JSON payload to a push endpoint through a shared Volley queue. Each send reads the
 * endpoint, key and content type afresh from the default preferences, so a changed setting applies
 * on the next send. Because a body is given, Volley sends the request as a POST. A success is only
 * logged and a failure only toasted; nothing is returned to the caller.
 */
package com.velvarel.gemapp.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvarel.gemapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Push notices: endpoint, content type, server key and topic come from the settings, with the
 * push service's send URL and the "/topics/gemaup" topic as defaults.
 */
public class Notify {

    private final Context context;
    /**
     * Read on every getter call rather than cached, so values written by the settings screen are
     * seen without building a new instance.
     */
    private final SharedPreferences preferences;

    //----------------------------------------------------------------------------------------------
    public Notify(Context _context) {
        context = _context;
        preferences = PreferenceManager.getDefaultSharedPreferences(_context);
    }

    //----------------------------------------------------------------------------------------------
    public String getFCM_API() {
        return preferences.getString("defFCM_API", context.getString(R.string.fcm_api));
    }

    public String getContentType() {
        return preferences.getString("defContentType", "application/json");
    }

    public String getServerKey() {
        return preferences.getString("defServerKey", context.getString(R.string.server_key));
    }

    public String getTopic() {
        return preferences.getString("defTopic", "/topics/gemaup");
    }

    //----------------------------------------------------------------------------------------------
    public void sendNotification(JSONObject notification) {
        // Read once per send and captured for getHeaders, which Volley calls later when it runs
        // the request.
        final String serverKey = getServerKey();
        final String contentType = getContentType();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(getFCM_API(), notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("sendNotification", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Request error", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The stored key goes into the Authorization header as it is; no prefix is added
                // here.
                params.put("Authorization", serverKey);
                params.put("Content-Type", contentType);
                return params;
            }
        };
        // Only queues the request: the method returns before any answer, and the listeners above
        // run later.
        MySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }
}
