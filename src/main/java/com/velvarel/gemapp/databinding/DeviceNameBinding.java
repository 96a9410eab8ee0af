/*
 * Binds the device_name layout, whose root is itself the only view, a TextView. No children are
 * looked up, and getRoot returns that TextView.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvarel.gemapp.R;

public final class DeviceNameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DeviceNameBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceNameBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast unchanged and yield a binding whose
        // getRoot returns null. A root that is not a TextView fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DeviceNameBinding((TextView) rootView);
    }
}
