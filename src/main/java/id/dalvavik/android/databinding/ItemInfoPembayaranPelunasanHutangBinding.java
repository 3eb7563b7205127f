/*
 * Holds the four text views of the item_info_pembayaran_pelunasan_hutang layout, along with its
 * RelativeLayout root. inflate creates the view tree, attaching it to a parent only on request,
 * and delegates to bind. bind finds tvCatatan, tvJumlah, tvNamaKas and tvNamaPembayaran in that
 * order, then builds the binding or throws naming the first id it could not find. Callers then
 * work through the final fields and getRoot.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemInfoPembayaranPelunasanHutangBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so a root that is not a
   * RelativeLayout throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four text fields are AppCompatTextView. A view with the right id but a different class
   * fails with ClassCastException at its assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final AppCompatTextView tvCatatan;

  @NonNull
  public final AppCompatTextView tvJumlah;

  @NonNull
  public final AppCompatTextView tvNamaKas;

  @NonNull
  public final AppCompatTextView tvNamaPembayaran;

  /**
   * Private, so bind is the only way to obtain an instance, and it checks every argument first.
   */
  private ItemInfoPembayaranPelunasanHutangBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvCatatan, @NonNull AppCompatTextView tvJumlah,
      @NonNull AppCompatTextView tvNamaKas, @NonNull AppCompatTextView tvNamaPembayaran) {
    this.rootView = rootView;
    this.tvCatatan = tvCatatan;
    this.tvJumlah = tvJumlah;
    this.tvNamaKas = tvNamaKas;
    this.tvNamaPembayaran = tvNamaPembayaran;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The result has no parent and its root layout params come only from the XML defaults.
   */
  @NonNull
  public static ItemInfoPembayaranPelunasanHutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoPembayaranPelunasanHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching resolves the root's layout params against
    // it; addView below performs the attach when it is requested.
    View root = inflater.inflate(R.layout.item_info_pembayaran_pelunasan_hutang, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoPembayaranPelunasanHutangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the last id searched for. If tvJumlah is absent, the message names
    // tvJumlah, and tvNamaKas and tvNamaPembayaran are skipped.
    missingId: {
      id = R.id.tvCatatan;
      AppCompatTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
        break missingId;
      }

      id = R.id.tvJumlah;
      AppCompatTextView tvJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlah == null) {
        break missingId;
      }

      id = R.id.tvNamaKas;
      AppCompatTextView tvNamaKas = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaKas == null) {
        break missingId;
      }

      id = R.id.tvNamaPembayaran;
      AppCompatTextView tvNamaPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPembayaran == null) {
        break missingId;
      }

      return new ItemInfoPembayaranPelunasanHutangBinding((RelativeLayout) rootView, tvCatatan,
          tvJumlah, tvNamaKas, tvNamaPembayaran);
    }
    // Turns the failing numeric id into its package:type/entry name before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
