package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file activity_promo_item.xml.
 *
 * They provide a simple and efficient way to reference views in your activities or fragments.
 */
public final class ActivityPromoItemBinding implements ViewBinding {
    /**
     * rootView and rowContainer are the same RelativeLayout. rowContainer is the root itself, not
     * a child of it.
     */
    private final RelativeLayout rootView;

    /**
     * The UI components for the layout file activity_promo_item.xml.
     */
    public final CircleImageView civPictureMed;
    /**
     * Every field is set once by the constructor. Any instance returned by bind has no null field.
     */
    public final ImageView imgSel;
    public final LinearLayout llPrezziPromo;
    public final LinearLayout llPromomed;
    public final RelativeLayout rowContainer;
    public final TextView tvCodiceMed;
    public final TextView tvDatain;
    public final TextView tvDataout;
    public final TextView tvNomePromo;
    public final TextView tvPrezzo1;
    public final TextView tvPrezzo2;

    /**
     * Constructor for the ActivityPromoItemBinding class.
     *
     * @param rootView View for the layout file activity_promo_item.xml.
     * @param civPictureMed CircleImageView android:id="@+id/civPictureMed".
     * @param imgSel ImageView android:id="@+id/imgSel".
     * @param llPrezziPromo LinearLayout android:id="@+id/llPrezziPromo".
     * @param llPromomed LinearLayout android:id="@+id/llPromomed".
     * @param rowContainer The root RelativeLayout.
     * @param tvCodiceMed TextView android:id="@+id/tvCodiceMed".
     * @param tvDatain TextView android:id="@+id/tvDatain".
     * @param tvDataout TextView android:id="@+id/tvDataout".
     * @param tvNomePromo TextView android:id="@+id/tvNomePromo".
     * @param tvPrezzo1 TextView android:id="@+id/tvPrezzo1".
     * @param tvPrezzo2 TextView android:id="@+id/tvPrezzo2".
     */
    private ActivityPromoItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civPictureMed, @NonNull ImageView imgSel, @NonNull LinearLayout llPrezziPromo, @NonNull LinearLayout llPromomed, @NonNull RelativeLayout rowContainer, @NonNull TextView tvCodiceMed, @NonNull TextView tvDatain, @NonNull TextView tvDataout, @NonNull TextView tvNomePromo, @NonNull TextView tvPrezzo1, @NonNull TextView tvPrezzo2) {
        // Only bind calls this constructor, with the same reference for rootView and rowContainer,
        // and only after every child lookup has succeeded.
        this.rootView = rootView;
        this.civPictureMed = civPictureMed;
        this.imgSel = imgSel;
        this.llPrezziPromo = llPrezziPromo;
        this.llPromomed = llPromomed;
        this.rowContainer = rowContainer;
        this.tvCodiceMed = tvCodiceMed;
        this.tvDatain = tvDatain;
        this.tvDataout = tvDataout;
        this.tvNomePromo = tvNomePromo;
        this.tvPrezzo1 = tvPrezzo1;
        this.tvPrezzo2 = tvPrezzo2;
    }

    /**
     * Get the root view of the binding class.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view binding class using the provided layout inflater.
     *
     * @param inflater The layout inflater.
     * @return The inflated view binding instance.
     */
    @NonNull
    public static ActivityPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes are not turned into LayoutParams. A
        // list that adds this row later supplies its own.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view binding class using the provided layout inflater, parent view group, and attachToParent flag.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent view group.
     * @return The inflated view binding instance.
     */
    @NonNull
    public static ActivityPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the RelativeLayout root and not parent,
        // which bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_promo_item, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view to the view binding class.
     *
     * @param rootView The root view of the layout file activity_promo_item.xml.
     * @return The bound view binding instance.
     */
    @NonNull
    public static ActivityPromoItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view, so only one missing id is
        // ever reported. A view found under an id but of another class throws ClassCastException
        // on assignment.
        missingId:
        {
            id = R.id.civPictureMed;
            CircleImageView civPictureMed = ViewBindings.findChildViewById(rootView, id);
            if (civPictureMed == null) {
                break missingId;
            }

            id = R.id.imgSel;
            ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
            if (imgSel == null) {
                break missingId;
            }

            id = R.id.llPrezziPromo;
            LinearLayout llPrezziPromo = ViewBindings.findChildViewById(rootView, id);
            if (llPrezziPromo == null) {
                break missingId;
            }

            id = R.id.llPromomed;
            LinearLayout llPromomed = ViewBindings.findChildViewById(rootView, id);
            if (llPromomed == null) {
                break missingId;
            }

            // rowContainer comes from a cast, not a lookup, because it is the root view. A root
            // that is not a RelativeLayout throws ClassCastException here. That happens after the
            // first four lookups, so a missing civPictureMed, imgSel, llPrezziPromo or llPromomed
            // is still reported first.
            RelativeLayout rowContainer = (RelativeLayout) rootView;

            id = R.id.tvCodiceMed;
            TextView tvCodiceMed = ViewBindings.findChildViewById(rootView, id);
            if (tvCodiceMed == null) {
                break missingId;
            }

            id = R.id.tvDatain;
            TextView tvDatain = ViewBindings.findChildViewById(rootView, id);
            if (tvDatain == null) {
                break missingId;
            }

            id = R.id.tvDataout;
            TextView tvDataout = ViewBindings.findChildViewById(rootView, id);
            if (tvDataout == null) {
                break missingId;
            }

            id = R.id.tvNomePromo;
            TextView tvNomePromo = ViewBindings.findChildViewById(rootView, id);
            if (tvNomePromo == null) {
                break missingId;
            }

            id = R.id.tvPrezzo1;
            TextView tvPrezzo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrezzo1 == null) {
                break missingId;
            }

            id = R.id.tvPrezzo2;
            TextView tvPrezzo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrezzo2 == null) {
                break missingId;
            }

            // This cast repeats the one made for rowContainer and cannot fail by the time it runs.
            return new ActivityPromoItemBinding((RelativeLayout) rootView, civPictureMed, imgSel, llPrezziPromo, llPromomed, rowContainer, tvCodiceMed, tvDatain, tvDataout, tvNomePromo, tvPrezzo1, tvPrezzo2);
        }
        // id holds the id that failed, since every break follows its assignment. For example,
        // without tvPrezzo2 the message reads "Missing required view with ID:
        // <package>:id/tvPrezzo2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
