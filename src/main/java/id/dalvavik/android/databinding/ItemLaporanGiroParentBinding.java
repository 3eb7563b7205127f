/*
 * Binds the views of the item_laporan_giro_parent layout to typed final fields: a FrameLayout root
 * holding a RecyclerView and two text views. Both inflate overloads inflate the layout and hand
 * its root to bind. bind resolves each child by id and builds the instance through the private
 * constructor, so every field is non-null once an instance exists. A layout missing any of the
 * three ids fails in bind with a NullPointerException rather than leaving a null field.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanGiroParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ItemLaporanGiroParentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNama = tvNama;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanGiroParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanGiroParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // parent's type while still returning the inflated root itself, which is what bind needs.
    // Attaching is done by hand just below, and it needs parent to be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_laporan_giro_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanGiroParentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; a root of another type throws
      // ClassCastException here even after all three lookups pass.
      return new ItemLaporanGiroParentBinding((FrameLayout) rootView, recyclerView, tvNama,
          tvTotal);
    }
    // id still holds the lookup that failed. The name comes back in package:type/entry form, e.g.
    // "id.dalvavik.android:id/tvNama".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
