/*
 * Holds typed references to the child views of activity_controparti_item: a circular picture,
 * seven ImageViews, seven TextViews, a LinearLayout and a CardView. inflate inflates the layout
 * and hands it to bind. bind finds each child by id in field order, then either builds the binding
 * or throws, naming the first id it did not find. The private constructor only stores the views
 * bind collected.
 */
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for activity_controparti_item, the same layout AdapterControparti inflates for each row.
 * The root RelativeLayout doubles as rowContainer.
 */
@SuppressWarnings("unused")
public final class ActivityContropartiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civContropartiImageItem;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgLove;

  @NonNull
  public final ImageView imgMedoc;

  @NonNull
  public final ImageView imgMovimenti;

  @NonNull
  public final ImageView imgNewdoc;

  @NonNull
  public final ImageView imgScadenze;

  /**
   * A LinearLayout here, while the editor binding has a CardView under the same field name.
   */
  @NonNull
  public final LinearLayout llNominativo;

  /**
   * Holds the same view as the root, so a listener or property set on it applies to the whole row.
   */
  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final CardView topFunzionalita;

  @NonNull
  public final TextView tvAttrib05;

  @NonNull
  public final TextView tvCodecomune;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNominativo;

  @NonNull
  public final TextView tvRowidnominativo;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvTelefono;

  private ActivityContropartiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civContropartiImageItem, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEmail, @NonNull ImageView imgLove, @NonNull ImageView imgMedoc,
      @NonNull ImageView imgMovimenti, @NonNull ImageView imgNewdoc, @NonNull ImageView imgScadenze,
      @NonNull LinearLayout llNominativo, @NonNull RelativeLayout rowContainer,
      @NonNull CardView topFunzionalita, @NonNull TextView tvAttrib05,
      @NonNull TextView tvCodecomune, @NonNull TextView tvEmail, @NonNull TextView tvNominativo,
      @NonNull TextView tvRowidnominativo, @NonNull TextView tvSaldo, @NonNull TextView tvTelefono) {
    this.rootView = rootView;
    this.civContropartiImageItem = civContropartiImageItem;
    this.imgDelete = imgDelete;
    this.imgEmail = imgEmail;
    this.imgLove = imgLove;
    this.imgMedoc = imgMedoc;
    this.imgMovimenti = imgMovimenti;
    this.imgNewdoc = imgNewdoc;
    this.imgScadenze = imgScadenze;
    this.llNominativo = llNominativo;
    this.rowContainer = rowContainer;
    this.topFunzionalita = topFunzionalita;
    this.tvAttrib05 = tvAttrib05;
    this.tvCodecomune = tvCodecomune;
    this.tvEmail = tvEmail;
    this.tvNominativo = tvNominativo;
    this.tvRowidnominativo = tvRowidnominativo;
    this.tvSaldo = tvSaldo;
    this.tvTelefono = tvTelefono;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContropartiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the row's root element are dropped until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContropartiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_controparti_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContropartiItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Each lookup sets id first, so the exception after the block reports the view whose lookup
      // failed.
      id = R.id.civContropartiImageItem;
      CircleImageView civContropartiImageItem = ViewBindings.findChildViewById(rootView, id);
      if (civContropartiImageItem == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEmail;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.imgLove;
      ImageView imgLove = ViewBindings.findChildViewById(rootView, id);
      if (imgLove == null) {
        break missingId;
      }

      id = R.id.imgMedoc;
      ImageView imgMedoc = ViewBindings.findChildViewById(rootView, id);
      if (imgMedoc == null) {
        break missingId;
      }

      id = R.id.imgMovimenti;
      ImageView imgMovimenti = ViewBindings.findChildViewById(rootView, id);
      if (imgMovimenti == null) {
        break missingId;
      }

      id = R.id.imgNewdoc;
      ImageView imgNewdoc = ViewBindings.findChildViewById(rootView, id);
      if (imgNewdoc == null) {
        break missingId;
      }

      id = R.id.imgScadenze;
      ImageView imgScadenze = ViewBindings.findChildViewById(rootView, id);
      if (imgScadenze == null) {
        break missingId;
      }

      id = R.id.llNominativo;
      LinearLayout llNominativo = ViewBindings.findChildViewById(rootView, id);
      if (llNominativo == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup because findChildViewById searches only below the root;
      // a root of another type throws ClassCastException.
      RelativeLayout rowContainer = (RelativeLayout) rootView;

      id = R.id.topFunzionalita;
      CardView topFunzionalita = ViewBindings.findChildViewById(rootView, id);
      if (topFunzionalita == null) {
        break missingId;
      }

      id = R.id.tvAttrib05;
      TextView tvAttrib05 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrib05 == null) {
        break missingId;
      }

      id = R.id.tvCodecomune;
      TextView tvCodecomune = ViewBindings.findChildViewById(rootView, id);
      if (tvCodecomune == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNominativo;
      TextView tvNominativo = ViewBindings.findChildViewById(rootView, id);
      if (tvNominativo == null) {
        break missingId;
      }

      id = R.id.tvRowidnominativo;
      TextView tvRowidnominativo = ViewBindings.findChildViewById(rootView, id);
      if (tvRowidnominativo == null) {
        break missingId;
      }

      id = R.id.tvSaldo;
      TextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tvTelefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rowContainer.
      return new ActivityContropartiItemBinding((RelativeLayout) rootView, civContropartiImageItem,
          imgDelete, imgEmail, imgLove, imgMedoc, imgMovimenti, imgNewdoc, imgScadenze, llNominativo,
          rowContainer, topFunzionalita, tvAttrib05, tvCodecomune, tvEmail, tvNominativo,
          tvRowidnominativo, tvSaldo, tvTelefono);
    }
    // Turns the numeric id into "package:id/name" text, e.g. "com.velvarel.gemapp:id/tvSaldo", so
    // the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // With several missing views only the first in lookup order is named; for example, a row
    // lacking both imgLove and tvSaldo reports imgLove.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
