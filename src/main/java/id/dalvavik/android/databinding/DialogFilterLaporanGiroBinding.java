/*
 * Binds the dialog_filter_laporan_giro layout to thirteen typed view fields plus its
 * ConstraintLayout root. Callers either inflate through one of the two overloads or call bind on
 * an existing tree, and both paths end in bind. bind resolves the ids one by one and constructs
 * the object only when each was found. A missing view ends binding with an exception naming the
 * first absent id, so no half-filled instance is ever returned.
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
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout;

/**
 * Only holds references to views and never reads or changes their state; widget values are handled
 * by whatever code owns the binding.
 */
public final class DialogFilterLaporanGiroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCariBerdasarkan;

  @NonNull
  public final InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker;

  @NonNull
  public final InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * rbCariBerdasarkan, rbStatus and rbTanggal are checkboxes, each with an independent checked
   * state.
   */
  @NonNull
  public final AppCompatCheckBox rbCariBerdasarkan;

  @NonNull
  public final AppCompatCheckBox rbStatus;

  @NonNull
  public final AppCompatCheckBox rbTanggal;

  @NonNull
  public final AppCompatSpinner spinnerCariBerdasarkan;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvCariBerdasarkan;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Reached only from bind after all thirteen views were found, so none of the fields can be null.
   */
  private DialogFilterLaporanGiroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etCariBerdasarkan,
      @NonNull InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker,
      @NonNull InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatCheckBox rbCariBerdasarkan, @NonNull AppCompatCheckBox rbStatus,
      @NonNull AppCompatCheckBox rbTanggal, @NonNull AppCompatSpinner spinnerCariBerdasarkan,
      @NonNull AppCompatSpinner spinnerStatus, @NonNull TextView textTitle,
      @NonNull AppCompatTextView tvCariBerdasarkan, @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.etCariBerdasarkan = etCariBerdasarkan;
    this.frameInterceptorCariBerdasarkanPicker = frameInterceptorCariBerdasarkanPicker;
    this.frameInterceptorSpinnerCariBerdasarkan = frameInterceptorSpinnerCariBerdasarkan;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.rbCariBerdasarkan = rbCariBerdasarkan;
    this.rbStatus = rbStatus;
    this.rbTanggal = rbTanggal;
    this.spinnerCariBerdasarkan = spinnerCariBerdasarkan;
    this.spinnerStatus = spinnerStatus;
    this.textTitle = textTitle;
    this.tvCariBerdasarkan = tvCariBerdasarkan;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static DialogFilterLaporanGiroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterLaporanGiroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the inflater applies layout params generated by the parent to the
    // root without adding it, and returns the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_filter_laporan_giro, parent, false);
    // Adding by hand attaches root as parent's last child before any view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's ConstraintLayout root; the lookups search below it for
   * each id.
   */
  @NonNull
  public static DialogFilterLaporanGiroBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can read the id that failed.
    int id;
    // Any null lookup jumps past the return to the throw, so the method either returns a complete
    // binding or throws.
    missingId: {
      // Order matters only for reporting: if both etCariBerdasarkan and spinnerStatus are absent,
      // the message names etCariBerdasarkan.
      id = R.id.etCariBerdasarkan;
      AppCompatEditText etCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (etCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.frameInterceptorCariBerdasarkanPicker;
      InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptorCariBerdasarkanPicker == null) {
        break missingId;
      }

      id = R.id.frameInterceptorSpinnerCariBerdasarkan;
      InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptorSpinnerCariBerdasarkan == null) {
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

      id = R.id.rbCariBerdasarkan;
      AppCompatCheckBox rbCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (rbCariBerdasarkan == null) {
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

      // If rootView has every id but is not a ConstraintLayout, this cast fails with
      // ClassCastException rather than the missing-view error.
      return new DialogFilterLaporanGiroBinding((ConstraintLayout) rootView, etCariBerdasarkan,
          frameInterceptorCariBerdasarkanPicker, frameInterceptorSpinnerCariBerdasarkan, header,
          imageViewBack, rbCariBerdasarkan, rbStatus, rbTanggal, spinnerCariBerdasarkan,
          spinnerStatus, textTitle, tvCariBerdasarkan, tvTanggal);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which is more
    // useful in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to that method's caller as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
