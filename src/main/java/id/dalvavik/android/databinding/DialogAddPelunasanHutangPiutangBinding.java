/*
 * Binds the view tree of layout dialog_add_pelunasan_hutang_piutang, whose root is a
 * NestedScrollView, to 23 typed final fields for its descendant views. Both inflate overloads end
 * in the three-argument one, which inflates without attaching, adds the root to parent only when
 * asked, and hands the root to bind. bind resolves each field's view by resource id and calls the
 * private constructor only once every lookup has succeeded; otherwise it throws. Apart from these
 * references the class holds no state, and each field is set once in the constructor.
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

/**
 * A binding instance exists only when bind has found all 23 views, so callers can use every public
 * field without a null check.
 */
public final class DialogAddPelunasanHutangPiutangBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, the one accessor typed to the concrete
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView btCancel;

  @NonNull
  public final CardView btSave;

  @NonNull
  public final AppCompatEditText etNoKontrabon;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views the
   * layout assigns to it, so one call on groupButton or groupNoKontrabon can show or hide several
   * widgets together.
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
  public final AppCompatTextView tvCatatan;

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
  public final AppCompatTextView tvTanggal;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalLable;

  /**
   * Reached only from bind at the end of a successful lookup; many parameters share the type
   * AppCompatTextView, so reordering them here without matching bind would still compile yet store
   * views in the wrong fields.
   */
  private DialogAddPelunasanHutangPiutangBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView btCancel, @NonNull CardView btSave,
      @NonNull AppCompatEditText etNoKontrabon, @NonNull Group groupButton,
      @NonNull Group groupNoKontrabon, @NonNull LoadingDots loadingDot,
      @NonNull RecyclerView recyclerView, @NonNull TableRow rowEmail, @NonNull TableRow rowHp,
      @NonNull TableLayout table, @NonNull AppCompatTextView tvButtonSave,
      @NonNull AppCompatTextView tvCatatan, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvEmailLabel, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvHp, @NonNull AppCompatTextView tvHpLabel,
      @NonNull AppCompatTextView tvNamaPemasokLabel, @NonNull AppCompatTextView tvNoKontrabon,
      @NonNull AppCompatTextView tvPemasok, @NonNull AppCompatTextView tvTanggal,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalLable) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.etNoKontrabon = etNoKontrabon;
    this.groupButton = groupButton;
    this.groupNoKontrabon = groupNoKontrabon;
    this.loadingDot = loadingDot;
    this.recyclerView = recyclerView;
    this.rowEmail = rowEmail;
    this.rowHp = rowHp;
    this.table = table;
    this.tvButtonSave = tvButtonSave;
    this.tvCatatan = tvCatatan;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvError = tvError;
    this.tvHp = tvHp;
    this.tvHpLabel = tvHpLabel;
    this.tvNamaPemasokLabel = tvNamaPemasokLabel;
    this.tvNoKontrabon = tvNoKontrabon;
    this.tvPemasok = tvPemasok;
    this.tvTanggal = tvTanggal;
    this.tvTotal = tvTotal;
    this.tvTotalLable = tvTotalLable;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, the type the root was cast to
   * in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout_ attributes on
   * the layout's root element are not turned into LayoutParams.
   */
  @NonNull
  public static DialogAddPelunasanHutangPiutangBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPelunasanHutangPiutangBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can turn the root's layout_ attributes into LayoutParams, but
    // attach is false so inflate returns the inflated root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_add_pelunasan_hutang_piutang, parent, false);
    // Precondition: attachToParent may be true only with a non-null parent, since the parent is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw, and in the attached case the root has by then
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddPelunasanHutangPiutangBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the resource
    // id whose lookup returned null.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; if both btCancel and
      // tvTotal were absent, only btCancel would be reported.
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

      id = R.id.tvCatatan;
      AppCompatTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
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

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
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

      // The cast comes after all lookups, so a root that is not a NestedScrollView fails only
      // here, with ClassCastException rather than the missing-view error.
      return new DialogAddPelunasanHutangPiutangBinding((NestedScrollView) rootView, btCancel,
          btSave, etNoKontrabon, groupButton, groupNoKontrabon, loadingDot, recyclerView, rowEmail,
          rowHp, table, tvButtonSave, tvCatatan, tvEmail, tvEmailLabel, tvError, tvHp, tvHpLabel,
          tvNamaPemasokLabel, tvNoKontrabon, tvPemasok, tvTanggal, tvTotal, tvTotalLable);
    }
    // getResourceName gives the full package:type/entry form; for example, an id named btCancel in
    // the app package reads as id.dalvavik.android:id/btCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; no binding is ever returned for a partly matched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
