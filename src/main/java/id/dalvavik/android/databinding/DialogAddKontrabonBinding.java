/*
 * Binds the dialog_add_kontrabon layout, rooted in a NestedScrollView, to 22 typed fields: two
 * CardViews, two edit texts, two constraint Groups, a LoadingDots view, a RecyclerView, a
 * TableLayout with two TableRows, and eleven text views. inflate builds the tree and passes its
 * root to bind. bind resolves every field by id in a fixed order, and only then does the private
 * constructor store the views. All 22 lookups are required: the first one that finds nothing ends
 * binding with a NullPointerException naming that id, so a returned binding never holds a null
 * field.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

public final class DialogAddKontrabonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView btCancel;

  @NonNull
  public final CardView btSave;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatEditText etNoKontrabon;

  /**
   * A ConstraintLayout Group is not a parent of the views it lists; it only drives their
   * visibility together, so changing the Group's visibility affects every referenced view.
   */
  @NonNull
  public final Group groupButton;

  @NonNull
  public final Group groupNoKontrabon;

  @NonNull
  public final LoadingDots loadingDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableRow rowEmail;

  @NonNull
  public final TableRow rowHp;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final AppCompatTextView tvButtonSave;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailLabel;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHp;

  @NonNull
  public final AppCompatTextView tvHpLabel;

  @NonNull
  public final AppCompatTextView tvNamaPemasokLabel;

  @NonNull
  public final AppCompatTextView tvNoKontrabon;

  @NonNull
  public final AppCompatTextView tvPemasok;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalLable;

  /**
   * Private, so bind is its only caller. Adding a view means a new field, a parameter, an
   * assignment and a lookup, and the arguments in bind's return must match this parameter list
   * position by position. Swapping two of the many AppCompatTextView arguments would still compile
   * but would bind the wrong views to the fields.
   */
  private DialogAddKontrabonBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView btCancel, @NonNull CardView btSave, @NonNull AppCompatEditText editText,
      @NonNull AppCompatEditText etNoKontrabon, @NonNull Group groupButton,
      @NonNull Group groupNoKontrabon, @NonNull LoadingDots loadingDot,
      @NonNull RecyclerView recyclerView, @NonNull TableRow rowEmail, @NonNull TableRow rowHp,
      @NonNull TableLayout table, @NonNull AppCompatTextView tvButtonSave,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailLabel,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvHp,
      @NonNull AppCompatTextView tvHpLabel, @NonNull AppCompatTextView tvNamaPemasokLabel,
      @NonNull AppCompatTextView tvNoKontrabon, @NonNull AppCompatTextView tvPemasok,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalLable) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.editText = editText;
    this.etNoKontrabon = etNoKontrabon;
    this.groupButton = groupButton;
    this.groupNoKontrabon = groupNoKontrabon;
    this.loadingDot = loadingDot;
    this.recyclerView = recyclerView;
    this.rowEmail = rowEmail;
    this.rowHp = rowHp;
    this.table = table;
    this.tvButtonSave = tvButtonSave;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvError = tvError;
    this.tvHp = tvHp;
    this.tvHpLabel = tvHpLabel;
    this.tvNamaPemasokLabel = tvNamaPemasokLabel;
    this.tvNoKontrabon = tvNoKontrabon;
    this.tvPemasok = tvPemasok;
    this.tvTotal = tvTotal;
    this.tvTotalLable = tvTotalLable;
  }

  /**
   * Returns the NestedScrollView that bind received, the top of the tree that all 22 fields sit
   * inside.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddKontrabonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddKontrabonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here.
    // Attaching happens below, and with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_kontrabon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddKontrabonBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so the error can name the missing view.
    int id;
    // Lookups run in the order written, alphabetical by id name, and that order decides which id
    // is reported when several views are missing. If both tvError and tvTotal are absent, the
    // break happens at tvError, so only tvError appears in the message.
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

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.etNoKontrabon;
      AppCompatEditText etNoKontrabon = ViewBindings.findChildViewById(rootView, id);
      if (etNoKontrabon == null) {
        break missingId;
      }

      id = R.id.groupButton;
      Group groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.groupNoKontrabon;
      Group groupNoKontrabon = ViewBindings.findChildViewById(rootView, id);
      if (groupNoKontrabon == null) {
        break missingId;
      }

      id = R.id.loadingDot;
      // findChildViewById is generic, so the result is assigned to LoadingDots with no explicit
      // cast; a view with this id of another class would throw ClassCastException at this
      // assignment.
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      TableRow rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowHp;
      TableRow rowHp = ViewBindings.findChildViewById(rootView, id);
      if (rowHp == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tvButtonSave;
      AppCompatTextView tvButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSave == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      AppCompatTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHp;
      AppCompatTextView tvHp = ViewBindings.findChildViewById(rootView, id);
      if (tvHp == null) {
        break missingId;
      }

      id = R.id.tvHpLabel;
      AppCompatTextView tvHpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHpLabel == null) {
        break missingId;
      }

      id = R.id.tvNamaPemasokLabel;
      AppCompatTextView tvNamaPemasokLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPemasokLabel == null) {
        break missingId;
      }

      id = R.id.tvNoKontrabon;
      AppCompatTextView tvNoKontrabon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoKontrabon == null) {
        break missingId;
      }

      id = R.id.tvPemasok;
      AppCompatTextView tvPemasok = ViewBindings.findChildViewById(rootView, id);
      if (tvPemasok == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalLable;
      AppCompatTextView tvTotalLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLable == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException even after all lookups have passed.
      return new DialogAddKontrabonBinding((NestedScrollView) rootView, btCancel, btSave, editText,
          etNoKontrabon, groupButton, groupNoKontrabon, loadingDot, recyclerView, rowEmail, rowHp,
          table, tvButtonSave, tvEmail, tvEmailLabel, tvError, tvHp, tvHpLabel, tvNamaPemasokLabel,
          tvNoKontrabon, tvPemasok, tvTotal, tvTotalLable);
    }
    // Only the first missing view is reported. Once that view is restored, the next run can fail
    // on a later id in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
