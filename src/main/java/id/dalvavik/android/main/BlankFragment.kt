/*
 * Shows one text view filled with the string passed to newInstance, which travels in the argument
 * bundle so it survives the fragment being re-created.
 */
package id.dalvavik.android.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.dalvavik.android.R

class BlankFragment : BaseFragment() {

    companion object {
        private const val ARG_EXTRAS = "BlankFragment"
        fun newInstance(dataExtra: String?): BlankFragment {
            return BlankFragment().apply {
                arguments = Bundle().apply { putString(ARG_EXTRAS, dataExtra) }
            }
        }
    }

    override var layout = R.layout.fragment_blank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val view = this.view!!
        val textView: TextView = view.findViewById(R.id.textView)
        // Missing arguments or a null string leave the text view empty.
        textView.text = arguments?.getString(ARG_EXTRAS)
    }
}
