/*
 * Declares an activity with no members of its own, inheriting everything from BaseLogedinActivity.
 */
package id.dalvavik.android.main.home.produk.editharga

import id.dalvavik.android.BaseLogedinActivity

class EditHargaJualActivity : BaseLogedinActivity()
