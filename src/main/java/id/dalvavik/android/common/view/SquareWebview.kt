/*
 * A web view with zoom controls that is measured as a square. It zooms out when a page finishes
 * loading and when it is attached to a window.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

class SquareWebview(context: Context, attrs: AttributeSet): WebView(context, attrs){

    init {
        settings.apply {
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = true
        }

        webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Halves the zoom after each page load, so more of the page fits in the square.
                zoomBy(.5f)
            }
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                zoomBy(1f)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height makes the view square. An exact width of 300 px
        // gives a height of 300 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Also zooms out when the view is attached, before any page has finished loading.
        zoomBy(.5f)
    }
}
