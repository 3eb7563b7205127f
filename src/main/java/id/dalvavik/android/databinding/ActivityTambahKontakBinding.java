/*
 * Binds the views of the activity_tambah_kontak layout into one object of typed, final, non-null
 * references. A caller gets an instance in one of two ways. One is inflate, which builds the
 * layout, optionally adds its root to a parent, and passes that root to bind. The other is calling
 * bind directly on a root inflated elsewhere. bind looks up each required id in a fixed order and
 * throws at the first one it cannot find. An instance therefore exists only when every view was
 * present. The root must be a ConstraintLayout, because bind casts it to that type before storing
 * it.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.textfield.TextInputEditText;

import id.dalvavik.android.R;
import id.dalvavik.android.common.view.FilteredEditText;

/**
 * Holds one reference for each of the 34 required views plus the root. Each field's type must
 * match the view class used in the layout. bind assigns every lookup to that declared type, so a
 * mismatch surfaces as a ClassCastException inside bind, at that view's lookup.
 */
public final class ActivityTambahKontakBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonGunakanLokasi;

  @NonNull
  public final CardView buttonSave;

  @NonNull
  public final FilteredEditText editTextAlamat;

  @NonNull
  public final FilteredEditText editTextEmail;

  /**
   * editTextHp and editTextKodePos are TextInputEditText, while the other text inputs are
   * FilteredEditText. Code that handles all the input fields alike must allow for these two
   * distinct classes.
   */
  @NonNull
  public final TextInputEditText editTextHp;

  @NonNull
  public final TextInputEditText editTextKodePos;

  @NonNull
  public final FilteredEditText editTextNama;

  @NonNull
  public final FilteredEditText etLimitPiutang;

  @NonNull
  public final FilteredEditText etTempoHutang;

  @NonNull
  public final FilteredEditText etTempoPiutang;

  @NonNull
  public final FrameLayout framePickLokasi;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group groupLimitPiutang;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewShoHideAlamat;

  @NonNull
  public final AppCompatImageView ivArrowDownSpinnerKategori;

  @NonNull
  public final LinearLayout layoutAlamat;

  @NonNull
  public final NestedScrollView layoutScrollView;

  @NonNull
  public final LoadingDots loadingDot;

  /**
   * Typed as plain View, so only View members such as visibility and click listeners are available
   * without a cast.
   */
  @NonNull
  public final View showHideAlamatTapTarget;

  @NonNull
  public final AppCompatSpinner spinnerKategori;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleAlamat;

  @NonNull
  public final TextView textTitleEmail;

  @NonNull
  public final TextView textTitleHp;

  @NonNull
  public final TextView textTitleKategori;

  @NonNull
  public final TextView textTitleLimitPiutang;

  @NonNull
  public final TextView textTitleNama;

  @NonNull
  public final TextView textTitleTempo;

  @NonNull
  public final TextView textTitleTempoHutang;

  @NonNull
  public final TextView textViewKecamatan;

  @NonNull
  public final TextView textViewKotaKabupaten;

  @NonNull
  public final TextView textViewPropinsi;

  @NonNull
  public final AppCompatTextView tvLatLong;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null. Arguments are stored as given, with no further checks.
   */
  private ActivityTambahKontakBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonGunakanLokasi, @NonNull CardView buttonSave,
      @NonNull FilteredEditText editTextAlamat, @NonNull FilteredEditText editTextEmail,
      @NonNull TextInputEditText editTextHp, @NonNull TextInputEditText editTextKodePos,
      @NonNull FilteredEditText editTextNama, @NonNull FilteredEditText etLimitPiutang,
      @NonNull FilteredEditText etTempoHutang, @NonNull FilteredEditText etTempoPiutang,
      @NonNull FrameLayout framePickLokasi, @NonNull Group groupLimitPiutang,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewShoHideAlamat,
      @NonNull AppCompatImageView ivArrowDownSpinnerKategori, @NonNull LinearLayout layoutAlamat,
      @NonNull NestedScrollView layoutScrollView, @NonNull LoadingDots loadingDot,
      @NonNull View showHideAlamatTapTarget, @NonNull AppCompatSpinner spinnerKategori,
      @NonNull TextView textTitle, @NonNull TextView textTitleAlamat,
      @NonNull TextView textTitleEmail, @NonNull TextView textTitleHp,
      @NonNull TextView textTitleKategori, @NonNull TextView textTitleLimitPiutang,
      @NonNull TextView textTitleNama, @NonNull TextView textTitleTempo,
      @NonNull TextView textTitleTempoHutang, @NonNull TextView textViewKecamatan,
      @NonNull TextView textViewKotaKabupaten, @NonNull TextView textViewPropinsi,
      @NonNull AppCompatTextView tvLatLong) {
    this.rootView = rootView;
    this.buttonGunakanLokasi = buttonGunakanLokasi;
    this.buttonSave = buttonSave;
    this.editTextAlamat = editTextAlamat;
    this.editTextEmail = editTextEmail;
    this.editTextHp = editTextHp;
    this.editTextKodePos = editTextKodePos;
    this.editTextNama = editTextNama;
    this.etLimitPiutang = etLimitPiutang;
    this.etTempoHutang = etTempoHutang;
    this.etTempoPiutang = etTempoPiutang;
    this.framePickLokasi = framePickLokasi;
    this.groupLimitPiutang = groupLimitPiutang;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.imageViewShoHideAlamat = imageViewShoHideAlamat;
    this.ivArrowDownSpinnerKategori = ivArrowDownSpinnerKategori;
    this.layoutAlamat = layoutAlamat;
    this.layoutScrollView = layoutScrollView;
    this.loadingDot = loadingDot;
    this.showHideAlamatTapTarget = showHideAlamatTapTarget;
    this.spinnerKategori = spinnerKategori;
    this.textTitle = textTitle;
    this.textTitleAlamat = textTitleAlamat;
    this.textTitleEmail = textTitleEmail;
    this.textTitleHp = textTitleHp;
    this.textTitleKategori = textTitleKategori;
    this.textTitleLimitPiutang = textTitleLimitPiutang;
    this.textTitleNama = textTitleNama;
    this.textTitleTempo = textTitleTempo;
    this.textTitleTempoHutang = textTitleTempoHutang;
    this.textViewKecamatan = textViewKecamatan;
    this.textViewKotaKabupaten = textViewKotaKabupaten;
    this.textViewPropinsi = textViewPropinsi;
    this.tvLatLong = tvLatLong;
  }

  /**
   * Returns the same view that was passed to bind. When the instance came from inflate with
   * attachToParent false, this root is not attached anywhere, and the caller must add it to a
   * container itself.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the root are
   * not turned into LayoutParams, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityTambahKontakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout_ attributes can be resolved into
   * LayoutParams for that parent. Attaching is then done here, not by the inflater. attachToParent
   * may only be true when parent is non-null, since parent.addView is called directly.
   */
  @NonNull
  public static ActivityTambahKontakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_tambah_kontak, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for every required id, and all of them must be present. The lookups
   * run in the fixed order below, so when several views are missing, only the first in this order
   * is reported.
   */
  @NonNull
  public static ActivityTambahKontakBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A labeled block. A failed lookup breaks out past the return and leaves id holding the id
    // that failed. The throw after the block can only be reached through such a break.
    missingId: {
      id = R.id.button_gunakan_lokasi;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is cast to the local's declared type.
      TextView buttonGunakanLokasi = ViewBindings.findChildViewById(rootView, id);
      if (buttonGunakanLokasi == null) {
        break missingId;
      }

      // Every block below repeats the same three steps in order: set id, look up, break on null. A
      // newly required view needs all three steps, in that order. Without the first step, a miss
      // would be reported under the previous block's id.
      id = R.id.button_save;
      CardView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextAlamat;
      FilteredEditText editTextAlamat = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlamat == null) {
        break missingId;
      }

      // Worked example: if the layout has no editTextEmail, the first three lookups succeed. This
      // fourth lookup returns null, and id still holds R.id.editTextEmail. The break skips the
      // remaining 30 lookups, and the message ends in the resource name for editTextEmail.
      id = R.id.editTextEmail;
      FilteredEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextHp;
      TextInputEditText editTextHp = ViewBindings.findChildViewById(rootView, id);
      if (editTextHp == null) {
        break missingId;
      }

      id = R.id.editTextKodePos;
      TextInputEditText editTextKodePos = ViewBindings.findChildViewById(rootView, id);
      if (editTextKodePos == null) {
        break missingId;
      }

      id = R.id.editTextNama;
      FilteredEditText editTextNama = ViewBindings.findChildViewById(rootView, id);
      if (editTextNama == null) {
        break missingId;
      }

      id = R.id.etLimitPiutang;
      FilteredEditText etLimitPiutang = ViewBindings.findChildViewById(rootView, id);
      if (etLimitPiutang == null) {
        break missingId;
      }

      id = R.id.etTempoHutang;
      FilteredEditText etTempoHutang = ViewBindings.findChildViewById(rootView, id);
      if (etTempoHutang == null) {
        break missingId;
      }

      id = R.id.etTempoPiutang;
      FilteredEditText etTempoPiutang = ViewBindings.findChildViewById(rootView, id);
      if (etTempoPiutang == null) {
        break missingId;
      }

      id = R.id.framePickLokasi;
      FrameLayout framePickLokasi = ViewBindings.findChildViewById(rootView, id);
      if (framePickLokasi == null) {
        break missingId;
      }

      id = R.id.groupLimitPiutang;
      // A Group is a View subclass, so it is looked up like any other child and must be present
      // like every other view.
      Group groupLimitPiutang = ViewBindings.findChildViewById(rootView, id);
      if (groupLimitPiutang == null) {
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

      id = R.id.imageViewShoHideAlamat;
      AppCompatImageView imageViewShoHideAlamat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShoHideAlamat == null) {
        break missingId;
      }

      id = R.id.ivArrowDownSpinnerKategori;
      AppCompatImageView ivArrowDownSpinnerKategori = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDownSpinnerKategori == null) {
        break missingId;
      }

      id = R.id.layoutAlamat;
      LinearLayout layoutAlamat = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlamat == null) {
        break missingId;
      }

      id = R.id.layoutScrollView;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.loadingDot;
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.showHideAlamatTapTarget;
      View showHideAlamatTapTarget = ViewBindings.findChildViewById(rootView, id);
      if (showHideAlamatTapTarget == null) {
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

      id = R.id.textTitleAlamat;
      TextView textTitleAlamat = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAlamat == null) {
        break missingId;
      }

      id = R.id.textTitleEmail;
      TextView textTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEmail == null) {
        break missingId;
      }

      id = R.id.textTitleHp;
      TextView textTitleHp = ViewBindings.findChildViewById(rootView, id);
      if (textTitleHp == null) {
        break missingId;
      }

      id = R.id.textTitleKategori;
      TextView textTitleKategori = ViewBindings.findChildViewById(rootView, id);
      if (textTitleKategori == null) {
        break missingId;
      }

      id = R.id.textTitleLimitPiutang;
      TextView textTitleLimitPiutang = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLimitPiutang == null) {
        break missingId;
      }

      id = R.id.textTitleNama;
      TextView textTitleNama = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNama == null) {
        break missingId;
      }

      id = R.id.textTitleTempo;
      TextView textTitleTempo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTempo == null) {
        break missingId;
      }

      id = R.id.textTitleTempoHutang;
      TextView textTitleTempoHutang = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTempoHutang == null) {
        break missingId;
      }

      id = R.id.textViewKecamatan;
      TextView textViewKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (textViewKecamatan == null) {
        break missingId;
      }

      id = R.id.textViewKotaKabupaten;
      TextView textViewKotaKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (textViewKotaKabupaten == null) {
        break missingId;
      }

      id = R.id.textViewPropinsi;
      TextView textViewPropinsi = ViewBindings.findChildViewById(rootView, id);
      if (textViewPropinsi == null) {
        break missingId;
      }

      // The last required id. Once it is found, all 34 lookups have succeeded and control reaches
      // the return.
      id = R.id.tv_latlong;
      AppCompatTextView tvLatLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLong == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws a ClassCastException if
      // the root of the layout is not a ConstraintLayout.
      return new ActivityTambahKontakBinding((ConstraintLayout) rootView, buttonGunakanLokasi,
          buttonSave, editTextAlamat, editTextEmail, editTextHp, editTextKodePos, editTextNama,
          etLimitPiutang, etTempoHutang, etTempoPiutang, framePickLokasi, groupLimitPiutang, header,
          imageViewBack, imageViewShoHideAlamat, ivArrowDownSpinnerKategori, layoutAlamat,
          layoutScrollView, loadingDot, showHideAlamatTapTarget, spinnerKategori, textTitle,
          textTitleAlamat, textTitleEmail, textTitleHp, textTitleKategori, textTitleLimitPiutang,
          textTitleNama, textTitleTempo, textTitleTempoHutang, textViewKecamatan,
          textViewKotaKabupaten, textViewPropinsi, tvLatLong);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
