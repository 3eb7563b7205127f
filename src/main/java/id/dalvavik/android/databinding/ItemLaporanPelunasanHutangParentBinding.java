/*
 * Exposes the four views of the item_laporan_pelunasan_hutang_parent layout as final fields: a
 * CardView, a RecyclerView and two text views beneath a RelativeLayout root. Both inflate
 * overloads end in bind, which resolves each view by id and constructs the binding only when all
 * four were found. getRoot returns the root view given to bind, so the fields and the root always
 * come from the same inflated tree.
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

public final class ItemLaporanPelunasanHutangParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTanggal;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Only bind calls this, after confirming all four views are non-null.
   */
  private ItemLaporanPelunasanHutangParentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView content, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTanggal, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.tvTanggal = tvTanggal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanPelunasanHutangParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanPelunasanHutangParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent
    // only shapes its layout params, and attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.item_laporan_pelunasan_hutang_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanPelunasanHutangParentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each check sets id before searching, so after a break id names the view that was missing.
    // When all four views are present the block instead ends in the return.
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

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout for this cast to succeed.
      return new ItemLaporanPelunasanHutangParentBinding((RelativeLayout) rootView, content,
          recyclerView, tvTanggal, tvTotal);
    }
    // id was last set by the failed lookup, so the message names it, e.g.
    // "id.dalvavik.android:id/tvTotal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
