/*
 * Shows a dialog that lists master product categories from the activity-scoped view model and lets
 * the user pick one. onCreate inflates the content view, and onCreateDialog attaches the adapter
 * and back button and then observes allKategoriListLiveData, refilling the shared list on each
 * emission. A row click comes back through the adapter's Callback, passes the category to
 * tambahkanKategoriProduk and closes the dialog.
 */
package id.dalvavik.android.main.home.printer.setting

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.log

class DaftarKategoriDialogFragment : DialogFragment(),
    MasterKategoriProdukListAdapter.Callback {
    /**
     * Backing list handed to the adapter by reference, so every change to it must be followed by
     * an adapter notify call.
     */
    val list = mutableListOf<MasterKategoriProduk>()
    val adapter = MasterKategoriProdukListAdapter(list, this)
    /**
     * Scoped to the host activity, so this dialog reads and updates the same view model instance
     * as the activity.
     */
    val activityVM by activityViewModels<PrinterSettingActivityVM>()
    private lateinit var contentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here because onCreateDialog runs after onCreate and reads contentView.
        contentView = View.inflate(
            context, R.layout.dialog_pilih_masterkategoriproduk, null
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(contentView) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
                dismiss()
            }
        }

        // Each emission rebuilds the list from scratch. For ids "1", "2" and "3", only "2" and "3"
        // are shown. A null emission leaves the list empty.
        activityVM.allKategoriListLiveData.observe(this) {
            log(this, "kategori produk list changed: $it")
            list.clear()


            it?.filter {

                // kategori dengan id "1" tidak ditampilkan
                it.idkategoriproduk != "1"
            }?.let {
                list.addAll(it)

            }
            log(this, "kategori list final : $list")
            adapter.notifyDataSetChanged()
            contentView.findViewById<RecyclerView>(R.id.recyclerView).requestLayout()
        }

        return AlertDialog.Builder(requireActivity()).setView(contentView).create()
    }


    override fun onMasterKategoriItemClick(masterKategoriProduk: MasterKategoriProduk) {
        activityVM.tambahkanKategoriProduk(masterKategoriProduk)
        dismiss()
    }
}
