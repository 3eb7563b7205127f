/*
 * Shows the FragmentHutangPiutangBinding layout, inflated lazily from the fragment's
 * layoutInflater without a parent. Subclasses reach its views through binding.
 */
package id.dalvavik.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import id.dalvavik.android.databinding.FragmentHutangPiutangBinding

open class BaseGiroFragment : Fragment() {
    protected val binding: FragmentHutangPiutangBinding by lazy {
        FragmentHutangPiutangBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Since binding is lazy, repeated calls return the same root view.
        return binding.root
    }
}
