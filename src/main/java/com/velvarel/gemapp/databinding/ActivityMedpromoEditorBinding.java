/*
 * Gives typed, final access to the views of the activity_medpromo_editor layout. Either inflate
 * overload inflates the layout and passes the new root to bind. bind looks up every child id in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws, naming
 * the first absent id. The root must be a NestedScrollView, and getRoot returns that same object,
 * so callers attach or show it themselves after inflating.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velvarel.gemapp.R;

/**
 * Only bind creates instances, because the constructor is private. Once a binding exists, every
 * public field is final and was checked to be non-null.
 */
public final class ActivityMedpromoEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as NestedScrollView. It is the same view
   * object that bind received.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout L1;

  @NonNull
  public final LinearLayout L2;

  @NonNull
  public final CardView cardMed;

  @NonNull
  public final Spinner cbTipomed;

  @NonNull
  public final Spinner cbUm;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCategoria;

  @NonNull
  public final EditText etCodice;

  @NonNull
  public final EditText etColore;

  @NonNull
  public final EditText etDataout;

  @NonNull
  public final EditText etDescrizione;

  @NonNull
  public final EditText etModello;

  @NonNull
  public final EditText etPrezzo1;

  @NonNull
  public final EditText etPrezzo2;

  @NonNull
  public final EditText etSettore;

  @NonNull
  public final LinearLayout llProdotto;

  @NonNull
  public final RelativeLayout lytMedpromoeditor;

  @NonNull
  public final ViewPager2 vpMed;

  /**
   * Stores views that bind has already checked and does no checks of its own. bind is therefore
   * the only path that guarantees none of them is null.
   */
  private ActivityMedpromoEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout L1Arg, @NonNull LinearLayout L2Arg, @NonNull CardView cardMedArg,
      @NonNull Spinner cbTipomedArg, @NonNull Spinner cbUmArg, @NonNull EditText etBrandArg,
      @NonNull EditText etCategoriaArg, @NonNull EditText etCodiceArg,
      @NonNull EditText etColoreArg, @NonNull EditText etDataoutArg,
      @NonNull EditText etDescrizioneArg, @NonNull EditText etModelloArg,
      @NonNull EditText etPrezzo1Arg, @NonNull EditText etPrezzo2Arg,
      @NonNull EditText etSettoreArg, @NonNull LinearLayout llProdottoArg,
      @NonNull RelativeLayout lytMedpromoeditorArg, @NonNull ViewPager2 vpMedArg) {
    this.rootView = rootView;
    this.L1 = L1Arg;
    this.L2 = L2Arg;
    this.cardMed = cardMedArg;
    this.cbTipomed = cbTipomedArg;
    this.cbUm = cbUmArg;
    this.etBrand = etBrandArg;
    this.etCategoria = etCategoriaArg;
    this.etCodice = etCodiceArg;
    this.etColore = etColoreArg;
    this.etDataout = etDataoutArg;
    this.etDescrizione = etDescrizioneArg;
    this.etModello = etModelloArg;
    this.etPrezzo1 = etPrezzo1Arg;
    this.etPrezzo2 = etPrezzo2Arg;
    this.etSettore = etSettoreArg;
    this.llProdotto = llProdottoArg;
    this.lytMedpromoeditor = lytMedpromoeditorArg;
    this.vpMed = vpMedArg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedpromoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no parent to resolve
    // against. The root is left detached, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedpromoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is always
    // false here and is done separately below, only on request.
    View root = inflater.inflate(R.layout.activity_medpromo_editor, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment. If an id is missing, bind throws even though the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMedpromoEditorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, from L1 through vpMed. The order decides which id the error
      // reports when several views are absent.
      id = R.id.L1;
      LinearLayout L1 = ViewBindings.findChildViewById(rootView, id);
      if (L1 == null) {
        break missingId;
      }

      id = R.id.L2;
      LinearLayout L2 = ViewBindings.findChildViewById(rootView, id);
      if (L2 == null) {
        break missingId;
      }

      id = R.id.cardMed;
      CardView cardMed = ViewBindings.findChildViewById(rootView, id);
      if (cardMed == null) {
        break missingId;
      }

      id = R.id.cbTipomed;
      Spinner cbTipomed = ViewBindings.findChildViewById(rootView, id);
      if (cbTipomed == null) {
        break missingId;
      }

      id = R.id.cbUm;
      Spinner cbUm = ViewBindings.findChildViewById(rootView, id);
      if (cbUm == null) {
        break missingId;
      }

      id = R.id.etBrand;
      EditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.etCategoria;
      EditText etCategoria = ViewBindings.findChildViewById(rootView, id);
      if (etCategoria == null) {
        break missingId;
      }

      id = R.id.etCodice;
      EditText etCodice = ViewBindings.findChildViewById(rootView, id);
      if (etCodice == null) {
        break missingId;
      }

      id = R.id.etColore;
      EditText etColore = ViewBindings.findChildViewById(rootView, id);
      if (etColore == null) {
        break missingId;
      }

      id = R.id.etDataout;
      EditText etDataout = ViewBindings.findChildViewById(rootView, id);
      if (etDataout == null) {
        break missingId;
      }

      id = R.id.etDescrizione;
      EditText etDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (etDescrizione == null) {
        break missingId;
      }

      id = R.id.etModello;
      EditText etModello = ViewBindings.findChildViewById(rootView, id);
      if (etModello == null) {
        break missingId;
      }

      id = R.id.etPrezzo1;
      EditText etPrezzo1 = ViewBindings.findChildViewById(rootView, id);
      if (etPrezzo1 == null) {
        break missingId;
      }

      id = R.id.etPrezzo2;
      EditText etPrezzo2 = ViewBindings.findChildViewById(rootView, id);
      if (etPrezzo2 == null) {
        break missingId;
      }

      id = R.id.etSettore;
      EditText etSettore = ViewBindings.findChildViewById(rootView, id);
      if (etSettore == null) {
        break missingId;
      }

      id = R.id.llProdotto;
      LinearLayout llProdotto = ViewBindings.findChildViewById(rootView, id);
      if (llProdotto == null) {
        break missingId;
      }

      id = R.id.lytMedpromoeditor;
      RelativeLayout lytMedpromoeditor = ViewBindings.findChildViewById(rootView, id);
      if (lytMedpromoeditor == null) {
        break missingId;
      }

      id = R.id.vpMed;
      ViewPager2 vpMed = ViewBindings.findChildViewById(rootView, id);
      if (vpMed == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast makes a root that is not a
      // NestedScrollView fail with ClassCastException rather than with the missing-view message.
      return new ActivityMedpromoEditorBinding((NestedScrollView) rootView, L1, L2, cardMed,
          cbTipomed, cbUm, etBrand, etCategoria, etCodice, etColore, etDataout, etDescrizione,
          etModello, etPrezzo1, etPrezzo2, etSettore, llProdotto, lytMedpromoeditor, vpMed);
    }
    // Only the first missing id in lookup order is reported. With both L2 and vpMed absent, the
    // message names L2 alone: "Missing required view with ID: com.velvarel.gemapp:id/L2".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, with the resource name from getResourceName
    // in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
