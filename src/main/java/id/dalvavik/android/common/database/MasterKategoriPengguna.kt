package id.dalvavik.android.common.database

class MasterKategoriPengguna {
    var idkategoripengguna = 0
    var pemasukkanpengeluaran = 0
    var jabatan = ""
}
