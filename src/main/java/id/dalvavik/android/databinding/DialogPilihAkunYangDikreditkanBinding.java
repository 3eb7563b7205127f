/*
 * Binds a layout whose root is a ConstraintLayout to four typed children: two CardViews, an
 * AppCompatSpinner and a text view. bind looks them up in declaration order and either returns a
 * complete instance or throws, naming the first ID that is absent. The inflate overloads only
 * create the tree and call bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class DialogPilihAkunYangDikreditkanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btCancel;

  @NonNull
  public final CardView btSave;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPilihAkunYangDikreditkanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btCancel, @NonNull CardView btSave, @NonNull AppCompatSpinner spinner,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.spinner = spinner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPilihAkunYangDikreditkanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPilihAkunYangDikreditkanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; attachment follows through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pilih_akun_yang_dikreditkan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPilihAkunYangDikreditkanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btCancel;
      CardView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSave;
      CardView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is taken from the androidx.legacy.preference R class rather
      // than the app's own R, so the layout must give the spinner that exact ID for the lookup to
      // succeed.
      id = androidx.legacy.preference.R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPilihAkunYangDikreditkanBinding((ConstraintLayout) rootView, btCancel, btSave,
          spinner, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
