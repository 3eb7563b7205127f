/*
 * Draws a two-state switch as a pill-shaped track with a round handle, and moves the handle by
 * tap, by drag, or by setting checked. Layout callbacks compute the track and the two end
 * positions of the handle. runAnimation then slides currentCircleRectF toward the end that matches
 * checked, and onDraw paints it. Touch events go to a GestureDetector whose Listener toggles on a
 * tap, moves the handle while dragging, and settles checked when the finger lifts.
 */
package id.dalvavik.android.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import id.dalvavik.android.R

/**
 * Time in milliseconds for a move across the full track width; getAnimationDuration scales it by
 * the distance the handle still has to travel.
 */
private const val ANIMATION_DURATION = 1000L

class SwitchView
@JvmOverloads constructor(
  val c: Context,
  attributes: AttributeSet,
  defStyle: Int = 0
) : View(c, attributes, defStyle) {

  companion object {
    interface OnChangeListener {
      fun onChanged(checked: Boolean)
    }
  }

  private var animator: ValueAnimator? = null

  var listener: OnChangeListener? = null
  // Every assignment, even one to the same value, notifies the listener unless setCheckedSilently
  // set the flag, and then animates the handle: true goes to the left end, false to the right.
  var checked: Boolean = true
    set(value) {
      field = value

      // The flag is cleared right after it suppresses one call, so only the next assignment is
      // silent.
      if (!setSilently) listener?.onChanged(value)
      else setSilently = false

      runAnimation()

    }
  private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rectF = RectF(0f, 0f, 0f, 0f)
  private val leftCirecleRectF = RectF()
  private val rightCirecleRectF = RectF()
  private val currentCircleRectF = RectF()

  private var bgColor: Int = Color.parseColor("#e6e6e6")
  private var setSilently = false
  private var gestureDetector: GestureDetectorCompat

  // Goes through the checked setter, so the handle still animates; only the listener call is
  // skipped.
  fun setCheckedSilently(checked: Boolean) {
    setSilently = true
    this.checked = checked
  }

  init {
    // Index 0 gives the track colour and index 1 the handle colour. recycle sits in finally so the
    // TypedArray is released even if a read throws.
    c.obtainStyledAttributes(attributes, R.styleable.SwitchView).apply {
      try {
        bgColor = getColor(0, Color.parseColor("#e6e6e6"))
        bgPaint.color = bgColor
        bgPaint.strokeWidth = c.resources.displayMetrics.density
        handlePaint.color = getColor(1, Color.CYAN)
      } finally {
        recycle()
      }
    }
    val gListener = Listener()
    gestureDetector = GestureDetectorCompat(context, gListener)
    // The gesture detector sees each event first. An ACTION_UP it does not consume, such as the
    // end of a drag, goes to Listener.onUp so that checked is settled.
    setOnTouchListener { v, event ->
      if (gestureDetector.onTouchEvent(event)) {
        // gesture processed, nothing to do more
        true;
      } else {
        event?.let {
          if (it.action == MotionEvent.ACTION_UP) gListener.onUp(it)
          else false
        } ?: false
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    calculateRectF(measuredWidth, measuredHeight)
  }

  // Example with a 100x40 view and no padding: a zero padding becomes a 1 px inset, so the track
  // is (1,1,99,39) with height 38, the left circle spans 1..39 and the right circle spans 61..99.
  private fun calculateRectF(w: Int, h: Int) {
    if (w > 0 && h > 0) {

      rectF.set(
        if (paddingLeft == 0) 1f else paddingLeft.toFloat(),
        if (paddingTop == 0) 1f else paddingTop.toFloat(),
        if (paddingRight == 0) (w - 1f) else (w - paddingRight).toFloat(),
        if (paddingBottom == 0) (h - 1f) else (h - paddingBottom).toFloat()
      )

      leftCirecleRectF.set(
        rectF.left,
        rectF.top,
        rectF.left + rectF.height(),
        rectF.bottom
      )

      rightCirecleRectF.set(
        rectF.right - rectF.height(),
        rectF.top,
        rectF.right,
        rectF.bottom
      )

      // The handle jumps straight to the end for the current state, so the runAnimation that
      // follows has no distance to cover.
      currentCircleRectF.set(if (checked) leftCirecleRectF else rightCirecleRectF)

      runAnimation()
    }
  }

  private fun runAnimation() {
    // Cancelling first stops two animators from writing to currentCircleRectF at the same time.
    if (animator?.isRunning == true) animator?.cancel()
    animator = ValueAnimator.ofFloat(
      currentCircleRectF.left, if (checked) leftCirecleRectF.left else rightCirecleRectF.left
    )
    animator?.let {
      it.interpolator = DecelerateInterpolator()
      it.duration = getAnimationDuration(!checked)
      it.addUpdateListener { va ->
        (va.animatedValue as Float).also { value ->
          currentCircleRectF.right = value + currentCircleRectF.width()
          currentCircleRectF.left = value
          invalidate()
        }
      }
      it.start()
    }
  }

  // With a track width of 200 and the handle heading left from 101 to 1, diff is 100 and the
  // duration is 1000*100/200 = 500 ms. A handle already at or past its target gets 0.
  private fun getAnimationDuration(toRight: Boolean): Long {
    val diff: Float = if (toRight)
      rightCirecleRectF.right - currentCircleRectF.right
    else currentCircleRectF.left - leftCirecleRectF.left

    return when {
      diff <= 0 -> 0
      diff == rectF.width() -> ANIMATION_DURATION
      else -> (ANIMATION_DURATION * diff / rectF.width()).toLong()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    calculateRectF(w, h)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (width > 0 && height > 0) {
      // The corner radius is half the track height, which rounds the ends into semicircles.
      canvas.drawRoundRect(rectF, rectF.height() / 2f, rectF.height() / 2f, bgPaint)
      canvas.drawOval(currentCircleRectF, handlePaint)
    }
  }

  inner class Listener : GestureDetector.SimpleOnGestureListener() {
    private var downX = 0f
    override fun onDown(e: MotionEvent): Boolean {
      downX = e.x
      // Returning true from onDown lets the detector keep tracking this gesture for taps and
      // scrolls.
      return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      debug("onSingleTapUp")
      checked = !checked
      return true
    }

    override fun onFling(
      e1: MotionEvent,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      debug("onFling")
      return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(
      e1: MotionEvent,
      e2: MotionEvent,
      distanceX: Float,
      distanceY: Float
    ): Boolean {
      // distanceX is the previous x minus the current x, so subtracting it moves the handle with
      // the finger. Each edge is clamped between the two end circles.
      currentCircleRectF.left -= distanceX
      if (currentCircleRectF.left < leftCirecleRectF.left) currentCircleRectF.left =
        leftCirecleRectF.left

      if (currentCircleRectF.left > rightCirecleRectF.left) currentCircleRectF.left =
        rightCirecleRectF.left

      currentCircleRectF.right -= distanceX
      if (currentCircleRectF.right > rightCirecleRectF.right) currentCircleRectF.right =
        rightCirecleRectF.right

      if (currentCircleRectF.right < leftCirecleRectF.right) currentCircleRectF.right =
        leftCirecleRectF.right

      // Only redraws. checked is not changed here; onUp settles it when the finger lifts.
      ViewCompat.postInvalidateOnAnimation(this@SwitchView)
      return true
    }

    fun onUp(me: MotionEvent): Boolean {
      // The handle counts as checked (left) while its left edge is short of (track width − handle
      // width)/2. With a track of 98 and a handle of 38, a left edge below 30 gives true.
      checked = currentCircleRectF.left < (rectF.width() / 2) - (currentCircleRectF.width() / 2)
      debug("onUp")
      return true
    }
  }

  private fun debug(s: String) {}
}
