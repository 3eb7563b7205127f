/*
 * Binds the giro selection layout, R.layout.activity_pilih_giro, to eighteen typed fields. The
 * root must be a ConstraintLayout, and one field uses the app's own InterceptorFrameLayout class.
 * Both inflate overloads end in bind, which resolves each ID in turn and either builds the
 * instance through the private constructor or throws a NullPointerException naming the first ID it
 * could not find. Once construction succeeds, the fields are final and do not change, so a holder
 * can keep the binding for as long as it keeps the view tree.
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

public final class ActivityPilihGiroBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout, so it is never
   * another instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final EditText editText;

  /**
   * The lookup result is assigned to this app-specific type, so the element with this ID in the
   * layout must be an InterceptorFrameLayout or a subclass. Otherwise bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final InterceptorFrameLayout frameInterceptor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageCloseTanggal;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final AppCompatImageView ivTanggal;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutTanggal;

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

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Only bind calls this. The argument order must match the call at the end of bind one for one,
   * because several parameters share a type and a swapped pair would still compile.
   */
  private ActivityPilihGiroBinding(@NonNull ConstraintLayout rootView, @NonNull CardView button,
      @NonNull EditText editText, @NonNull InterceptorFrameLayout frameInterceptor,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageClose,
      @NonNull AppCompatImageView imageCloseTanggal, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewSearch, @NonNull AppCompatImageView ivTanggal,
      @NonNull RelativeLayout layoutSearch, @NonNull RelativeLayout layoutTanggal,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTitle, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvSilakanPilih,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.frameInterceptor = frameInterceptor;
    this.header = header;
    this.imageClose = imageClose;
    this.imageCloseTanggal = imageCloseTanggal;
    this.imageViewBack = imageViewBack;
    this.imageViewSearch = imageViewSearch;
    this.ivTanggal = ivTanggal;
    this.layoutSearch = layoutSearch;
    this.layoutTanggal = layoutTanggal;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTitle = textTitle;
    this.tvButton = tvButton;
    this.tvError = tvError;
    this.tvSilakanPilih = tvSilakanPilih;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPilihGiroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root's layout params are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPilihGiroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against it without adding the view yet. The flag below decides whether addView happens.
    View root = inflater.inflate(R.layout.activity_pilih_giro, parent, false);
    // A null parent combined with a true flag reaches addView on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPilihGiroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Every lookup follows the same pattern: id is set before the search so that, if the result
      // is null, the break leaves id pointing at the missing view. With button and editText
      // present but frameInterceptor absent, the loop of checks stops here and the message names
      // frameInterceptor.
      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.imageCloseTanggal;
      AppCompatImageView imageCloseTanggal = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseTanggal == null) {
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

      id = R.id.ivTanggal;
      AppCompatImageView ivTanggal = ViewBindings.findChildViewById(rootView, id);
      if (ivTanggal == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTanggal;
      RelativeLayout layoutTanggal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTanggal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Like every other view in the list, this one is required. Finding all the others does not
      // help if this one is absent, because bind still throws.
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

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSilakanPilih;
      AppCompatTextView tvSilakanPilih = ViewBindings.findChildViewById(rootView, id);
      if (tvSilakanPilih == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast of rootView is the last
      // point at which construction can fail.
      return new ActivityPilihGiroBinding((ConstraintLayout) rootView, button, editText,
          frameInterceptor, header, imageClose, imageCloseTanggal, imageViewBack, imageViewSearch,
          ivTanggal, layoutSearch, layoutTanggal, recyclerView, swipeRefreshLayout, textTitle,
          tvButton, tvError, tvSilakanPilih, tvTanggal);
    }
    // The numeric id left by the break is turned into its package:type/entry resource name, so the
    // exception says which layout element is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
