/*
 * Response to a dropshipper post, adding a code and the dropshipper id.
 */
package id.dalvavik.android.dropshipper.tambahoredit

import id.dalvavik.android.common.model.BaseApiResponse

class PostDropshipperResponse : BaseApiResponse() {
    var code: Int = 0
    var iddropshipper: String? = ""
}
