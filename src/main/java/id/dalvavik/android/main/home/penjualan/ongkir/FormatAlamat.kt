/*
 * Turns a pasted, labelled address text into name, phone, address and region fields, then looks up
 * a matching customer and district in the local database. parse must run first, because it fills
 * the fields that the customer lookups and getMasterKecamatan read. Its mode picks either the
 * seven-label template or the short one ending in an Instagram id. Both suspend functions run on
 * Dispatchers.Default, and toString and fromGson carry the object as JSON.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.Gson

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKecamatan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FormatAlamat {

  companion object {
    fun fromGson(json: String): FormatAlamat = com.google.gson.Gson()
      .fromJson(json, FormatAlamat::class.java)

    /**
     * Labels must appear in the text in this order. parse trims each one, so "Nama : " is searched
     * as "Nama :". Any formatMode other than 1 uses format2.
     */
    val format = listOf("Nama : ", "No telp : ", "Alamat : ", "Kecamatan : ", "Kota : ", "Kode pos : ", "Propinsi : ")
    val format2 = listOf("Nama : ", "No telp : ", "Alamat : ", "IG ID : ")

  }

  var nama = ""
  var hp = ""
  var alamat = ""
  var kelurahan = ""
  var kecamatan = ""
  var kota = ""
  var kodePos = ""
  var propinsi = ""
  var idinstagram = ""
  /**
   * Cache for getMasterKecamatan. Gson also writes it into toString's JSON, since the field is not
   * transient.
   */
  private var masterKecamatan: MasterKecamatan? = null

  // Fills the fields from a filled-in address template and returns the id of a matching customer, or "".
  suspend fun parse(teks: String, formatMode: Int = 1): String? = withContext(Dispatchers.Default) {
    var idPelanger: String? = ""
    if (formatMode == 1) {
      val labelNama = format[0].trim()
      val labelTelp = format[1].trim()
      // Each field is the text from the end of its label to the start of the next label, so every
      // label must be present and in order, or substring throws. For example, "Nama : Budi No telp
      // : 0812 Alamat : ..." gives nama "Budi" and hp "0812".
      nama = teks.substring(teks.indexOf(labelNama) + labelNama.length, teks.indexOf(labelTelp)).trim()
      val labelAlamat = format[2].trim()
      hp = teks.substring(teks.indexOf(labelTelp) + labelTelp.length, teks.indexOf(labelAlamat)).trim()
      val labelKecamatan = format[3].trim()
      val labelKota = format[4].trim()
      val labelKodePos = format[5].trim()
      val labelPropinsi = format[6].trim()
      alamat = teks.substring(teks.indexOf(labelAlamat) + labelAlamat.length, teks.indexOf(labelKecamatan)).trim()
      kecamatan = teks.substring(teks.indexOf(labelKecamatan) + labelKecamatan.length, teks.indexOf(labelKota)).trim()
      kota = teks.substring(teks.indexOf(labelKota) + labelKota.length, teks.indexOf(labelKodePos)).trim()
      kodePos = teks.substring(teks.indexOf(labelKodePos) + labelKodePos.length, teks.indexOf(labelPropinsi)).trim()
      propinsi = teks.substring(teks.indexOf(labelPropinsi) + labelPropinsi.length).trim()
      val master = AppDatabase.getInstance().masterDao().getMasterPelangganByNama(nama, hp)
      if (master != null) {
        idPelanger = master.idpelanggan
      } else idPelanger = ""
    } else {
      val labelNama = format2[0].trim()
      val labelTelp = format2[1].trim()
      nama = teks.substring(teks.indexOf(labelNama) + labelNama.length, teks.indexOf(labelTelp)).trim()
      val labelAlamat = format2[2].trim()
      hp = teks.substring(teks.indexOf(labelTelp) + labelTelp.length, teks.indexOf(labelAlamat)).trim()
      val labelIgId = format2[3].trim()
      alamat = teks.substring(teks.indexOf(labelAlamat) + labelAlamat.length, teks.indexOf(labelIgId)).trim()
      idinstagram=teks.substring(teks.indexOf(labelIgId)+labelIgId.length).trim()
      val dao = AppDatabase.getInstance().masterDao()
      val master = dao.getMasterPelangganByNama(nama, hp)
      if (master!=null)
        idPelanger=master.idpelanggan
      else {
        // Name plus Instagram id is tried only when name plus phone found no customer; if both
        // miss, the id stays "".
        val masterByNama = dao.getMasterPelangganByNamaAndIdInstagram(nama, idinstagram)
        if (masterByNama!=null)
          idPelanger= masterByNama.idpelanggan
      }
    }
    print(this)
    return@withContext idPelanger
  }

  override fun toString(): String =
    Gson().toJson(this)

  // Looks up the district by name, narrowing by city and then by province when the name is ambiguous.
  suspend fun getMasterKecamatan(): MasterKecamatan? = withContext(Dispatchers.Default) {
    // A found district is kept, so later calls skip the query; a null result is queried again on
    // the next call.
    if (masterKecamatan == null) {
      val kec = AppDatabase.getInstance().masterDao().getKecamatanByName(kecamatan)
      if (kec.size == 1)
        masterKecamatan = kec.first()
      else if (kec.size > 1) {
        // Example: three districts share the name and two have a kota containing this kota,
        // ignoring case. The province filter then keeps one, which is stored. Zero or several left
        // at any step leave the result null.
        val kota = kec.filter { c -> c.kota.contains(this@FormatAlamat.kota, true) }
        if (kota.size == 1)
          masterKecamatan = kota.first()
        else if (kota.size > 1) {
          val propinsi = kota.filter { c -> c.propinsi.contains(this@FormatAlamat.propinsi, false) }
          if (propinsi.size == 1)
            masterKecamatan = propinsi.first()
        }
      }
    }
    return@withContext masterKecamatan
  }

}
