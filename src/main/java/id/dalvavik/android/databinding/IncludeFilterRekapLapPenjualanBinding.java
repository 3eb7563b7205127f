/*
 * Binds the include_filter_rekap_lap_penjualan layout to sixteen typed child views and its
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind. bind looks
 * up each ID in field order and casts the root partway through. It returns a binding only after
 * every lookup has succeeded. The root is stored twice, once privately for getRoot and once in the
 * public root field. A missing child ends in a NullPointerException naming its resource entry,
 * while a root that is not a LinearLayout fails the cast with ClassCastException.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class IncludeFilterRekapLapPenjualanBinding implements ViewBinding {
  /**
   * Private copy of the root; getRoot returns it and it is the same object as the public root
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass with this ID, such as an EditText, passes the
   * lookup.
   */
  @NonNull
  public final TextView etSearchBy;

  @NonNull
  public final LinearLayout frameEndDate;

  @NonNull
  public final FrameLayout frameSampaiDengan;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout layoutSetDate;

  @NonNull
  public final LinearLayout layoutStartDate;

  @NonNull
  public final FrameLayout pickKasir;

  /**
   * Typed as AppCompatCheckBox, so the view with this ID must be that class for the assignment in
   * bind to hold.
   */
  @NonNull
  public final AppCompatCheckBox radioSearchBy;

  @NonNull
  public final AppCompatCheckBox radioTanggal;

  /**
   * Holds the same object as rootView, because bind passes its single cast root for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Plain View type, so the lookup accepts any view class carrying this ID.
   */
  @NonNull
  public final View space;

  @NonNull
  public final Spinner spinnerSearchBy;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvErrorEndDate;

  @NonNull
  public final TextView tvErrorStartDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, reached only from bind with every argument already checked against null.
   */
  private IncludeFilterRekapLapPenjualanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etSearchBy, @NonNull LinearLayout frameEndDate,
      @NonNull FrameLayout frameSampaiDengan, @NonNull ImageView iconBack,
      @NonNull LinearLayout layoutSetDate, @NonNull LinearLayout layoutStartDate,
      @NonNull FrameLayout pickKasir, @NonNull AppCompatCheckBox radioSearchBy,
      @NonNull AppCompatCheckBox radioTanggal, @NonNull LinearLayout root, @NonNull View space,
      @NonNull Spinner spinnerSearchBy, @NonNull TextView tvEndDate,
      @NonNull TextView tvErrorEndDate, @NonNull TextView tvErrorStartDate,
      @NonNull TextView tvHeader, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.etSearchBy = etSearchBy;
    this.frameEndDate = frameEndDate;
    this.frameSampaiDengan = frameSampaiDengan;
    this.iconBack = iconBack;
    this.layoutSetDate = layoutSetDate;
    this.layoutStartDate = layoutStartDate;
    this.pickKasir = pickKasir;
    this.radioSearchBy = radioSearchBy;
    this.radioTanggal = radioTanggal;
    this.root = root;
    this.space = space;
    this.spinnerSearchBy = spinnerSearchBy;
    this.tvEndDate = tvEndDate;
    this.tvErrorEndDate = tvErrorEndDate;
    this.tvErrorStartDate = tvErrorStartDate;
    this.tvHeader = tvHeader;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFilterRekapLapPenjualanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFilterRekapLapPenjualanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; parent, if present, only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.include_filter_rekap_lap_penjualan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    // bind searches the inflated root rather than parent, so views elsewhere in parent are not
    // picked up.
    return bind(root);
  }

  @NonNull
  public static IncludeFilterRekapLapPenjualanBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Only the first failed lookup is reported; e.g. if both tvHeader and tv_start_date are
    // missing, the break at tvHeader leaves id at R.id.tvHeader and the message names tvHeader
    // alone.
    missingId: {
      id = R.id.etSearchBy;
      TextView etSearchBy = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBy == null) {
        break missingId;
      }

      id = R.id.frameEndDate;
      LinearLayout frameEndDate = ViewBindings.findChildViewById(rootView, id);
      if (frameEndDate == null) {
        break missingId;
      }

      id = R.id.frameSampaiDengan;
      FrameLayout frameSampaiDengan = ViewBindings.findChildViewById(rootView, id);
      if (frameSampaiDengan == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layout_set_date;
      LinearLayout layoutSetDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetDate == null) {
        break missingId;
      }

      id = R.id.layoutStartDate;
      LinearLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = R.id.pick_kasir;
      FrameLayout pickKasir = ViewBindings.findChildViewById(rootView, id);
      if (pickKasir == null) {
        break missingId;
      }

      id = R.id.radio_search_by;
      AppCompatCheckBox radioSearchBy = ViewBindings.findChildViewById(rootView, id);
      if (radioSearchBy == null) {
        break missingId;
      }

      id = R.id.radio_tanggal;
      AppCompatCheckBox radioTanggal = ViewBindings.findChildViewById(rootView, id);
      if (radioTanggal == null) {
        break missingId;
      }

      // The cast sits between the radio_tanggal and space lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException only when the first nine views are
      // present, and before any later missing view can be reported.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spinnerSearchBy;
      Spinner spinnerSearchBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSearchBy == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_error_end_date;
      TextView tvErrorEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEndDate == null) {
        break missingId;
      }

      id = R.id.tv_error_start_date;
      TextView tvErrorStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStartDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as TextView or LinearLayout, so swapping two of them would still compile and bind the
      // wrong views to fields.
      return new IncludeFilterRekapLapPenjualanBinding(root, etSearchBy, frameEndDate,
          frameSampaiDengan, iconBack, layoutSetDate, layoutStartDate, pickKasir, radioSearchBy,
          radioTanggal, root, space, spinnerSearchBy, tvEndDate, tvErrorEndDate, tvErrorStartDate,
          tvHeader, tvStartDate);
    }
    // For example "id.dalvavik.android:id/tv_start_date" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
