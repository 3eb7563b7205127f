/*
 * Declares an activity with no members of its own, inheriting everything from BaseLogedinActivity.
 */
package id.dalvavik.android.main.home.produk.edithpp

import id.dalvavik.android.BaseLogedinActivity

class EditHppActivity : BaseLogedinActivity()
