/*
 * Holds typed references to the views of activity_controparti, whose root is a SwipeRefreshLayout.
 * inflate inflates the layout and passes the root to bind. bind looks up each required child by
 * id, then either builds the binding or throws, naming the first id it could not find. The private
 * constructor only stores what bind collected.
 */
package com.velvarel.gemapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvarel.gemapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
public final class ActivityContropartiBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout; this field backs getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fabNuovoCliente;

  @NonNull
  public final ProgressBar progressControparti;

  @NonNull
  public final RecyclerView recyclerViewControparti;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDefTipocontroparte;

  private ActivityContropartiBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fabNuovoCliente, @NonNull ProgressBar progressControparti,
      @NonNull RecyclerView recyclerViewControparti, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvDefTipocontroparte) {
    this.rootView = rootView;
    this.fabNuovoCliente = fabNuovoCliente;
    this.progressControparti = progressControparti;
    this.recyclerViewControparti = recyclerViewControparti;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDefTipocontroparte = tvDefTipocontroparte;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContropartiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContropartiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params apply, and the view is
    // then added by hand. attachToParent true therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_controparti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContropartiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.fabNuovoCliente;
      FloatingActionButton fabNuovoCliente = ViewBindings.findChildViewById(rootView, id);
      if (fabNuovoCliente == null) {
        break missingId;
      }

      id = R.id.progressControparti;
      ProgressBar progressControparti = ViewBindings.findChildViewById(rootView, id);
      if (progressControparti == null) {
        break missingId;
      }

      id = R.id.recyclerViewControparti;
      RecyclerView recyclerViewControparti = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewControparti == null) {
        break missingId;
      }

      // The refresh layout is the root itself. findChildViewById searches only below the root, so
      // the root is taken by cast, which throws ClassCastException if the layout root is another
      // type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvDefTipocontroparte;
      TextView tvDefTipocontroparte = ViewBindings.findChildViewById(rootView, id);
      if (tvDefTipocontroparte == null) {
        break missingId;
      }

      return new ActivityContropartiBinding((SwipeRefreshLayout) rootView, fabNuovoCliente,
          progressControparti, recyclerViewControparti, swipeRefreshLayout, tvDefTipocontroparte);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.velvarel.gemapp:id/fabNuovoCliente".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are missing only the first one is
    // reported, fabNuovoCliente ahead of the others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
