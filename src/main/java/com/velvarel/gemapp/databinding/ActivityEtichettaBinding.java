/*
 * Wraps the view tree of the activity_etichetta layout. Its RelativeLayout root holds four
 * buttons, a Switch, an AutoCompleteTextView and twelve EditText fields. inflate builds the tree
 * and passes its root to bind. bind finds each of the eighteen required children by id in a fixed
 * order and throws a NullPointerException naming the first absent one. A returned object therefore
 * has every field set, each pointing into the tree that getRoot returns, and it keeps no other
 * state.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

/**
 * The constructor is private and called only from bind, so instances exist only after every lookup
 * has succeeded.
 */
public final class ActivityEtichettaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout once all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChiudiEtichetta;

  @NonNull
  public final Button btnSalvaEtichetta;

  @NonNull
  public final Button btnStampaEtichetta;

  @NonNull
  public final Button btnTrovaStampante;

  /**
   * Declared as a Switch; because findChildViewById takes its result type from the variable, a
   * different widget type under chk_titoli makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Switch chkTitoli;

  @NonNull
  public final EditText etBodyEtichetta;

  @NonNull
  public final EditText etCodiceMed;

  @NonNull
  public final EditText etDataConfezionamento;

  @NonNull
  public final EditText etField06;

  @NonNull
  public final EditText etField07;

  @NonNull
  public final EditText etField08;

  @NonNull
  public final EditText etField09;

  @NonNull
  public final EditText etField10;

  @NonNull
  public final EditText etGiorniScadenza;

  /**
   * Unlike the other et fields, this one is an AutoCompleteTextView, so code using it reaches its
   * suggestion methods without a cast.
   */
  @NonNull
  public final AutoCompleteTextView etLotto;

  @NonNull
  public final EditText etPrezzo;

  @NonNull
  public final EditText etRowidMed;

  @NonNull
  public final EditText etSerie;

  /**
   * Only copies references; no null or type check happens here, so all validation lives in bind.
   */
  private ActivityEtichettaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChiudiEtichetta, @NonNull Button btnSalvaEtichetta,
      @NonNull Button btnStampaEtichetta, @NonNull Button btnTrovaStampante,
      @NonNull Switch chkTitoli, @NonNull EditText etBodyEtichetta, @NonNull EditText etCodiceMed,
      @NonNull EditText etDataConfezionamento, @NonNull EditText etField06,
      @NonNull EditText etField07, @NonNull EditText etField08, @NonNull EditText etField09,
      @NonNull EditText etField10, @NonNull EditText etGiorniScadenza,
      @NonNull AutoCompleteTextView etLotto, @NonNull EditText etPrezzo,
      @NonNull EditText etRowidMed, @NonNull EditText etSerie) {
    this.rootView = rootView;
    this.btnChiudiEtichetta = btnChiudiEtichetta;
    this.btnSalvaEtichetta = btnSalvaEtichetta;
    this.btnStampaEtichetta = btnStampaEtichetta;
    this.btnTrovaStampante = btnTrovaStampante;
    this.chkTitoli = chkTitoli;
    this.etBodyEtichetta = etBodyEtichetta;
    this.etCodiceMed = etCodiceMed;
    this.etDataConfezionamento = etDataConfezionamento;
    this.etField06 = etField06;
    this.etField07 = etField07;
    this.etField08 = etField08;
    this.etField09 = etField09;
    this.etField10 = etField10;
    this.etGiorniScadenza = etGiorniScadenza;
    this.etLotto = etLotto;
    this.etPrezzo = etPrezzo;
    this.etRowidMed = etRowidMed;
    this.etSerie = etSerie;
  }

  /**
   * Returns the root given to bind, already narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root's layout_
   * attributes are not applied until a parent adds it.
   */
  @NonNull
  public static ActivityEtichettaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtichettaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of the add below; a non-null parent still lets the
    // inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_etichetta, parent, false);
    // parent may be null only when attachToParent is false; a true flag with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each of the eighteen ids in the order listed and returns a binding only when all are
   * present under rootView.
   */
  @NonNull
  public static ActivityEtichettaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every failed check jump past the constructor call with id still holding the
    // id that failed.
    missingId: {
      // Resource ids here use underscores, such as btn_ChiudiEtichetta, while the fields use camel
      // case, so an error message shows the underscore form, not the field name.
      id = R.id.btn_ChiudiEtichetta;
      Button btnChiudiEtichetta = ViewBindings.findChildViewById(rootView, id);
      if (btnChiudiEtichetta == null) {
        break missingId;
      }

      id = R.id.btn_SalvaEtichetta;
      Button btnSalvaEtichetta = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvaEtichetta == null) {
        break missingId;
      }

      id = R.id.btn_StampaEtichetta;
      Button btnStampaEtichetta = ViewBindings.findChildViewById(rootView, id);
      if (btnStampaEtichetta == null) {
        break missingId;
      }

      id = R.id.btn_TrovaStampante;
      Button btnTrovaStampante = ViewBindings.findChildViewById(rootView, id);
      if (btnTrovaStampante == null) {
        break missingId;
      }

      id = R.id.chk_titoli;
      Switch chkTitoli = ViewBindings.findChildViewById(rootView, id);
      if (chkTitoli == null) {
        break missingId;
      }

      id = R.id.et_BodyEtichetta;
      EditText etBodyEtichetta = ViewBindings.findChildViewById(rootView, id);
      if (etBodyEtichetta == null) {
        break missingId;
      }

      id = R.id.et_CodiceMed;
      EditText etCodiceMed = ViewBindings.findChildViewById(rootView, id);
      if (etCodiceMed == null) {
        break missingId;
      }

      id = R.id.et_DataConfezionamento;
      EditText etDataConfezionamento = ViewBindings.findChildViewById(rootView, id);
      if (etDataConfezionamento == null) {
        break missingId;
      }

      id = R.id.et_field06;
      EditText etField06 = ViewBindings.findChildViewById(rootView, id);
      if (etField06 == null) {
        break missingId;
      }

      id = R.id.et_field07;
      EditText etField07 = ViewBindings.findChildViewById(rootView, id);
      if (etField07 == null) {
        break missingId;
      }

      id = R.id.et_field08;
      EditText etField08 = ViewBindings.findChildViewById(rootView, id);
      if (etField08 == null) {
        break missingId;
      }

      id = R.id.et_field09;
      EditText etField09 = ViewBindings.findChildViewById(rootView, id);
      if (etField09 == null) {
        break missingId;
      }

      id = R.id.et_field10;
      EditText etField10 = ViewBindings.findChildViewById(rootView, id);
      if (etField10 == null) {
        break missingId;
      }

      id = R.id.et_GiorniScadenza;
      EditText etGiorniScadenza = ViewBindings.findChildViewById(rootView, id);
      if (etGiorniScadenza == null) {
        break missingId;
      }

      id = R.id.et_Lotto;
      // The result type comes from the variable, so the view under et_Lotto must be an
      // AutoCompleteTextView or a subclass, or this line throws ClassCastException.
      AutoCompleteTextView etLotto = ViewBindings.findChildViewById(rootView, id);
      if (etLotto == null) {
        break missingId;
      }

      id = R.id.et_Prezzo;
      EditText etPrezzo = ViewBindings.findChildViewById(rootView, id);
      if (etPrezzo == null) {
        break missingId;
      }

      id = R.id.et_RowidMed;
      EditText etRowidMed = ViewBindings.findChildViewById(rootView, id);
      if (etRowidMed == null) {
        break missingId;
      }

      id = R.id.et_Serie;
      EditText etSerie = ViewBindings.findChildViewById(rootView, id);
      if (etSerie == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityEtichettaBinding((RelativeLayout) rootView, btnChiudiEtichetta,
          btnSalvaEtichetta, btnStampaEtichetta, btnTrovaStampante, chkTitoli, etBodyEtichetta,
          etCodiceMed, etDataConfezionamento, etField06, etField07, etField08, etField09, etField10,
          etGiorniScadenza, etLotto, etPrezzo, etRowidMed, etSerie);
    }
    // Example: if et_field08 is absent, the ten lookups before it pass, id equals R.id.et_field08,
    // and getResourceName yields the package name followed by :id/et_field08.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
