/*
 * Binds a layout with a ConstraintLayout root to five typed children: a Group, two CardViews, a
 * LoadingDots indicator and a text view. inflate creates the tree and delegates to bind, which
 * resolves each ID once, in the order the fields are declared. bind throws on the first ID it
 * cannot find, so callers get either a complete object or an exception.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

public final class DialogPembatalanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view with its own ID, so it is found and held like any
   * other child.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final CardView cardBatalkan;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final LoadingDots loadingDot;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPembatalanBinding(@NonNull ConstraintLayout rootView, @NonNull Group buttons,
      @NonNull CardView cardBatalkan, @NonNull CardView cardCancel,
      @NonNull LoadingDots loadingDot, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.cardBatalkan = cardBatalkan;
    this.cardCancel = cardCancel;
    this.loadingDot = loadingDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPembatalanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPembatalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens only through addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pembatalan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPembatalanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      Group buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cardBatalkan;
      CardView cardBatalkan = ViewBindings.findChildViewById(rootView, id);
      if (cardBatalkan == null) {
        break missingId;
      }

      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.loadingDot;
      // findChildViewById is generic over View, so the LoadingDots type is assigned without an
      // explicit cast; a view of another type at that ID fails here with ClassCastException.
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPembatalanBinding((ConstraintLayout) rootView, buttons, cardBatalkan,
          cardCancel, loadingDot, tvTitle);
    }
    // Only the first missing ID is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
