/*
 * Binds the seven child views of the item_laporan_pelunasan_hutang_child layout to public final
 * fields: two plain Views, an image view and four text views under a RelativeLayout root. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing root to bind.
 * Both paths end in bind, which looks each view up by id before the private constructor runs. As a
 * result a constructed binding always has all seven views, and any absent id aborts with a
 * NullPointerException.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanPelunasanHutangChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivTitikTiga;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvJam;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNoFaktur;

  @NonNull
  public final AppCompatTextView tvNominal;

  /**
   * Called only from bind with views it has already null-checked; the fields never change
   * afterwards.
   */
  private ItemLaporanPelunasanHutangChildBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull AppCompatImageView ivTitikTiga, @NonNull View spacer,
      @NonNull AppCompatTextView tvJam, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvNoFaktur, @NonNull AppCompatTextView tvNominal) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTitikTiga = ivTitikTiga;
    this.spacer = spacer;
    this.tvJam = tvJam;
    this.tvNama = tvNama;
    this.tvNoFaktur = tvNoFaktur;
    this.tvNominal = tvNominal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanPelunasanHutangChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanPelunasanHutangChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params match the parent while the
    // call still returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_laporan_pelunasan_hutang_child, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanPelunasanHutangChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // The block runs seven lookups in field order, and the first null breaks out. Example: a root
    // missing both tvNoFaktur and tvNominal is reported as tvNoFaktur, the sixth lookup.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivTitikTiga;
      AppCompatImageView ivTitikTiga = ViewBindings.findChildViewById(rootView, id);
      if (ivTitikTiga == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvJam;
      AppCompatTextView tvJam = ViewBindings.findChildViewById(rootView, id);
      if (tvJam == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNoFaktur;
      AppCompatTextView tvNoFaktur = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaktur == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      AppCompatTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      return new ItemLaporanPelunasanHutangChildBinding((RelativeLayout) rootView, divider,
          ivTitikTiga, spacer, tvJam, tvNama, tvNoFaktur, tvNominal);
    }
    // id still holds the lookup that failed. The name has package:type/entry form, e.g.
    // "id.dalvavik.android:id/tvJam".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
