/*
 * Binds the product photo list to RecyclerView cells, showing each item as a remote image, a local
 * bitmap with upload status, or an add-photo placeholder. Each holder owns one ClickListener,
 * whose position is refreshed on every bind, and clicks go back to the OnFotoClickListener. Items
 * with FOTOPRODUK set are loaded with Glide after a short delay. Other items read the bitmap and
 * UiState that the view model stored on the Foto. The view type marks the first cell for the
 * main-photo background and the last cell for different padding.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.foto

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.produk.daftarproduk.Foto

class FotoProdukListAdapter(
    val list: List<Foto>,
    val listener: OnFotoClickListener
) : RecyclerView.Adapter<FotoProdukViewHolder>() {

    /**
     * Callbacks receive the adapter position captured at the last bind.
     */
    interface OnFotoClickListener {
        fun onFotoClick(pos: Int)

        fun onItemCameraIconClick(pos: Int)
    }

    /**
     * The main-photo label and the placeholder drawable are loaded from resources on the first
     * onCreateViewHolder and reused after that.
     */
    private var label: String = ""
    /**
     * Used for the placeholder's fallback padding and clamped to at least 1 on every bind.
     */
    var density: Float = 1f
    /**
     * Padding recomputed from dimension resources on every bind for the current cell.
     */
    var pd: Int = 3
    private var tambahFotoDrawable: Drawable? = null

    override fun onCreateViewHolder(p: ViewGroup, type: Int): FotoProdukViewHolder {
        if (label.isEmpty()) {
            label = p.context.getString(R.string.foto_produk_utama)
        }
        if (tambahFotoDrawable == null) {
            tambahFotoDrawable = AppCompatResources.getDrawable(p.context, R.drawable.ic_tambah_foto)
        }

        val v = LayoutInflater.from(p.context).inflate(R.layout.item_foto_produk, p, false)
        // Type 0, the first cell, gets the main-photo background; all other cells get the normal
        // one.
        v.findViewById<View>(R.id.imageFoto)
                .setBackgroundResource(
                        if (type == 0) {
                            R.drawable.selector_bg_item_foto_utama
                        } else {
                            R.drawable.selector_bg_item_foto
                        }
                )
        val clickListener = ClickListener()
        return FotoProdukViewHolder(v, clickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A single item is type 2. Otherwise the first item is 0, the last is 2 and the rest are 1;
     * for example, four items give 0, 1, 1, 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.size == 1) {
            return 2
        }
        return when (position) {
            0 -> 0
            list.size - 1 -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(vh: FotoProdukViewHolder, pos: Int) {
        // Holders are recycled, so the click position and the image padding are reset on every
        // bind.
        vh.clickListener.pos = vh.adapterPosition

        val foto = list[vh.adapterPosition]

        // Starts visible, and only the remote-image branch leaves it that way, so the camera icon
        // appears just for photos that already have a server URL.
        var cameraIconVisibility = View.VISIBLE
        var progressBarVisibility = View.INVISIBLE
        var imageUploadIconVisibility = View.INVISIBLE

        foto.refreshNeeded = false

        (vh.itemView.findViewById<View>(R.id.imageFoto) as ImageView).setPadding(0, 0, 0, 0)

        log(
                this,
                "onBindViewHolder fotoProduk isNotEmpty:${foto.FOTOPRODUK.isNotEmpty()}"
                        + " pos:$pos, listsize:${list.size}"
                        + " width:${vh.itemView.findViewById<View>(R.id.imageFoto).width}"
                        + " padding l:${vh.itemView.findViewById<View>(R.id.imageFoto).paddingLeft}"
        )

        if (foto.FOTOPRODUK.isNotEmpty()) {
            // Loading starts after 150 ms. It is skipped if the holder has since been rebound to
            // another position or item, or if the activity is finishing, so a stale image is not
            // drawn into a reused cell.
            vh.itemView.postDelayed({
                if (vh.adapterPosition != pos || list.getOrNull(pos) !== foto
                    || (vh.itemView.context as? Activity)?.isFinishing == true
                ) {
                    return@postDelayed
                }
                progressBarVisibility = View.VISIBLE
                vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = progressBarVisibility
                Glide.with(vh.itemView)
                    .setDefaultRequestOptions(
                        RequestOptions().encodeQuality(100).fitCenter().override(1024)
                    )
                    .load(foto.FOTOPRODUK)
                    .addListener(object : RequestListener<Drawable> {
                        // On failure the spinner hides and refreshNeeded is set on the item;
                        // returning false lets Glide go on with its own error handling.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                            foto.refreshNeeded = true
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The spinner stays visible while an upload for this item is still
                            // running.
                            if (foto.state.state != UiState.STATE_LOADING) {
                                vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                            }
                            // A 3 dp inset frames the loaded image; for example, this is 9 px at
                            // density 3.
                            val size = (vh.itemView.resources.displayMetrics.density * 3).toInt()
                            (vh.itemView.findViewById<View>(R.id.imageFoto) as ImageView).setPadding(
                                size, size, size, size
                            )
                            return false
                        }
                    }).into(vh.itemView.findViewById<View>(R.id.imageFoto) as ImageView).waitForLayout()

            }, 150)
        } else {
            // The last item with no id and no bitmap is the add-photo slot, so it shows the
            // placeholder drawable instead of a photo.
            if (pos == list.size - 1 && list[pos].id.isEmpty() && list[pos].state.obj == null) {
                vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = progressBarVisibility
                val vImageFoto = vh.itemView.findViewById<View>(R.id.imageFoto)
                (vImageFoto as ImageView).setImageDrawable(tambahFotoDrawable)
                // The inset is a sixth of the cell height, or 16 dp while the cell is not yet laid
                // out and its height is still 0; for example, a 120 px cell gives 20 px sides and
                // a 5 px bottom.
                var p1 = vh.itemView.height / 6
                if (p1 == 0) {
                    p1 = (density * 16).toInt()
                }
                vImageFoto.setPadding(p1, p1, p1, p1 / 4)
                cameraIconVisibility = View.INVISIBLE
            } else {
                // Local bitmap from prosesFotoPath; the item's state then drives the spinner and
                // the upload-failed icon.
                val imageFoto = vh.itemView.findViewById<View>(R.id.imageFoto)
                (imageFoto as ImageView).setImageBitmap(foto.state.obj as Bitmap?)
                if (foto.state.state == UiState.STATE_LOADING) {
                    progressBarVisibility = View.VISIBLE
                    vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = progressBarVisibility
                    cameraIconVisibility = View.INVISIBLE
                } else if (foto.state.state == UiState.STATE_LOAD_DONE) {
                    vh.itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    cameraIconVisibility = View.INVISIBLE
                    // A finished but failed upload shows the upload icon.
                    if (!foto.state.success) {
                        imageUploadIconVisibility = View.VISIBLE
                    }
                } else {
                    if (foto.state.state == UiState.STATE_IDLE) {
                        vh.itemView.findViewById<ProgressBar>(R.id.progressBar)
                                .visibility = View.INVISIBLE
                    }
                    cameraIconVisibility = View.INVISIBLE
                }
            }
        }

        (vh.itemView.findViewById<View>(R.id.imageCamera) as ImageView).visibility = cameraIconVisibility
        (vh.itemView.findViewById<View>(R.id.imageUploadIcon) as ImageView).let {
            it.visibility = imageUploadIconVisibility
        }
        val textLabel = vh.itemView.findViewById<TextView>(R.id.textLabel)
        // Only position 0 carries the main-photo label.
        textLabel.text = if (pos == 0) label else ""

        // The last cell, type 2, uses its own padding dimension and a bottom inset of a third; for
        // example, pd 12 gives 12, 12, 12, 4.
        pd = vh.itemView.context.resources.getDimensionPixelSize(
            if (vh.itemViewType == 2) {
                R.dimen.padding_item_tambah_foto
            } else {
                R.dimen.padding_item__foto
            }
        )
        if (density < 1f) {
            density = 1f
        }
        Log.d(javaClass.simpleName, "padding:$pd")
        val imageFoto = vh.itemView.findViewById<View>(R.id.imageFoto)
        if (vh.itemViewType == 2) {
            imageFoto.setPadding(pd, pd, pd, pd / 3)
        } else {
            imageFoto.setPadding(pd, pd, pd, pd)
        }
    }

    /**
     * One instance per holder, shared by the camera icon and the photo; the view id decides which
     * callback runs.
     */
    inner class ClickListener : View.OnClickListener {

        var pos: Int = 0

        override fun onClick(v: View) {
            when {
                v.id == R.id.imageCamera ->
                    listener.onItemCameraIconClick(pos)
                else -> listener.onFotoClick(pos)
            }
        }
    }
}
