/*
 * Base for pelunasan fragments that inflates the same hutang-piutang layout and returns its root
 * from onCreateView. Subclasses use the protected binding to fill the views.
 */
package id.dalvavik.android.hutangpiutang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import id.dalvavik.android.databinding.FragmentHutangPiutangBinding

abstract class BasePelunasanFragment : Fragment() {
    /**
     * Created lazily from the fragment's layoutInflater; the same binding object is returned on
     * every access after the first.
     */
    protected val binding by lazy { FragmentHutangPiutangBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }
}
