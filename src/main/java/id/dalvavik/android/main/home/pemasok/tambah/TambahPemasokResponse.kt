/*
 * Reply parsed from the save request, adding idpemasok, which defaults to empty.
 */
package id.dalvavik.android.main.home.pemasok.tambah

import id.dalvavik.android.common.model.BaseApiResponse

class TambahPemasokResponse : BaseApiResponse() {
	var idpemasok = ""
}
