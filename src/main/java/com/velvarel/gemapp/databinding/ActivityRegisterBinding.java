package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

/**
 * A view binding class for the layout file activity_register.xml.
 *
 * They provide a simple and efficient way to reference views in your activities or fragments.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept with its concrete type so getRoot returns a NestedScrollView without a cast by the
     * caller. It is the same object that was passed to bind.
     */
    private final NestedScrollView rootView;

    /**
     * The UI components for the layout file activity_register.xml.
     */
    public final Button btnRegistrami;
    /**
     * Each field name is the camel-case form of its id with underscores removed, e.g.
     * et_NominativoCognome becomes etNominativoCognome. All of these fields are non-null in any
     * instance returned by bind.
     */
    public final CheckBox chkPrivacy;
    public final EditText etCellulare;
    public final EditText etCittaNascita;
    public final EditText etDataNascita;
    public final EditText etEmail;
    public final EditText etFiscalcode;
    public final EditText etNominativoCognome;
    public final EditText etNominativoNome;
    public final EditText etRagSoc;
    public final ImageView imgLogoGema;
    public final LinearLayout linearLayout;
    public final Switch switchSesso;
    public final Switch switchTipocontroparte;
    public final TextView tvDevicemodel;
    public final TextView tvIndirizzocompleto;

    /**
     * Constructor for the ActivityRegisterBinding class.
     *
     * @param rootView View for the layout file activity_register.xml.
     * @param btnRegistrami Button android:id="@+id/btn_Registrami".
     * @param chkPrivacy CheckBox android:id="@+id/chk_Privacy".
     * @param etCellulare EditText android:id="@+id/et_Cellulare".
     * @param etCittaNascita EditText android:id="@+id/et_CittaNascita".
     * @param etDataNascita EditText android:id="@+id/et_DataNascita".
     * @param etEmail EditText android:id="@+id/et_Email".
     * @param etFiscalcode EditText android:id="@+id/et_Fiscalcode".
     * @param etNominativoCognome EditText android:id="@+id/et_NominativoCognome".
     * @param etNominativoNome EditText android:id="@+id/et_NominativoNome".
     * @param etRagSoc EditText android:id="@+id/et_RagSoc".
     * @param imgLogoGema ImageView android:id="@+id/img_LogoGema".
     * @param linearLayout LinearLayout android:id="@+id/linearLayout".
     * @param switchSesso Switch android:id="@+id/switchSesso".
     * @param switchTipocontroparte Switch android:id="@+id/switchTipocontroparte".
     * @param tvDevicemodel TextView android:id="@+id/tv_Devicemodel".
     * @param tvIndirizzocompleto TextView android:id="@+id/tv_Indirizzocompleto".
     */
    private ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull Button btnRegistrami, @NonNull CheckBox chkPrivacy, @NonNull EditText etCellulare, @NonNull EditText etCittaNascita, @NonNull EditText etDataNascita, @NonNull EditText etEmail, @NonNull EditText etFiscalcode, @NonNull EditText etNominativoCognome, @NonNull EditText etNominativoNome, @NonNull EditText etRagSoc, @NonNull ImageView imgLogoGema, @NonNull LinearLayout linearLayout, @NonNull Switch switchSesso, @NonNull Switch switchTipocontroparte, @NonNull TextView tvDevicemodel, @NonNull TextView tvIndirizzocompleto) {
        // Only bind calls this constructor, and only after all sixteen lookups have returned
        // non-null views.
        this.rootView = rootView;
        this.btnRegistrami = btnRegistrami;
        this.chkPrivacy = chkPrivacy;
        this.etCellulare = etCellulare;
        this.etCittaNascita = etCittaNascita;
        this.etDataNascita = etDataNascita;
        this.etEmail = etEmail;
        this.etFiscalcode = etFiscalcode;
        this.etNominativoCognome = etNominativoCognome;
        this.etNominativoNome = etNominativoNome;
        this.etRagSoc = etRagSoc;
        this.imgLogoGema = imgLogoGema;
        this.linearLayout = linearLayout;
        this.switchSesso = switchSesso;
        this.switchTipocontroparte = switchTipocontroparte;
        this.tvDevicemodel = tvDevicemodel;
        this.tvIndirizzocompleto = tvIndirizzocompleto;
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
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes are not turned into LayoutParams, so
        // whoever adds the root later must supply them.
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
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's NestedScrollView root and not
        // parent, which bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view to the view binding class.
     *
     * @param rootView The root view of the layout file activity_register.xml.
     * @return The bound view binding instance.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view. If both et_Email and
        // tv_Devicemodel are missing, only et_Email is named.
        missingId:
        {
            // Each found view is cast to the variable's type on assignment. A view with this id
            // but another class throws ClassCastException instead of breaking out.
            id = R.id.btn_Registrami;
            Button btnRegistrami = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistrami == null) {
                break missingId;
            }

            id = R.id.chk_Privacy;
            CheckBox chkPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (chkPrivacy == null) {
                break missingId;
            }

            id = R.id.et_Cellulare;
            EditText etCellulare = ViewBindings.findChildViewById(rootView, id);
            if (etCellulare == null) {
                break missingId;
            }

            id = R.id.et_CittaNascita;
            EditText etCittaNascita = ViewBindings.findChildViewById(rootView, id);
            if (etCittaNascita == null) {
                break missingId;
            }

            id = R.id.et_DataNascita;
            EditText etDataNascita = ViewBindings.findChildViewById(rootView, id);
            if (etDataNascita == null) {
                break missingId;
            }

            id = R.id.et_Email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_Fiscalcode;
            EditText etFiscalcode = ViewBindings.findChildViewById(rootView, id);
            if (etFiscalcode == null) {
                break missingId;
            }

            id = R.id.et_NominativoCognome;
            EditText etNominativoCognome = ViewBindings.findChildViewById(rootView, id);
            if (etNominativoCognome == null) {
                break missingId;
            }

            id = R.id.et_NominativoNome;
            EditText etNominativoNome = ViewBindings.findChildViewById(rootView, id);
            if (etNominativoNome == null) {
                break missingId;
            }

            id = R.id.et_RagSoc;
            EditText etRagSoc = ViewBindings.findChildViewById(rootView, id);
            if (etRagSoc == null) {
                break missingId;
            }

            // Views used only for display, such as the logo, the device model text and the address
            // text, are still required. A layout without any one of them fails to bind.
            id = R.id.img_LogoGema;
            ImageView imgLogoGema = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoGema == null) {
                break missingId;
            }

            // The field is named after the id "linearLayout", not after its role.
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Both switches must be android.widget.Switch. A layout that declares another switch
            // class under these ids fails at this assignment.
            id = R.id.switchSesso;
            Switch switchSesso = ViewBindings.findChildViewById(rootView, id);
            if (switchSesso == null) {
                break missingId;
            }

            id = R.id.switchTipocontroparte;
            Switch switchTipocontroparte = ViewBindings.findChildViewById(rootView, id);
            if (switchTipocontroparte == null) {
                break missingId;
            }

            id = R.id.tv_Devicemodel;
            TextView tvDevicemodel = ViewBindings.findChildViewById(rootView, id);
            if (tvDevicemodel == null) {
                break missingId;
            }

            id = R.id.tv_Indirizzocompleto;
            TextView tvIndirizzocompleto = ViewBindings.findChildViewById(rootView, id);
            if (tvIndirizzocompleto == null) {
                break missingId;
            }

            // The root type is only checked by this cast, after all sixteen lookups succeed. A
            // root of another type throws ClassCastException.
            return new ActivityRegisterBinding((NestedScrollView) rootView, btnRegistrami, chkPrivacy, etCellulare, etCittaNascita, etDataNascita, etEmail, etFiscalcode, etNominativoCognome, etNominativoNome, etRagSoc, imgLogoGema, linearLayout, switchSesso, switchTipocontroparte, tvDevicemodel, tvIndirizzocompleto);
        }
        // id holds the id that failed, since every break follows its assignment. For example,
        // without chk_Privacy the message reads "Missing required view with ID:
        // <package>:id/chk_Privacy".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
