/*
 * Embalase setting payload; the dialog treats useembalase 1 as on and a zero percentage as blank.
 */
package id.dalvavik.android.apotek

import id.dalvavik.android.common.model.BaseApiResponse

class GetEmbalaseSettingResponse : BaseApiResponse() {
    var persentaseembalase:Int = 0
    var useembalase:Int = 1
}
