/*
 * Binds a layout with a ConstraintLayout root to eight typed children: two CardViews, a
 * LoadingDots indicator, a RecyclerView and four text views. inflate builds the tree and calls
 * bind, which checks each ID in a fixed order and calls the private constructor only when every
 * lookup found a view. The caller thus receives either a fully populated object or a
 * NullPointerException naming the first absent ID.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

public final class DialogUpdateCoaPembayaranBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btCancel;

  @NonNull
  public final CardView btSave;

  @NonNull
  public final LoadingDots loadingDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvButtonSave;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvNoFaktur;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogUpdateCoaPembayaranBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btCancel, @NonNull CardView btSave, @NonNull LoadingDots loadingDot,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvButtonSave,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvNoFaktur,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.loadingDot = loadingDot;
    this.recyclerView = recyclerView;
    this.tvButtonSave = tvButtonSave;
    this.tvError = tvError;
    this.tvNoFaktur = tvNoFaktur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is returned as the ConstraintLayout bind received, so layout-level calls need no
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogUpdateCoaPembayaranBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so layout parameters from a container are
    // not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateCoaPembayaranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; when attachToParent
    // is true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update_coa_pembayaran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateCoaPembayaranBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: if both recyclerView and tvError were missing, the block
    // stops at recyclerView, the fourth lookup, and the message names it alone.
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

      id = R.id.loadingDot;
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvButtonSave;
      AppCompatTextView tvButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSave == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNoFaktur;
      AppCompatTextView tvNoFaktur = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaktur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found, and the cast still requires the root to be a ConstraintLayout.
      return new DialogUpdateCoaPembayaranBinding((ConstraintLayout) rootView, btCancel, btSave,
          loadingDot, recyclerView, tvButtonSave, tvError, tvNoFaktur, tvTitle);
    }
    // getResourceName yields a package:type/entry string, which concat appends to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
