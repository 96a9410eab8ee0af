/*
 * Gives typed, final access to the views of the activity_medpromo_item layout, whose root is a
 * RelativeLayout. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each child id in order and builds the binding only when all are found; otherwise it
 * throws, naming the first absent id. rowContainer is not looked up, because it is the root
 * itself, so it and getRoot() are one view.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind constructs instances. The private constructor stores views that bind has already
 * checked.
 */
public final class ActivityMedpromoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMeno;

  @NonNull
  public final Button btPiu;

  @NonNull
  public final CircleImageView civPictureMed;

  @NonNull
  public final EditText etQuantita;

  @NonNull
  public final FloatingActionButton fabInfoSend;

  @NonNull
  public final LinearLayout llQta;

  /**
   * The same object as rootView, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final TextView tvCodice;

  @NonNull
  public final TextView tvDataout;

  @NonNull
  public final TextView tvDescrizione;

  @NonNull
  public final TextView tvModello;

  @NonNull
  public final TextView tvPrezzo1;

  @NonNull
  public final TextView tvRowidmed;

  private ActivityMedpromoItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btMeno,
      @NonNull Button btPiu, @NonNull CircleImageView civPictureMed,
      @NonNull EditText etQuantita, @NonNull FloatingActionButton fabInfoSend,
      @NonNull LinearLayout llQta, @NonNull RelativeLayout rowContainer, @NonNull TextView tvCodice,
      @NonNull TextView tvDataout, @NonNull TextView tvDescrizione, @NonNull TextView tvModello,
      @NonNull TextView tvPrezzo1, @NonNull TextView tvRowidmed) {
    this.rootView = rootView;
    this.btMeno = btMeno;
    this.btPiu = btPiu;
    this.civPictureMed = civPictureMed;
    this.etQuantita = etQuantita;
    this.fabInfoSend = fabInfoSend;
    this.llQta = llQta;
    this.rowContainer = rowContainer;
    this.tvCodice = tvCodice;
    this.tvDataout = tvDataout;
    this.tvDescrizione = tvDescrizione;
    this.tvModello = tvModello;
    this.tvPrezzo1 = tvPrezzo1;
    this.tvRowidmed = tvRowidmed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedpromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedpromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root gets layout params for parent without being
    // added yet. Adding happens below, only when requested.
    View root = inflater.inflate(R.layout.activity_medpromo_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedpromoItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btMeno;
      Button btMeno = ViewBindings.findChildViewById(rootView, id);
      if (btMeno == null) {
        break missingId;
      }

      id = R.id.btPiu;
      Button btPiu = ViewBindings.findChildViewById(rootView, id);
      if (btPiu == null) {
        break missingId;
      }

      id = R.id.civPictureMed;
      CircleImageView civPictureMed = ViewBindings.findChildViewById(rootView, id);
      if (civPictureMed == null) {
        break missingId;
      }

      id = R.id.etQuantita;
      EditText etQuantita = ViewBindings.findChildViewById(rootView, id);
      if (etQuantita == null) {
        break missingId;
      }

      id = R.id.fabInfoSend;
      FloatingActionButton fabInfoSend = ViewBindings.findChildViewById(rootView, id);
      if (fabInfoSend == null) {
        break missingId;
      }

      id = R.id.llQta;
      LinearLayout llQta = ViewBindings.findChildViewById(rootView, id);
      if (llQta == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so id is not reassigned for it. A root that is
      // not a RelativeLayout throws ClassCastException here, but only after the six lookups above
      // have succeeded.
      RelativeLayout rowContainer = (RelativeLayout) rootView;

      id = R.id.tvCodice;
      TextView tvCodice = ViewBindings.findChildViewById(rootView, id);
      if (tvCodice == null) {
        break missingId;
      }

      id = R.id.tvDataout;
      TextView tvDataout = ViewBindings.findChildViewById(rootView, id);
      if (tvDataout == null) {
        break missingId;
      }

      id = R.id.tvDescrizione;
      TextView tvDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrizione == null) {
        break missingId;
      }

      id = R.id.tvModello;
      TextView tvModello = ViewBindings.findChildViewById(rootView, id);
      if (tvModello == null) {
        break missingId;
      }

      id = R.id.tvPrezzo1;
      TextView tvPrezzo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrezzo1 == null) {
        break missingId;
      }

      id = R.id.tvRowidmed;
      TextView tvRowidmed = ViewBindings.findChildViewById(rootView, id);
      if (tvRowidmed == null) {
        break missingId;
      }

      // Every lookup succeeded. This cast repeats the one made for rowContainer and cannot fail at
      // this point.
      return new ActivityMedpromoItemBinding((RelativeLayout) rootView, btMeno, btPiu, civPictureMed,
          etQuantita, fabInfoSend, llQta, rowContainer, tvCodice, tvDataout, tvDescrizione,
          tvModello, tvPrezzo1, tvRowidmed);
    }
    // id holds the last value assigned before the break, which is the first absent view in lookup
    // order. For example, with tvCodice and tvRowidmed both absent, only tvCodice is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
