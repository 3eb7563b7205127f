/*
 * Binds the dialog_input_phone_number layout: a back image, an OvalCardView, a TextInputEditText
 * and a label, exposed as final fields. inflate builds the view tree and passes its root to bind,
 * which looks up the four children in order and constructs the binding only when none is missing.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import id.dalvavik.android.R;
import id.dalvavik.android.common.view.OvalCardView;

public final class DialogInputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btBack;

  /**
   * Typed as the app's own OvalCardView, so the view at btOk in the layout must be that class.
   */
  @NonNull
  public final OvalCardView btOk;

  /**
   * A Material TextInputEditText; reading or validating its text is left to the caller.
   */
  @NonNull
  public final TextInputEditText etNoHp;

  @NonNull
  public final AppCompatTextView noHpLabel;

  /**
   * Private; reached only through bind once all four children are known to be non-null.
   */
  private DialogInputPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btBack, @NonNull OvalCardView btOk,
      @NonNull TextInputEditText etNoHp, @NonNull AppCompatTextView noHpLabel) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btOk = btOk;
    this.etNoHp = etNoHp;
    this.noHpLabel = noHpLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so callers attaching must
   * supply a parent.
   */
  @NonNull
  public static DialogInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_input_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPhoneNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checks run btBack, btOk, etNoHp, noHpLabel; if btOk and noHpLabel are both absent, only btOk
    // is reported, because checking stops at the first missing view.
    missingId: {
      id = R.id.btBack;
      AppCompatImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btOk;
      OvalCardView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.etNoHp;
      TextInputEditText etNoHp = ViewBindings.findChildViewById(rootView, id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.noHpLabel;
      AppCompatTextView noHpLabel = ViewBindings.findChildViewById(rootView, id);
      if (noHpLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all child checks, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new DialogInputPhoneNumberBinding((ConstraintLayout) rootView, btBack, btOk, etNoHp,
          noHpLabel);
    }
    // Converts the failing int id to its full resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
