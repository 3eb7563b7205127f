package id.dalvavik.android.common.database

class MasterProdukPemasok(
    var idproduk : String = "",
    var idpemasok : String = ""
)
