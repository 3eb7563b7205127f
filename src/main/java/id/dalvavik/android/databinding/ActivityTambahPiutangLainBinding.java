/*
 * Binds the views of the activity_tambah_piutang_lain layout, whose root must be a
 * ConstraintLayout, into typed final references. inflate builds the layout, adds its root to a
 * parent only when asked, and passes the root to bind. bind can also be called on a root inflated
 * elsewhere. bind checks the sixteen required ids one by one in a fixed order and throws for the
 * first one not found. An instance is therefore only ever built with every view present.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

/**
 * Sixteen required views plus the root. Each field's type must match the view class in the layout,
 * since a mismatch surfaces as a ClassCastException during bind.
 */
public final class ActivityTambahPiutangLainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final CardView cardLayoutKedua;

  @NonNull
  public final AppCompatEditText etKeterangan;

  @NonNull
  public final AppCompatEditText etNominal;

  @NonNull
  public final AppCompatEditText etPajak;

  @NonNull
  public final AppCompatEditText etReferensi;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerKategori;

  @NonNull
  public final TextView textTitle;

  /**
   * The tv fields are AppCompatTextView while textTitle is a plain TextView. Code that treats them
   * together should work with the TextView type.
   */
  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvKontak;

  @NonNull
  public final AppCompatTextView tvKontakLabel;

  @NonNull
  public final AppCompatTextView tvSisa;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   * Arguments are stored as given.
   */
  private ActivityTambahPiutangLainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView button, @NonNull CardView cardLayoutKedua,
      @NonNull AppCompatEditText etKeterangan, @NonNull AppCompatEditText etNominal,
      @NonNull AppCompatEditText etPajak, @NonNull AppCompatEditText etReferensi,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull ScrollView scrollView, @NonNull AppCompatSpinner spinnerKategori,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvKontak, @NonNull AppCompatTextView tvKontakLabel,
      @NonNull AppCompatTextView tvSisa, @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.button = button;
    this.cardLayoutKedua = cardLayoutKedua;
    this.etKeterangan = etKeterangan;
    this.etNominal = etNominal;
    this.etPajak = etPajak;
    this.etReferensi = etReferensi;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.scrollView = scrollView;
    this.spinnerKategori = spinnerKategori;
    this.textTitle = textTitle;
    this.tvButton = tvButton;
    this.tvKontak = tvKontak;
    this.tvKontakLabel = tvKontakLabel;
    this.tvSisa = tvSisa;
    this.tvTanggal = tvTanggal;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout. It is not attached anywhere unless
   * inflate was asked to attach it.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTambahPiutangLainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout_ attributes become LayoutParams for that parent. The
   * inflater itself never attaches the root. A true attachToParent requires a non-null parent,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityTambahPiutangLainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_tambah_piutang_lain, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a failing bind leaves the root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked example: with a root that has every id except tvSisa, the first fourteen lookups
   * succeed. The fifteenth lookup finds nothing and leaves id at R.id.tvSisa, tvTanggal is never
   * looked up, and the message ends with the resource name for tvSisa.
   */
  @NonNull
  public static ActivityTambahPiutangLainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A labeled block. Any failed lookup breaks out past the return and leaves id holding the id
    // that was not found. Each block sets id before its lookup, so the reported name always
    // matches the view that was missing.
    missingId: {
      id = R.id.button;
      // findChildViewById searches beneath rootView and returns null on a miss. The result is cast
      // to the local's declared type.
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardLayoutKedua;
      CardView cardLayoutKedua = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutKedua == null) {
        break missingId;
      }

      id = R.id.et_keterangan;
      AppCompatEditText etKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (etKeterangan == null) {
        break missingId;
      }

      id = R.id.et_nominal;
      AppCompatEditText etNominal = ViewBindings.findChildViewById(rootView, id);
      if (etNominal == null) {
        break missingId;
      }

      id = R.id.etPajak;
      AppCompatEditText etPajak = ViewBindings.findChildViewById(rootView, id);
      if (etPajak == null) {
        break missingId;
      }

      id = R.id.etReferensi;
      AppCompatEditText etReferensi = ViewBindings.findChildViewById(rootView, id);
      if (etReferensi == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_kategori;
      AppCompatSpinner spinnerKategori = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKategori == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvKontak;
      AppCompatTextView tvKontak = ViewBindings.findChildViewById(rootView, id);
      if (tvKontak == null) {
        break missingId;
      }

      id = R.id.tvKontakLabel;
      AppCompatTextView tvKontakLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKontakLabel == null) {
        break missingId;
      }

      id = R.id.tvSisa;
      AppCompatTextView tvSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvSisa == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTambahPiutangLainBinding((ConstraintLayout) rootView, button,
          cardLayoutKedua, etKeterangan, etNominal, etPajak, etReferensi, header, imageViewBack,
          scrollView, spinnerKategori, textTitle, tvButton, tvKontak, tvKontakLabel, tvSisa,
          tvTanggal);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the
    // failed id, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never get an instance with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
