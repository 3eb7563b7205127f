/*
 * Holds typed, non-null references to the views of the activity_add_pelunasan_piutang layout, so
 * callers need no repeated lookups. Both inflate overloads inflate that layout and pass its root
 * to bind. bind locates fourteen child views by id in a set order and hands them, with the root,
 * to the private constructor. bind can also take a tree inflated elsewhere. Each field is final
 * and assigned once, so a binding stays bound to one view tree, whose root getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout;

public final class ActivityAddPelunasanPiutangBinding implements ViewBinding {
  /**
   * Private so callers reach the root only via getRoot; it is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final EditText editText;

  /**
   * Typed as the app's InterceptorFrameLayout, so the view with id frame_interceptor must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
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
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvSilakanPilih;

  /**
   * Reached only from bind after every lookup found its view, which keeps all fields non-null.
   */
  private ActivityAddPelunasanPiutangBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView button, @NonNull EditText editText,
      @NonNull InterceptorFrameLayout frameInterceptor, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewSearch, @NonNull RelativeLayout layoutSearch,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvSilakanPilih) {
    this.rootView = rootView;
    this.button = button;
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
    this.tvButton = tvButton;
    this.tvError = tvError;
    this.tvSilakanPilih = tvSilakanPilih;
  }

  /**
   * Returns the same root each time; this is the view to pass to whatever displays the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the root's layout_ attributes have no parent to produce
   * layout params from and nothing is attached.
   */
  @NonNull
  public static ActivityAddPelunasanPiutangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPelunasanPiutangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, while a non-null parent
    // still sets the root's layout params; the separate attach below keeps bind working on the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_add_pelunasan_piutang, parent, false);
    // Attaching calls the parent directly, so true needs a non-null parent; the one-argument form
    // passes null only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose subtree holds all fourteen ids; it either returns a binding or throws,
   * never null.
   */
  @NonNull
  public static ActivityAddPelunasanPiutangBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, bypassing the constructor, with id still set to
    // the failing id for the error path.
    missingId: {
      // The order here sets which view gets reported: with image_close and recycler_view both
      // missing, the break comes at image_close, so the message names it.
      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_interceptor;
      InterceptorFrameLayout frameInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (frameInterceptor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_search;
      AppCompatImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_silakan_pilih;
      AppCompatTextView tvSilakanPilih = ViewBindings.findChildViewById(rootView, id);
      if (tvSilakanPilih == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's ConstraintLayout root; any other root type
      // fails here after all children were found.
      return new ActivityAddPelunasanPiutangBinding((ConstraintLayout) rootView, button, editText,
          frameInterceptor, header, imageClose, imageViewBack, imageViewSearch, layoutSearch,
          recyclerView, swipeRefreshLayout, textTitle, tvButton, tvError, tvSilakanPilih);
    }
    // getResourceName yields the full form, such as "id.dalvavik.android:id/edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the first view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
