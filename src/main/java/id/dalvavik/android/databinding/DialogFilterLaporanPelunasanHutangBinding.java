/*
 * Holds typed references to the child views of the dialog_filter_laporan_pelunasan_hutang layout,
 * so callers reach them without their own findViewById calls. Instances come only from the static
 * methods. inflate(LayoutInflater) delegates to the three-argument inflate, which inflates the
 * layout and hands its root to bind. bind looks up every required child, stops at the first one
 * that is absent, and calls the private constructor only when all are present. As a result, a
 * binding exists only when all thirteen child views were found, which is what lets every field be
 * final and non-null.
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

public final class DialogFilterLaporanPelunasanHutangBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's root must be of that type.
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
   * The four check boxes are found by id like every other field; this class never sets or reads
   * their checked state, so that is left entirely to the caller.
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
   * These spinners hold whatever the inflated layout placed at their ids; nothing here sets an
   * adapter or a selection on them.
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

  /**
   * Private, so a binding can only be built by bind after every argument has passed its null
   * check; it stores the references and does no lookup of its own.
   */
  private DialogFilterLaporanPelunasanHutangBinding(@NonNull ConstraintLayout rootView,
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
   * Fulfils ViewBinding.getRoot with the narrower ConstraintLayout return type and returns the
   * same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater has no container from
   * which to build the root's layout parameters, and the view stays unattached.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanHutangBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view, and the call then returns the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_filter_laporan_pelunasan_hutang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout that lacks a required view is still added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view whose subtree holds every id below and whose own type is ConstraintLayout; a
   * missing child ends in NullPointerException and a root of another type ends in
   * ClassCastException at the final cast.
   */
  @NonNull
  public static DialogFilterLaporanPelunasanHutangBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each failed lookup jumps past the return to the shared error code, with id still holding the
    // failing value, and the checks run in field order. Example: if rbStatus and tvTanggal are
    // both absent, the message names rbStatus, because the checks stop there.
    missingId: {
      id = R.id.etCariBerdasarkan;
      AppCompatEditText etCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (etCariBerdasarkan == null) {
        break missingId;
      }

      // This id comes from com.google.android.libraries.maps.R rather than the app's R, so the
      // header view is found only if its id equals that constant.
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

      // Reached only when all thirteen lookups succeed; the cast of rootView happens here, after
      // the child checks.
      return new DialogFilterLaporanPelunasanHutangBinding((ConstraintLayout) rootView,
          etCariBerdasarkan, header, imageViewBack, rbCariBerdasarkan, rbKategoriKontak, rbStatus,
          rbTanggal, spinnerCariBerdasarkan, spinnerKategoriKontak, spinnerStatus, textTitle,
          tvCariBerdasarkan, tvTanggal);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
