/*
 * Binds the dialog_filter_laporan_pelunasan_piutang layout to typed, final fields holding the same
 * thirteen kinds of child views used by the hutang filter dialog. Callers go through inflate or
 * bind. The three-argument inflate creates the view tree and passes its root to bind. bind
 * resolves each child id in turn and builds an instance through the private constructor only when
 * no lookup returned null. Because of that order, a caller never holds a binding with an absent
 * view; a missing view surfaces as an exception from bind instead.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class DialogFilterLaporanPelunasanPiutangBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind only produces an instance if the layout's
   * root really is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCariBerdasarkan;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * No listener or checked state is set on these check boxes here; callers wire them up after
   * obtaining the binding.
   */
  @NonNull
  public final AppCompatCheckBox rbCariBerdasarkan;

  @NonNull
  public final AppCompatCheckBox rbKategoriKontak;

  @NonNull
  public final AppCompatCheckBox rbStatus;

  @NonNull
  public final AppCompatCheckBox rbTanggal;

  /**
   * Spinner references only; adapters and selections are the caller's responsibility, since this
   * class touches neither.
   */
  @NonNull
  public final AppCompatSpinner spinnerCariBerdasarkan;

  @NonNull
  public final AppCompatSpinner spinnerKategoriKontak;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvCariBerdasarkan;

  @NonNull
  public final AppCompatTextView tvTanggal;

  private DialogFilterLaporanPelunasanPiutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etCariBerdasarkan, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageViewBack, @NonNull AppCompatCheckBox rbCariBerdasarkan,
      @NonNull AppCompatCheckBox rbKategoriKontak, @NonNull AppCompatCheckBox rbStatus,
      @NonNull AppCompatCheckBox rbTanggal, @NonNull AppCompatSpinner spinnerCariBerdasarkan,
      @NonNull AppCompatSpinner spinnerKategoriKontak, @NonNull AppCompatSpinner spinnerStatus,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvCariBerdasarkan,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.etCariBerdasarkan = etCariBerdasarkan;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.rbCariBerdasarkan = rbCariBerdasarkan;
    this.rbKategoriKontak = rbKategoriKontak;
    this.rbStatus = rbStatus;
    this.rbTanggal = rbTanggal;
    this.spinnerCariBerdasarkan = spinnerCariBerdasarkan;
    this.spinnerKategoriKontak = spinnerKategoriKontak;
    this.spinnerStatus = spinnerStatus;
    this.textTitle = textTitle;
    this.tvCariBerdasarkan = tvCariBerdasarkan;
    this.tvTanggal = tvTanggal;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated standalone, without
   * layout parameters taken from any container.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanPiutangBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; parent is
    // used only to produce fitting layout parameters.
    View root = inflater.inflate(R.layout.dialog_filter_laporan_pelunasan_piutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached first and bound second, so a failed bind can leave the view already
    // inside parent.
    return bind(root);
  }

  /**
   * Requires that every listed id exist under rootView and that rootView be a ConstraintLayout;
   * otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanPiutangBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labelled block is the exit path: any null lookup breaks to the code after it, where id
    // still names the view that was not found, and later ids are not checked.
    missingId: {
      id = R.id.etCariBerdasarkan;
      AppCompatEditText etCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (etCariBerdasarkan == null) {
        break missingId;
      }

      // Looked up with the constant from com.google.android.libraries.maps.R rather than the app's
      // own R, so the header in the layout must use that id value.
      id = com.google.android.libraries.maps.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.rbCariBerdasarkan;
      AppCompatCheckBox rbCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (rbCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.rbKategoriKontak;
      AppCompatCheckBox rbKategoriKontak = ViewBindings.findChildViewById(rootView, id);
      if (rbKategoriKontak == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      AppCompatCheckBox rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.rbTanggal;
      AppCompatCheckBox rbTanggal = ViewBindings.findChildViewById(rootView, id);
      if (rbTanggal == null) {
        break missingId;
      }

      id = R.id.spinnerCariBerdasarkan;
      AppCompatSpinner spinnerCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.spinnerKategoriKontak;
      AppCompatSpinner spinnerKategoriKontak = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKategoriKontak == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      AppCompatSpinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvCariBerdasarkan;
      AppCompatTextView tvCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (tvCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Only reached when every lookup above found its view; the ConstraintLayout cast is applied
      // last.
      return new DialogFilterLaporanPelunasanPiutangBinding((ConstraintLayout) rootView,
          etCariBerdasarkan, header, imageViewBack, rbCariBerdasarkan, rbKategoriKontak, rbStatus,
          rbTanggal, spinnerCariBerdasarkan, spinnerKategoriKontak, spinnerStatus, textTitle,
          tvCariBerdasarkan, tvTanggal);
    }
    // Converts the failing int id to its package:type/entry resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
