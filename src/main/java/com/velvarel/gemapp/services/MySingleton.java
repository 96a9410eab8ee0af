/*
 * Keeps one Volley RequestQueue per process, created on first use and started at once, with its
 * HTTP cache in a "volley" folder under the app cache directory; callers add requests through
 * addToRequestQueue.
 */
package com.velvarel.gemapp.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's single Volley request queue.
 */
public class MySingleton {

    private static MySingleton instance;
    private RequestQueue requestQueue;
    private final Context context;

    //----------------------------------------------------------------------------------------------
    private MySingleton(Context _context) {
        // The application context lives as long as the process, so the static instance never keeps
        // an activity alive.
        context = _context.getApplicationContext();
    }

    /**
     * synchronized so two threads calling at once still get the same instance; the context passed
     * on later calls is ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    //----------------------------------------------------------------------------------------------
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // what Volley.newRequestQueue builds, without its branch for the old Apache
            // HttpClient, which a JVM would load; BasicNetwork still needs httpcore's classes
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // A RequestQueue does nothing until started; its dispatcher threads then run the added
            // requests.
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
