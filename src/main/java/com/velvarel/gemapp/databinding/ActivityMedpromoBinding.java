/*
 * Wraps the activity_medpromo view tree, whose SwipeRefreshLayout root holds a floating action
 * button, a progress bar, a RecyclerView and a TextView. bind finds those four children by id and
 * throws a NullPointerException naming the first one absent. The swipeRefreshLayout field is not
 * looked up; it is the root itself.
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

public final class ActivityMedpromoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fabSalvaOrdine;

  @NonNull
  public final ProgressBar progressMedpromo;

  @NonNull
  public final RecyclerView recyclerViewMedpromo;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvInfoOrdine;

  private ActivityMedpromoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fabSalvaOrdine, @NonNull ProgressBar progressMedpromo,
      @NonNull RecyclerView recyclerViewMedpromo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvInfoOrdine) {
    this.rootView = rootView;
    this.fabSalvaOrdine = fabSalvaOrdine;
    this.progressMedpromo = progressMedpromo;
    this.recyclerViewMedpromo = recyclerViewMedpromo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvInfoOrdine = tvInfoOrdine;
  }

  /**
   * Returns the root passed to bind, typed as SwipeRefreshLayout.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedpromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is added to it by hand
    // after inflating with attach false.
    View root = inflater.inflate(R.layout.activity_medpromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedpromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup leaves this block with id naming the view that failed.
    missingId: {
      id = R.id.fabSalvaOrdine;
      FloatingActionButton fabSalvaOrdine = ViewBindings.findChildViewById(rootView, id);
      if (fabSalvaOrdine == null) {
        break missingId;
      }

      id = R.id.progressMedpromo;
      ProgressBar progressMedpromo = ViewBindings.findChildViewById(rootView, id);
      if (progressMedpromo == null) {
        break missingId;
      }

      id = R.id.recyclerViewMedpromo;
      RecyclerView recyclerViewMedpromo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMedpromo == null) {
        break missingId;
      }

      // The root serves as this view, so it has no lookup and no missing-id check. A root of
      // another type throws ClassCastException here, after the first three lookups pass and before
      // tvInfoOrdine is checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvInfoOrdine;
      TextView tvInfoOrdine = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOrdine == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, giving the same object already held in
      // swipeRefreshLayout.
      return new ActivityMedpromoBinding((SwipeRefreshLayout) rootView, fabSalvaOrdine,
          progressMedpromo, recyclerViewMedpromo, swipeRefreshLayout, tvInfoOrdine);
    }
    // For example, a layout lacking tvInfoOrdine reaches here with id equal to R.id.tvInfoOrdine,
    // and the message ends with :id/tvInfoOrdine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
