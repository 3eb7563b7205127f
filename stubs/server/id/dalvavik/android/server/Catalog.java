// Part of the back-office server stand-in (see StandInServer): the types of the product, stock and
// pharmacy jobs (shared/jobs.md P6 and P10) that Parts does not answer: product detail and save,
// the duplicate-name and same-stock checks, deleting products, favourites and categories, sharing,
// stock take, the stock card, stock conversion, the MDR table as the sync reads it (active rates
// only), and the prescription script api_resepdokter.php (report, packaging-fee setting, doctors,
// compound-medicine products, prescriptions). Doctors, compound-medicine lists and prescriptions
// live in memory, seeded here.
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.num;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.page;
import static id.dalvavik.android.server.StandInServer.str;
import static id.dalvavik.android.server.StandInServer.where;

final class Catalog {

    private Catalog() {
    }

    static void register(StandInServer s) {
        seed(s);
        // A deleted rate is kept with STATUSKEAKTIFAN 0; the table the app syncs holds active ones.
        s.session("GET_MASTERMDR", r -> page(where(s.table("mastermdr"), "STATUSKEAKTIFAN", "1"), r));
        pharmacy(s);
    }

    private static void seed(StandInServer s) {
        s.data.add("dokter", JsonParser.parseString("[{\"iddokter\":\"1\",\"namadokter\":\"dr. Hendra Wijaya\","
                + "\"hp1\":\"081600000001\",\"email\":\"hendra@klinik.example\",\"alamat\":\"Jl. Sehat 1\",\"kota\":\"Jakarta Selatan\","
                + "\"propinsi\":\"DKI Jakarta\",\"kecamatan\":\"Kebayoran Baru\",\"status\":1},{\"iddokter\":\"2\","
                + "\"namadokter\":\"dr. Sinta Dewi\",\"hp1\":\"081600000002\",\"email\":\"sinta@klinik.example\",\"status\":1}]"));
        s.data.add("produkracikan", JsonParser.parseString("{\"1\":[\"1041\"],\"2\":[]}"));
        s.data.add("resepdoktersetting", JsonParser.parseString("{\"1\":{\"useembalase\":1,\"persentaseembalase\":10}}"));
        JsonObject resep = JsonParser.parseString("{\"noresepdokter\":\"RD-1-0001\",\"idoutlet\":\"1\",\"tanggal\":\"2024-11-04 09:15:00\","
                + "\"namaresep\":\"Resep batuk Andi\",\"idpelanggan\":\"2\",\"iddokter\":\"1\",\"idpengguna\":\"1\",\"catatan\":\"\","
                + "\"subtotal\":16000,\"totaltuslah\":0,\"totalembalase\":0,\"totalharga\":16000,\"statuskeaktifan\":\"1\","
                + "\"listproduk\":[{\"idproduk_var\":\"1031\",\"jumlah\":2,\"hargajual\":16000,\"hargaawal\":16000,\"ulangresep\":0}],"
                + "\"listprodukpenyusun\":[]}").getAsJsonObject();
        JsonArray list = new JsonArray();
        list.add(resep);
        s.data.add("resepdokter", list);
    }

    // P10 prescriptions, doctors and compound medicine (api_resepdokter.php).

    private static void pharmacy(StandInServer s) {
        s.session("GET_DOKTER", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("dokter")) {
                JsonObject d = e.getAsJsonObject();
                if (num(d, "status", 1) == 1 && str(d, "namadokter").toLowerCase().contains(r.get("search").toLowerCase())) {
                    found.add(d);
                }
            }
            JsonObject o = ok("");
            o.add("listresult", found);
            return o;
        });
        s.session("POST_DOKTER", r -> {
            if (r.get("namadokter").trim().isEmpty()) {
                return fail("Nama dokter harus diisi");
            }
            JsonArray rows = s.table("dokter");
            JsonObject d = r.get("iddokter").isEmpty() ? null : find(rows, "iddokter", r.get("iddokter"));
            if (d == null) {
                d = new JsonObject();
                d.addProperty("iddokter", StandInServer.nextId(rows, "iddokter"));
                d.addProperty("status", 1);
                rows.add(d);
            }
            for (String key : new String[]{"namadokter", "hp1", "hp2", "email", "alamat", "kodepos", "kota", "propinsi", "kecamatan",
                    "telepon1", "telepon2", "fax"}) {
                d.addProperty(key, r.get(key));
            }
            JsonObject o = ok("Dokter " + str(d, "namadokter") + " disimpan");
            o.addProperty("iddokter", str(d, "iddokter"));
            return o;
        });
        s.session("HAPUS_DOKTER", r -> {
            JsonObject d = find(s.table("dokter"), "iddokter", r.get("iddokter"));
            if (d == null) {
                return fail("Dokter " + r.get("iddokter") + " tidak ditemukan");
            }
            for (JsonElement e : s.table("resepdokter")) {
                if (str(e.getAsJsonObject(), "iddokter").equals(r.get("iddokter")) && str(e.getAsJsonObject(), "statuskeaktifan").equals("1")) {
                    return fail("Dokter " + str(d, "namadokter") + " sudah dipakai di resep " + str(e.getAsJsonObject(), "noresepdokter"));
                }
            }
            d.addProperty("status", 0);
            return ok("Dokter " + str(d, "namadokter") + " dihapus");
        });
        s.session("GET_RESEPDOKTERSETTING", r -> {
            JsonObject setting = s.data.getAsJsonObject("resepdoktersetting").getAsJsonObject(r.get("idoutlet"));
            JsonObject o = ok("");
            o.addProperty("useembalase", setting == null ? 0 : num(setting, "useembalase", 0));
            o.addProperty("persentaseembalase", setting == null ? 0 : num(setting, "persentaseembalase", 0));
            return o;
        });
        s.session("POST_RESEPDOKTERSETTING", r -> {
            int persen = num(r.body, "persentaseembalase", -1);
            if (persen < 0 || persen > 100) {
                return fail("Persentase embalase harus 0 sampai 100");
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("useembalase", num(r.body, "useembalase", 0));
            setting.addProperty("persentaseembalase", persen);
            s.data.getAsJsonObject("resepdoktersetting").add(r.get("idoutlet"), setting);
            return ok("Pengaturan embalase disimpan");
        });
        s.session("GET_PRODUKRACIKAN", r -> {
            JsonArray found = new JsonArray();
            JsonElement ids = s.data.getAsJsonObject("produkracikan").get(r.get("idoutlet"));
            int no = 1;
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject v = find(s.table("varian"), "idproduk_var", id.getAsString());
                JsonObject p = new JsonObject();
                p.addProperty("no", String.valueOf(no++));
                p.addProperty("idproduk_var", id.getAsString());
                p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
                p.addProperty("varian1", str(v, "varian1"));
                p.addProperty("varian2", str(v, "varian2"));
                found.add(p);
            }
            JsonObject o = ok("");
            o.add("listresult", found);
            return o;
        });
        s.session("POST_PRODUKRACIKAN", r -> {
            JsonArray ids = new JsonArray();
            JsonElement input = r.body.get("inputproduk");
            for (JsonElement e : input != null && input.isJsonArray() ? input.getAsJsonArray() : new JsonArray()) {
                String id = str(e.getAsJsonObject(), "idproduk_var");
                if (find(s.table("varian"), "idproduk_var", id) == null) {
                    return fail("Produk " + id + " tidak ditemukan");
                }
                ids.add(id);
            }
            s.data.getAsJsonObject("produkracikan").add(r.get("idoutlet"), ids);
            return ok("Produk racikan disimpan");
        });
        s.session("GET_LAPORAN_RESEP", r -> {
            JsonArray found = new JsonArray();
            String cari = r.get("cariresepdokter").toLowerCase();
            for (int i = s.table("resepdokter").size() - 1; i >= 0 && found.size() < num(r.body, "limit", 50); i--) {
                JsonObject resep = s.table("resepdokter").get(i).getAsJsonObject();
                String tanggal = str(resep, "tanggal");
                if (!str(resep, "idoutlet").equals(r.get("idoutlet"))
                        || (!r.get("statuskeaktifan").isEmpty() && !str(resep, "statuskeaktifan").equals(r.get("statuskeaktifan")))
                        || !(str(resep, "noresepdokter") + " " + str(resep, "namaresep")).toLowerCase().contains(cari)
                        || (!r.get("startdate").isEmpty() && tanggal.substring(0, 10).compareTo(r.get("startdate")) < 0)
                        || (!r.get("enddate").isEmpty() && tanggal.substring(0, 10).compareTo(r.get("enddate")) > 0)
                        || !name(s, "dokter", "iddokter", str(resep, "iddokter"), "namadokter").toLowerCase().contains(r.get("namadokter").toLowerCase())
                        || !name(s, "masterpelanggan", "idpelanggan", str(resep, "idpelanggan"), "namapelanggan").toLowerCase()
                        .contains(r.get("namapasien").toLowerCase())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("TANGGAL", tanggal.substring(0, 10));
                row.addProperty("jam", tanggal.length() > 11 ? tanggal.substring(11, 16) : "");
                row.addProperty("noresepdokter", str(resep, "noresepdokter"));
                row.addProperty("namaresep", str(resep, "namaresep"));
                row.addProperty("totalharga", dbl(resep, "totalharga"));
                row.addProperty("totalresep", resep.getAsJsonArray("listproduk").size());
                row.addProperty("statuskeaktifan", str(resep, "statuskeaktifan"));
                found.add(row);
            }
            JsonObject o = ok("");
            o.add("listresult", found);
            return o;
        });
        s.session("POST_RESEPDOKTER", r -> {
            JsonElement list = r.body.get("listproduk");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return fail("Resep belum berisi produk");
            }
            JsonArray rows = s.table("resepdokter");
            JsonObject resep = r.get("noresepdokter").isEmpty() ? null : find(rows, "noresepdokter", r.get("noresepdokter"));
            if (resep == null) {
                resep = new JsonObject();
                resep.addProperty("noresepdokter", String.format("RD-%s-%04d", r.get("idoutlet"), rows.size() + 1));
                resep.addProperty("idpengguna", r.get("idpengguna"));
                rows.add(resep);
            }
            for (String key : new String[]{"idoutlet", "tanggal", "namaresep", "idpelanggan", "iddokter", "catatan", "statuskeaktifan"}) {
                resep.addProperty(key, r.get(key));
            }
            for (String key : new String[]{"subtotal", "totaltuslah", "totalembalase", "totalharga", "totaldiskonmanualperproduk"}) {
                resep.addProperty(key, dbl(r.body, key));
            }
            resep.add("listproduk", list);
            resep.add("listprodukpenyusun", r.body.get("listprodukpenyusun"));
            JsonObject o = ok("Resep " + str(resep, "noresepdokter") + " disimpan");
            o.addProperty("noresepdokter", str(resep, "noresepdokter"));
            return o;
        });
        s.session("GET_RESEP", r -> {
            JsonObject resep = find(s.table("resepdokter"), "noresepdokter", r.get("noresepdokter"));
            if (resep == null) {
                return fail("Resep " + r.get("noresepdokter") + " tidak ditemukan");
            }
            JsonObject o = ok("");
            for (String key : new String[]{"catatan", "iddokter", "idpelanggan", "namaresep", "statuskeaktifan"}) {
                o.addProperty(key, str(resep, key));
            }
            for (String key : new String[]{"subtotal", "totaltuslah", "totalembalase", "totalharga"}) {
                o.addProperty(key, Math.round(dbl(resep, key)));
            }
            o.addProperty("totaldiskonmanualperproduk", dbl(resep, "totaldiskonmanualperproduk"));
            o.addProperty("idpembuat", str(resep, "idpengguna"));
            o.addProperty("namapembuat", name(s, "pengguna", "idpengguna", str(resep, "idpengguna"), "namapengguna"));
            o.addProperty("namadokter", name(s, "dokter", "iddokter", str(resep, "iddokter"), "namadokter"));
            o.addProperty("namapasien", name(s, "masterpelanggan", "idpelanggan", str(resep, "idpelanggan"), "namapelanggan"));
            o.addProperty("resepsudahdigunakan", false);
            JsonArray produk = new JsonArray();
            for (JsonElement e : resep.getAsJsonArray("listproduk")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(p, "idproduk_var"));
                p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
                p.addProperty("varian1", str(v, "varian1"));
                p.addProperty("varian2", str(v, "varian2"));
                p.addProperty("isRacikan", isRacikan(s, str(resep, "idoutlet"), str(p, "idproduk_var")));
                produk.add(p);
            }
            o.add("listproduk", produk);
            JsonArray penyusun = new JsonArray();
            JsonElement items = resep.get("listprodukpenyusun");
            for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(p, "idproduk_var_item"));
                p.addProperty("namaproduk_item", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
                p.addProperty("subtotal", dbl(p, "jumlah") * dbl(p, "hargajual"));
                penyusun.add(p);
            }
            o.add("listprodukpenyusun", penyusun);
            return o;
        });
        s.session("HAPUS_RESEP", r -> {
            JsonObject resep = find(s.table("resepdokter"), "noresepdokter", r.get("noresepdokter"));
            if (resep == null || str(resep, "statuskeaktifan").equals("0")) {
                return fail("Resep " + r.get("noresepdokter") + " tidak ditemukan atau sudah dibatalkan");
            }
            resep.addProperty("statuskeaktifan", "0");
            return ok("Resep " + r.get("noresepdokter") + " dibatalkan");
        });
    }

    private static boolean isRacikan(StandInServer s, String outlet, String idProdukVar) {
        JsonElement ids = s.data.getAsJsonObject("produkracikan").get(outlet);
        return ids != null && ids.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(idProdukVar));
    }

    /** The field of the row whose key has this value, or "". */
    private static String name(StandInServer s, String table, String key, String value, String field) {
        return str(find(s.table(table), key, value), field);
    }
}
