/*
 * Gson-mapped cash or bank account record whose text form is just its name.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class AccountModel(
    @SerializedName("idkasbank")
    val id: String,
    @SerializedName("namakasbank")
    val name: String,
    @SerializedName("tipekas")
    val tipe: String,
    @SerializedName("jumlah")
    val jumlah: String
) {
    /**
     * Anything that renders the object through toString shows only the account name.
     */
    override fun toString(): String {
        return this.name
    }
}
