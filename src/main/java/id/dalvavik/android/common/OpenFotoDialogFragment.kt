/*
 * Builds a dialog around an ImageView that Glide fills from the URL passed in the arguments.
 */
package id.dalvavik.android.common

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/**
 * Shows one product photo, loaded from its URL, in a dialog; tapping the photo closes it.
 */
class OpenFotoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val imageView = ImageView(requireContext()).apply {
            adjustViewBounds = true
            setOnClickListener { dismiss() }
        }
        // requireArguments throws unless the fragment came from createDialog; Glide.with(this)
        // ties the load to this fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString(EXTRA_URL)).into(imageView)
        return AlertDialog.Builder(requireContext()).setView(imageView).create()
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun createDialog(url: String) = OpenFotoDialogFragment().apply {
            // The URL goes into the arguments rather than a field so it survives the fragment
            // being recreated.
            arguments = Bundle().apply { putString(EXTRA_URL, url) }
        }
    }
}
