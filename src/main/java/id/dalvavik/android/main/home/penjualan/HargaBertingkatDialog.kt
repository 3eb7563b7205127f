/*
 * Dialog fragment that inflates the tiered-price layout through view binding and holds a
 * fragment-scoped HargaBertingkatDialogVM. A chosen MasterHargaBertingkat is meant to reach the
 * host activity through Callback.
 */
package id.dalvavik.android.main.home.penjualan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.databinding.DialogHargaBertingkatBinding

class HargaBertingkatDialog : DialogFragment() {

    companion object {

    }

    private var callback: Callback? = null

    private val viewModel: HargaBertingkatDialogVM by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogHargaBertingkatBinding

    interface Callback {
        fun onItemHargaBertingkatClick(harga: MasterHargaBertingkat)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is set only when the host activity implements Callback; otherwise it stays
        // null.
        if(requireActivity() is Callback) callback = requireActivity() as Callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the fragment attaches the returned root to the dialog
        // itself.
        viewBinding = DialogHargaBertingkatBinding.inflate(inflater)
        return viewBinding.root
    }

}
