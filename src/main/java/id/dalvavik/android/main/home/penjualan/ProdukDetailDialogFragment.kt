/*
 * Shows one product's photos, name, rich-text description and promo terms in a bottom sheet, all
 * supplied by a view model keyed by the product id from the arguments. onCreate attaches observers
 * to the view model's three LiveData streams before any view exists; because they call
 * requireView(), they depend on LiveData delivering only once the fragment's lifecycle is started,
 * which happens after the view is created. Photo results refill listFoto, which the thumbnail
 * adapter reads, and thumbnail taps come back through onItemClick to load the large image. The
 * RTManager built in onCreate is registered with the description editor in onViewCreated and
 * released in onDestroy.
 */
package id.dalvavik.android.main.home.penjualan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onegravity.rteditor.RTEditText
import com.onegravity.rteditor.RTManager
import com.onegravity.rteditor.api.RTApi
import com.onegravity.rteditor.api.RTMediaFactoryImpl
import com.onegravity.rteditor.api.RTProxyImpl
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.produk.daftarproduk.Foto
import java.text.SimpleDateFormat
import java.util.Locale

class ProdukDetailDialogFragment : BottomSheetDialogFragment(), Callback {
    companion object {
        /**
         * The id is stored under "id_produk", the same key onCreate reads back; keeping it in the
         * arguments Bundle lets it survive fragment recreation.
         */
        fun getInstance(idProduk: String): ProdukDetailDialogFragment {
            val fragment = ProdukDetailDialogFragment()
            val args = Bundle()
            args.putString("id_produk", idProduk)
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel: ProdukDetailDialogVM by viewModels()
    /**
     * Handed to the adapter below at construction and later cleared and refilled in place, never
     * replaced, so the adapter must be told to refresh after each change.
     */
    val listFoto: MutableList<Foto> = mutableListOf()
    /**
     * Passing this as the Callback routes thumbnail taps to onItemClick.
     */
    val adapterThumbnail = FotoListAdapter(listFoto, this)

    /**
     * Assigned in onCreate and used in onViewCreated and onDestroy, so onCreate must run before
     * either.
     */
    lateinit private var rtManager: RTManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create RTManager
        val rtApi = RTApi(requireContext(), RTProxyImpl(requireActivity()), RTMediaFactoryImpl(requireContext(), false))
        rtManager = RTManager(rtApi, savedInstanceState)

        // A missing argument falls back to an empty id.
        viewModel.idProduk = arguments?.getString("id_produk", "") ?: ""

        viewModel.listFotoLiveData.observe(this) {
            // state 1: loading, state 2: finished (success or error)
            if (it?.state == UiState2.STATE_LOADING) {
                requireView().findViewById<LoadingDots>(R.id.loadingDot).show()
            } else {
                // Any state other than loading hides the dots, including a null value, but only
                // STATE_LOAD_DONE goes on to touch the content.
                requireView().findViewById<LoadingDots>(R.id.loadingDot).gone()

                if (it?.state == UiState2.STATE_LOAD_DONE) {
                    if (!it.success) {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    } else {
                        listFoto.clear()
                        // A successful result with null data leaves the list empty.
                        if (it.data != null) listFoto.addAll(it.data!!)
                        adapterThumbnail.notifyDataSetChanged()

                        if (listFoto.isNotEmpty()) {
                            // Preselects the first photo so the large image is filled; skipped on
                            // an empty list because onItemClick indexes listFoto directly.
                            onItemClick(0)
                        }

                        // Expands the sheet fully once photos arrive; if the dialog or its sheet
                        // view is absent, this step is skipped.
                        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { designBottomSheet ->
                            log("setting bottom sheet height")
                            val bottomSheetBehavior = BottomSheetBehavior.from(designBottomSheet)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }

                        // The thumbnail strip appears only with two or more photos, e.g. size 1
                        // gives GONE since that photo is already shown large.
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if(listFoto.size > 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        viewModel.masterProdukLiveData.observe(this) {
            if (it != null) {
                requireView().findViewById<RTEditText>(R.id.editDeskripsi).setRichTextEditing(
                    true,
                    it.deskripsiproduk
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvNamaProduk).text = it.namaproduk

                // The editor is hidden when the description is an empty string.
                requireView().findViewById<RTEditText>(R.id.editDeskripsi).visibility = if (it.deskripsiproduk.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // ui promo
        val getTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // Promo times come in as "HH:mm:ss" and are shown without seconds, e.g. "08:30:00" is
        // parsed by getTime and printed as "08:30".
        val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())
        viewModel.promoListLiveData.observe(this) {
            // The label shows only for a non-empty list; a null list hides it without resetting
            // its text.
            if (it != null && it.isNotEmpty()) requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).show()
            else requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).gone()

            if (it != null) {
                // Setting the header first replaces the old text, so each new emission rebuilds
                // the block instead of adding to it.
                requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).text = "Promo produk:\n"

                for(item in it) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(item.namapromo + "\n")
                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(item.startdate + " sampai " + item.enddate + "\n")

                    val builder = StringBuilder()
                    // Each day whose flag equals 1 adds its name; the newline is added only if at
                    // least one day was named.
                    if (item.senin == 1) builder.append("Senin ")
                    if (item.selasa == 1) builder.append("Selasa ")
                    if (item.rabu == 1) builder.append("Rabu ")
                    if (item.kamis == 1) builder.append("Kamis ")
                    if (item.jumat == 1) builder.append("Jum'at ")
                    if (item.sabtu == 1) builder.append("Sabtu ")
                    if (item.minggu == 1) builder.append("Minggu ")
                    if (builder.isNotEmpty()) builder.append("\n")

                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(builder.toString())

                    val startMillis = getTime.parse(item.starttime).time
                    val startTime = formatTime.format(startMillis)
                    val endMillis = getTime.parse(item.endtime).time
                    val endTime = formatTime.format(endMillis)
                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(
                        startTime + " sampai " + endTime + "\n"
                    )

                    // A positive fixed price cut takes precedence; otherwise the first percentage
                    // is shown, and the second is appended only when above zero.
                    val diskon = if (item.potonganharga > 0) {
                        "Potongan harga: " + item.potonganharga.toRupiahString() + " "
                    } else {
                        var aDiskon = "Diskon: " + Util.trimZeroDecimal(item.diskon1) + "%"
                        if (item.diskon2 > 0) aDiskon += " + " + Util.trimZeroDecimal(item.diskon2) + "%"

                        aDiskon

                    }
                    // A jumlah of zero or less means no quantity limit and is shown as "bebas".
                    val maxQty = if (item.jumlah > 0) "" + Util.trimZeroDecimal(item.jumlah) + " "  + item.namasatuanproduk else "bebas"
                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(
                        "Jumlah: $maxQty -> $diskon\n"
                    )

                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(
                        "Varian (${item.idprodukVar}) ${item.varian1} - ${item.varian2}\n"
                    )

                    // A blank line separates consecutive promos.
                    requireView().findViewById<AppCompatTextView>(R.id.tvKeterangan).append(
                        "\n"
                    )
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_produk_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached here rather than in onCreate because the RecyclerView only
        // exists once the view is inflated.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterThumbnail

        //register RTEditText at RTManager
        rtManager.registerEditor(requireView().findViewById<RTEditText>(R.id.editDeskripsi), true)
    }

    override fun onItemClick(position: Int) {
        // position must be a valid index into listFoto; the image is loaded into the large view
        // with Glide.
        Glide.with(this).load(listFoto[position].FOTOPRODUK).into(requireView().findViewById<AppCompatImageView>(R.id.imageView))
    }

    override fun onDestroy() {
        // Passes true when the fragment is being removed or its activity is finishing, as opposed
        // to being recreated.
        rtManager.onDestroy(isRemoving || activity?.isFinishing == true)
        super.onDestroy()
    }
}
