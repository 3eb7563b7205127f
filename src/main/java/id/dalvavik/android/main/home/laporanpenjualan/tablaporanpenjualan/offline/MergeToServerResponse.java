/*
 * Copies one product line from a Dataproduk into a Detilproduk. Names, variant ids, price,
 * quantity and note carry over unchanged, while the nested Diskonproduk flags are turned into the
 * Detilproduk discount fields.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline;

import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilproduk;

// Transform Dataproduk to Detilproduk
public class MergeToServerResponse {

    public static Detilproduk convertDetailProduk(Dataproduk dataproduk) {
        Detilproduk detilproduk = new Detilproduk();
        detilproduk.setIdproduk(dataproduk.getIdproduk());
        detilproduk.setIdprodukVar(dataproduk.getIdproduk_var());
        detilproduk.setNamaproduk(dataproduk.getNamaProduk());
        detilproduk.setVarian1(dataproduk.getNamaVarian1());
        detilproduk.setVarian2(dataproduk.getNamaVarian2());
        detilproduk.setHargajual(dataproduk.getHargajual());
        detilproduk.setJumlah(dataproduk.getJumlah());

        // The discount object must be present; it is dereferenced right away, so a null here
        // throws.
        Diskonproduk diskonproduk = dataproduk.getDiskonproduk();
        boolean isDiskonPlus = diskonproduk.getUsediskonplus() == 1;
        // Either flag at 1 marks the line as discounted; for example, usediskon 0 with
        // usediskonplus 1 still yields "1", and Diskon1 then takes diskonplus1 rather than diskon.
        boolean isUseDiskon = diskonproduk.getUsediskon() == 1 || isDiskonPlus;
        detilproduk.setUsediskon(isUseDiskon ? "1" : "0");
        detilproduk.setDiskon1(isDiskonPlus ? diskonproduk.getDiskonplus1() : diskonproduk.getDiskon());
        // Diskon2 is copied from diskonplus2 whichever flag is set.
        detilproduk.setDiskon2(diskonproduk.getDiskonplus2());

        detilproduk.setUsepotonganharga(String.valueOf(diskonproduk.getUsepotonganharga()));
        detilproduk.setPotonganharga(diskonproduk.getPotonganharga());
        detilproduk.setTotaldiskonmanual(diskonproduk.getTotaldiskonproduk());
        detilproduk.setCatatan(dataproduk.getCatatan());

        return detilproduk;
    }
}
