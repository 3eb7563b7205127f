/*
 * Builds one object of typed, final references to the views of the activity_ongkir layout, so
 * callers avoid repeated findViewById calls. Both inflate overloads build the view tree from
 * R.layout.activity_ongkir and pass its root to bind. bind looks up each id under that root in a
 * fixed order and passes the results to the private constructor. Most ids must be present, and the
 * first absent one ends the lookup with a NullPointerException that names it. Eight ids may be
 * absent and leave their fields null, and getRoot returns the ConstraintLayout that was bound.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;

import id.dalvavik.android.R;
import id.dalvavik.android.common.view.FilteredEditText;
import id.dalvavik.android.common.view.SpinnerReselect;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once there, so a binding keeps pointing at the same view objects for its whole life. Getting
 * references into a new view tree needs a fresh inflate or bind.
 */
public final class ActivityOngkirBinding implements ViewBinding {
  /**
   * The top view of the bound tree, cast to ConstraintLayout in bind. It is kept private and
   * exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a tree missing this card and other required views reports the
   * bt_pin_lokasi id in the exception.
   */
  @NonNull
  public final CardView btPinLokasi;

  /**
   * Null when the bound tree has no cardAlamatPengiriman id, because bind does not reject its
   * absence; test it for null before each use.
   */
  @Nullable
  public final CardView cardAlamatPengiriman;

  /**
   * May be null for the same reason as cardAlamatPengiriman, since bind passes its lookup result
   * through unchecked.
   */
  @Nullable
  public final CardView cardLogistik;

  @NonNull
  public final TextInputEditText editTextAlamatPenerima;

  @NonNull
  public final TextInputEditText editTextKodepos;

  @NonNull
  public final TextInputEditText editTextNamaPenerima;

  @NonNull
  public final TextInputEditText editTextTeleponPenerima;

  /**
   * Typed as the app's FilteredEditText, so the view under this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final FilteredEditText etDestinationNote;

  @NonNull
  public final TextInputEditText etNominal;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references, so toggling this field hides or shows several views at once.
   */
  @NonNull
  public final Group groupLayoutAlamatLain;

  /**
   * Null when the layout has no guideline id; a Guideline only positions other views inside a
   * ConstraintLayout and is never drawn.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final LinearLayout layoutAlamatPelanggan;

  @NonNull
  public final LinearLayout layoutFormKurirDomestik;

  @NonNull
  public final LinearLayout layoutFormKurirInstant;

  @NonNull
  public final ConstraintLayout layoutKurir;

  @NonNull
  public final LinearLayoutCompat layoutLokasi;

  /**
   * Null when the layout has no layoutOutlet id, so code filling this table must check it first.
   */
  @Nullable
  public final TableLayout layoutOutlet;

  @NonNull
  public final ConstraintLayout layoutPenerima;

  @NonNull
  public final RelativeLayout layoutRbTanggalKirim;

  @NonNull
  public final LinearLayout layoutTanggalKirim;

  /**
   * bind only finds this MapView and calls none of its lifecycle methods. The map shows content
   * only once the host forwards onCreate, onResume and the other lifecycle calls to it, as the
   * Maps SDK requires.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBarCekResi;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Found by its own id, separately from radioGroup; bind does not check that this button actually
   * sits inside that group.
   */
  @NonNull
  public final AppCompatRadioButton rbGunakanAlamatLain;

  @NonNull
  public final AppCompatRadioButton rbGunakanAlamatPelanggan;

  @NonNull
  public final AppCompatRadioButton rbTanggalKirim;

  /**
   * Typed as the app's SpinnerReselect, so a plain spinner under this id would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final SpinnerReselect spinnerKurirInstant;

  @NonNull
  public final AppCompatSpinner spinnerPilihExpedisi;

  @NonNull
  public final AppCompatSpinner spinnerPilihPaket;

  @NonNull
  public final AppCompatSpinner spinnerPilihPaketKurirInstant;

  @NonNull
  public final AppCompatSpinner spinnerTipePengiriman;

  /**
   * Declared as a plain View, so any view class under text_title passes bind, and type-specific
   * calls such as setText need a cast.
   */
  @NonNull
  public final View textTitle;

  @NonNull
  public final TextView textTitleAlamat;

  @NonNull
  public final AppCompatTextView textTitleKecamatan;

  @NonNull
  public final AppCompatTextView textTitleKodepos;

  @NonNull
  public final AppCompatTextView textTitleKotaKabupaten;

  @NonNull
  public final TextView textTitleNama;

  @NonNull
  public final AppCompatTextView textTitlePropinsi;

  @NonNull
  public final AppCompatTextView textTitleTeleponPenerima;

  @NonNull
  public final TextView textViewKecamatan;

  @NonNull
  public final TextView textViewKotaKabupaten;

  @NonNull
  public final TextView textViewPropinsi;

  @NonNull
  public final TextView textViewTanggalKirim;

  @NonNull
  public final AppCompatTextView tvAlamatPenerima;

  @NonNull
  public final TextView tvAlamatPengirimanTitle;

  @NonNull
  public final TextView tvBeratProduk;

  @NonNull
  public final AppCompatTextView tvCatatan;

  @NonNull
  public final AppCompatTextView tvDetailPengirimanInstant;

  @NonNull
  public final AppCompatTextView tvHpPenerima;

  @NonNull
  public final TextView tvJamKirim;

  @NonNull
  public final TextView tvJamKirimLable;

  /**
   * Null when the bound tree has no tvKabupaten id. This differs from textViewKotaKabupaten, which
   * bind requires.
   */
  @Nullable
  public final TextView tvKabupaten;

  /**
   * Null when the bound tree has no tvKecamatan id, while textViewKecamatan and
   * tvKecamatanPenerima are both required.
   */
  @Nullable
  public final TextView tvKecamatan;

  @NonNull
  public final AppCompatTextView tvKecamatanPenerima;

  @NonNull
  public final AppCompatTextView tvKotaPenerima;

  @NonNull
  public final AppCompatTextView tvLatLong;

  /**
   * Null when the bound tree has no tv_nama_outlet id, so reads and writes of the outlet name need
   * a null check.
   */
  @Nullable
  public final AppCompatTextView tvNamaOutlet;

  @NonNull
  public final AppCompatTextView tvNamaPenerima;

  /**
   * An AppCompatEditText despite its tv prefix, so the user can edit its text and getText returns
   * an Editable.
   */
  @NonNull
  public final AppCompatEditText tvNoResi;

  @NonNull
  public final TextView tvNoResiLable;

  @NonNull
  public final AppCompatTextView tvPinLokasi;

  @NonNull
  public final AppCompatTextView tvPropinsiPenerima;

  /**
   * Null when the bound tree has no tvProvinsi id, whereas tvPropinsiPenerima and textViewPropinsi
   * are required.
   */
  @Nullable
  public final TextView tvProvinsi;

  @NonNull
  public final TextView tvTipePengirimanTitle;

  private ActivityOngkirBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btPinLokasi,
      @Nullable CardView cardAlamatPengiriman, @Nullable CardView cardLogistik,
      @NonNull TextInputEditText editTextAlamatPenerima,
      @NonNull TextInputEditText editTextKodepos,
      @NonNull TextInputEditText editTextNamaPenerima,
      @NonNull TextInputEditText editTextTeleponPenerima,
      @NonNull FilteredEditText etDestinationNote, @NonNull TextInputEditText etNominal,
      @NonNull Group groupLayoutAlamatLain, @Nullable Guideline guideline,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView ivMenu, @NonNull LinearLayout layoutAlamatPelanggan,
      @NonNull LinearLayout layoutFormKurirDomestik, @NonNull LinearLayout layoutFormKurirInstant,
      @NonNull ConstraintLayout layoutKurir, @NonNull LinearLayoutCompat layoutLokasi,
      @Nullable TableLayout layoutOutlet, @NonNull ConstraintLayout layoutPenerima,
      @NonNull RelativeLayout layoutRbTanggalKirim, @NonNull LinearLayout layoutTanggalKirim,
      @NonNull MapView mapView, @NonNull ProgressBar progressBarCekResi,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbGunakanAlamatLain,
      @NonNull AppCompatRadioButton rbGunakanAlamatPelanggan,
      @NonNull AppCompatRadioButton rbTanggalKirim,
      @NonNull SpinnerReselect spinnerKurirInstant,
      @NonNull AppCompatSpinner spinnerPilihExpedisi, @NonNull AppCompatSpinner spinnerPilihPaket,
      @NonNull AppCompatSpinner spinnerPilihPaketKurirInstant,
      @NonNull AppCompatSpinner spinnerTipePengiriman, @NonNull View textTitle,
      @NonNull TextView textTitleAlamat, @NonNull AppCompatTextView textTitleKecamatan,
      @NonNull AppCompatTextView textTitleKodepos,
      @NonNull AppCompatTextView textTitleKotaKabupaten, @NonNull TextView textTitleNama,
      @NonNull AppCompatTextView textTitlePropinsi,
      @NonNull AppCompatTextView textTitleTeleponPenerima, @NonNull TextView textViewKecamatan,
      @NonNull TextView textViewKotaKabupaten, @NonNull TextView textViewPropinsi,
      @NonNull TextView textViewTanggalKirim, @NonNull AppCompatTextView tvAlamatPenerima,
      @NonNull TextView tvAlamatPengirimanTitle, @NonNull TextView tvBeratProduk,
      @NonNull AppCompatTextView tvCatatan,
      @NonNull AppCompatTextView tvDetailPengirimanInstant,
      @NonNull AppCompatTextView tvHpPenerima, @NonNull TextView tvJamKirim,
      @NonNull TextView tvJamKirimLable, @Nullable TextView tvKabupaten,
      @Nullable TextView tvKecamatan, @NonNull AppCompatTextView tvKecamatanPenerima,
      @NonNull AppCompatTextView tvKotaPenerima, @NonNull AppCompatTextView tvLatLong,
      @Nullable AppCompatTextView tvNamaOutlet, @NonNull AppCompatTextView tvNamaPenerima,
      @NonNull AppCompatEditText tvNoResi, @NonNull TextView tvNoResiLable,
      @NonNull AppCompatTextView tvPinLokasi, @NonNull AppCompatTextView tvPropinsiPenerima,
      @Nullable TextView tvProvinsi, @NonNull TextView tvTipePengirimanTitle) {
    this.rootView = rootView;
    this.btPinLokasi = btPinLokasi;
    this.cardAlamatPengiriman = cardAlamatPengiriman;
    this.cardLogistik = cardLogistik;
    this.editTextAlamatPenerima = editTextAlamatPenerima;
    this.editTextKodepos = editTextKodepos;
    this.editTextNamaPenerima = editTextNamaPenerima;
    this.editTextTeleponPenerima = editTextTeleponPenerima;
    this.etDestinationNote = etDestinationNote;
    this.etNominal = etNominal;
    this.groupLayoutAlamatLain = groupLayoutAlamatLain;
    this.guideline = guideline;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.ivMenu = ivMenu;
    this.layoutAlamatPelanggan = layoutAlamatPelanggan;
    this.layoutFormKurirDomestik = layoutFormKurirDomestik;
    this.layoutFormKurirInstant = layoutFormKurirInstant;
    this.layoutKurir = layoutKurir;
    this.layoutLokasi = layoutLokasi;
    this.layoutOutlet = layoutOutlet;
    this.layoutPenerima = layoutPenerima;
    this.layoutRbTanggalKirim = layoutRbTanggalKirim;
    this.layoutTanggalKirim = layoutTanggalKirim;
    this.mapView = mapView;
    this.progressBarCekResi = progressBarCekResi;
    this.radioGroup = radioGroup;
    this.rbGunakanAlamatLain = rbGunakanAlamatLain;
    this.rbGunakanAlamatPelanggan = rbGunakanAlamatPelanggan;
    this.rbTanggalKirim = rbTanggalKirim;
    this.spinnerKurirInstant = spinnerKurirInstant;
    this.spinnerPilihExpedisi = spinnerPilihExpedisi;
    this.spinnerPilihPaket = spinnerPilihPaket;
    this.spinnerPilihPaketKurirInstant = spinnerPilihPaketKurirInstant;
    this.spinnerTipePengiriman = spinnerTipePengiriman;
    this.textTitle = textTitle;
    this.textTitleAlamat = textTitleAlamat;
    this.textTitleKecamatan = textTitleKecamatan;
    this.textTitleKodepos = textTitleKodepos;
    this.textTitleKotaKabupaten = textTitleKotaKabupaten;
    this.textTitleNama = textTitleNama;
    this.textTitlePropinsi = textTitlePropinsi;
    this.textTitleTeleponPenerima = textTitleTeleponPenerima;
    this.textViewKecamatan = textViewKecamatan;
    this.textViewKotaKabupaten = textViewKotaKabupaten;
    this.textViewPropinsi = textViewPropinsi;
    this.textViewTanggalKirim = textViewTanggalKirim;
    this.tvAlamatPenerima = tvAlamatPenerima;
    this.tvAlamatPengirimanTitle = tvAlamatPengirimanTitle;
    this.tvBeratProduk = tvBeratProduk;
    this.tvCatatan = tvCatatan;
    this.tvDetailPengirimanInstant = tvDetailPengirimanInstant;
    this.tvHpPenerima = tvHpPenerima;
    this.tvJamKirim = tvJamKirim;
    this.tvJamKirimLable = tvJamKirimLable;
    this.tvKabupaten = tvKabupaten;
    this.tvKecamatan = tvKecamatan;
    this.tvKecamatanPenerima = tvKecamatanPenerima;
    this.tvKotaPenerima = tvKotaPenerima;
    this.tvLatLong = tvLatLong;
    this.tvNamaOutlet = tvNamaOutlet;
    this.tvNamaPenerima = tvNamaPenerima;
    this.tvNoResi = tvNoResi;
    this.tvNoResiLable = tvNoResiLable;
    this.tvPinLokasi = tvPinLokasi;
    this.tvPropinsiPenerima = tvPropinsiPenerima;
    this.tvProvinsi = tvProvinsi;
    this.tvTipePengirimanTitle = tvTipePengirimanTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call, never null, because bind only constructs the
   * binding after a successful cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root therefore gets no LayoutParams
   * from a parent, and the caller attaches it, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivityOngkirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because addView is called on parent
   * directly. Any failure from bind propagates unchanged to the caller.
   */
  @NonNull
  public static ActivityOngkirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent. When parent is non-null, the inflater still uses it to build
    // LayoutParams that fit the root.
    View root = inflater.inflate(R.layout.activity_ongkir, parent, false);
    if (attachToParent) {
      // Adding the view here rather than inside inflate keeps root as the value given to bind.
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    // By this point the root has already been added when attachToParent is true. If bind then
    // throws, the view stays in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here. A missing required id gives a
   * NullPointerException naming it, and a root that is not a ConstraintLayout gives a
   * ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static ActivityOngkirBinding bind(@NonNull View rootView) {
    // Views that are absent from some layout variants are looked up without a null check.
    int id;
    // The labeled block lets each failed required lookup jump past the return to the code after
    // the block, with id still holding the id that failed. Success returns from inside the block,
    // so the code after it runs only on failure.
    missingId: {
      // id is reassigned before every lookup, required or optional, so at a break it holds the id
      // just searched. Example: bt_pin_lokasi is found but editTextAlamatPenerima is not. The two
      // optional card ids written in between are overwritten before that check, and the message
      // names editTextAlamatPenerima.
      id = R.id.bt_pin_lokasi;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the local's declared type at the assignment, so a view of another class under
      // this id throws ClassCastException rather than returning null.
      CardView btPinLokasi = ViewBindings.findChildViewById(rootView, id);
      if (btPinLokasi == null) {
        // Leaves the block at once, so later ids are never searched and only the first missing
        // required view is reported.
        break missingId;
      }

      // The optional card id is written to id, but the next assignment replaces it before any
      // break, so an optional id never appears in the error message.
      id = R.id.cardAlamatPengiriman;
      CardView cardAlamatPengiriman = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardLogistik;
      CardView cardLogistik = ViewBindings.findChildViewById(rootView, id);

      id = R.id.editTextAlamatPenerima;
      TextInputEditText editTextAlamatPenerima = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlamatPenerima == null) {
        break missingId;
      }

      id = R.id.editTextKodepos;
      TextInputEditText editTextKodepos = ViewBindings.findChildViewById(rootView, id);
      if (editTextKodepos == null) {
        break missingId;
      }

      id = R.id.editTextNamaPenerima;
      TextInputEditText editTextNamaPenerima = ViewBindings.findChildViewById(rootView, id);
      if (editTextNamaPenerima == null) {
        break missingId;
      }

      id = R.id.editTextTeleponPenerima;
      TextInputEditText editTextTeleponPenerima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTeleponPenerima == null) {
        break missingId;
      }

      // The view found here must be a FilteredEditText, because the typed local would otherwise
      // fail its cast.
      id = R.id.etDestinationNote;
      FilteredEditText etDestinationNote = ViewBindings.findChildViewById(rootView, id);
      if (etDestinationNote == null) {
        break missingId;
      }

      id = R.id.etNominal;
      TextInputEditText etNominal = ViewBindings.findChildViewById(rootView, id);
      if (etNominal == null) {
        break missingId;
      }

      // A Group has an id and can be looked up like any view, but it holds no children of its own.
      id = R.id.groupLayoutAlamatLain;
      Group groupLayoutAlamatLain = ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutAlamatLain == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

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

      // The resource id iv_menu becomes the name ivMenu. Underscores in ids turn into camel case,
      // as bt_pin_lokasi and tv_latLong also show, so search the layouts for the underscore form.
      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.layout_alamat_pelanggan;
      LinearLayout layoutAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.layoutFormKurirDomestik;
      LinearLayout layoutFormKurirDomestik = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormKurirDomestik == null) {
        break missingId;
      }

      id = R.id.layoutFormKurirInstant;
      LinearLayout layoutFormKurirInstant = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormKurirInstant == null) {
        break missingId;
      }

      id = R.id.layoutKurir;
      ConstraintLayout layoutKurir = ViewBindings.findChildViewById(rootView, id);
      if (layoutKurir == null) {
        break missingId;
      }

      id = R.id.layoutLokasi;
      LinearLayoutCompat layoutLokasi = ViewBindings.findChildViewById(rootView, id);
      if (layoutLokasi == null) {
        break missingId;
      }

      // A missing table is allowed here and is passed to the constructor as null.
      id = R.id.layoutOutlet;
      TableLayout layoutOutlet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layoutPenerima;
      ConstraintLayout layoutPenerima = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenerima == null) {
        break missingId;
      }

      id = R.id.layoutRbTanggalKirim;
      RelativeLayout layoutRbTanggalKirim = ViewBindings.findChildViewById(rootView, id);
      if (layoutRbTanggalKirim == null) {
        break missingId;
      }

      id = R.id.layoutTanggalKirim;
      LinearLayout layoutTanggalKirim = ViewBindings.findChildViewById(rootView, id);
      if (layoutTanggalKirim == null) {
        break missingId;
      }

      // Finding the MapView does not create its map; the host's lifecycle calls still have to
      // reach it after bind returns.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBarCekResi;
      ProgressBar progressBarCekResi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCekResi == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbGunakanAlamatLain;
      AppCompatRadioButton rbGunakanAlamatLain = ViewBindings.findChildViewById(rootView, id);
      if (rbGunakanAlamatLain == null) {
        break missingId;
      }

      id = R.id.rbGunakanAlamatPelanggan;
      AppCompatRadioButton rbGunakanAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (rbGunakanAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.rbTanggalKirim;
      AppCompatRadioButton rbTanggalKirim = ViewBindings.findChildViewById(rootView, id);
      if (rbTanggalKirim == null) {
        break missingId;
      }

      // Checked against the app's SpinnerReselect type; a plain Spinner under this id would throw
      // at the assignment.
      id = R.id.spinnerKurirInstant;
      SpinnerReselect spinnerKurirInstant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKurirInstant == null) {
        break missingId;
      }

      id = R.id.spinnerPilihExpedisi;
      AppCompatSpinner spinnerPilihExpedisi = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPilihExpedisi == null) {
        break missingId;
      }

      id = R.id.spinnerPilihPaket;
      AppCompatSpinner spinnerPilihPaket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPilihPaket == null) {
        break missingId;
      }

      id = R.id.spinnerPilihPaketKurirInstant;
      AppCompatSpinner spinnerPilihPaketKurirInstant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPilihPaketKurirInstant == null) {
        break missingId;
      }

      id = R.id.spinnerTipePengiriman;
      AppCompatSpinner spinnerTipePengiriman = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipePengiriman == null) {
        break missingId;
      }

      // Typed as View, so only the presence of text_title is checked and any view class is
      // accepted.
      id = R.id.text_title;
      View textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleAlamat;
      TextView textTitleAlamat = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAlamat == null) {
        break missingId;
      }

      id = R.id.textTitleKecamatan;
      AppCompatTextView textTitleKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (textTitleKecamatan == null) {
        break missingId;
      }

      id = R.id.textTitleKodepos;
      AppCompatTextView textTitleKodepos = ViewBindings.findChildViewById(rootView, id);
      if (textTitleKodepos == null) {
        break missingId;
      }

      id = R.id.textTitleKotaKabupaten;
      AppCompatTextView textTitleKotaKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (textTitleKotaKabupaten == null) {
        break missingId;
      }

      id = R.id.textTitleNama;
      TextView textTitleNama = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNama == null) {
        break missingId;
      }

      id = R.id.textTitlePropinsi;
      AppCompatTextView textTitlePropinsi = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePropinsi == null) {
        break missingId;
      }

      id = R.id.textTitleTeleponPenerima;
      AppCompatTextView textTitleTeleponPenerima = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTeleponPenerima == null) {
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

      id = R.id.textViewTanggalKirim;
      TextView textViewTanggalKirim = ViewBindings.findChildViewById(rootView, id);
      if (textViewTanggalKirim == null) {
        break missingId;
      }

      id = R.id.tvAlamatPenerima;
      AppCompatTextView tvAlamatPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPenerima == null) {
        break missingId;
      }

      id = R.id.tvAlamatPengirimanTitle;
      TextView tvAlamatPengirimanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPengirimanTitle == null) {
        break missingId;
      }

      id = R.id.tvBeratProduk;
      TextView tvBeratProduk = ViewBindings.findChildViewById(rootView, id);
      if (tvBeratProduk == null) {
        break missingId;
      }

      id = R.id.tvCatatan;
      AppCompatTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
        break missingId;
      }

      id = R.id.tvDetailPengirimanInstant;
      AppCompatTextView tvDetailPengirimanInstant = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPengirimanInstant == null) {
        break missingId;
      }

      id = R.id.tvHpPenerima;
      AppCompatTextView tvHpPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvHpPenerima == null) {
        break missingId;
      }

      id = R.id.tvJamKirim;
      TextView tvJamKirim = ViewBindings.findChildViewById(rootView, id);
      if (tvJamKirim == null) {
        break missingId;
      }

      id = R.id.tvJamKirimLable;
      TextView tvJamKirimLable = ViewBindings.findChildViewById(rootView, id);
      if (tvJamKirimLable == null) {
        break missingId;
      }

      // Optional, unlike the required textViewKotaKabupaten looked up earlier under a different
      // id.
      id = R.id.tvKabupaten;
      TextView tvKabupaten = ViewBindings.findChildViewById(rootView, id);

      // Optional as well, and its id is overwritten by the next required lookup before any break
      // can use it.
      id = R.id.tvKecamatan;
      TextView tvKecamatan = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvKecamatanPenerima;
      AppCompatTextView tvKecamatanPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvKecamatanPenerima == null) {
        break missingId;
      }

      id = R.id.tvKotaPenerima;
      AppCompatTextView tvKotaPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvKotaPenerima == null) {
        break missingId;
      }

      id = R.id.tv_latLong;
      AppCompatTextView tvLatLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLong == null) {
        break missingId;
      }

      // tv_nama_outlet may be absent. Its value is passed on as null and never reaches the error
      // message.
      id = R.id.tv_nama_outlet;
      AppCompatTextView tvNamaOutlet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvNamaPenerima;
      AppCompatTextView tvNamaPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPenerima == null) {
        break missingId;
      }

      // The field is an edit text despite the tv_ prefix in its id; the typed local requires an
      // AppCompatEditText.
      id = R.id.tv_no_resi;
      AppCompatEditText tvNoResi = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResi == null) {
        break missingId;
      }

      id = R.id.tvNoResiLable;
      TextView tvNoResiLable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResiLable == null) {
        break missingId;
      }

      id = R.id.tvPinLokasi;
      AppCompatTextView tvPinLokasi = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLokasi == null) {
        break missingId;
      }

      id = R.id.tvPropinsiPenerima;
      AppCompatTextView tvPropinsiPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvPropinsiPenerima == null) {
        break missingId;
      }

      // tvProvinsi is optional, while tvPropinsiPenerima, looked up just before it, is required.
      id = R.id.tvProvinsi;
      TextView tvProvinsi = ViewBindings.findChildViewById(rootView, id);

      // The last lookup is required, so id after the block always holds a required id, never one
      // of the optional ones.
      id = R.id.tvTipePengirimanTitle;
      TextView tvTipePengirimanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipePengirimanTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The arguments must match the
      // constructor's parameter order exactly, and many share a type, so swapping two TextView or
      // spinner arguments would still compile but bind the wrong views.
      return new ActivityOngkirBinding((ConstraintLayout) rootView, btPinLokasi,
          cardAlamatPengiriman, cardLogistik, editTextAlamatPenerima, editTextKodepos,
          editTextNamaPenerima, editTextTeleponPenerima, etDestinationNote, etNominal,
          groupLayoutAlamatLain, guideline, header, imageViewBack, ivMenu, layoutAlamatPelanggan,
          layoutFormKurirDomestik, layoutFormKurirInstant, layoutKurir, layoutLokasi, layoutOutlet,
          layoutPenerima, layoutRbTanggalKirim, layoutTanggalKirim, mapView, progressBarCekResi,
          radioGroup, rbGunakanAlamatLain, rbGunakanAlamatPelanggan, rbTanggalKirim,
          spinnerKurirInstant, spinnerPilihExpedisi, spinnerPilihPaket, spinnerPilihPaketKurirInstant,
          spinnerTipePengiriman, textTitle, textTitleAlamat, textTitleKecamatan, textTitleKodepos,
          textTitleKotaKabupaten, textTitleNama, textTitlePropinsi, textTitleTeleponPenerima,
          textViewKecamatan, textViewKotaKabupaten, textViewPropinsi, textViewTanggalKirim,
          tvAlamatPenerima, tvAlamatPengirimanTitle, tvBeratProduk, tvCatatan,
          tvDetailPengirimanInstant, tvHpPenerima, tvJamKirim, tvJamKirimLable, tvKabupaten,
          tvKecamatan, tvKecamatanPenerima, tvKotaPenerima, tvLatLong, tvNamaOutlet,
          tvNamaPenerima, tvNoResi, tvNoResiLable, tvPinLokasi, tvPropinsiPenerima, tvProvinsi,
          tvTipePengirimanTitle);
    }
    // Runs only after a break. getResourceName turns the failed numeric id into its
    // package:type/entry name, so an absent mapView gives a message ending in id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so any caller that wants to recover from a
    // missing view must catch that type. The fixed prefix is followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
