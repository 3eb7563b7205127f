/*
 * Builds the views of the item_more_option layout and exposes them as typed fields. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind finds each
 * required child by id and, if one is absent, fails with the name of the first id it could not
 * find. Callers read the views through the public fields and add the tree to the screen through
 * getRoot.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemMoreOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView textView;

  private ItemMoreOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout rootItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootItem = rootItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root gets no layout params from any parent, so whoever adds
    // it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; the addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is reused here with no lookup; a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-id error.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemMoreOptionBinding((LinearLayout) rootView, imageView, rootItem, textView);
    }
    // Only a break reaches this line, so id still holds the absent view's id. If imageView is
    // missing, textView is never searched and only imageView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
