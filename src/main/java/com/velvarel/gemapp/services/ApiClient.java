package com.velvarel.gemapp.services;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with a Gson converter for the backend, built again when the base URL changes.
 * Its callbacks run on the main thread, where the activities touch their views.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static String currentBaseUrl = null;

    //----------------------------------------------------------------------------------------------
    public static Retrofit getApiClient(String baseUrl) {
        if (retrofit == null || !baseUrl.equals(currentBaseUrl)) {
            Gson gson = new GsonBuilder().setLenient().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            currentBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
