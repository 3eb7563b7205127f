/*
 * Gson response model whose listcatatan field is filled from the "listcatatan" JSON key,
 * defaulting to empty.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.database.KeteranganEntity
import id.dalvavik.android.common.model.BaseApiResponse

data class KeteranganResponse(

	@field:SerializedName("listcatatan")
	var listcatatan: List<KeteranganEntity> = emptyList()
) : BaseApiResponse()
