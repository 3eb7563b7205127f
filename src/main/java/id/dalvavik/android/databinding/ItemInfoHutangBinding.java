/*
 * Binds the item_info_hutang layout: a RelativeLayout root with a divider and three text views.
 * The inflate overloads create the tree and pass its root to bind. bind resolves the children by
 * id in order and either constructs the binding or throws for the first one missing. The result
 * exposes the children as final public fields and the root through getRoot.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemInfoHutangBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so only its presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvJumlah;

  @NonNull
  public final AppCompatTextView tvNoFaktur;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Only bind calls this, and only once every child reference is non-null.
   */
  private ItemInfoHutangBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView tvJumlah, @NonNull AppCompatTextView tvNoFaktur,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvJumlah = tvJumlah;
    this.tvNoFaktur = tvNoFaktur;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemInfoHutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoHutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params here; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_info_hutang, parent, false);
    // attachToParent true with parent null throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoHutangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, an absent tvNoFaktur, for example, leaves id
    // equal to R.id.tvNoFaktur, and tvTanggal is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvJumlah;
      AppCompatTextView tvJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlah == null) {
        break missingId;
      }

      id = R.id.tvNoFaktur;
      AppCompatTextView tvNoFaktur = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaktur == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      return new ItemInfoHutangBinding((RelativeLayout) rootView, divider, tvJumlah, tvNoFaktur,
          tvTanggal);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
