/*
 * Holds one prescription line item (price, quantity, embalase, tuslah, discounts, rounding) and
 * computes its money totals. Parceling and Gson serialization are also handled here. getSubTotal
 * is the base for every calculation: for racikan it sums the subTotal of each item in
 * produkPenyusunList, otherwise it is hargajual times jumlah. getEmbalaseTotal and getDiskonRp
 * build on that subtotal, getTotalTanpaPembulatan combines them, getPembulatanRp rounds that
 * result, and getTotal adds everything. writeToParcel and CREATOR must keep the same field order.
 */
package id.dalvavik.android.apotek

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.log

data class ProdukResep(

    @SerializedName("idproduk_var")
    var idproduk_var:String="",

    @SerializedName("jumlah")
    var jumlah:Double=0.0,

    @SerializedName("hargajual")
    var hargajual:Double=0.0,

    @SerializedName("persentaseembalase")
    var persentaseembalase:Int=0,

    @SerializedName("nominalembalase")
    var nominalembalase:Double=0.0,

    @SerializedName("tuslah")
    var tuslah:Double=0.0,

    @SerializedName("catatan")
    var catatan:String="",

    @SerializedName("ulangresep")
    var ulangresep:Int=1,

    @SerializedName("embalase")
    var embalase:Double=0.0,

    var namaproduk:String="",

    var varian1:String="",

    var varian2:String="",

    var isRacikan:Boolean=true,

    var produkPenyusunList:MutableList<ProdukPenyusunResep> = ArrayList<ProdukPenyusunResep>()

    ): Parcelable {

    /**
     * The properties declared in the class body are written by Gson but are not parceled and are
     * not part of equals or hashCode. After unparceling they fall back to these defaults.
     */
    @SerializedName("diskon1")
    var diskon1:Double=0.0

    @SerializedName("diskon2")
    var diskon2:Double=0.0

    @SerializedName("hargaawal")
    var hargaawal:Double=0.0

    @SerializedName("pembulatan")
    var pembulatan:Double=0.0

    @SerializedName("potonganharga")
    var potonganharga:Double=0.0

    /**
     * The getter always recomputes getDiskonRp. toString assigns the backing field first, because
     * Gson reads the field directly and would otherwise write the last stored value.
     */
    @SerializedName("totaldiskonmanualperproduk")
    var totaldiskonmanualperproduk:Double=0.0
        get()= getDiskonRp()

    @SerializedName("usediskon")
    var usediskon:Int=0

    var usepembulatan:Boolean=false

    @SerializedName("usepotonganharga")
    var usepotonganharga:Int=0

    var tipePembulatan:Int= TIPE_PEMBULATAN_KE_ATAS

    var faktorPembulatan:Int=1000

    /**
     * A fixed potonganharga wins when usepotonganharga is 1. Otherwise, with usediskon 1, the
     * percentages cascade: diskon1 percent of the subtotal, then diskon2 percent of what remains.
     * For example, subtotal 100000, diskon1 10, diskon2 5 gives 10000 + 4500 = 14500. In every
     * other case the result is 0.
     */
    fun getDiskonRp():Double{
        var diskonRp:Double=0.0

        if(usepotonganharga==1){
            return potonganharga
        }
        else if(usediskon==1){
            var subtotal:Double=getSubTotal()

            var newdiskonrp:Double=diskon1*subtotal

            // A non-positive product is skipped, so a zero or negative diskon1 adds no discount.
            if(newdiskonrp>0){
                diskonRp = newdiskonrp/100
            }

            if(diskon2>0.0){
                newdiskonrp=diskon2*(subtotal-diskonRp)
                if(newdiskonrp>0){
                    diskonRp+=newdiskonrp/100
                }
            }



        }

        return diskonRp
    }


    /**
     * Uses the same rules as getDiskonRp, but the base is getSubTotalFromResponse (hargaawal or
     * component response subtotals) and the inputs are logged first.
     */
    fun getDiskonRpFromResponse():Double{
        var diskonRp:Double=0.0

        log(this,"getDiskonRpFromResponse usePotonganHarga:"+usepotonganharga+", diskon1:"+diskon1+" diskon2:"+diskon2+" subtotal:"+getSubTotalFromResponse())

        if(usepotonganharga==1){
            return potonganharga
        }
        else if(usediskon==1){
            var subtotalresponse:Double=getSubTotalFromResponse()

            var newdiskonrp:Double=diskon1*subtotalresponse

            if(newdiskonrp>0){
                diskonRp = newdiskonrp/100
            }

            if(diskon2>0.0){
                newdiskonrp=diskon2*(subtotalresponse-diskonRp)
                if(newdiskonrp>0){
                    diskonRp+=newdiskonrp/100
                }
            }



        }

        return diskonRp
    }

    /**
     * Rounding applies only when the subtotal is positive, faktorPembulatan is positive and
     * usepembulatan is set. With a total of 12345 and factor 1000, the loop stops at 13000:
     * rounding up gives +655 and rounding down gives -(12345 - 12000) = -345. A total that is
     * already a multiple gives 0.
     */
    fun getPembulatanRp():Double{
        var pembulatanRp=0.0

        if(getSubTotal()>0.0 && faktorPembulatan>0 && usepembulatan){
            var totalSebelumPembulatan=getTotalTanpaPembulatan()
            var totalBulat=0.0

            // smallest multiple of faktorPembulatan not below the total
            var totalCheck=0.0
            // The loop runs about total/factor times counting up from zero.
            while(totalCheck<totalSebelumPembulatan){
                totalCheck+=faktorPembulatan
            }

            totalBulat=totalCheck

            if(totalSebelumPembulatan!=totalBulat){
                if(tipePembulatan==TIPE_PEMBULATAN_KE_ATAS){
                    pembulatanRp=totalBulat-totalSebelumPembulatan
                }
                else{
                    pembulatanRp= -1*(totalSebelumPembulatan-(totalBulat-faktorPembulatan));
                }
            }
        }
        return pembulatanRp;
    }

    /**
     * Derives the rounding settings back from a stored pembulatan amount. Its sign picks the
     * direction and its magnitude picks the factor: up to 100 gives 100, 101 to 1000 gives 1000,
     * and above 1000 gives 10000. For example, -250 means round down with factor 1000, and 0 turns
     * rounding off.
     */
    fun perkirakanPembulatan(){
        usepembulatan = (Math.abs(pembulatan) != 0.0)

        tipePembulatan = TIPE_PEMBULATAN_KE_ATAS

        if(pembulatan<0){
            tipePembulatan= TIPE_PEMBULATAN_KE_BAWAH
        }

        faktorPembulatan=100

        if(Math.abs(pembulatan)>100){
            faktorPembulatan=1000
        }
        if(Math.abs(pembulatan)>1000){
            faktorPembulatan=10000
        }
    }

    /**
     * Has a side effect: it stores the current discount into totaldiskonmanualperproduk before
     * serializing.
     */
    override fun toString(): String {
        val gson = Gson()
        totaldiskonmanualperproduk = getDiskonRp()
        return gson.toJson(this)
    }

    /**
     * The discount is computed on the subtotal alone, before embalase and tuslah are added.
     * getEmbalaseTotal already returns 0 for non-racikan items, so the isRacikan check here does
     * not change the sum.
     */
    fun getTotal():Double{

        var subTotal = getSubTotal()

        val emabalaseTotal = getEmbalaseTotal()

        if(isRacikan){
            subTotal += emabalaseTotal
        }

        var total = subTotal+tuslah-getDiskonRp()+getPembulatanRp();
        return total
    }

    /**
     * getPembulatanRp calls this method, so it must leave rounding out; calling getTotal here
     * would recurse without end.
     */
    fun getTotalTanpaPembulatan():Double{

        var subTotal = getSubTotal()

        val emabalaseTotal = getEmbalaseTotal()

        if(isRacikan){
            subTotal += emabalaseTotal
        }

        var total = subTotal+tuslah-getDiskonRp();
        return total
    }


    /**
     * For racikan, the item's own hargajual and jumlah are ignored, and an empty component list
     * gives 0.
     */
    fun getSubTotal():Double{
        var subtotal = 0.0

        if (isRacikan ){
            for (item in produkPenyusunList){
                subtotal += item.subTotal
            }
        }
        else{
            subtotal = hargajual * jumlah
        }

        return subtotal
    }

    /**
     * Used only for discounts computed from server data. For non-racikan it takes hargaawal as
     * already the line subtotal.
     */
    fun getSubTotalFromResponse():Double{
        var subtotal = 0.0

        if (isRacikan ){
            for (item in produkPenyusunList){
                subtotal += item.getSubTotalFromResponse()
            }
        }
        else{
            subtotal = hargaawal
        }

        return subtotal
    }

    /**
     * A positive nominalembalase is used as is. Otherwise the fee is persentaseembalase percent of
     * the subtotal: subtotal 50000 at 10 gives 5000, and a non-positive result becomes 0.
     */
    fun getEmbalaseTotal():Double{
        var nominalembalase = 0.0

        if (isRacikan){
            nominalembalase = this.nominalembalase

            if(!(nominalembalase>0.0)) {
                nominalembalase = getSubTotal() * persentaseembalase
                if(nominalembalase > 0) {
                    nominalembalase /= 100
                } else {
                    nominalembalase = 0.0
                }
            }

        }

        return nominalembalase;
    }



    companion object {
        /**
         * Reads the constructor fields in exactly the order writeToParcel writes them. The list
         * size comes first, followed by that many component records.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProdukResep> = object : Parcelable.Creator<ProdukResep> {
            override fun createFromParcel(source: Parcel): ProdukResep = ProdukResep(
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readInt(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                0 != source.readInt(),
                source.readInt().let { size ->
                    ArrayList<ProdukPenyusunResep>(size).apply {
                        // Each component is read by ProdukPenyusunResep.CREATOR, matching the
                        // writeToParcel loop on each element.
                        repeat(size) {
                            add(ProdukPenyusunResep.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<ProdukResep?> = arrayOfNulls(size)
        }

        /**
         * Compared against tipePembulatan in getPembulatanRp: any value other than this one rounds
         * down.
         */
        const val TIPE_PEMBULATAN_KE_ATAS=1
        const val TIPE_PEMBULATAN_KE_BAWAH=0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only the primary-constructor fields, so items that differ only in discounts or
     * rounding are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProdukResep) return false

        if(this.idproduk_var!=other.idproduk_var) return false
        if(!this.jumlah.equals(other.jumlah)) return false
        if(!this.hargajual.equals(other.hargajual)) return false
        if(this.persentaseembalase != other.persentaseembalase) return false
        if (!this.nominalembalase.equals(other.nominalembalase))return false
        if (!this.tuslah.equals(other.tuslah))return false
        if (this.catatan!= other.catatan) return false
        if (this.ulangresep!= other.ulangresep) return false
        if (!this.embalase.equals(other.embalase)) return false
        if (this.namaproduk!= other.namaproduk) return false
        if (this.varian1!= other.varian1) return false
        if (this.varian2!= other.varian2) return false
        if (this.isRacikan!= other.isRacikan) return false
        if(this.produkPenyusunList!= other.produkPenyusunList) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the factor 31, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = idproduk_var.hashCode()
        result = 31 * result + jumlah.hashCode()
        result = 31 * result + hargajual.hashCode()
        result = 31 * result + persentaseembalase
        result = 31 * result + nominalembalase.hashCode()
        result = 31 * result + tuslah.hashCode()
        result = 31 * result + catatan.hashCode()
        result = 31 * result + ulangresep
        result = 31 * result + embalase.hashCode()
        result = 31 * result + namaproduk.hashCode()
        result = 31 * result + varian1.hashCode()
        result = 31 * result + varian2.hashCode()
        result = 31 * result + (if (isRacikan) 1 else 0)
        result = 31 * result + produkPenyusunList.hashCode()
        return result
    }

    /**
     * Writes the constructor fields in CREATOR's read order, with isRacikan as 1 or 0 and the list
     * size before its elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(idproduk_var)
        writeDouble(jumlah)
        writeDouble(hargajual)
        writeInt(persentaseembalase)
        writeDouble(nominalembalase)
        writeDouble(tuslah)
        writeString(catatan)
        writeInt(ulangresep)
        writeDouble(embalase)
        writeString(namaproduk)
        writeString(varian1)
        writeString(varian2)
        writeInt(if(isRacikan) 1 else 0)
        writeInt(produkPenyusunList.size)
        for(ppr in produkPenyusunList){
            ppr.writeToParcel(dest,flags)
        }

    }
}
