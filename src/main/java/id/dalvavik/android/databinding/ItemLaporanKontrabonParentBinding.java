/*
 * Gives typed access to the three child views of the item_laporan_kontrabon_parent layout: the
 * CardView content, the RecyclerView and the text view tvTanggal, all under a RelativeLayout root.
 * inflate creates the view tree and passes its root to bind. bind looks each view up by id and
 * only then calls the private constructor, so the final fields are never null. getRoot returns the
 * same root view that bind received.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanKontrabonParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTanggal;

  private ItemLaporanKontrabonParentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView content, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanKontrabonParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanKontrabonParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot is false so the call returns the
    // layout's own root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.item_laporan_kontrabon_parent, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanKontrabonParentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Example: if content and recyclerView resolve but tvTanggal does not, the third check breaks
    // out with id = R.id.tvTanggal, skipping the return below.
    missingId: {
      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      return new ItemLaporanKontrabonParentBinding((RelativeLayout) rootView, content, recyclerView,
          tvTanggal);
    }
    // id names the failed lookup, e.g. "id.dalvavik.android:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
