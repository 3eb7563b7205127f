/*
 * Base for fragments that share one TambahProdukViewModel scoped to the host activity, so their
 * data outlives each fragment; subclasses copy data in and out of it and validate their own form.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import id.dalvavik.android.main.BaseFragment

abstract class BaseTambahProdukFragment : BaseFragment(), View.OnClickListener {
    protected val activityViewModel by activityViewModels<TambahProdukViewModel>()

    abstract fun loadFromActivity()
    abstract fun saveToActivity()
    abstract fun validateForm(): Boolean

    /**
     * Mengosongkan mChildFragmentManager lewat refleksi saat fragment dilepas.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            val childFragmentManager = Fragment::class.java.getDeclaredField(
                "mChildFragmentManager"
            )
            childFragmentManager.isAccessible = true
            childFragmentManager[this] = null
        } catch (e: NoSuchFieldException) {
            // Either reflection failure is rethrown unchecked, so a missing field crashes the
            // detach instead of passing silently.
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
    }
}
