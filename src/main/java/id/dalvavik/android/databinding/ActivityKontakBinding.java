/*
 * Gives typed access to the views of the activity_kontak layout. Either inflate overload builds
 * the view tree from that layout and passes its root to bind, which looks up fourteen required
 * children by ID in a fixed order and creates the binding only when every one is present. The
 * first absent child ends the lookup with a NullPointerException naming its resource, so no
 * half-filled binding is ever returned. The root itself must be a RelativeLayout, because bind
 * casts it before calling the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout;

/**
 * All fields are final and assigned once in the private constructor, so a binding's view
 * references never change after bind returns.
 */
public final class ActivityKontakBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final InterceptorFrameLayout frameInterceptor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final AppCompatImageView imageTambah;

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
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Only bind calls this, after each lookup has succeeded, which is what backs the NonNull marks
   * on the fields.
   */
  private ActivityKontakBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull InterceptorFrameLayout frameInterceptor, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageRefresh,
      @NonNull AppCompatImageView imageTambah, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewSearch, @NonNull RelativeLayout layoutSearch,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameInterceptor = frameInterceptor;
    this.header = header;
    this.imageClose = imageClose;
    this.imageRefresh = imageRefresh;
    this.imageTambah = imageTambah;
    this.imageViewBack = imageViewBack;
    this.imageViewSearch = imageViewSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTitle = textTitle;
    this.tvError = tvError;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKontakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout parameters
    // generated from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKontakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so the root's layout
    // parameters are generated for it, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_kontak, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKontakBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves this block with id still set to the ID that failed, skipping the return
    // and reaching the throw; for example, if imageClose is absent, the lookups for imageRefresh
    // onward never run and the message names imageClose.
    missingId: {
      id = R.id.editText;
      // findChildViewById searches below rootView; the typed local is filled by generic inference,
      // so a view of another class under this ID fails with ClassCastException rather than taking
      // the break.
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

      id = R.id.imageRefresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.imageTambah;
      AppCompatImageView imageTambah = ViewBindings.findChildViewById(rootView, id);
      if (imageTambah == null) {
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

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast runs only after all fourteen children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityKontakBinding((RelativeLayout) rootView, editText, frameInterceptor,
          header, imageClose, imageRefresh, imageTambah, imageViewBack, imageViewSearch,
          layoutSearch, recyclerView, swipeRefreshLayout, textTitle, tvError, tvSubtitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, such as one ending in
    // id/tvError when tvError was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
