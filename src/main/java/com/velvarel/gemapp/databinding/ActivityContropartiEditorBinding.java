/*
 * Holds typed references to the seventeen child views of activity_controparti_editor plus its
 * NestedScrollView root. inflate inflates the layout and hands the root to bind. bind looks up
 * each child by id in a fixed order, then either passes all of them to the private constructor or
 * throws, naming the first id it did not find. The root is not looked up but cast, and only
 * getRoot exposes it.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class ActivityContropartiEditorBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; no public field refers to this scroll view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Spinner cbRowidPagamento;

  @NonNull
  public final Spinner cbSesso;

  @NonNull
  public final Spinner cbTipocontroparte;

  @NonNull
  public final CheckBox chkA01Iscrizione;

  @NonNull
  public final CheckBox chkPrivacyConsenso;

  @NonNull
  public final CircleImageView civImageControparte;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCodiceSDI;

  @NonNull
  public final EditText etComune;

  @NonNull
  public final EditText etDatanascita;

  /**
   * Filled from the layout id et_Email; the field name drops the underscore, so a search of the
   * layout XML needs the underscored id.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIndirizzo;

  @NonNull
  public final EditText etNominativo;

  @NonNull
  public final EditText etTelefono;

  @NonNull
  public final FloatingActionButton fabImageControparte;

  @NonNull
  public final RelativeLayout layoutPicture;

  /**
   * In this layout llNominativo is a CardView, unlike the LinearLayout of the same name in the
   * item row binding.
   */
  @NonNull
  public final CardView llNominativo;

  private ActivityContropartiEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner cbRowidPagamento, @NonNull Spinner cbSesso, @NonNull Spinner cbTipocontroparte,
      @NonNull CheckBox chkA01Iscrizione, @NonNull CheckBox chkPrivacyConsenso,
      @NonNull CircleImageView civImageControparte, @NonNull EditText etCode,
      @NonNull EditText etCodiceSDI, @NonNull EditText etComune, @NonNull EditText etDatanascita,
      @NonNull EditText etEmail, @NonNull EditText etIndirizzo, @NonNull EditText etNominativo,
      @NonNull EditText etTelefono, @NonNull FloatingActionButton fabImageControparte,
      @NonNull RelativeLayout layoutPicture, @NonNull CardView llNominativo) {
    this.rootView = rootView;
    this.cbRowidPagamento = cbRowidPagamento;
    this.cbSesso = cbSesso;
    this.cbTipocontroparte = cbTipocontroparte;
    this.chkA01Iscrizione = chkA01Iscrizione;
    this.chkPrivacyConsenso = chkPrivacyConsenso;
    this.civImageControparte = civImageControparte;
    this.etCode = etCode;
    this.etCodiceSDI = etCodiceSDI;
    this.etComune = etComune;
    this.etDatanascita = etDatanascita;
    this.etEmail = etEmail;
    this.etIndirizzo = etIndirizzo;
    this.etNominativo = etNominativo;
    this.etTelefono = etTelefono;
    this.fabImageControparte = fabImageControparte;
    this.layoutPicture = layoutPicture;
    this.llNominativo = llNominativo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContropartiEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element have nothing to
    // resolve against and are dropped until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContropartiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding is built the same way whether or not it is attached;
    // the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_controparti_editor, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as every required id exists below it and the
   * root is a NestedScrollView.
   */
  @NonNull
  public static ActivityContropartiEditorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id still holds the view that was not
      // found, which the exception then names.
      id = R.id.cbRowidPagamento;
      Spinner cbRowidPagamento = ViewBindings.findChildViewById(rootView, id);
      if (cbRowidPagamento == null) {
        break missingId;
      }

      id = R.id.cbSesso;
      Spinner cbSesso = ViewBindings.findChildViewById(rootView, id);
      if (cbSesso == null) {
        break missingId;
      }

      id = R.id.cbTipocontroparte;
      Spinner cbTipocontroparte = ViewBindings.findChildViewById(rootView, id);
      if (cbTipocontroparte == null) {
        break missingId;
      }

      id = R.id.chkA01Iscrizione;
      CheckBox chkA01Iscrizione = ViewBindings.findChildViewById(rootView, id);
      if (chkA01Iscrizione == null) {
        break missingId;
      }

      id = R.id.chkPrivacyConsenso;
      CheckBox chkPrivacyConsenso = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivacyConsenso == null) {
        break missingId;
      }

      id = R.id.civImageControparte;
      CircleImageView civImageControparte = ViewBindings.findChildViewById(rootView, id);
      if (civImageControparte == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etCodiceSDI;
      EditText etCodiceSDI = ViewBindings.findChildViewById(rootView, id);
      if (etCodiceSDI == null) {
        break missingId;
      }

      id = R.id.etComune;
      EditText etComune = ViewBindings.findChildViewById(rootView, id);
      if (etComune == null) {
        break missingId;
      }

      id = R.id.etDatanascita;
      EditText etDatanascita = ViewBindings.findChildViewById(rootView, id);
      if (etDatanascita == null) {
        break missingId;
      }

      // The underscored id sits beside field names without one, so a rename of the field leaves
      // this lookup unchanged.
      id = R.id.et_Email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etIndirizzo;
      EditText etIndirizzo = ViewBindings.findChildViewById(rootView, id);
      if (etIndirizzo == null) {
        break missingId;
      }

      id = R.id.etNominativo;
      EditText etNominativo = ViewBindings.findChildViewById(rootView, id);
      if (etNominativo == null) {
        break missingId;
      }

      id = R.id.etTelefono;
      EditText etTelefono = ViewBindings.findChildViewById(rootView, id);
      if (etTelefono == null) {
        break missingId;
      }

      id = R.id.fabImageControparte;
      FloatingActionButton fabImageControparte = ViewBindings.findChildViewById(rootView, id);
      if (fabImageControparte == null) {
        break missingId;
      }

      id = R.id.layoutPicture;
      RelativeLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.llNominativo;
      CardView llNominativo = ViewBindings.findChildViewById(rootView, id);
      if (llNominativo == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a layout whose root is another type
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityContropartiEditorBinding((NestedScrollView) rootView, cbRowidPagamento,
          cbSesso, cbTipocontroparte, chkA01Iscrizione, chkPrivacyConsenso, civImageControparte,
          etCode, etCodiceSDI, etComune, etDatanascita, etEmail, etIndirizzo, etNominativo,
          etTelefono, fabImageControparte, layoutPicture, llNominativo);
    }
    // Reports only the one id that failed, in "package:id/name" form, e.g.
    // "com.velvarel.gemapp:id/etComune".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view. When several views are missing, only the earliest in lookup order is named,
    // starting with cbRowidPagamento.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
