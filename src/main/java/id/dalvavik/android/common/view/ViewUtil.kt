/*
 * Fades a view in or out over 200 ms by animating its alpha. The view is made VISIBLE when the
 * fade starts so a fade-in can be seen, and it is set INVISIBLE, which keeps its layout space,
 * only after a fade-out ends.
 */
package id.dalvavik.android.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object ViewUtil {
  fun setViewVisible(view: View, visible: Boolean) {
    val animator = ObjectAnimator.ofFloat(view, View.ALPHA, if (visible) 1f else 0f)
    animator.duration = 200
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        if (view.visibility != View.VISIBLE) {
          view.visibility = View.VISIBLE
        }
      }

      override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
          view.visibility = View.INVISIBLE
        }
      }
    })
    animator.start()
  }

}
