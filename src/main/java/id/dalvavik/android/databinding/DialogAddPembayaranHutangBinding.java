/*
 * Binds layout dialog_add_pembayaran_hutang, whose root is a ConstraintLayout, and exposes only
 * that root, as no child views are bound. inflate inflates without attaching, adds the root to
 * parent only when asked, and passes it to bind, which rejects null and casts the root.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.dalvavik.android.R;

public final class DialogAddPembayaranHutangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogAddPembayaranHutangBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPembayaranHutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPembayaranHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_pembayaran_hutang, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPembayaranHutangBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null View passes the null check; a root that is not a ConstraintLayout fails on this
    // cast with ClassCastException.
    return new DialogAddPembayaranHutangBinding((ConstraintLayout) rootView);
  }
}
