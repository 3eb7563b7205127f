/*
 * Builds the views of the item_update_coa_pembayaran layout and exposes them as typed fields: a
 * spinner and two text views on a CardView root. inflate creates the tree and passes its root to
 * bind. bind resolves the three children by id in a fixed order and stops at the first one it
 * cannot find, naming it in the exception. The fields are final, so one binding always refers to
 * the views of one inflated item.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemUpdateCoaPembayaranBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatSpinner spinnerPilihCoa;

  @NonNull
  public final AppCompatTextView tvNamaPembayaran;

  @NonNull
  public final AppCompatTextView tvNominal;

  private ItemUpdateCoaPembayaranBinding(@NonNull CardView rootView,
      @NonNull AppCompatSpinner spinnerPilihCoa, @NonNull AppCompatTextView tvNamaPembayaran,
      @NonNull AppCompatTextView tvNominal) {
    this.rootView = rootView;
    this.spinnerPilihCoa = spinnerPilihCoa;
    this.tvNamaPembayaran = tvNamaPembayaran;
    this.tvNominal = tvNominal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateCoaPembayaranBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card comes back unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateCoaPembayaranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_update_coa_pembayaran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateCoaPembayaranBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order is spinnerPilihCoa, tvNamaPembayaran, then tvNominal. id is set before each search
    // so the break carries the missed view's id.
    missingId: {
      id = R.id.spinnerPilihCoa;
      AppCompatSpinner spinnerPilihCoa = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPilihCoa == null) {
        break missingId;
      }

      id = R.id.tvNamaPembayaran;
      AppCompatTextView tvNamaPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPembayaran == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      AppCompatTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three children
      // have been found.
      return new ItemUpdateCoaPembayaranBinding((CardView) rootView, spinnerPilihCoa,
          tvNamaPembayaran, tvNominal);
    }
    // Example: with the spinner present and tvNamaPembayaran absent, id holds
    // R.id.tvNamaPembayaran and tvNominal is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
