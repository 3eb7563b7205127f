/*
 * Builds the views of the item_tambah_giro layout, whose root is a CardView, and exposes ten child
 * views as typed fields. These are a delete image, two TextInputEditText inputs and seven text
 * views. inflate creates the tree from the layout resource and passes the root to bind. bind looks
 * up each child by id in declaration order and fails with the name of the first id it cannot find.
 * The fields are final and set once by the private constructor, so a binding always refers to the
 * same views.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import id.dalvavik.android.R;

public final class ItemTambahGiroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btDelete;

  @NonNull
  public final TextInputEditText etNoGiro;

  @NonNull
  public final TextInputEditText etNominal;

  @NonNull
  public final AppCompatTextView tvBankGiro;

  @NonNull
  public final AppCompatTextView tvBankGiroLabel;

  /**
   * The names tvJatuhTampo and tvJatuhTempoLabel are used exactly as the layout ids
   * R.id.tvJatuhTampo and R.id.tvJatuhTempoLabel spell them.
   */
  @NonNull
  public final AppCompatTextView tvJatuhTampo;

  @NonNull
  public final AppCompatTextView tvJatuhTempoLabel;

  @NonNull
  public final AppCompatTextView tvNoGiroLabel;

  @NonNull
  public final AppCompatTextView tvNominalLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTambahGiroBinding(@NonNull CardView rootView, @NonNull AppCompatImageView btDelete,
      @NonNull TextInputEditText etNoGiro, @NonNull TextInputEditText etNominal,
      @NonNull AppCompatTextView tvBankGiro, @NonNull AppCompatTextView tvBankGiroLabel,
      @NonNull AppCompatTextView tvJatuhTampo, @NonNull AppCompatTextView tvJatuhTempoLabel,
      @NonNull AppCompatTextView tvNoGiroLabel, @NonNull AppCompatTextView tvNominalLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.etNoGiro = etNoGiro;
    this.etNominal = etNominal;
    this.tvBankGiro = tvBankGiro;
    this.tvBankGiroLabel = tvBankGiroLabel;
    this.tvJatuhTampo = tvJatuhTampo;
    this.tvJatuhTempoLabel = tvJatuhTempoLabel;
    this.tvNoGiroLabel = tvNoGiroLabel;
    this.tvNominalLabel = tvNominalLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTambahGiroBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card comes back unattached and gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTambahGiroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; the addView below attaches, and
    // with attachToParent true it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_tambah_giro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTambahGiroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // There are ten lookups, each setting id before its search. When the block exits early, id
    // names the first view missing in this order.
    missingId: {
      id = R.id.btDelete;
      AppCompatImageView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.etNoGiro;
      TextInputEditText etNoGiro = ViewBindings.findChildViewById(rootView, id);
      if (etNoGiro == null) {
        break missingId;
      }

      // This lookup uses the snake_case constant R.id.et_nominal, unlike its neighbours, so it
      // must match the layout's id exactly.
      id = R.id.et_nominal;
      TextInputEditText etNominal = ViewBindings.findChildViewById(rootView, id);
      if (etNominal == null) {
        break missingId;
      }

      id = R.id.tvBankGiro;
      AppCompatTextView tvBankGiro = ViewBindings.findChildViewById(rootView, id);
      if (tvBankGiro == null) {
        break missingId;
      }

      id = R.id.tvBankGiroLabel;
      AppCompatTextView tvBankGiroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankGiroLabel == null) {
        break missingId;
      }

      // This looks up R.id.tvJatuhTampo; the next lookup uses R.id.tvJatuhTempoLabel, and each
      // must match its own id in the layout.
      id = R.id.tvJatuhTampo;
      AppCompatTextView tvJatuhTampo = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTampo == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempoLabel;
      AppCompatTextView tvJatuhTempoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempoLabel == null) {
        break missingId;
      }

      id = R.id.tvNoGiroLabel;
      AppCompatTextView tvNoGiroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGiroLabel == null) {
        break missingId;
      }

      id = R.id.tvNominalLabel;
      AppCompatTextView tvNominalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalLabel == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, all ten required views have been found.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup passes, so a root of another type
      // fails here with ClassCastException.
      return new ItemTambahGiroBinding((CardView) rootView, btDelete, etNoGiro, etNominal,
          tvBankGiro, tvBankGiroLabel, tvJatuhTampo, tvJatuhTempoLabel, tvNoGiroLabel,
          tvNominalLabel, tvTitle);
    }
    // Example: if btDelete is present but etNoGiro is missing, id holds R.id.etNoGiro, and none of
    // the later eight views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
