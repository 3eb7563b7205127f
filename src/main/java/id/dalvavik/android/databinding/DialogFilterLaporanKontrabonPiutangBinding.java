/*
 * Wraps the dialog_filter_laporan_kontrabon_piutang layout with one final field per required child
 * view. It has the same twenty-one names and types as the hutang binding above and differs from it
 * only in the layout resource inflated. Control runs from either inflate overload into bind, which
 * walks the ids one at a time and either constructs the binding or throws naming the first id it
 * could not find. Callers then read fields directly and place getRoot's view wherever the dialog
 * shows it.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout;

/**
 * Holds no mutable state. Every reference is fixed at construction and is non-null because bind
 * never passes null to the constructor.
 */
public final class DialogFilterLaporanKontrabonPiutangBinding implements ViewBinding {
  /**
   * bind casts the supplied root to this type, so the layout's outermost element has to be a
   * ConstraintLayout or binding throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCariBerdasarkan;

  @NonNull
  public final AppCompatEditText etUmurEnd;

  @NonNull
  public final AppCompatEditText etUmurStart;

  @NonNull
  public final InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker;

  @NonNull
  public final InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan;

  @NonNull
  public final InterceptorFrameLayout frameInterceptorSpinnerCariUmur;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it lists. bind requires
   * it like any ordinary child, even though it draws nothing itself.
   */
  @NonNull
  public final Group groupUmurLain2;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatCheckBox rbCariBerdasarkan;

  @NonNull
  public final AppCompatCheckBox rbStatus;

  @NonNull
  public final AppCompatCheckBox rbTanggal;

  @NonNull
  public final AppCompatCheckBox rbUmur;

  @NonNull
  public final AppCompatSpinner spinnerCariBerdasarkan;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final AppCompatSpinner spinnerUmur;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvCariBerdasarkan;

  @NonNull
  public final AppCompatTextView tvHari;

  @NonNull
  public final AppCompatTextView tvSd;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Reachable only from bind. It assigns the twenty-one children and the root positionally, so the
   * argument order here and at the call in bind must stay in step.
   */
  private DialogFilterLaporanKontrabonPiutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etCariBerdasarkan, @NonNull AppCompatEditText etUmurEnd,
      @NonNull AppCompatEditText etUmurStart,
      @NonNull InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker,
      @NonNull InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan,
      @NonNull InterceptorFrameLayout frameInterceptorSpinnerCariUmur,
      @NonNull Group groupUmurLain2, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageViewBack, @NonNull AppCompatCheckBox rbCariBerdasarkan,
      @NonNull AppCompatCheckBox rbStatus, @NonNull AppCompatCheckBox rbTanggal,
      @NonNull AppCompatCheckBox rbUmur, @NonNull AppCompatSpinner spinnerCariBerdasarkan,
      @NonNull AppCompatSpinner spinnerStatus, @NonNull AppCompatSpinner spinnerUmur,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvCariBerdasarkan,
      @NonNull AppCompatTextView tvHari, @NonNull AppCompatTextView tvSd,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.etCariBerdasarkan = etCariBerdasarkan;
    this.etUmurEnd = etUmurEnd;
    this.etUmurStart = etUmurStart;
    this.frameInterceptorCariBerdasarkanPicker = frameInterceptorCariBerdasarkanPicker;
    this.frameInterceptorSpinnerCariBerdasarkan = frameInterceptorSpinnerCariBerdasarkan;
    this.frameInterceptorSpinnerCariUmur = frameInterceptorSpinnerCariUmur;
    this.groupUmurLain2 = groupUmurLain2;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.rbCariBerdasarkan = rbCariBerdasarkan;
    this.rbStatus = rbStatus;
    this.rbTanggal = rbTanggal;
    this.rbUmur = rbUmur;
    this.spinnerCariBerdasarkan = spinnerCariBerdasarkan;
    this.spinnerStatus = spinnerStatus;
    this.spinnerUmur = spinnerUmur;
    this.textTitle = textTitle;
    this.tvCariBerdasarkan = tvCariBerdasarkan;
    this.tvHari = tvHari;
    this.tvSd = tvSd;
    this.tvTanggal = tvTanggal;
  }

  /**
   * Gives back the exact root object bind received. Repeated calls return the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The root's own layout_ attributes therefore have
   * no parent to produce LayoutParams for, which suits roots that are set as a dialog's content.
   */
  @NonNull
  public static DialogFilterLaporanKontrabonPiutangBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterLaporanKontrabonPiutangBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns this layout's root rather than parent.
    // Giving parent still lets the root's layout_ attributes be converted into parent-specific
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_filter_laporan_kontrabon_piutang, parent, false);
    // Attaching is done manually. Passing true with a null parent makes the addView call fail, so
    // true requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView. A bind failure therefore leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root of this layout, not only one produced by inflate. Children
   * are found by id anywhere beneath rootView.
   */
  @NonNull
  public static DialogFilterLaporanKontrabonPiutangBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // break jumps past the return at the end of this block to the error path below. Because id is
    // set just before each lookup, it is left holding exactly the id that came back null.
    missingId: {
      // The checks follow field order. If spinnerStatus and tvHari were both absent, spinnerStatus
      // triggers the break, the remaining lookups never run, and only its name appears in the
      // message.
      id = R.id.etCariBerdasarkan;
      AppCompatEditText etCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (etCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.etUmurEnd;
      AppCompatEditText etUmurEnd = ViewBindings.findChildViewById(rootView, id);
      if (etUmurEnd == null) {
        break missingId;
      }

      id = R.id.etUmurStart;
      AppCompatEditText etUmurStart = ViewBindings.findChildViewById(rootView, id);
      if (etUmurStart == null) {
        break missingId;
      }

      id = R.id.frameInterceptorCariBerdasarkanPicker;
      InterceptorFrameLayout frameInterceptorCariBerdasarkanPicker = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptorCariBerdasarkanPicker == null) {
        break missingId;
      }

      id = R.id.frameInterceptorSpinnerCariBerdasarkan;
      InterceptorFrameLayout frameInterceptorSpinnerCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptorSpinnerCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.frameInterceptorSpinnerCariUmur;
      InterceptorFrameLayout frameInterceptorSpinnerCariUmur = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptorSpinnerCariUmur == null) {
        break missingId;
      }

      id = R.id.groupUmurLain2;
      Group groupUmurLain2 = ViewBindings.findChildViewById(rootView, id);
      if (groupUmurLain2 == null) {
        break missingId;
      }

      id = com.google.android.libraries.maps.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.rbCariBerdasarkan;
      AppCompatCheckBox rbCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (rbCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      AppCompatCheckBox rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.rbTanggal;
      AppCompatCheckBox rbTanggal = ViewBindings.findChildViewById(rootView, id);
      if (rbTanggal == null) {
        break missingId;
      }

      id = R.id.rbUmur;
      AppCompatCheckBox rbUmur = ViewBindings.findChildViewById(rootView, id);
      if (rbUmur == null) {
        break missingId;
      }

      id = R.id.spinnerCariBerdasarkan;
      AppCompatSpinner spinnerCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      AppCompatSpinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.spinnerUmur;
      AppCompatSpinner spinnerUmur = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUmur == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvCariBerdasarkan;
      AppCompatTextView tvCariBerdasarkan = ViewBindings.findChildViewById(rootView, id);
      if (tvCariBerdasarkan == null) {
        break missingId;
      }

      id = R.id.tvHari;
      AppCompatTextView tvHari = ViewBindings.findChildViewById(rootView, id);
      if (tvHari == null) {
        break missingId;
      }

      id = R.id.tvSd;
      AppCompatTextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Only reached once every lookup has found its view. Casting rootView here is the one
      // remaining way for bind to fail.
      return new DialogFilterLaporanKontrabonPiutangBinding((ConstraintLayout) rootView,
          etCariBerdasarkan, etUmurEnd, etUmurStart, frameInterceptorCariBerdasarkanPicker,
          frameInterceptorSpinnerCariBerdasarkan, frameInterceptorSpinnerCariUmur, groupUmurLain2,
          header, imageViewBack, rbCariBerdasarkan, rbStatus, rbTanggal, rbUmur,
          spinnerCariBerdasarkan, spinnerStatus, spinnerUmur, textTitle, tvCariBerdasarkan, tvHari,
          tvSd, tvTanggal);
    }
    // Produces the package:type/entry name, which for the example above ends in id/spinnerStatus.
    // If the id were not in these resources, this call would throw Resources.NotFoundException
    // before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to whoever called bind or inflate without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
