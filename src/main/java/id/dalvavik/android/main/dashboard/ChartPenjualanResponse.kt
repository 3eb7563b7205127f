/*
 * Gson model for a sales-chart response. The top-level list is read from the
 * "daftargrafikpenjualan" key. Each element maps uppercase JSON keys to string fields plus a
 * nested date-range object. Every property has a default, so each class can be built with no
 * arguments.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class ChartPenjualanResponse(
	@SerializedName("daftargrafikpenjualan") val listGrafik: List<GrafikPenjualan> = emptyList()
): BaseApiResponse(){
	/**
	 * One chart point. Amounts such as laba, omset, diskon and hpp are kept as strings, so callers
	 * must parse them before doing any arithmetic.
	 */
	data class GrafikPenjualan(
		@SerializedName("LABA") val laba: String = "",
		@SerializedName("OMSET") val omset: String = "",
		@SerializedName("RETUR") val retur: String = "",
		@SerializedName("TANGGAL") val tanggal: TANGGAL = TANGGAL(),
		@SerializedName("TYPE") val type: String = "",
		@SerializedName("WAKTU") val waktu: String = "",
		@SerializedName("NILAIPENJUALANKOTOR") val penjualanKotor: String = "",
		@SerializedName("NILAIPENJUALANBERSIH") val penjualanBersih: String = "",
		@SerializedName("DISKON") val diskon: String = "",
		@SerializedName("HPP") val hpp: String = "",
		@SerializedName("PESANAN") val pesanan: String = ""
	) {
		/**
		 * Date range read from the "TANGGAL" key, with start and end kept as raw strings.
		 */
		data class TANGGAL(
			@SerializedName("tanggal_akhir") val tanggalAkhir: String = "",
			@SerializedName("tanggal_mulai") val tanggalMulai: String = ""
		)
	}
}
