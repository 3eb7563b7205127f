/*
 * Binds the unauthorized layout, rooted at a ConstraintLayout, to typed fields for its menu
 * button, icon, guideline and three text views. inflate builds the view tree and hands the root to
 * bind. bind resolves six children by id in a fixed order and throws a NullPointerException naming
 * the first absent one. blockerView is not a child but the root itself, so it and getRoot return
 * the same view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class UnauthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockerView;

  @NonNull
  public final AppCompatImageView btMenu;

  /**
   * guideline11 is required like the other children, so removing the guideline from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvIconTitle;

  @NonNull
  public final AppCompatTextView tvMaaf;

  @NonNull
  public final AppCompatTextView tvMessage;

  private UnauthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockerView, @NonNull AppCompatImageView btMenu,
      @NonNull Guideline guideline11, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvIconTitle, @NonNull AppCompatTextView tvMaaf,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.blockerView = blockerView;
    this.btMenu = btMenu;
    this.guideline11 = guideline11;
    this.ivIcon = ivIcon;
    this.tvIconTitle = tvIconTitle;
    this.tvMaaf = tvMaaf;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the layout parameters fit that parent while
    // bind still gets the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnauthorizedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast, with no lookup; a root of another type fails here with
      // ClassCastException before any id is checked.
      ConstraintLayout blockerView = (ConstraintLayout) rootView;

      id = R.id.btMenu;
      AppCompatImageView btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvIconTitle;
      AppCompatTextView tvIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconTitle == null) {
        break missingId;
      }

      id = R.id.tvMaaf;
      AppCompatTextView tvMaaf = ViewBindings.findChildViewById(rootView, id);
      if (tvMaaf == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new UnauthorizedBinding((ConstraintLayout) rootView, blockerView, btMenu, guideline11,
          ivIcon, tvIconTitle, tvMaaf, tvMessage);
    }
    // For example, if btMenu, guideline11 and ivIcon are found but tvIconTitle is not, id is
    // R.id.tvIconTitle, and getResourceName turns it into the readable name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
