// Part of the back-office server stand-in (see StandInServer): what SynchronizationWorker reads and
// sends. GET_LISTTABLEUPDATED and every table type on sqliteapi.php (BaseApiResponse3 pages of the
// app's Room entities), GET_MASTERTABEL, GET_OUTLETDETAIL, the cash/bank dropdowns, and POST_REKAP
// (queued sales: numbered, kept for the reports, their stock taken off).
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.ok2;
import static id.dalvavik.android.server.StandInServer.page;
import static id.dalvavik.android.server.StandInServer.str;

final class Sync {

    private Sync() {
    }

    /** The tables SyncTable.kt knows, as GET_LISTTABLEUPDATED names them. */
    private static final String[] TABLES = {"masterkategoripelanggan", "masterbank", "masterhargabertingkat",
            "masterpemasok", "masterkategoriproduk", "mastersatuanproduk", "masterpelanggan", "masterkategoripengguna",
            "masternegara", "masteroutlet", "masterproduk", "mastercatatan", "masterpengguna", "mastersatuanharga",
            "masterbadanusaha", "mastermdr", "masterkecamatan", "masterbrandproduk", "promoproduk", "promoinvoice",
            "masterdropshipper", "masterlogistik"};

    /** Types that answer a data-set table as it stands. */
    private static final String[][] PLAIN = {
            {"GET_MASTERSATUANPRODUK", "mastersatuanproduk"}, {"GET_MASTERSATUANHARGA", "mastersatuanharga"},
            {"GET_MASTERPEMASOK", "masterpemasok"}, {"GET_MASTERBRANDPRODUK", "masterbrandproduk"},
            {"GET_MASTERPELANGGAN", "masterpelanggan"}, {"GET_MASTERDROPSHIPPER", "masterdropshipper"},
            {"GET_MASTERNEGARA", "masternegara"}, {"GET_MASTERLOGISTIK", "masterlogistik"},
            {"GET_LIST_TIPEPENGIRIMAN", "tipepengiriman"}, {"GET_MASTERKECAMATAN", "masterkecamatan"},
            {"GET_MASTERKATEGORIPRODUK", "masterkategoriproduk"}, {"GET_MASTERKATEGORIPELANGGAN", "masterkategoripelanggan"},
            {"GET_MASTERKATEGORIDROPSHIPPER", "masterkategoridropshipper"}, {"GET_MASTERCATATAN", "mastercatatan"},
            {"GET_MASTERBANK", "masterbank"}, {"GET_MASTERBADANUSAHA", "masterbadanusaha"},
            {"GET_HARGABERTINGKAT", "masterhargabertingkat"}, {"GET_MASTERMDR", "mastermdr"},
            {"GET_DATAPRODUK", "masterproduk"}, {"GET_MASTERPAKET_PRODUKPENYUSUN", "produkpenyusun"},
            {"GET_PROMOPRODUK", "promoproduk"}, {"GET_PROMOPRODUK_OUTLET", "promoproduk_outlet"},
            {"GET_PROMOPRODUK_KATEGORIPELANGGAN", "promoproduk_kategoripelanggan"},
            {"GET_PROMOPRODUK_SYARATPROMO", "promoproduk_syaratpromo"}, {"GET_PROMOPRODUK_DATAPRODUK", "promoproduk_dataproduk"},
            {"GET_PROMOINVOICE", "promoinvoice"}, {"GET_PROMOINVOICE_OUTLET", "promoinvoice_outlet"},
            {"GET_PROMOINVOICE_KATEGORIPELANGGAN", "promoinvoice_kategoripelanggan"},
            {"GET_PROMOINVOICE_SYARATPROMO", "promoinvoice_syaratpromo"}};

    static void register(StandInServer s) {
        String start = StandInServer.now();
        for (String t : TABLES) {
            s.tableDates.put(t, start);
        }
        s.on("GET_LISTTABLEUPDATED", r -> {
            if (s.user(r) == null) {
                return s.invalidSession();
            }
            JsonArray list = new JsonArray();
            for (String t : TABLES) {
                JsonObject o = new JsonObject();
                o.addProperty("namatabel", t);
                o.addProperty("tanggal", s.tableDates.get(t));
                list.add(o);
            }
            JsonObject o = ok2();
            o.add("isidata", list);
            return o;
        });
        for (String[] p : PLAIN) {
            s.session(p[0], r -> page(s.table(p[1]), r));
        }
        s.session("GET_DATAPRODUK_DETAIL", r -> page(details(s), r));
        s.session("GET_MASTEROUTLET", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("outlet")) {
                JsonObject outlet = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("idoutlet", str(outlet, "IDOUTLET"));
                o.addProperty("namaoutlet", str(outlet, "NAMAOUTLET"));
                o.addProperty("lat", str(outlet, "LAT"));
                o.addProperty("lon", str(outlet, "LON"));
                rows.add(o);
            }
            return page(rows, r);
        });
        s.session("GET_MASTERTIPEPEMBAYARAN", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("tipepembayaran")) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement outlet : t.getAsJsonArray("outlet")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("IDOUTLET", outlet.getAsString());
                    o.add("IDTIPEPEMBAYARAN", t.get("IDTIPEPEMBAYARAN"));
                    o.add("NAMATIPEPEMBAYARAN", t.get("NAMATIPEPEMBAYARAN"));
                    o.addProperty("apspay", false);
                    rows.add(o);
                }
            }
            return page(rows, r);
        });
        s.session("GET_MASTERTIPEPEMBAYARAN_APSPAY", r -> page(new JsonArray(), r));
        // On api_app_global.php, parsed as BaseApiResponse (errcode "ok") with isidata.
        s.session("GET_MASTERTABEL", r -> {
            JsonArray rows;
            switch (r.get("namatabel")) {
                case "masterkategoripengguna":
                    rows = s.table("masterkategoripengguna");
                    break;
                case "masterpengguna":
                    rows = new JsonArray();
                    for (JsonElement e : s.table("pengguna")) {
                        JsonObject u = e.getAsJsonObject();
                        JsonObject o = new JsonObject();
                        for (String key : new String[]{"idkategoripengguna", "idpengguna", "namapengguna", "status", "daftaroutlet"}) {
                            o.add(key, u.get(key));
                        }
                        rows.add(o);
                    }
                    break;
                default:
                    return fail("The stand-in server has no table \"" + r.get("namatabel") + "\" for GET_MASTERTABEL");
            }
            JsonObject o = ok("");
            o.add("isidata", rows);
            return o;
        });
        s.session("GET_OUTLETDETAIL", r -> {
            JsonObject outlet = find(s.table("outlet"), "IDOUTLET", r.get("idoutlet"));
            if (outlet == null) {
                return fail("Outlet " + r.get("idoutlet") + " tidak ditemukan");
            }
            JsonObject o = ok2();
            o.add("dataoutletdetail", outlet);
            return o;
        });
        s.session("GET_DROPDOWN_KASBANK", r -> kasbank(s, ""));
        s.session("GET_DROPDOWN_KASBANK_ALL", r -> kasbank(s, r.get("idoutlet")));
        s.session("api_app_rekap.php", "POST_REKAP", r -> postRekap(s, r));
    }

    /** MasterProdukDetail rows: each variant once for every outlet in its "stok". */
    static JsonArray details(StandInServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("varian")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject produk = find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
            for (Map.Entry<String, JsonElement> stok : v.getAsJsonObject("stok").entrySet()) {
                JsonObject o = v.deepCopy();
                o.remove("stok");
                o.addProperty("idoutlet", stok.getKey());
                o.add("jumlah", stok.getValue());
                o.add("hppbeli", v.get("hpp"));
                o.addProperty("tipe", str(produk, "tipe"));
                rows.add(o);
            }
        }
        return rows;
    }

    /** listresult of the cash and bank accounts; for an outlet, its own and the shared ones (idoutlet 0). */
    private static JsonObject kasbank(StandInServer s, String outlet) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("kasbank")) {
            JsonObject k = e.getAsJsonObject();
            if (outlet.isEmpty() || str(k, "idoutlet").equals(outlet) || str(k, "idoutlet").equals("0")) {
                JsonObject o = new JsonObject();
                o.addProperty("idkasbank", str(k, "idkasbank"));
                o.addProperty("namakasbank", str(k, "namakasbank"));
                o.addProperty("tipekas", str(k, "tipekas"));
                o.addProperty("jumlah", StandInServer.fmt(StandInServer.dbl(k, "saldo")));
                list.add(o);
            }
        }
        JsonObject o = ok("");
        o.add("listresult", list);
        return o;
    }

    /**
     * POST_REKAP: each rekap gets a server number and is kept for the reports, and stock follows it.
     * Sales (kasir: PJ/outlet/yyyyMMdd/n) leave stock; customer orders (rekap_mode "kontrak
     * penjualan": SO/...) are kept without touching stock; with the body's rekap_mode "penerimaan
     * produk", a receipt (uiMode 1: PB/...) adds stock, a supplier order (2: PO/...) is only kept
     * and a purchase return (3: RB/...) takes stock off. A rekap with a variant the data set does
     * not hold is refused with an empty norekapbaru, as the worker reads a rejection.
     */
    private static JsonObject postRekap(StandInServer s, StandInServer.Request r) {
        JsonElement rekap = r.body.get("rekap");
        if (rekap == null || !rekap.isJsonArray()) {
            return fail("rekap harus berisi daftar transaksi");
        }
        boolean purchase = r.get("rekap_mode").startsWith("penerimaan");
        JsonArray list = new JsonArray();
        for (JsonElement e : rekap.getAsJsonArray()) {
            JsonObject one = e.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("norekaplama", str(one, "norekap"));
            answer.addProperty("norekapbaru", "");
            answer.addProperty("url", "");
            list.add(answer);
            JsonArray items = Parts.items(one);
            boolean known = true;
            for (JsonElement item : items) {
                known &= find(s.table("varian"), "idproduk_var", str(item.getAsJsonObject(), "idproduk_var")) != null;
            }
            if (!known) {
                continue;
            }
            String prefix;
            String table;
            int stockSign;
            if (purchase) {
                int mode = StandInServer.num(one, "uiMode", 1);
                prefix = mode == 2 ? "PO" : mode == 3 ? "RB" : "PB";
                table = "penerimaan";
                stockSign = mode == 2 ? 0 : mode == 3 ? -1 : 1;
            } else if (str(one, "rekap_mode").equals("kontrak penjualan")) {
                prefix = "SO";
                table = "pesanan";
                stockSign = 0;
            } else {
                prefix = "PJ";
                table = "penjualan";
                stockSign = -1;
            }
            String outlet = str(one, "idoutlet");
            JsonArray rows = s.table(table);
            String no = prefix + "/" + outlet + "/" + StandInServer.today(0).replace("-", "") + "/" + (rows.size() + 1);
            for (JsonElement item : items) {
                JsonObject it = item.getAsJsonObject();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(it, "idproduk_var"));
                JsonObject produk = find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
                JsonObject stok = v.getAsJsonObject("stok");
                if (stockSign != 0 && str(produk, "tipe").equals("0")) {
                    stok.addProperty(outlet, StandInServer.dbl(stok, outlet) + stockSign * StandInServer.dbl(it, "jumlah"));
                }
            }
            JsonObject kept = one.deepCopy();
            // the app sends a purchase line's price as hppbeli (hargabeli 0); the purchase answers read hargabeli
            for (JsonElement item : purchase ? Parts.items(kept) : new JsonArray()) {
                if (item.getAsJsonObject().has("hppbeli")) {
                    item.getAsJsonObject().add("hargabeli", item.getAsJsonObject().get("hppbeli"));
                }
            }
            kept.addProperty("nopenjualan", no);
            kept.addProperty("statuskeaktifan", "1");
            kept.addProperty("url", s.baseUrl() + "/invoice.php?no=" + no);
            if (str(kept, "idpengguna").isEmpty()) {
                kept.addProperty("idpengguna", r.get("idpengguna"));
            }
            rows.add(kept);
            answer.addProperty("norekapbaru", no);
            answer.addProperty("url", str(kept, "url"));
            s.touch("masterproduk");
        }
        JsonObject o = ok(list.size() + " transaksi diterima");
        o.add("listnorekap", list);
        return o;
    }
}
