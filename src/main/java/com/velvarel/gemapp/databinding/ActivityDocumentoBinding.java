/*
 * Wraps the view tree of the activity_documento layout and holds typed references to fifteen of
 * its child views. Either inflate overload builds the tree and hands its root to bind. bind can
 * also be called directly on a tree built elsewhere. It finds every required child by id and
 * throws a NullPointerException naming the first one that is absent. Once built, the object keeps
 * no other state, and every view field points into the tree returned by getRoot.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

/**
 * The constructor is private and only bind calls it, so an instance exists only after every lookup
 * has succeeded and each public field is non-null.
 */
public final class ActivityDocumentoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView after all children were found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Spinner cbRowidPagamento;

  @NonNull
  public final CheckBox chkInviaEmail;

  @NonNull
  public final CheckBox chkRaggruppaDoc;

  @NonNull
  public final ImageView civPicCarrello;

  @NonNull
  public final CardView cvRigheDocumento;

  @NonNull
  public final CardView cvTestataDocumento;

  @NonNull
  public final EditText etDataal;

  @NonNull
  public final EditText etDatadal;

  @NonNull
  public final EditText etDatadocumento;

  @NonNull
  public final EditText etSpedizione;

  @NonNull
  public final LinearLayout linPiudate;

  @NonNull
  public final RecyclerView rvRigheMovimenti;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTotaleRighe;

  @NonNull
  public final TextView tvTotali;

  /**
   * Only copies the references bind already found; it does no lookup, null check or type check of
   * its own.
   */
  private ActivityDocumentoBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner cbRowidPagamento, @NonNull CheckBox chkInviaEmail,
      @NonNull CheckBox chkRaggruppaDoc, @NonNull ImageView civPicCarrello,
      @NonNull CardView cvRigheDocumento, @NonNull CardView cvTestataDocumento,
      @NonNull EditText etDataal, @NonNull EditText etDatadal, @NonNull EditText etDatadocumento,
      @NonNull EditText etSpedizione, @NonNull LinearLayout linPiudate,
      @NonNull RecyclerView rvRigheMovimenti, @NonNull TextView tvMessage,
      @NonNull TextView tvTotaleRighe, @NonNull TextView tvTotali) {
    this.rootView = rootView;
    this.cbRowidPagamento = cbRowidPagamento;
    this.chkInviaEmail = chkInviaEmail;
    this.chkRaggruppaDoc = chkRaggruppaDoc;
    this.civPicCarrello = civPicCarrello;
    this.cvRigheDocumento = cvRigheDocumento;
    this.cvTestataDocumento = cvTestataDocumento;
    this.etDataal = etDataal;
    this.etDatadal = etDatadal;
    this.etDatadocumento = etDatadocumento;
    this.etSpedizione = etSpedizione;
    this.linPiudate = linPiudate;
    this.rvRigheMovimenti = rvRigheMovimenti;
    this.tvMessage = tvMessage;
    this.tvTotaleRighe = tvTotaleRighe;
    this.tvTotali = tvTotali;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to NestedScrollView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent LayoutInflater does not
   * apply the root element's layout_ attributes, so the root has no parent layout params until
   * something adds it.
   */
  @NonNull
  public static ActivityDocumentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the root from the parent
    // without adding it, so the add below happens at most once.
    View root = inflater.inflate(R.layout.activity_documento, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView for each required id in a fixed order and returns a binding
   * only if all fifteen are found; rootView must itself be a NestedScrollView or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityDocumentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this labeled block with id still holding the id that failed, which
    // the code after the block reports.
    missingId: {
      id = R.id.cbRowidPagamento;
      // findChildViewById returns null when no view in rootView's subtree carries the id; the
      // assignment to id just above must come first so the error path names this view and not the
      // previous one.
      Spinner cbRowidPagamento = ViewBindings.findChildViewById(rootView, id);
      if (cbRowidPagamento == null) {
        break missingId;
      }

      id = R.id.chkInviaEmail;
      CheckBox chkInviaEmail = ViewBindings.findChildViewById(rootView, id);
      if (chkInviaEmail == null) {
        break missingId;
      }

      id = R.id.chkRaggruppaDoc;
      CheckBox chkRaggruppaDoc = ViewBindings.findChildViewById(rootView, id);
      if (chkRaggruppaDoc == null) {
        break missingId;
      }

      id = R.id.civPicCarrello;
      ImageView civPicCarrello = ViewBindings.findChildViewById(rootView, id);
      if (civPicCarrello == null) {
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

      id = R.id.etDataal;
      EditText etDataal = ViewBindings.findChildViewById(rootView, id);
      if (etDataal == null) {
        break missingId;
      }

      id = R.id.etDatadal;
      EditText etDatadal = ViewBindings.findChildViewById(rootView, id);
      if (etDatadal == null) {
        break missingId;
      }

      id = R.id.etDatadocumento;
      EditText etDatadocumento = ViewBindings.findChildViewById(rootView, id);
      if (etDatadocumento == null) {
        break missingId;
      }

      id = R.id.etSpedizione;
      EditText etSpedizione = ViewBindings.findChildViewById(rootView, id);
      if (etSpedizione == null) {
        break missingId;
      }

      id = R.id.linPiudate;
      LinearLayout linPiudate = ViewBindings.findChildViewById(rootView, id);
      if (linPiudate == null) {
        break missingId;
      }

      id = R.id.rvRigheMovimenti;
      RecyclerView rvRigheMovimenti = ViewBindings.findChildViewById(rootView, id);
      if (rvRigheMovimenti == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTotaleRighe;
      TextView tvTotaleRighe = ViewBindings.findChildViewById(rootView, id);
      if (tvTotaleRighe == null) {
        break missingId;
      }

      id = R.id.tvTotali;
      TextView tvTotali = ViewBindings.findChildViewById(rootView, id);
      if (tvTotali == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so the cast of rootView is the last step
      // that can fail here.
      return new ActivityDocumentoBinding((NestedScrollView) rootView, cbRowidPagamento,
          chkInviaEmail, chkRaggruppaDoc, civPicCarrello, cvRigheDocumento, cvTestataDocumento,
          etDataal, etDatadal, etDatadocumento, etSpedizione, linPiudate, rvRigheMovimenti,
          tvMessage, tvTotaleRighe, tvTotali);
    }
    // getResourceName turns the int id into its full name. For example, if etDataal is absent, the
    // six lookups before it pass, id equals R.id.etDataal, and the message ends with the package
    // name followed by :id/etDataal.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
