/*
 * Binds the views of the item_updateharga layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id: the edit texts and text views are required, while the layouts and the
 * divider may be absent. It then builds the immutable binding, and a missing required view ends in
 * a NullPointerException naming its id. The root must be a FrameLayout, because bind casts it when
 * constructing the binding.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemUpdatehargaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etHargaJual;

  @NonNull
  public final AppCompatEditText etMargin;

  /**
   * This field and the other LinearLayout fields, like viewLine, may be null because bind looks
   * them up with no presence check, so code using them must test for null first.
   */
  @Nullable
  public final LinearLayout layoutHargaBeli;

  @Nullable
  public final LinearLayout layoutHargaBeliTerakhir;

  @Nullable
  public final LinearLayout layoutHargaJual;

  @Nullable
  public final LinearLayout layoutMargin;

  @Nullable
  public final LinearLayout layoutNamaProduk;

  @NonNull
  public final AppCompatTextView tvHargaBeli;

  @NonNull
  public final AppCompatTextView tvHargaBeliTerakhir;

  @NonNull
  public final AppCompatTextView tvHargaBeliTerakhirValue;

  @NonNull
  public final AppCompatTextView tvHargaBeliValue;

  @NonNull
  public final AppCompatTextView tvHargaJual;

  @NonNull
  public final AppCompatTextView tvMargin;

  @NonNull
  public final AppCompatTextView tvNamaProduk;

  @NonNull
  public final AppCompatTextView tvVarian;

  @Nullable
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument marked
   * non-null.
   */
  private ItemUpdatehargaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etHargaJual, @NonNull AppCompatEditText etMargin,
      @Nullable LinearLayout layoutHargaBeli, @Nullable LinearLayout layoutHargaBeliTerakhir,
      @Nullable LinearLayout layoutHargaJual, @Nullable LinearLayout layoutMargin,
      @Nullable LinearLayout layoutNamaProduk, @NonNull AppCompatTextView tvHargaBeli,
      @NonNull AppCompatTextView tvHargaBeliTerakhir,
      @NonNull AppCompatTextView tvHargaBeliTerakhirValue,
      @NonNull AppCompatTextView tvHargaBeliValue, @NonNull AppCompatTextView tvHargaJual,
      @NonNull AppCompatTextView tvMargin, @NonNull AppCompatTextView tvNamaProduk,
      @NonNull AppCompatTextView tvVarian, @Nullable View viewLine) {
    this.rootView = rootView;
    this.etHargaJual = etHargaJual;
    this.etMargin = etMargin;
    this.layoutHargaBeli = layoutHargaBeli;
    this.layoutHargaBeliTerakhir = layoutHargaBeliTerakhir;
    this.layoutHargaJual = layoutHargaJual;
    this.layoutMargin = layoutMargin;
    this.layoutNamaProduk = layoutNamaProduk;
    this.tvHargaBeli = tvHargaBeli;
    this.tvHargaBeliTerakhir = tvHargaBeliTerakhir;
    this.tvHargaBeliTerakhirValue = tvHargaBeliTerakhirValue;
    this.tvHargaBeliValue = tvHargaBeliValue;
    this.tvHargaJual = tvHargaJual;
    this.tvMargin = tvMargin;
    this.tvNamaProduk = tvNamaProduk;
    this.tvVarian = tvVarian;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdatehargaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdatehargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout parameters be built for that
    // parent while the inflated root, not the parent, is returned; attaching is done separately
    // below so bind still receives the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_updateharga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdatehargaBinding bind(@NonNull View rootView) {
    // Required views are checked in order; the layouts and the divider line are optional.
    int id;
    missingId: {
      // id is reassigned before each required lookup so that, after a break, it still holds the id
      // of the view that was not found.
      id = R.id.etHargaJual;
      AppCompatEditText etHargaJual = ViewBindings.findChildViewById(rootView, id);
      if (etHargaJual == null) {
        break missingId;
      }

      id = R.id.etMargin;
      AppCompatEditText etMargin = ViewBindings.findChildViewById(rootView, id);
      if (etMargin == null) {
        break missingId;
      }

      // The optional lookups skip the id bookkeeping and the null check, and a null result is
      // passed straight to the constructor.
      LinearLayout layoutHargaBeli = ViewBindings.findChildViewById(rootView,
          R.id.layoutHargaBeli);

      LinearLayout layoutHargaBeliTerakhir = ViewBindings.findChildViewById(rootView,
          R.id.layoutHargaBeliTerakhir);

      LinearLayout layoutHargaJual = ViewBindings.findChildViewById(rootView,
          R.id.layoutHargaJual);

      LinearLayout layoutMargin = ViewBindings.findChildViewById(rootView,
          R.id.layoutMargin);

      LinearLayout layoutNamaProduk = ViewBindings.findChildViewById(rootView,
          R.id.layoutNamaProduk);

      id = R.id.tvHargaBeli;
      AppCompatTextView tvHargaBeli = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaBeli == null) {
        break missingId;
      }

      id = R.id.tvHargaBeliTerakhir;
      AppCompatTextView tvHargaBeliTerakhir = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaBeliTerakhir == null) {
        break missingId;
      }

      id = R.id.tvHargaBeliTerakhirValue;
      AppCompatTextView tvHargaBeliTerakhirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaBeliTerakhirValue == null) {
        break missingId;
      }

      id = R.id.tvHargaBeliValue;
      AppCompatTextView tvHargaBeliValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaBeliValue == null) {
        break missingId;
      }

      id = R.id.tvHargaJual;
      AppCompatTextView tvHargaJual = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaJual == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      AppCompatTextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvNamaProduk;
      AppCompatTextView tvNamaProduk = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaProduk == null) {
        break missingId;
      }

      id = R.id.tvVarian;
      AppCompatTextView tvVarian = ViewBindings.findChildViewById(rootView, id);
      if (tvVarian == null) {
        break missingId;
      }

      View viewLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);

      // The FrameLayout cast happens only here, after every required view was found, so a root of
      // another type fails with ClassCastException rather than with a missing-view error.
      return new ItemUpdatehargaBinding((FrameLayout) rootView, etHargaJual, etMargin,
          layoutHargaBeli, layoutHargaBeliTerakhir, layoutHargaJual, layoutMargin,
          layoutNamaProduk, tvHargaBeli, tvHargaBeliTerakhir, tvHargaBeliTerakhirValue,
          tvHargaBeliValue, tvHargaJual, tvMargin, tvNamaProduk, tvVarian, viewLine);
    }
    // Reached only through a break: for example, if etHargaJual is found but etMargin is not, id
    // equals R.id.etMargin and the message ends with its full resource name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
