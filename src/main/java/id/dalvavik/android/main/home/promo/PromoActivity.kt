/*
 * Fills a logged-in activity with one TextView; inside apply, javaClass refers to that TextView,
 * whose class name becomes the text.
 */
package id.dalvavik.android.main.home.promo

import android.os.Bundle
import android.widget.TextView
import id.dalvavik.android.BaseLogedinActivity

class PromoActivity : BaseLogedinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = javaClass.name
        })
    }
}
