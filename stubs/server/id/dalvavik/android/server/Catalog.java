// Part of the back-office server stand-in (see StandInServer): the types of the product, stock and
// pharmacy jobs (shared/jobs.md P6 and P10) that Parts does not answer: product detail and save,
// the duplicate-name and same-stock checks, sharing, deleting products, favourites, renaming and
// deleting categories, stock take, the stock card (from the stock changes recorded here), stock
// conversion, the MDR table as the sync reads it (active rates only), and the prescription script
// api_resepdokter.php (report, packaging-fee setting, doctors, compound-medicine products,
// prescriptions). Doctors, favourites, conversion rules, compound-medicine lists and prescriptions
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
        products(s);
        stock(s);
    }

    private static void seed(StandInServer s) {
        s.data.add("dokter", JsonParser.parseString("[{\"iddokter\":\"1\",\"namadokter\":\"dr. Hendra Wijaya\","
                + "\"hp1\":\"081600000001\",\"email\":\"hendra@klinik.example\",\"alamat\":\"Jl. Sehat 1\",\"kota\":\"Jakarta Selatan\","
                + "\"propinsi\":\"DKI Jakarta\",\"kecamatan\":\"Kebayoran Baru\",\"status\":1},{\"iddokter\":\"2\","
                + "\"namadokter\":\"dr. Sinta Dewi\",\"hp1\":\"081600000002\",\"email\":\"sinta@klinik.example\",\"status\":1}]"));
        s.data.add("produkracikan", JsonParser.parseString("{\"1\":[\"1041\"],\"2\":[]}"));
        s.data.add("produkfavorit", JsonParser.parseString("{\"1\":[],\"2\":[]}"));
        s.data.add("konversistok", JsonParser.parseString("[{\"idproduk_var_input\":\"1012\",\"idproduk_var_output\":\"1011\","
                + "\"jumlah_input\":1,\"jumlah_output\":2}]"));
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
                        || (!r.get("iddokter").isEmpty() && !str(resep, "iddokter").equals(r.get("iddokter")))
                        || (!r.get("idpelanggan").isEmpty() && !str(resep, "idpelanggan").equals(r.get("idpelanggan")))) {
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
            // A prescription is always reported as not yet used here; nothing in these answers
            // records its use.
            o.addProperty("resepsudahdigunakan", false);
            JsonArray produk = new JsonArray();
            for (JsonElement e : resep.getAsJsonArray("listproduk")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(p, "idproduk_var"));
                p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
                p.addProperty("varian1", str(v, "varian1"));
                p.addProperty("varian2", str(v, "varian2"));
                p.addProperty("isRacikan", isRacikan(s, str(resep, "idoutlet"), str(p, "idproduk_var")));
                // the packaging fee: the nominal one the app sent (as "nominaleembalase"), else the percentage of the line
                double nominal = dbl(p, "nominaleembalase");
                p.addProperty("nominalembalase", nominal);
                p.addProperty("embalase", nominal > 0 ? nominal : dbl(p, "hargaawal") * dbl(p, "persentaseembalase") / 100);
                p.add("produkPenyusunList", new JsonArray());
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
                // each compound line lists its own components, linked by the line's idproduk_var
                JsonObject line = find(produk, "idproduk_var", str(p, "idproduk_var"));
                if (line != null) {
                    line.getAsJsonArray("produkPenyusunList").add(p);
                }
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

    // P6 products: detail, variants, the two checks before a save, the save, sharing.

    private static void products(StandInServer s) {
        s.session("SHARE_PRODUK", r -> {
            JsonObject item = r.body.getAsJsonArray("senddata").get(0).getAsJsonObject();
            if (find(s.table("masterproduk"), "idproduk", str(item, "idproduk")) == null) {
                return fail("Produk " + str(item, "idproduk") + " tidak ditemukan");
            }
            JsonObject o = ok("");
            // The link is only assembled from a fixed example host, the sent outlet code and the
            // product id; nothing is published.
            o.addProperty("URL", "https://katalog.demo.example/" + str(item, "kodeoutlet") + "/" + str(item, "idproduk"));
            return o;
        });
        s.session("GET_MASTERPRODUKDETAIL", r -> {
            JsonObject p = find(s.table("masterproduk"), "idproduk", r.get("idproduk"));
            if (p == null) {
                return fail("Produk " + r.get("idproduk") + " tidak ditemukan");
            }
            JsonObject o = ok("");
            for (String key : new String[]{"idproduk", "namaproduk", "deskripsiproduk", "idkategoriproduk", "idsatuanproduk"}) {
                o.addProperty(key, str(p, key));
            }
            o.addProperty("namakategoriproduk", name(s, "masterkategoriproduk", "idkategoriproduk", str(p, "idkategoriproduk"), "namakategoriproduk"));
            o.addProperty("namasatuanproduk", name(s, "mastersatuanproduk", "idsatuanproduk", str(p, "idsatuanproduk"), "namasatuanproduk"));
            o.addProperty("berat", dbl(p, "berat"));
            o.addProperty("statuskeaktifan", num(p, "status", 1));
            JsonArray sub = new JsonArray();
            for (JsonElement e : where(s.table("varian"), "idproduk", str(p, "idproduk"))) {
                JsonObject v = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                for (String key : new String[]{"varian1", "varian2", "barcode", "idproduk_var"}) {
                    d.addProperty(key, str(v, key));
                }
                JsonArray outlets = new JsonArray();
                for (java.util.Map.Entry<String, JsonElement> stok : v.getAsJsonObject("stok").entrySet()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("IDOUTLET", Integer.parseInt(stok.getKey()));
                    a.addProperty("HARGAJUAL", dbl(v, "hargajual"));
                    a.addProperty("HPP", dbl(v, "hpp"));
                    a.add("JUMLAH", stok.getValue());
                    a.addProperty("NOTIFIKASIMINIMALSTOK", dbl(v, "notifikasi_minimal_stok"));
                    outlets.add(a);
                }
                d.add("daftarsubvarianoutlet", outlets);
                sub.add(d);
            }
            o.add("daftarsubvarian", sub);
            return o;
        });
        s.session("GET_MASTERPRODUK_VARIAN", r -> {
            JsonObject p = find(s.table("masterproduk"), "idproduk", r.get("idproduk"));
            if (p == null) {
                return fail("Produk " + r.get("idproduk") + " tidak ditemukan");
            }
            JsonArray varian = new JsonArray();
            for (JsonElement e : where(s.table("varian"), "idproduk", str(p, "idproduk"))) {
                JsonObject v = e.getAsJsonObject();
                JsonObject group = null;
                for (JsonElement g : varian) {
                    if (str(g.getAsJsonObject(), "varian1").equals(str(v, "varian1"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("idvarian", str(v, "idproduk_var"));
                    group.addProperty("varian1", str(v, "varian1"));
                    group.add("subvarian", new JsonArray());
                    varian.add(group);
                }
                JsonObject sub = new JsonObject();
                for (String key : new String[]{"idproduk_var", "varian1", "varian2", "barcode"}) {
                    sub.addProperty(key, str(v, key));
                }
                sub.addProperty("hargajual", dbl(v, "hargajual"));
                sub.addProperty("jumlahstok", dbl(v.getAsJsonObject("stok"), r.get("idoutlet")));
                group.getAsJsonArray("subvarian").add(sub);
            }
            JsonObject o = ok("");
            o.addProperty("tipe", num(p, "tipe", 0));
            o.add("varian", varian);
            o.add("foto", where(s.table("fotoproduk"), "idProduk", str(p, "idproduk")));
            return o;
        });
        // api_produk.php: another active product may not carry the same name.
        s.session("CEK_NAMAPRODUKGANDA", r -> {
            for (JsonElement e : s.table("masterproduk")) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "status", 1) == 1 && str(p, "namaproduk").trim().equalsIgnoreCase(r.get("namaproduk").trim())
                        && !str(p, "idproduk").equals(r.get("idproduk"))) {
                    return fail("Nama produk " + r.get("namaproduk") + " sudah dipakai");
                }
            }
            return ok("");
        });
        // Stock typed without a note (the app asks one for each stock change of a saved product)
        // that no longer matches the server is a stale form: the differences go back to choose.
        s.session("CEK_STOKSAMA", r -> {
            JsonArray beda = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("daftarvarian")) {
                JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
                for (JsonElement a : v == null ? new JsonArray() : e.getAsJsonObject().getAsJsonArray("daftarstokharga")) {
                    JsonObject alokasi = a.getAsJsonObject();
                    double db = dbl(v.getAsJsonObject("stok"), str(alokasi, "idoutlet"));
                    if (str(alokasi, "catatan").isEmpty() && dbl(alokasi, "jumlahstok") != db) {
                        JsonObject d = new JsonObject();
                        d.addProperty("stokdb", db);
                        d.addProperty("stokui", dbl(alokasi, "jumlahstok"));
                        d.addProperty("idoutlet", str(alokasi, "idoutlet"));
                        d.addProperty("idproduk_var", str(v, "idproduk_var"));
                        d.addProperty("namaoutlet", name(s, "outlet", "IDOUTLET", str(alokasi, "idoutlet"), "NAMAOUTLET"));
                        d.addProperty("namaproduk", r.get("namaproduk"));
                        beda.add(d);
                    }
                }
            }
            JsonObject o = beda.size() == 0 ? ok("Stok sama") : fail("Stok di server sudah berubah");
            o.add("listproduk", beda);
            return o;
        });
        s.session("api_app_produk.php", "POST_MASTERPRODUK", r -> {
            JsonArray rows = s.table("masterproduk");
            boolean add = r.get("proses").equals("ADD");
            JsonObject p = add ? new JsonObject() : find(rows, "idproduk", r.get("idproduk"));
            if (p == null) {
                return fail("Produk " + r.get("idproduk") + " tidak ditemukan");
            }
            if (add) {
                p.addProperty("idproduk", StandInServer.nextId(rows, "idproduk"));
                p.addProperty("status", 1);
                p.add("listpemasok", new JsonArray());
                rows.add(p);
            }
            for (String key : new String[]{"namaproduk", "deskripsiproduk", "idkategoriproduk", "idsatuanproduk", "berat"}) {
                p.addProperty(key, r.get(key));
            }
            p.addProperty("tipe", r.get("tipestok"));
            boolean updateStok = !r.get("updatestok").equals("false");
            for (JsonElement e : r.body.getAsJsonArray("daftarvarian")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject v = add || str(in, "idproduk_var").isEmpty() ? null : find(s.table("varian"), "idproduk_var", str(in, "idproduk_var"));
                if (v == null) {
                    v = new JsonObject();
                    v.addProperty("idproduk", str(p, "idproduk"));
                    v.addProperty("idproduk_var", StandInServer.nextId(s.table("varian"), "idproduk_var"));
                    v.add("stok", new JsonObject());
                    s.table("varian").add(v);
                }
                v.addProperty("varian1", str(in, "varian1"));
                v.addProperty("varian2", str(in, "varian2"));
                v.addProperty("barcode", str(in, "barcode"));
                for (JsonElement a : in.getAsJsonArray("daftarstokharga")) {
                    JsonObject alokasi = a.getAsJsonObject();
                    v.addProperty("hargajual", dbl(alokasi, "hargajual"));
                    v.addProperty("hpp", dbl(alokasi, "hpp"));
                    if (updateStok || !v.getAsJsonObject("stok").has(str(alokasi, "idoutlet"))) {
                        v.getAsJsonObject("stok").addProperty(str(alokasi, "idoutlet"), dbl(alokasi, "jumlahstok"));
                    }
                }
            }
            s.touch("masterproduk");
            JsonObject o = ok("Produk " + str(p, "namaproduk") + " disimpan");
            o.addProperty("idproduk", str(p, "idproduk"));
            return o;
        });
    }

    // P6 deleting products, favourites and categories; stock take, the stock card (from the
    // movements this stand-in records) and stock conversion.

    private static void stock(StandInServer s) {
        s.session("DELETE_MASTERPRODUK", r -> {
            for (JsonElement id : r.body.getAsJsonArray("daftaridproduk")) {
                for (JsonElement v : where(s.table("varian"), "idproduk", id.getAsString())) {
                    for (java.util.Map.Entry<String, JsonElement> stok : v.getAsJsonObject().getAsJsonObject("stok").entrySet()) {
                        if (stok.getValue().getAsDouble() != 0) {
                            return fail("Produk " + id.getAsString() + " masih memiliki stok");
                        }
                    }
                }
            }
            for (JsonElement id : r.body.getAsJsonArray("daftaridproduk")) {
                JsonObject p = find(s.table("masterproduk"), "idproduk", id.getAsString());
                if (p != null) {
                    p.addProperty("status", 0);
                }
            }
            s.touch("masterproduk");
            return ok(r.body.getAsJsonArray("daftaridproduk").size() + " produk dihapus");
        });
        StandInServer.Answer favorit = r -> {
            JsonArray list = s.data.getAsJsonObject("produkfavorit").getAsJsonArray(r.get("idoutlet"));
            for (JsonElement id : r.body.getAsJsonArray("daftaridproduk")) {
                list.remove(id);
                if (r.type.equals("ADD_PRODUKFAVORIT")) {
                    list.add(id);
                }
            }
            return ok("Produk favorit disimpan");
        };
        s.session("ADD_PRODUKFAVORIT", favorit);
        s.session("DELETE_PRODUKFAVORIT", favorit);
        s.session("UPDATE_KATEGORIPRODUKBATCH", r -> {
            for (JsonElement e : r.body.getAsJsonArray("listkategoriproduk")) {
                String nama = str(e.getAsJsonObject(), "namakategoriproduk").trim();
                for (JsonElement k : s.table("masterkategoriproduk")) {
                    if (str(k.getAsJsonObject(), "namakategoriproduk").equalsIgnoreCase(nama)) {
                        return fail("Kategori " + nama + " sudah ada");
                    }
                }
                JsonObject k = find(s.table("masterkategoriproduk"), "idkategoriproduk", str(e.getAsJsonObject(), "idkategoriproduk"));
                if (k == null) {
                    return fail("Kategori " + str(e.getAsJsonObject(), "idkategoriproduk") + " tidak ditemukan");
                }
                k.addProperty("namakategoriproduk", nama);
            }
            s.touch("masterkategoriproduk");
            return ok("Kategori disimpan");
        });
        // The products of a deleted category move to "Non kategori".
        s.session("DELETE_KATEGORIPRODUKBATCH", r -> {
            JsonArray kategori = s.table("masterkategoriproduk");
            JsonObject non = null;
            for (JsonElement k : kategori) {
                if (str(k.getAsJsonObject(), "namakategoriproduk").equalsIgnoreCase("Non kategori")) {
                    non = k.getAsJsonObject();
                }
            }
            if (non == null) {
                non = new JsonObject();
                non.addProperty("idkategoriproduk", StandInServer.nextId(kategori, "idkategoriproduk"));
                non.addProperty("namakategoriproduk", "Non kategori");
                kategori.add(non);
            }
            for (JsonElement id : r.body.getAsJsonArray("listkategoriproduk")) {
                JsonObject k = find(kategori, "idkategoriproduk", id.getAsString());
                if (k == null || k == non) {
                    return fail("Kategori " + id.getAsString() + " tidak dapat dihapus");
                }
                for (JsonElement p : where(s.table("masterproduk"), "idkategoriproduk", id.getAsString())) {
                    p.getAsJsonObject().addProperty("idkategoriproduk", str(non, "idkategoriproduk"));
                }
                kategori.remove(k);
            }
            s.touch("masterkategoriproduk");
            s.touch("masterproduk");
            return ok("Kategori dihapus");
        });
        s.session("POST_STOKOPNAME", r -> {
            double lama = 0, baru = 0;
            JsonArray list = r.body.getAsJsonArray("listproduk");
            for (JsonElement e : list) {
                JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
                if (v == null) {
                    JsonObject o = fail("Produk " + str(e.getAsJsonObject(), "idproduk_var") + " tidak ditemukan");
                    o.addProperty("errcode", "false");
                    return o;
                }
            }
            for (JsonElement e : list) {
                JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
                double before = dbl(v.getAsJsonObject("stok"), r.get("idoutlet"));
                double after = dbl(e.getAsJsonObject(), "jumlahbaru");
                lama += before;
                baru += after;
                v.getAsJsonObject("stok").addProperty(r.get("idoutlet"), after);
                movement(s, r, str(v, "idproduk_var"), after - before, "Stok opname", "SO-" + r.get("tanggal").replaceAll("\\D", ""));
            }
            s.touch("masterproduk");
            JsonObject o = ok("Stok opname disimpan");
            o.addProperty("errcode", "OK");
            o.addProperty("totalproduk", String.valueOf(list.size()));
            o.addProperty("totalstoklama", StandInServer.fmt(lama));
            o.addProperty("totalstokbaru", StandInServer.fmt(baru));
            o.add("listprodukpenyusun", new JsonArray());
            return o;
        });
        s.session("GET_LISTKARTUSTOK", r -> {
            String outlet = r.get("idoutlet");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("varian")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject p = find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
                if (num(p, "status", 1) == 0 || !str(p, "tipe").equals("0") || !str(p, "namaproduk").toLowerCase().contains(r.get("search").toLowerCase())
                        || (!r.get("idkategoriproduk").isEmpty() && !r.get("idkategoriproduk").equals("0")
                        && !str(p, "idkategoriproduk").equals(r.get("idkategoriproduk")))) {
                    continue;
                }
                double tambah = 0, kurang = 0;
                for (JsonElement m : movements(s, outlet, str(v, "idproduk_var"), r)) {
                    tambah += dbl(m.getAsJsonObject(), "PENAMBAHAN");
                    kurang += dbl(m.getAsJsonObject(), "PENGURANGAN");
                }
                double saldo = dbl(v.getAsJsonObject("stok"), outlet);
                // tipecari 1: stock empty, 10: stock below zero
                if ((r.get("tipecari").equals("1") && saldo != 0) || (r.get("tipecari").equals("10") && saldo >= 0)) {
                    continue;
                }
                JsonObject k = new JsonObject();
                k.addProperty("idproduk_var", str(v, "idproduk_var"));
                k.addProperty("namaproduk", str(p, "namaproduk"));
                k.addProperty("namakategoriproduk", name(s, "masterkategoriproduk", "idkategoriproduk", str(p, "idkategoriproduk"), "namakategoriproduk"));
                k.addProperty("varian1", str(v, "varian1"));
                k.addProperty("varian2", str(v, "varian2"));
                k.addProperty("stokawal", StandInServer.fmt(saldo - tambah + kurang));
                k.addProperty("penambahan", StandInServer.fmt(tambah));
                k.addProperty("pengurangan", StandInServer.fmt(kurang));
                k.addProperty("saldo", StandInServer.fmt(saldo));
                k.addProperty("fotoproduk", "");
                found.add(k);
            }
            JsonObject o = ok("");
            o.addProperty("jumlahproduk", found.size());
            o.add("listproduk", found);
            return o;
        });
        s.session("GET_KARTUSTOKDETAIL", r -> {
            JsonObject v = find(s.table("varian"), "idproduk_var", r.get("idproduk_var"));
            if (v == null) {
                return fail("Produk " + r.get("idproduk_var") + " tidak ditemukan");
            }
            JsonArray list = movements(s, r.get("idoutlet"), r.get("idproduk_var"), r);
            double akhir = dbl(v.getAsJsonObject("stok"), r.get("idoutlet"));
            double awal = akhir;
            for (JsonElement m : list) {
                awal -= dbl(m.getAsJsonObject(), "PENAMBAHAN") - dbl(m.getAsJsonObject(), "PENGURANGAN");
            }
            JsonObject o = ok("");
            o.addProperty("awal", StandInServer.fmt(awal));
            o.addProperty("akhir", StandInServer.fmt(akhir));
            o.addProperty("JUMLAHKARTUSTOKDETAIL", String.valueOf(list.size()));
            o.add("listkartustokdetail", list);
            return o;
        });
        s.session("GET_KONVERSISTOK_LISTPRODUK", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : where(s.table("konversistok"), "idproduk_var_output", r.get("idproduk_var_output"))) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(k, "idproduk_var_input"));
                k.addProperty("namaproduk_input", name(s, "masterproduk", "idproduk", str(v, "idproduk"), "namaproduk"));
                k.addProperty("variant1", str(v, "varian1"));
                k.addProperty("variant2", str(v, "varian2"));
                found.add(k);
            }
            JsonObject o = ok("");
            o.add("listresult", found);
            return o;
        });
        s.session("POST_KONVERSISTOK", r -> {
            for (JsonElement e : r.body.getAsJsonArray("inputproduk")) {
                JsonObject in = e.getAsJsonObject();
                if (dbl(in, "jumlah_input") <= 0 || dbl(in, "jumlah_output") <= 0) {
                    return fail("Jumlah konversi harus lebih dari 0");
                }
                JsonObject k = null;
                for (JsonElement c : where(s.table("konversistok"), "idproduk_var_output", str(in, "idproduk_var_output"))) {
                    if (str(c.getAsJsonObject(), "idproduk_var_input").equals(str(in, "idproduk_var_input"))) {
                        k = c.getAsJsonObject();
                    }
                }
                if (k == null) {
                    k = new JsonObject();
                    k.addProperty("idproduk_var_input", str(in, "idproduk_var_input"));
                    k.addProperty("idproduk_var_output", str(in, "idproduk_var_output"));
                    s.table("konversistok").add(k);
                }
                k.addProperty("jumlah_input", dbl(in, "jumlah_input"));
                k.addProperty("jumlah_output", dbl(in, "jumlah_output"));
            }
            return ok("Konversi stok disimpan");
        });
        s.session("PRODUKSI_KONVERSISTOK", r -> {
            JsonObject in = find(s.table("varian"), "idproduk_var", r.get("idproduk_var_input"));
            JsonObject out = find(s.table("varian"), "idproduk_var", r.get("idproduk_var_output"));
            String outlet = r.get("idoutlet");
            if (in == null || out == null) {
                return fail("Produk konversi tidak ditemukan");
            }
            double jumlahIn = dbl(r.body, "jumlah_input");
            if (dbl(in.getAsJsonObject("stok"), outlet) < jumlahIn) {
                return fail("Stok " + name(s, "masterproduk", "idproduk", str(in, "idproduk"), "namaproduk") + " tidak mencukupi");
            }
            in.getAsJsonObject("stok").addProperty(outlet, dbl(in.getAsJsonObject("stok"), outlet) - jumlahIn);
            out.getAsJsonObject("stok").addProperty(outlet, dbl(out.getAsJsonObject("stok"), outlet) + dbl(r.body, "jumlah_output"));
            movement(s, r, str(in, "idproduk_var"), -jumlahIn, "Konversi stok", "KS");
            movement(s, r, str(out, "idproduk_var"), dbl(r.body, "jumlah_output"), "Konversi stok", "KS");
            s.touch("masterproduk");
            return ok("Produksi konversi stok berhasil");
        });
    }

    /** Records a stock change of the outlet for the stock card. */
    private static void movement(StandInServer s, StandInServer.Request r, String idProdukVar, double change, String tindakan, String faktur) {
        JsonObject v = find(s.table("varian"), "idproduk_var", idProdukVar);
        JsonObject m = new JsonObject();
        m.addProperty("idoutlet", r.get("idoutlet"));
        m.addProperty("idproduk_var", idProdukVar);
        m.addProperty("TANGGAL", r.get("tanggal").isEmpty() ? StandInServer.now() : r.get("tanggal"));
        m.addProperty("TINDAKAN", tindakan);
        m.addProperty("FASILITAS", tindakan);
        m.addProperty("NOFAKTUR", faktur);
        m.addProperty("KETERANGAN", "");
        m.addProperty("NAMAPEMBUAT", name(s, "pengguna", "idpengguna", r.get("idpengguna"), "namapengguna"));
        m.addProperty("PELANGGAN", "");
        m.addProperty("PEMASOK", "");
        m.addProperty("PENAMBAHAN", StandInServer.fmt(Math.max(change, 0)));
        m.addProperty("PENGURANGAN", StandInServer.fmt(Math.max(-change, 0)));
        for (String key : new String[]{"PENAMBAHANHPP", "PENGURANGANHPP", "SALDOHPP"}) {
            m.addProperty(key, "0");
        }
        m.addProperty("SALDO", StandInServer.fmt(dbl(v.getAsJsonObject("stok"), r.get("idoutlet"))));
        s.table("kartustok").add(m);
    }

    /** The recorded movements of a variant at an outlet between the request's startdate and enddate. */
    private static JsonArray movements(StandInServer s, String outlet, String idProdukVar, StandInServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : where(where(s.table("kartustok"), "idoutlet", outlet), "idproduk_var", idProdukVar)) {
            String day = str(e.getAsJsonObject(), "TANGGAL").substring(0, 10);
            if ((r.get("startdate").isEmpty() || day.compareTo(r.get("startdate").substring(0, 10)) >= 0)
                    && (r.get("enddate").isEmpty() || day.compareTo(r.get("enddate").substring(0, 10)) <= 0)) {
                out.add(e);
            }
        }
        return out;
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
