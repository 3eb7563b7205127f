/*
 * Holds an inflated layout whose root is a LinearLayout together with four of its child views as
 * typed fields. Both inflate overloads end in bind, and bind alone calls the private constructor.
 * Every instance therefore comes from a lookup that found all four IDs, and no field is ever null.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class DialogKonfirmasiSimpanStokBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btCancel;

  @NonNull
  public final CardView btGunakanStokBaru;

  @NonNull
  public final CardView btGunakanStokServer;

  @NonNull
  public final LinearLayout layoutContent;

  private DialogKonfirmasiSimpanStokBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btCancel, @NonNull CardView btGunakanStokBaru,
      @NonNull CardView btGunakanStokServer, @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btGunakanStokBaru = btGunakanStokBaru;
    this.btGunakanStokServer = btGunakanStokServer;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKonfirmasiSimpanStokBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKonfirmasiSimpanStokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only lends its layout parameters, and addView
    // attaches afterwards when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_konfirmasi_simpan_stok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKonfirmasiSimpanStokBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after any break id still names the view that was not found.
    int id;
    missingId: {
      id = R.id.btCancel;
      CardView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btGunakanStokBaru;
      CardView btGunakanStokBaru = ViewBindings.findChildViewById(rootView, id);
      if (btGunakanStokBaru == null) {
        break missingId;
      }

      id = R.id.btGunakanStokServer;
      CardView btGunakanStokServer = ViewBindings.findChildViewById(rootView, id);
      if (btGunakanStokServer == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogKonfirmasiSimpanStokBinding((LinearLayout) rootView, btCancel,
          btGunakanStokBaru, btGunakanStokServer, layoutContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
