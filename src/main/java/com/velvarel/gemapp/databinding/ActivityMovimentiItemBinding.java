/*
 * Gives typed, final access to the views of the activity_movimenti_item layout, whose root is a
 * RelativeLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each child id in a fixed order, builds the binding when all are present, and otherwise
 * throws, naming the first absent one. rowContainer is the root itself, taken by a cast, so it and
 * getRoot() refer to one view.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

/**
 * Instances come only from bind, through the private constructor. Every public field is final and
 * non-null once built.
 */
public final class ActivityMovimentiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBtnMovimentiItem;

  @NonNull
  public final EditText etTotIncpag;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgIncpag;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llMovimento;

  /**
   * The same object as rootView; bind casts the root instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final TextView tvCodenominativo;

  @NonNull
  public final TextView tvDescrizione1;

  @NonNull
  public final TextView tvDocumento;

  @NonNull
  public final TextView tvNominativo;

  @NonNull
  public final TextView tvRowidControparti;

  @NonNull
  public final TextView tvStatoriga;

  @NonNull
  public final TextView tvTotale;

  /**
   * Only stores references. All checking happened in bind before this call, so the constructor
   * trusts its arguments as given.
   */
  private ActivityMovimentiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvBtnMovimentiItem, @NonNull EditText etTotIncpag,
      @NonNull ImageView imgDelete, @NonNull ImageView imgIncpag, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llMovimento, @NonNull RelativeLayout rowContainer,
      @NonNull TextView tvCodenominativo, @NonNull TextView tvDescrizione1,
      @NonNull TextView tvDocumento, @NonNull TextView tvNominativo,
      @NonNull TextView tvRowidControparti, @NonNull TextView tvStatoriga,
      @NonNull TextView tvTotale) {
    this.rootView = rootView;
    this.cvBtnMovimentiItem = cvBtnMovimentiItem;
    this.etTotIncpag = etTotIncpag;
    this.imgDelete = imgDelete;
    this.imgIncpag = imgIncpag;
    this.imgSelect = imgSelect;
    this.llMovimento = llMovimento;
    this.rowContainer = rowContainer;
    this.tvCodenominativo = tvCodenominativo;
    this.tvDescrizione1 = tvDescrizione1;
    this.tvDocumento = tvDocumento;
    this.tvNominativo = tvNominativo;
    this.tvRowidControparti = tvRowidControparti;
    this.tvStatoriga = tvStatoriga;
    this.tvTotale = tvTotale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovimentiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root receives layout params for parent. Adding is
    // done below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movimenti_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentiItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.cvBtnMovimentiItem;
      CardView cvBtnMovimentiItem = ViewBindings.findChildViewById(rootView, id);
      if (cvBtnMovimentiItem == null) {
        break missingId;
      }

      id = R.id.etTotIncpag;
      EditText etTotIncpag = ViewBindings.findChildViewById(rootView, id);
      if (etTotIncpag == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgIncpag;
      ImageView imgIncpag = ViewBindings.findChildViewById(rootView, id);
      if (imgIncpag == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.llMovimento;
      LinearLayout llMovimento = ViewBindings.findChildViewById(rootView, id);
      if (llMovimento == null) {
        break missingId;
      }

      // The cast takes the place of a lookup, so id still holds R.id.llMovimento. A root that is
      // not a RelativeLayout throws ClassCastException here, and only after the six lookups above
      // succeed.
      RelativeLayout rowContainer = (RelativeLayout) rootView;

      id = R.id.tvCodenominativo;
      TextView tvCodenominativo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodenominativo == null) {
        break missingId;
      }

      id = R.id.tvDescrizione1;
      TextView tvDescrizione1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrizione1 == null) {
        break missingId;
      }

      id = R.id.tvDocumento;
      TextView tvDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumento == null) {
        break missingId;
      }

      id = R.id.tvNominativo;
      TextView tvNominativo = ViewBindings.findChildViewById(rootView, id);
      if (tvNominativo == null) {
        break missingId;
      }

      // The resource id is tvRowid_controparti with an underscore, unlike the field name
      // tvRowidControparti. A search of the layout for the field name will not find it.
      id = R.id.tvRowid_controparti;
      TextView tvRowidControparti = ViewBindings.findChildViewById(rootView, id);
      if (tvRowidControparti == null) {
        break missingId;
      }

      id = R.id.tvStatoriga;
      TextView tvStatoriga = ViewBindings.findChildViewById(rootView, id);
      if (tvStatoriga == null) {
        break missingId;
      }

      id = R.id.tvTotale;
      TextView tvTotale = ViewBindings.findChildViewById(rootView, id);
      if (tvTotale == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the cast matches the earlier one and
      // cannot fail.
      return new ActivityMovimentiItemBinding((RelativeLayout) rootView, cvBtnMovimentiItem,
          etTotIncpag, imgDelete, imgIncpag, imgSelect, llMovimento, rowContainer, tvCodenominativo,
          tvDescrizione1, tvDocumento, tvNominativo, tvRowidControparti, tvStatoriga, tvTotale);
    }
    // id is the first absent view in lookup order. For example, with imgDelete and tvTotale both
    // missing, the message is "Missing required view with ID: com.velvarel.gemapp:id/imgDelete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
