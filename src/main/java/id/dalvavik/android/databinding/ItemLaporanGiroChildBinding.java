/*
 * Binds the item_laporan_giro_child layout: a FrameLayout root holding a divider and five text
 * views. The inflate overloads create the tree and always pass it to bind. bind looks up the six
 * children in a fixed order and either builds the binding or throws for the first id it cannot
 * find. Callers then use the final public fields and getRoot, all tied to the one view tree that
 * bind received.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanGiroChildBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so the layout root must be a FrameLayout or a
   * ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so bind checks only that the id exists.
   */
  @NonNull
  public final View divider;

  /**
   * The five text fields must be AppCompatTextView. The generic lookup result is cast at
   * assignment, so a view of another class throws ClassCastException there.
   */
  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvJumlah;

  @NonNull
  public final AppCompatTextView tvNoGiro;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Private, and called only by bind once all six views are non-null.
   */
  private ItemLaporanGiroChildBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView tvBank, @NonNull AppCompatTextView tvJumlah,
      @NonNull AppCompatTextView tvNoGiro, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvBank = tvBank;
    this.tvJumlah = tvJumlah;
    this.tvNoGiro = tvNoGiro;
    this.tvStatus = tvStatus;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view with no parent-based layout params.
   */
  @NonNull
  public static ItemLaporanGiroChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanGiroChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching, if asked for,
    // follows through addView.
    View root = inflater.inflate(R.layout.item_laporan_giro_child, parent, false);
    // A true flag with a null parent leads to NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanGiroChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent lookup, so the break reports the first absent child. For
    // example, with tvNoGiro missing, id is R.id.tvNoGiro, and tvStatus and tvTanggal are not
    // searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvBank;
      AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvJumlah;
      AppCompatTextView tvJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlah == null) {
        break missingId;
      }

      id = R.id.tvNoGiro;
      AppCompatTextView tvNoGiro = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGiro == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ItemLaporanGiroChildBinding((FrameLayout) rootView, divider, tvBank, tvJumlah,
          tvNoGiro, tvStatus, tvTanggal);
    }
    // Converts the failing id to its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
