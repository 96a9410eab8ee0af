package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

/**
 * A view binding class for the layout file activity_multiselect_controparti.xml.
 *
 * They provide a simple and efficient way to reference views in your activities or fragments.
 */
public final class ActivityMultiselectContropartiBinding implements ViewBinding {
    /**
     * Kept with its concrete type so getRoot can return a NestedScrollView without a cast by the
     * caller. It is the same object that was passed to bind.
     */
    private final NestedScrollView rootView;

    /**
     * The UI components for the layout file activity_multiselect_controparti.xml.
     */
    public final Button btnConferma;
    /**
     * Every field is set once by the constructor. Any instance returned by bind has no null field.
     */
    public final CheckBox chkInviaEmail;
    public final CardView cvRigheDocumento;
    public final CardView cvTestataDocumento;
    public final EditText etDataevento;
    public final RecyclerView rvRighe;

    /**
     * Constructor for the ActivityMultiselectContropartiBinding class.
     *
     * @param rootView View for the layout file activity_multiselect_controparti.xml.
     * @param btnConferma Button android:id="@+id/btn_Conferma".
     * @param chkInviaEmail CheckBox android:id="@+id/chkInviaEmail".
     * @param cvRigheDocumento CardView android:id="@+id/cvRigheDocumento".
     * @param cvTestataDocumento CardView android:id="@+id/cvTestataDocumento".
     * @param etDataevento EditText android:id="@+id/etDataevento".
     * @param rvRighe RecyclerView android:id="@+id/rvRighe".
     */
    private ActivityMultiselectContropartiBinding(@NonNull NestedScrollView rootView, @NonNull Button btnConferma, @NonNull CheckBox chkInviaEmail, @NonNull CardView cvRigheDocumento, @NonNull CardView cvTestataDocumento, @NonNull EditText etDataevento, @NonNull RecyclerView rvRighe) {
        // Only bind calls this constructor, and only after all six lookups have returned non-null
        // views.
        this.rootView = rootView;
        this.btnConferma = btnConferma;
        this.chkInviaEmail = chkInviaEmail;
        this.cvRigheDocumento = cvRigheDocumento;
        this.cvTestataDocumento = cvTestataDocumento;
        this.etDataevento = etDataevento;
        this.rvRighe = rvRighe;
    }

    /**
     * Get the root view of the binding class.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate the view binding class using the provided layout inflater.
     *
     * @param inflater The layout inflater.
     * @return The inflated view binding instance.
     */
    @NonNull
    public static ActivityMultiselectContropartiBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes are not turned into LayoutParams, so
        // whoever adds the root later has to supply them.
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
    public static ActivityMultiselectContropartiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root and not parent,
        // because bind needs that root. Attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_multiselect_controparti, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view to the view binding class.
     *
     * @param rootView The root view of the layout file activity_multiselect_controparti.xml.
     * @return The bound view binding instance.
     */
    @NonNull
    public static ActivityMultiselectContropartiBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view, so only that id is
        // reported even when several are missing. A view with the right id but a different class
        // throws ClassCastException when it is assigned, not the missing-view error.
        missingId:
        {
            id = R.id.btn_Conferma;
            Button btnConferma = ViewBindings.findChildViewById(rootView, id);
            if (btnConferma == null) {
                break missingId;
            }

            id = R.id.chkInviaEmail;
            CheckBox chkInviaEmail = ViewBindings.findChildViewById(rootView, id);
            if (chkInviaEmail == null) {
                break missingId;
            }

            id = R.id.cvRigheDocumento;
            CardView cvRigheDocumento = ViewBindings.findChildViewById(rootView, id);
            if (cvRigheDocumento == null) {
                break missingId;
            }

            id = R.id.cvTestataDocumento;
            CardView cvTestataDocumento = ViewBindings.findChildViewById(rootView, id);
            if (cvTestataDocumento == null) {
                break missingId;
            }

            id = R.id.etDataevento;
            EditText etDataevento = ViewBindings.findChildViewById(rootView, id);
            if (etDataevento == null) {
                break missingId;
            }

            id = R.id.rvRighe;
            RecyclerView rvRighe = ViewBindings.findChildViewById(rootView, id);
            if (rvRighe == null) {
                break missingId;
            }

            // The root type is only checked by this cast, after all six lookups succeed. A root of
            // another type throws ClassCastException.
            return new ActivityMultiselectContropartiBinding((NestedScrollView) rootView, btnConferma, chkInviaEmail, cvRigheDocumento, cvTestataDocumento, etDataevento, rvRighe);
        }
        // id always holds the id that failed, because every break comes right after that id is
        // assigned. For example, without rvRighe the message reads "Missing required view with ID:
        // <package>:id/rvRighe".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
