/*
 * Builds the views of the item_spinner_simple layout, whose root is a single AppCompatTextView and
 * has no children. inflate creates it and passes it to bind. bind checks the root is not null and
 * exposes that same text view both as the root and as text1.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import id.dalvavik.android.R;

public final class ItemSpinnerSimpleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private ItemSpinnerSimpleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent provide layout params; the addView below does any
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerSimpleBinding bind(@NonNull View rootView) {
    // Unlike the lookups in the other bindings, there is no child to find here, so the only check
    // is that the root is not null. A null root is reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root that is not an AppCompatTextView throws
    // ClassCastException.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new ItemSpinnerSimpleBinding((AppCompatTextView) rootView, text1);
  }
}
