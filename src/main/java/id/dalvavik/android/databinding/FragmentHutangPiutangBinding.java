/*
 * Gives typed access to the views of the fragment_hutang_piutang layout. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up eight child views by ID. Only when all eight are
 * found does it build an instance that holds them in final fields next to the root, which getRoot
 * returns. A missing view raises a NullPointerException naming its resource entry.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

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

public final class FragmentHutangPiutangBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final InterceptorFrameLayout frameInterceptor;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found;
   * no field is reassigned afterwards.
   */
  private FragmentHutangPiutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull InterceptorFrameLayout frameInterceptor,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageViewSearch,
      @NonNull RelativeLayout layoutSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameInterceptor = frameInterceptor;
    this.imageClose = imageClose;
    this.imageViewSearch = imageViewSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHutangPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the inflated root stays detached until the caller
    // adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHutangPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent to build layout params for the
    // root without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_hutang_piutang, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHutangPiutangBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break jumps past the return to the code after the block, with id still set to the lookup
    // that failed; e.g. if editText is found but frame_interceptor is not, id is left at
    // R.id.frame_interceptor and the message names that entry.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_interceptor;
      InterceptorFrameLayout frameInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptor == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of another type that has
      // every view fails with ClassCastException rather than NullPointerException.
      return new FragmentHutangPiutangBinding((ConstraintLayout) rootView, editText,
          frameInterceptor, imageClose, imageViewSearch, layoutSearch, recyclerView,
          swipeRefreshLayout, tvError);
    }
    // The name has the form package:type/entry, e.g. "id.dalvavik.android:id/tv_error" when
    // only tv_error is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
