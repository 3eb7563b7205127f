/*
 * Declares a logged-in activity whose onCreate only defers to the parent, so it sets no content of
 * its own.
 */
package id.dalvavik.android.main.home.produk.uploadprodukmasal

import android.os.Bundle
import id.dalvavik.android.BaseLogedinActivity

class UploadProdukMasalActivity : BaseLogedinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
