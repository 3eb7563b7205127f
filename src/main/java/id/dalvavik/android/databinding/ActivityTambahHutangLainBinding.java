/*
 * Binds the views of the layout activity_tambah_hutang_lain to sixteen typed public fields and a
 * private ConstraintLayout root. These include four AppCompatEditText inputs and an
 * AppCompatSpinner. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * each id in declaration order and calls the private constructor only once all sixteen are found,
 * so every field of a built instance is non-null and fixed.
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

public final class ActivityTambahHutangLainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The value is the view passed to bind, cast to ConstraintLayout,
   * so a layout whose root has another class fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final CardView cardLayoutKedua;

  /**
   * The four et fields are the editable inputs of this layout. The binding only holds references
   * to them; reading or checking their text is up to whatever code uses the binding.
   */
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
   * Stores its arguments in order. The four AppCompatEditText parameters, and likewise the five
   * AppCompatTextView parameters, could be swapped without a compile error, so the call in bind
   * must list them in exactly this order.
   */
  private ActivityTambahHutangLainBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any parent
   * and is left unattached.
   */
  @NonNull
  public static ActivityTambahHutangLainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which receives the root through addView after
   * inflation. The inflater itself never attaches, so it returns the layout root that bind
   * expects.
   */
  @NonNull
  public static ActivityTambahHutangLainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tambah_hutang_lain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to a local of its expected class, so a view with a matching id but
   * another class throws ClassCastException. Only a view that is absent reaches the missing-id
   * path.
   */
  @NonNull
  public static ActivityTambahHutangLainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Ids are checked in field order, and the block exits at the first miss. For example, if
    // etPajak is absent, the lookups for button through etNominal succeed, id is left as
    // R.id.etPajak, and etReferensi onward is never searched.
    missingId: {
      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardLayoutKedua;
      CardView cardLayoutKedua = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutKedua == null) {
        break missingId;
      }

      id = R.id.etKeterangan;
      AppCompatEditText etKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (etKeterangan == null) {
        break missingId;
      }

      id = R.id.etNominal;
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

      id = R.id.spinnerKategori;
      AppCompatSpinner spinnerKategori = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKategori == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvButton;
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

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast of rootView happens here,
      // after the lookups.
      return new ActivityTambahHutangLainBinding((ConstraintLayout) rootView, button, cardLayoutKedua,
          etKeterangan, etNominal, etPajak, etReferensi, header, imageViewBack, scrollView,
          spinnerKategori, textTitle, tvButton, tvKontak, tvKontakLabel, tvSisa, tvTanggal);
    }
    // Resolves the kept id to its resource name, so in the etPajak case the message ends in
    // id/etPajak.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for an absent view and does not catch it, so callers of bind or of
    // either inflate overload see the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
