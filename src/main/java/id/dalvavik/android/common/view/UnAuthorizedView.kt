/*
 * Covers its area with a full-size overlay: a background image, with an inflated layout on top
 * that shows an icon and a title. The icon, title, paddings, text bias and guideline position come
 * from styled attributes and can also be changed later through the setters. An optional menu
 * button opens the host activity's drawer.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.show
import id.dalvavik.android.databinding.UnauthorizedBinding

class UnAuthorizedView(
  viewContext: Context,
  val a: AttributeSet?,
  defStyle: Int
) : FrameLayout(viewContext, a, defStyle) {

  private val ivBg: ImageView by lazy { ImageView(context) }

  private val layoutBinding: UnauthorizedBinding by lazy {
    UnauthorizedBinding.inflate(LayoutInflater.from(context))
  }

  init {
    // Being clickable makes the overlay consume touches, so views underneath do not receive them.
    isClickable = true

    setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

    ivBg.apply {
      scaleType = ImageView.ScaleType.FIT_CENTER
      setImageResource(R.drawable.unauthorized)
    }

    // The image is added first, so the inflated layout is drawn over it; both fill the frame.
    addView(ivBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    addView(
      layoutBinding.root,
      LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    )

    // 6 dp converted to pixels, which lifts the overlay above sibling views without elevation.
    elevation = 6 * resources.displayMetrics.density

    // Attributes are read by index only when an AttributeSet is given: 1 pads the content, 0 pads
    // the background image, 3 sets the title, 4 sets tvMaaf's vertical bias (default 0.3), 5 sets
    // the guideline percent (default 0.5), and 2 sets the icon (default launcher icon).
    a?.let {
      with(context.obtainStyledAttributes(it, R.styleable.UnAuthorizedView)) {
        val allPadding = getDimensionPixelSize(1, 0)
        layoutBinding.root.setPadding(allPadding, allPadding, allPadding, allPadding)

        val bgPadding = getDimensionPixelSize(0, 0)
        ivBg.setPadding(bgPadding, bgPadding, bgPadding, bgPadding)

        getString(3)?.let { nf ->
          layoutBinding.tvIconTitle.text = nf
        }

        (layoutBinding.tvMaaf.layoutParams as ConstraintLayout.LayoutParams).apply {
          verticalBias =
            getFloat(4, 0.3f)
        }

        layoutBinding.guideline11.setGuidelinePercent(
          getFloat(5, 0.5f)
        )

        layoutBinding.ivIcon.setImageDrawable(
          AppCompatResources.getDrawable(
            context,
            getResourceId(2, R.mipmap.ic_launcher)
          )
        )

        recycle()
      }
    }
  }

  constructor(viewContext: Context, a: AttributeSet) : this(viewContext, a, 0)

  constructor(viewContext: Context) : this(viewContext, null, 0)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Whatever size the XML or the parent asked for, the overlay is set to fill its parent in both
    // dimensions once attached.
    layoutParams?.let {
      it.width = LayoutParams.MATCH_PARENT
      it.height = LayoutParams.MATCH_PARENT
    }
  }

  fun setIconFasilitas(resId: Int) {
    layoutBinding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, resId))
  }

  fun setNamaFasilitas(namaFasilitas: String) {
    layoutBinding.tvIconTitle.setText(namaFasilitas)
  }

  fun setBackgroundPadding(padding: Int) {
    ivBg.setPadding(padding, padding, padding, padding)
  }

  fun setTvMaafVerticalBias(bias: Float) {
    (layoutBinding.tvMaaf.layoutParams as ConstraintLayout.LayoutParams).verticalBias = bias
  }

  /**
   * Values above 1 are read as percentages: 30 becomes 0.3, while 0.3 is used as it is.
   */
  fun adjustCenterVerticalPercent(percent: Float = 0.5f) {
    findViewById<Guideline>(R.id.guideline11)?.setGuidelinePercent(
      if (percent > 1f) percent / 100f else percent
    )
  }

  /**
   * Calls show() on the button. A click opens the start drawer only when the button's context is a
   * BaseLogedinActivity; otherwise the click does nothing.
   */
  fun enableMenuSamping() {
    findViewById<View>(R.id.btMenu)?.let { btmenu ->
      btmenu.show()
      btmenu.setOnClickListener {
        if (btmenu.context is BaseLogedinActivity) {
          (btmenu.context as BaseLogedinActivity).findViewById<DrawerLayout>(R.id.drawerLayout)
            ?.openDrawer(
              GravityCompat.START
            )
        }
      }
    }
  }

}
