/*
 * Binds the item_imagesviewpager layout. The root RelativeLayout is exposed both as the private
 * root and as the public container field, and its one child, ivMed, is found by id in bind, which
 * both inflate overloads call.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

public final class ItemImagesviewpagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView ivMed;

    private ItemImagesviewpagerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ImageView ivMed) {
        this.rootView = rootView;
        this.container = container;
        this.ivMed = ivMed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImagesviewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImagesviewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_imagesviewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImagesviewpagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        RelativeLayout container = (RelativeLayout) rootView;

        // The container was taken from the root by a cast before any lookup, so a root that is not
        // a RelativeLayout fails with ClassCastException even when ivMed exists.
        int id;
        missingId: {
            id = R.id.ivMed;
            ImageView ivMed = ViewBindings.findChildViewById(rootView, id);
            if (ivMed == null) {
                break missingId;
            }

            // rootView is cast a second time here, so container and the root field hold the same
            // object and getRoot() returns container.
            return new ItemImagesviewpagerBinding((RelativeLayout) rootView, container, ivMed);
        }
        // Reached only when ivMed is missing, since that is the one lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
