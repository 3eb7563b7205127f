/*
 * Builds the views of the item_pembayaran_pelunasan_hutang layout, whose root is a CardView, and
 * exposes eleven child views as typed fields. These are a ConstraintLayout Group, two image views,
 * a spinner and seven text views. inflate creates the tree from the layout resource and passes the
 * root to bind. bind looks up every child by id in the order the fields are declared and fails on
 * the first absent one. The binding object is then only read: its fields are final and are set
 * once by the private constructor.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemPembayaranPelunasanHutangBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Group groupSpinnerKasAndCoa;

  @NonNull
  public final AppCompatImageView ivArrowSpinnerCoa;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatSpinner spinnerTipePembayaran;

  @NonNull
  public final AppCompatTextView tvCatatan;

  @NonNull
  public final AppCompatTextView tvCatatanLabel;

  @NonNull
  public final AppCompatTextView tvKasbankOrCoa;

  @NonNull
  public final AppCompatTextView tvKeluarDari;

  @NonNull
  public final AppCompatTextView tvNominal;

  @NonNull
  public final AppCompatTextView tvNominalValue;

  @NonNull
  public final AppCompatTextView tvPembayaran;

  private ItemPembayaranPelunasanHutangBinding(@NonNull CardView rootView,
      @NonNull Group groupSpinnerKasAndCoa, @NonNull AppCompatImageView ivArrowSpinnerCoa,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatSpinner spinnerTipePembayaran,
      @NonNull AppCompatTextView tvCatatan, @NonNull AppCompatTextView tvCatatanLabel,
      @NonNull AppCompatTextView tvKasbankOrCoa, @NonNull AppCompatTextView tvKeluarDari,
      @NonNull AppCompatTextView tvNominal, @NonNull AppCompatTextView tvNominalValue,
      @NonNull AppCompatTextView tvPembayaran) {
    this.rootView = rootView;
    this.groupSpinnerKasAndCoa = groupSpinnerKasAndCoa;
    this.ivArrowSpinnerCoa = ivArrowSpinnerCoa;
    this.ivDelete = ivDelete;
    this.spinnerTipePembayaran = spinnerTipePembayaran;
    this.tvCatatan = tvCatatan;
    this.tvCatatanLabel = tvCatatanLabel;
    this.tvKasbankOrCoa = tvKasbankOrCoa;
    this.tvKeluarDari = tvKeluarDari;
    this.tvNominal = tvNominal;
    this.tvNominalValue = tvNominalValue;
    this.tvPembayaran = tvPembayaran;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPembayaranPelunasanHutangBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back unattached and with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPembayaranPelunasanHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens through the addView call below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pembayaran_pelunasan_hutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPembayaranPelunasanHutangBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // There are eleven lookups in a row. Each one sets id before searching, so leaving the block
    // through break always carries the id of the view that was just missed.
    missingId: {
      id = R.id.groupSpinnerKasAndCoa;
      // The group is looked up first, so if it is missing, none of the other ten views are
      // searched.
      Group groupSpinnerKasAndCoa = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinnerKasAndCoa == null) {
        break missingId;
      }

      id = R.id.ivArrowSpinnerCoa;
      AppCompatImageView ivArrowSpinnerCoa = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSpinnerCoa == null) {
        break missingId;
      }

      // The constant used here is R.id.iv_delete, not a camel-case id, so changing this id in the
      // layout means changing this constant too.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.spinnerTipePembayaran;
      AppCompatSpinner spinnerTipePembayaran = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipePembayaran == null) {
        break missingId;
      }

      id = R.id.tvCatatan;
      AppCompatTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
        break missingId;
      }

      id = R.id.tvCatatanLabel;
      AppCompatTextView tvCatatanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanLabel == null) {
        break missingId;
      }

      id = R.id.tvKasbankOrCoa;
      AppCompatTextView tvKasbankOrCoa = ViewBindings.findChildViewById(rootView, id);
      if (tvKasbankOrCoa == null) {
        break missingId;
      }

      id = R.id.tvKeluarDari;
      AppCompatTextView tvKeluarDari = ViewBindings.findChildViewById(rootView, id);
      if (tvKeluarDari == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      AppCompatTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tvNominalValue;
      AppCompatTextView tvNominalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalValue == null) {
        break missingId;
      }

      // This is the last lookup. When tvPembayaran is found, every required view is present and
      // the constructor below can run.
      id = R.id.tvPembayaran;
      AppCompatTextView tvPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvPembayaran == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups succeed, so a root of another type
      // fails here with ClassCastException instead of a missing-id message.
      return new ItemPembayaranPelunasanHutangBinding((CardView) rootView, groupSpinnerKasAndCoa,
          ivArrowSpinnerCoa, ivDelete, spinnerTipePembayaran, tvCatatan, tvCatatanLabel,
          tvKasbankOrCoa, tvKeluarDari, tvNominal, tvNominalValue, tvPembayaran);
    }
    // Example: if tvNominal and tvPembayaran are both missing, the loop stops at tvNominal, id
    // holds R.id.tvNominal, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
