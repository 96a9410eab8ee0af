/*
 * Wraps an inflated device_list layout so that its scan button, its two device lists and their two
 * titles can be reached as typed fields. Both inflate overloads end in bind, which finds each
 * child by id. It then either builds the instance through the private constructor or throws an
 * exception naming the first id it could not find. The root view is kept separately and returned
 * by getRoot.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

public final class DeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonScan;

    @NonNull
    public final ListView newDevices;

    @NonNull
    public final ListView pairedDevices;

    @NonNull
    public final TextView titleNewDevices;

    @NonNull
    public final TextView titlePairedDevices;

    private DeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonScan,
            @NonNull ListView newDevices, @NonNull ListView pairedDevices,
            @NonNull TextView titleNewDevices, @NonNull TextView titlePairedDevices) {
        this.rootView = rootView;
        this.buttonScan = buttonScan;
        this.newDevices = newDevices;
        this.pairedDevices = pairedDevices;
        this.titleNewDevices = titleNewDevices;
        this.titlePairedDevices = titlePairedDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView after inflation rather than by the inflater itself. Parent is still passed to
     * inflate so that layout parameters are generated for it.
     */
    @NonNull
    public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Views are looked up in a fixed order: button_scan, new_devices, paired_devices,
        // title_new_devices, then title_paired_devices. For example, if both new_devices and
        // title_paired_devices are missing, the exception names only new_devices.
        missingId: {
            id = R.id.button_scan;
            Button buttonScan = ViewBindings.findChildViewById(rootView, id);
            if (buttonScan == null) {
                break missingId;
            }

            id = R.id.new_devices;
            ListView newDevices = ViewBindings.findChildViewById(rootView, id);
            if (newDevices == null) {
                break missingId;
            }

            id = R.id.paired_devices;
            ListView pairedDevices = ViewBindings.findChildViewById(rootView, id);
            if (pairedDevices == null) {
                break missingId;
            }

            id = R.id.title_new_devices;
            TextView titleNewDevices = ViewBindings.findChildViewById(rootView, id);
            if (titleNewDevices == null) {
                break missingId;
            }

            id = R.id.title_paired_devices;
            TextView titlePairedDevices = ViewBindings.findChildViewById(rootView, id);
            if (titlePairedDevices == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException, after all five lookups have succeeded.
            return new DeviceListBinding((LinearLayout) rootView, buttonScan, newDevices,
                    pairedDevices, titleNewDevices, titlePairedDevices);
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
