/*
 * Gives typed, final access to the activity_movimenti layout, whose root is a SwipeRefreshLayout
 * holding a floating action button, a progress bar, a RecyclerView and a title text. inflate
 * inflates the layout and delegates to bind. bind finds each child by id in a fixed order and
 * throws on the first one absent. The swipeRefreshLayout field is the root itself, so it is the
 * same object getRoot() returns.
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

public final class ActivityMovimentiBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fabNuovoDocumento;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance as rootView, supplied by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitleMovimenti;

  private ActivityMovimentiBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fabNuovoDocumento, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTitleMovimenti) {
    this.rootView = rootView;
    this.fabNuovoDocumento = fabNuovoDocumento;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitleMovimenti = tvTitleMovimenti;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovimentiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The view is inflated unattached and added below only if
    // requested.
    View root = inflater.inflate(R.layout.activity_movimenti, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentiBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.fabNuovoDocumento;
      FloatingActionButton fabNuovoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (fabNuovoDocumento == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is left unchanged. If the root is not a
      // SwipeRefreshLayout this throws ClassCastException, but only once the first three lookups
      // have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvTitleMovimenti;
      TextView tvTitleMovimenti = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMovimenti == null) {
        break missingId;
      }

      // The second argument and swipeRefreshLayout are the same object, so rootView and the public
      // field always match.
      return new ActivityMovimentiBinding((SwipeRefreshLayout) rootView, fabNuovoDocumento, progress,
          recyclerView, swipeRefreshLayout, tvTitleMovimenti);
    }
    // Names the first missing view in lookup order only. For example, with progress absent:
    // "Missing required view with ID: com.velvarel.gemapp:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
