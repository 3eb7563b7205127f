/*
 * Gives direct, typed references to the views of the item_cek_stok_beda layout, so callers skip
 * repeated id lookups. Both inflate overloads build the layout and hand its root to bind. bind
 * finds each required child by id, stops at the first one that is absent, and otherwise calls the
 * private constructor. getRoot then returns the LinearLayout that bind received. All fields are
 * final and set once, so a binding stays tied to the single view tree it was made from.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemCekStokBedaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout only after every child is
   * found, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * line2 and line3 are typed as plain View, so bind only requires that views with these ids
   * exist, whatever their widget class.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * findChildViewById returns a generic T, so if the view carrying this id is not an
   * AppCompatTextView, the assignment in bind throws ClassCastException; the same holds for the
   * other text fields.
   */
  @NonNull
  public final AppCompatTextView tvNamaOutlet;

  @NonNull
  public final AppCompatTextView tvNamaProduk;

  @NonNull
  public final AppCompatTextView tvStokBaru;

  @NonNull
  public final AppCompatTextView tvStokBaruLabel;

  @NonNull
  public final AppCompatTextView tvStokServer;

  @NonNull
  public final AppCompatTextView tvStokServerLabel;

  /**
   * Only bind calls this constructor, and only after checking that every argument is non-null,
   * which is why the fields can be marked NonNull.
   */
  private ItemCekStokBedaBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull View line3, @NonNull AppCompatTextView tvNamaOutlet,
      @NonNull AppCompatTextView tvNamaProduk, @NonNull AppCompatTextView tvStokBaru,
      @NonNull AppCompatTextView tvStokBaruLabel, @NonNull AppCompatTextView tvStokServer,
      @NonNull AppCompatTextView tvStokServerLabel) {
    this.rootView = rootView;
    this.line2 = line2;
    this.line3 = line3;
    this.tvNamaOutlet = tvNamaOutlet;
    this.tvNamaProduk = tvNamaProduk;
    this.tvStokBaru = tvStokBaru;
    this.tvStokBaruLabel = tvStokBaruLabel;
    this.tvStokServer = tvStokServer;
    this.tvStokServerLabel = tvStokServerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * view is returned detached.
   */
  @NonNull
  public static ItemCekStokBedaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemCekStokBedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // type, while the attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_cek_stok_beda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCekStokBedaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is stored before each lookup, so a break leaves it holding the first absent view. For
    // example, if tvNamaProduk and tvStokServer are both absent, the message names tvNamaProduk,
    // and the later lookups never run.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tvNamaOutlet;
      AppCompatTextView tvNamaOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaOutlet == null) {
        break missingId;
      }

      id = R.id.tvNamaProduk;
      AppCompatTextView tvNamaProduk = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaProduk == null) {
        break missingId;
      }

      id = R.id.tvStokBaru;
      AppCompatTextView tvStokBaru = ViewBindings.findChildViewById(rootView, id);
      if (tvStokBaru == null) {
        break missingId;
      }

      id = R.id.tvStokBaruLabel;
      AppCompatTextView tvStokBaruLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStokBaruLabel == null) {
        break missingId;
      }

      id = R.id.tvStokServer;
      AppCompatTextView tvStokServer = ViewBindings.findChildViewById(rootView, id);
      if (tvStokServer == null) {
        break missingId;
      }

      id = R.id.tvStokServerLabel;
      AppCompatTextView tvStokServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStokServerLabel == null) {
        break missingId;
      }

      return new ItemCekStokBedaBinding((LinearLayout) rootView, line2, line3, tvNamaOutlet,
          tvNamaProduk, tvStokBaru, tvStokBaruLabel, tvStokServer, tvStokServerLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
