/*
 * Holds typed references to the views of the activity_daftar_coa layout, so callers need no
 * repeated id lookups. Both inflate paths build the view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order. Only when all eleven are found does it
 * create the immutable holder through the private constructor. A missing child stops the lookup
 * and is reported by resource name in a NullPointerException, so a layout that drops or renames
 * one of these ids fails when binding rather than later on use.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout;

public final class ActivityDaftarCoaBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final InterceptorFrameLayout frameInterceptor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Called only from bind after every lookup has succeeded, so each final field is set once and
   * stays non-null for the life of the binding.
   */
  private ActivityDaftarCoaBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull InterceptorFrameLayout frameInterceptor, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewSearch, @NonNull RelativeLayout layoutSearch,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameInterceptor = frameInterceptor;
    this.header = header;
    this.imageClose = imageClose;
    this.imageViewBack = imageViewBack;
    this.imageViewSearch = imageViewSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTitle = textTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaftarCoaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no parent-based layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaftarCoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, yet attach is
    // always false here. With attach true the inflater would return the parent instead of the
    // layout's own root, so attaching is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_daftar_coa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaftarCoaBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment. When a lookup fails, the break leaves
    // the labelled block with id still set to the failing id, and the code after the block turns
    // that into a readable name.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frameInterceptor;
      InterceptorFrameLayout frameInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      AppCompatImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root given to bind is not a ConstraintLayout.
      return new ActivityDaftarCoaBinding((ConstraintLayout) rootView, editText, frameInterceptor,
          header, imageClose, imageViewBack, imageViewSearch, layoutSearch, recyclerView,
          swipeRefreshLayout, textTitle, tvMessage);
    }
    // Example: if frameInterceptor is absent, the block exits right after its check with id equal
    // to R.id.frameInterceptor, and getResourceName yields its full package:type/entry name for
    // the message; the nine ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
