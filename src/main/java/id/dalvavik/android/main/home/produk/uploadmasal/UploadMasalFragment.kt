/*
 * Shows a screen whose button opens an external web page through an ACTION_VIEW intent, and grows
 * that button in from zero scale after a 500 ms delay. onViewCreated stores the root view, wires
 * the click and only then calls animasi, which finds the button again through rootView.
 */
package id.dalvavik.android.main.home.produk.uploadmasal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import id.dalvavik.android.R
import id.dalvavik.android.main.BaseFragment

class UploadMasalFragment : BaseFragment() {
    override var layout: Int = R.layout.fragment_upload_masal

    /**
     * Set first thing in onViewCreated; animasi and its listener read it, so calling them earlier
     * would throw.
     */
    private lateinit var rootView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        view.findViewById<AppCompatButton>(R.id.button).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://member.shop.example")
                )
            )
        }

        animasi()
    }

    private fun animasi() {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(rootView.findViewById<AppCompatButton>(R.id.button), scaleX, scaleY).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // Runs once the delay ends, so a button that the layout starts hidden appears
                    // only when its growth begins.
                    rootView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
                }

            })
            startDelay = 500
            start()
        }
    }

}
