/*
 * Binds the item_invoice_for_add_kontrabon layout: a ConstraintLayout root with three text views
 * and a divider view. The inflate overloads build the tree and pass it to bind. bind checks each
 * child by id in field order and either constructs the binding or throws for the first id it
 * lacks. Callers read the children through final public fields and the root through getRoot.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemInvoiceForAddKontrabonBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoInvoice;

  @NonNull
  public final AppCompatTextView tvSisa;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * A plain View, so only its existence is required.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Called only from bind after all four lookups have returned non-null views.
   */
  private ItemInvoiceForAddKontrabonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoInvoice, @NonNull AppCompatTextView tvSisa,
      @NonNull AppCompatTextView tvTanggal, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvNoInvoice = tvNoInvoice;
    this.tvSisa = tvSisa;
    this.tvTanggal = tvTanggal;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the view detached.
   */
  @NonNull
  public static ItemInvoiceForAddKontrabonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceForAddKontrabonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, while attachment is left to addView below.
    View root = inflater.inflate(R.layout.item_invoice_for_add_kontrabon, parent, false);
    // With the flag true, a null parent causes NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceForAddKontrabonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the break reports the first absent view. For example, a
    // missing tvSisa is reported even if tvTanggal is also missing.
    missingId: {
      id = R.id.tvNoInvoice;
      AppCompatTextView tvNoInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInvoice == null) {
        break missingId;
      }

      id = R.id.tvSisa;
      AppCompatTextView tvSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvSisa == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new ItemInvoiceForAddKontrabonBinding((ConstraintLayout) rootView, tvNoInvoice, tvSisa,
          tvTanggal, viewDivider);
    }
    // The failing id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
