// Stand-in for Google Play services (play-services-tasks): a task made already complete by the
// Firebase stand-ins; its listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    //----------------------------------------------------------------------------------------------
    public boolean isSuccessful() {
        return successful;
    }

    //----------------------------------------------------------------------------------------------
    public T getResult() {
        return result;
    }

    //----------------------------------------------------------------------------------------------
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
