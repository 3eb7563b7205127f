/*
 * Binds a layout with a ConstraintLayout root to eight typed children: a RadioGroup, three
 * AppCompatRadioButtons, a SwitchCompat and three text views. The inflate overloads create the
 * tree and pass it to bind, which looks up each ID in turn and only then calls the private
 * constructor, so no instance exists with a missing view. The group and each radio button are held
 * as separate fields, so callers can work with a single button or with the group's checked state
 * directly.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class DialogPembulatanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbPembulatanPuluhRibuan;

  @NonNull
  public final AppCompatRadioButton rbPembulatanRatusan;

  @NonNull
  public final AppCompatRadioButton rbPembulatanRibuan;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final AppCompatTextView tvPembulatanKeBawah;

  @NonNull
  public final AppCompatTextView tvPembulatanKeatas;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPembulatanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbPembulatanPuluhRibuan,
      @NonNull AppCompatRadioButton rbPembulatanRatusan,
      @NonNull AppCompatRadioButton rbPembulatanRibuan, @NonNull SwitchCompat switchButton,
      @NonNull AppCompatTextView tvPembulatanKeBawah, @NonNull AppCompatTextView tvPembulatanKeatas,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbPembulatanPuluhRibuan = rbPembulatanPuluhRibuan;
    this.rbPembulatanRatusan = rbPembulatanRatusan;
    this.rbPembulatanRibuan = rbPembulatanRibuan;
    this.switchButton = switchButton;
    this.tvPembulatanKeBawah = tvPembulatanKeBawah;
    this.tvPembulatanKeatas = tvPembulatanKeatas;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, with the type narrowed from View so no
    // cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogPembulatanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false to the full overload, leaving the root unattached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPembulatanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; addView on the next lines is
    // what attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pembulatan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPembulatanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioGroup;
      // findChildViewById searches the subtree of each child of rootView but not rootView itself,
      // so views nested inside the RadioGroup are still found; if several views share an ID, the
      // first found in child order is taken.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbPembulatanPuluhRibuan;
      // Each lookup first stores its ID in id, so a break from any of the eight checks leaves id
      // pointing at the view that failed.
      AppCompatRadioButton rbPembulatanPuluhRibuan = ViewBindings.findChildViewById(rootView, id);
      if (rbPembulatanPuluhRibuan == null) {
        break missingId;
      }

      id = R.id.rbPembulatanRatusan;
      AppCompatRadioButton rbPembulatanRatusan = ViewBindings.findChildViewById(rootView, id);
      if (rbPembulatanRatusan == null) {
        break missingId;
      }

      id = R.id.rbPembulatanRibuan;
      AppCompatRadioButton rbPembulatanRibuan = ViewBindings.findChildViewById(rootView, id);
      if (rbPembulatanRibuan == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvPembulatanKeBawah;
      AppCompatTextView tvPembulatanKeBawah = ViewBindings.findChildViewById(rootView, id);
      if (tvPembulatanKeBawah == null) {
        break missingId;
      }

      id = R.id.tvPembulatanKeatas;
      AppCompatTextView tvPembulatanKeatas = ViewBindings.findChildViewById(rootView, id);
      if (tvPembulatanKeatas == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded to get here, and the cast demands that the root be a
      // ConstraintLayout.
      return new DialogPembulatanBinding((ConstraintLayout) rootView, radioGroup,
          rbPembulatanPuluhRibuan, rbPembulatanRatusan, rbPembulatanRibuan, switchButton,
          tvPembulatanKeBawah, tvPembulatanKeatas, tvTitle);
    }
    // For example, if the layout lacked the switch, the lookups up to rbPembulatanRibuan succeed,
    // id then holds R.id.switchButton, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
