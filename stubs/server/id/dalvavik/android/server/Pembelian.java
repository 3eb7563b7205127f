// Part of the back-office server stand-in (see StandInServer): the P5 jobs of shared/jobs.md.
// Customer orders (api_app_kontrak_penjualan_kasir.php: the open orders and one order; cancelling
// on api_app_laporanpesananpelanggan.php), delivery orders (api_deliveryorder.php: the orders a
// delivery can be made from and their products, posting, the report, its detail, cancelling and
// the print-out), and the purchase reports the receiving screens read (api_app_laporanpenerimaan.php:
// supplier orders and goods receipts, their detail, cancelling a supplier order). The records start
// from data/pembelian.json and grow with what the app posts: POST_REKAP (Sync) keeps customer
// orders in "pesanan", sales in "penjualan" and receipts, supplier orders and purchase returns in
// "penerimaan" (uiMode 1, 2; a return names the receipt it undoes); a delivery order takes its
// products off a customer order and off stock. What is left of an order is what it holds less its
// active deliveries (delivery orders and the sales that paid it; for a supplier order the receipts
// made against it).
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.fmt;
import static id.dalvavik.android.server.StandInServer.num;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.str;

final class Pembelian {

    private Pembelian() {
    }

    static void register(StandInServer s) {
        Keuangan.load(s, "data/pembelian.json");
        customerOrders(s);
        deliveryOrders(s);
        purchases(s);
    }

    // Customer orders: rows of "pesanan", numbered in "nopenjualan".

    private static void customerOrders(StandInServer s) {
        s.session("GET_LIST_KONTRAK_PENJUALAN", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject so : open(s, r.get("idoutlet"))) {
                String customer = str(so, "idpelanggan");
                if (!r.get("carinofaktur").isEmpty() && !str(so, "nopenjualan").contains(r.get("carinofaktur"))
                        || !r.get("carinamafaktur").isEmpty() && !lower(so, "namakontrak").contains(r.get("carinamafaktur").toLowerCase())
                        || !r.get("cariid").isEmpty() && !customer.equals(r.get("cariid"))
                        || r.get("punyapelanggan").equals("1") && (customer.isEmpty() || customer.equals("1"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("tanggal", date(so));
                o.addProperty("jam", time(so));
                o.addProperty("namaKontrak", str(so, "namakontrak"));
                o.addProperty("namaPelanggan", str(so, "namapelanggan"));
                o.addProperty("noKontrakPenjualan", str(so, "nopenjualan"));
                o.addProperty("total", dbl(so, "grandtotal"));
                if (list.size() < num(r.body, "limit", 50)) {
                    list.add(o);
                }
            }
            JsonObject o = ok("");
            o.add("data", list);
            return o;
        });
        s.session("GET_KONTRAK_PENJUALAN", r -> {
            JsonObject so = find(s.table("pesanan"), "nopenjualan", r.get("no_kontrak"));
            if (so == null || !active(so)) {
                return fail("Pesanan " + r.get("no_kontrak") + (so == null ? " tidak ditemukan" : " sudah dibatalkan"));
            }
            JsonObject customer = find(s.table("masterpelanggan"), "idpelanggan", str(so, "idpelanggan"));
            JsonObject d = new JsonObject();
            String[][] texts = {{"CATATAN", "catatan"}, {"IDOUTLET", "idoutlet"}, {"IDPELANGGAN", "idpelanggan"},
                    {"IDSALES", "idsales"}, {"NAMAKONTRAK", "namakontrak"}, {"NAMAPELANGGAN", "namapelanggan"},
                    {"NOKONTRAKPENJUALAN", "nopenjualan"}, {"TANGGAL", "tanggal"}, {"CREATEDBY", "idpengguna"},
                    {"IDDROPSHIPPER", "iddropshipper"}, {"IDPROMOINVOICE", "idpromoinvoice"}};
            for (String[] t : texts) {
                d.addProperty(t[0], str(so, t[1]));
            }
            d.addProperty("EMAIL", str(customer, "email"));
            d.addProperty("HP1", str(customer, "hp1"));
            d.addProperty("IDSATUANHARGA", str(s.klien(), "idsatuanharga"));
            d.addProperty("ISDIFFRATE", "0");
            d.addProperty("KURS", "1");
            d.addProperty("NAMAPENGGUNA", userName(s, str(so, "idpengguna")));
            String[][] numbers = {{"BIAYASERVIS", "biayaservis"}, {"DISKONTAMBAHAN1", "diskonperinvoicediskonplus1"},
                    {"DISKONTAMBAHAN2", "diskonperinvoicediskonplus2"}, {"PERSENTASEPAJAK", "persentasepajak"},
                    {"SUBTOTAL", "subtotal"}, {"TOTALHARGA", "grandtotal"}, {"TOTALPEMBAYARAN", "totalpembayaran"},
                    {"SISA", "sisa"}, {"KEMBALIAN", "kembalian"}, {"TOTALTAX", "totaltax"}, {"TOTALSERVIS", "totalservis"},
                    {"TOTALONGKIR", "totalongkir"}, {"TOTALDISKONTAMBAHAN", "totaldiskontambahan"},
                    {"TOTALLAINLAIN", "totallainlain"}, {"USETAX", "usetax"}, {"USESERVIS", "useservis"},
                    {"USEONGKIR", "useongkir"}, {"USEDISKONTAMBAHAN", "usediskonperinvoice"}};
            for (String[] n : numbers) {
                d.addProperty(n[0], dbl(so, n[1]));
            }
            JsonArray paid = new JsonArray();
            for (JsonElement e : array(so, "pembayaran")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("apprCode", str(p, "apprcode"));
                o.addProperty("catatan", str(p, "catatan"));
                o.addProperty("idTipePembayaran", num(p, "idtipepembayaran", 1));
                o.addProperty("jumlah", dbl(p, "jumlah"));
                o.addProperty("namatipepembayaran", str(p, "namatipepembayaran"));
                o.addProperty("nopembayaran", num(p, "nopembayaran", paid.size() + 1));
                paid.add(o);
            }
            d.add("pembayaran", paid);
            Map<String, Double> sent = sentOfCustomerOrder(s, str(so, "nopenjualan"));
            JsonArray products = new JsonArray();
            for (JsonElement e : Parts.items(so)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject v = variant(s, str(item, "idproduk_var"));
                JsonObject disc = item.has("diskonproduk") ? item.getAsJsonObject("diskonproduk") : new JsonObject();
                double qty = dbl(item, "jumlah");
                double done = sent.getOrDefault(str(item, "idproduk_var"), 0.0);
                JsonObject o = new JsonObject();
                o.addProperty("idproduk_var", str(item, "idproduk_var"));
                o.addProperty("idproduk", str(v, "idproduk"));
                o.addProperty("namaproduk", str(product(s, v), "namaproduk"));
                o.addProperty("varian1", str(v, "varian1"));
                o.addProperty("varian2", str(v, "varian2"));
                o.addProperty("catatan", str(item, "catatan"));
                o.addProperty("hargajual", dbl(item, "hargajual"));
                o.addProperty("jumlah", qty);
                o.addProperty("jumlahkirim", done);
                o.addProperty("jumlahretur", 0);
                o.addProperty("sisa", Math.max(0, qty - done));
                o.addProperty("useDiskon", num(disc, "usediskon", 0) | num(disc, "usediskonplus", 0));
                o.addProperty("diskon1", dbl(disc, num(disc, "usediskonplus", 0) == 1 ? "diskonplus1" : "diskon"));
                o.addProperty("diskon2", dbl(disc, "diskonplus2"));
                o.addProperty("usePotonganHarga", num(disc, "usepotonganharga", 0));
                o.addProperty("potonganHarga", dbl(disc, "potonganharga"));
                o.addProperty("idpromoproduk", str(item, "idpromoproduk"));
                o.addProperty("isused", done > 0);
                products.add(o);
            }
            d.add("detail_produk", products);
            JsonObject o = ok("");
            o.add("data", d);
            return o;
        });
        s.session("api_app_laporanpesananpelanggan.php", "BATAL_PESANAN", r -> {
            if (r.body.has("listnokontrak")) {
                return Laporan.cancelOrders(s, r); // the order report's form: several orders, each maybe closed
            }
            JsonObject so = find(s.table("pesanan"), "nopenjualan", r.get("nomorkontrak"));
            if (so == null || !active(so)) {
                return fail("Pesanan " + r.get("nomorkontrak") + (so == null ? " tidak ditemukan" : " sudah dibatalkan"));
            }
            so.addProperty("statuskeaktifan", "0");
            so.addProperty("tanggalbatal", StandInServer.now());
            return ok("Pesanan " + r.get("nomorkontrak") + " dibatalkan");
        });
    }

    /** The active customer orders of the outlet with something left to deliver, newest first. */
    private static java.util.List<JsonObject> open(StandInServer s, String outlet) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.table("pesanan")) {
            JsonObject so = e.getAsJsonObject();
            if (!active(so) || !str(so, "idoutlet").equals(outlet)) {
                continue;
            }
            Map<String, Double> sent = sentOfCustomerOrder(s, str(so, "nopenjualan"));
            for (JsonElement item : Parts.items(so)) {
                JsonObject it = item.getAsJsonObject();
                if (dbl(it, "jumlah") > sent.getOrDefault(str(it, "idproduk_var"), 0.0)) {
                    out.add(0, so);
                    break;
                }
            }
        }
        return out;
    }

    /** Per variant, what the active delivery orders and sales of this customer order took. */
    private static Map<String, Double> sentOfCustomerOrder(StandInServer s, String no) {
        Map<String, Double> sent = new HashMap<>();
        for (JsonElement e : s.table("deliveryorder")) {
            if (active(e.getAsJsonObject()) && str(e.getAsJsonObject(), "nokontrakpenjualan").equals(no)) {
                add(sent, array(e.getAsJsonObject(), "listproduk"));
            }
        }
        for (JsonElement e : s.table("penjualan")) {
            if (active(e.getAsJsonObject()) && str(e.getAsJsonObject(), "nokontrakpenjualan").equals(no)) {
                add(sent, Parts.items(e.getAsJsonObject()));
            }
        }
        return sent;
    }

    // Delivery orders: rows of "deliveryorder", as POST_DELIVERYORDER sent them.

    private static void deliveryOrders(StandInServer s) {
        s.session("GET_LISTKONTRAKPENJUALAN", r -> {
            String search = r.get("inputcari").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonObject so : open(s, r.get("idoutlet"))) {
                if (!lower(so, "nopenjualan").contains(search) && !lower(so, "namakontrak").contains(search)
                        && !lower(so, "namapelanggan").contains(search)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("idpelanggan", str(so, "idpelanggan"));
                o.addProperty("idoutlet", str(so, "idoutlet"));
                o.addProperty("jam", time(so));
                o.addProperty("tanggal", date(so));
                o.addProperty("namakontrak", str(so, "namakontrak"));
                o.addProperty("namapelanggan", str(so, "namapelanggan"));
                o.addProperty("nokontrakpenjualan", str(so, "nopenjualan"));
                o.addProperty("diskontambahan1", dbl(so, "diskonperinvoicediskonplus1"));
                o.addProperty("diskontambahan2", dbl(so, "diskonperinvoicediskonplus2"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("GET_LISTKONTRAKPENJUALAN_PRODUK", r -> {
            JsonObject so = find(s.table("pesanan"), "nopenjualan", r.get("nokontrakpenjualan"));
            if (so == null || !active(so)) {
                return fail("Pesanan " + r.get("nokontrakpenjualan") + " tidak ditemukan");
            }
            Map<String, Double> sent = sentOfCustomerOrder(s, str(so, "nopenjualan"));
            JsonArray list = new JsonArray();
            for (JsonElement e : Parts.items(so)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject v = variant(s, str(item, "idproduk_var"));
                JsonObject p = product(s, v);
                if (!v.getAsJsonObject("stok").has(r.get("idoutlet"))) {
                    JsonObject o = fail("Produk " + str(p, "namaproduk") + " tidak terdaftar di outlet ini");
                    o.addProperty("errcode", "STOCK_NOT_REGISTERED");
                    o.addProperty("namaproduktidaktersedia", str(p, "namaproduk"));
                    return o;
                }
                double left = dbl(item, "jumlah") - sent.getOrDefault(str(item, "idproduk_var"), 0.0);
                if (left <= 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"barcode", "idproduk", "idproduk_var", "varian1", "varian2"}) {
                    o.addProperty(key, str(v, key));
                }
                o.addProperty("idkategoriproduk", str(p, "idkategoriproduk"));
                o.addProperty("idsatuanproduk", str(p, "idsatuanproduk"));
                o.addProperty("namasatuanproduk", str(find(s.table("mastersatuanproduk"), "idsatuanproduk", str(p, "idsatuanproduk")), "namasatuanproduk"));
                o.addProperty("namaproduk", str(p, "namaproduk"));
                o.add("listprodukpenyusun", new JsonArray());
                o.addProperty("fotoproduk", "");
                o.addProperty("catatan", str(item, "catatan"));
                o.addProperty("isprodukdo", true);
                o.addProperty("berat", 0);
                o.addProperty("diskonproduk", 0);
                o.addProperty("hargajual", dbl(item, "hargajual"));
                o.addProperty("sisajumlah", left);
                list.add(o);
            }
            JsonObject o = ok("");
            o.addProperty("namaproduktidaktersedia", "");
            o.add("listresult", list);
            return o;
        });
        s.session("POST_DELIVERYORDER", r -> {
            JsonArray items = array(r.body, "listproduk");
            if (items.size() == 0) {
                return fail("Produk delivery order masih kosong");
            }
            String contract = r.get("nokontrakpenjualan");
            if (!contract.isEmpty()) {
                JsonObject so = find(s.table("pesanan"), "nopenjualan", contract);
                if (so == null || !active(so)) {
                    return fail("Pesanan " + contract + " tidak dapat dikirim");
                }
                Map<String, Double> sent = sentOfCustomerOrder(s, contract);
                Map<String, Double> ordered = new HashMap<>();
                add(ordered, Parts.items(so));
                for (JsonElement e : items) {
                    String id = str(e.getAsJsonObject(), "idproduk_var");
                    if (dbl(e.getAsJsonObject(), "jumlah") > ordered.getOrDefault(id, 0.0) - sent.getOrDefault(id, 0.0)) {
                        return fail("Jumlah " + name(s, id) + " melebihi sisa pesanan");
                    }
                }
            }
            stock(s, r.get("idoutlet"), items, -1);
            JsonArray rows = s.table("deliveryorder");
            JsonObject d = r.body.deepCopy();
            for (String key : new String[]{"ajax_req_type", "ref", "tipe", "token"}) {
                d.remove(key);
            }
            String no = "DO/" + r.get("idoutlet") + "/" + StandInServer.today(0).replace("-", "") + "/" + (rows.size() + 1);
            d.addProperty("nodeliveryorder", no);
            d.addProperty("statuskeaktifan", "1");
            rows.add(d);
            s.touch("masterproduk");
            JsonObject o = ok("Delivery order " + no + " tersimpan");
            o.addProperty("nodeliveryorder", no);
            return o;
        });
        s.session("GET_LAPORAN_DELIVERYORDER_APPS", r -> {
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            String search = r.get("cariinput").toLowerCase();
            for (int i = s.table("deliveryorder").size() - 1; i >= 0; i--) {
                JsonObject d = s.table("deliveryorder").get(i).getAsJsonObject();
                String customer = str(find(s.table("masterpelanggan"), "idpelanggan", str(d, "idpelanggan")), "namapelanggan");
                String date = date(d);
                boolean sample = str(d, "nokontrakpenjualan").isEmpty();
                if (!str(d, "idoutlet").equals(r.get("cariidoutlet"))
                        || r.get("tipefilter").equals("0") != sample
                        || !search.isEmpty() && !(lower(d, "nodeliveryorder") + " " + lower(d, "nokontrakpenjualan") + " " + customer.toLowerCase()).contains(search)
                        || !r.get("caritanggalawal").isEmpty() && (date.compareTo(r.get("caritanggalawal")) < 0 || date.compareTo(r.get("caritanggalakhir")) > 0)
                        || !r.get("cariidpelanggan").isEmpty() && !str(d, "idpelanggan").equals(r.get("cariidpelanggan"))
                        || !r.get("carinodeliveryorder").isEmpty() && !str(d, "nodeliveryorder").contains(r.get("carinodeliveryorder"))
                        || !sample && !r.get("carinokontrakpenjualan").isEmpty() && !str(d, "nokontrakpenjualan").contains(r.get("carinokontrakpenjualan"))
                        || !r.get("cariidteamekspedisi").isEmpty() && find(array(d, "listteamekspedisi"), "idteamekspedisi", r.get("cariidteamekspedisi")) == null
                        || !r.get("cariidpembuat").isEmpty() && !str(d, "idpengguna").equals(r.get("cariidpembuat"))
                        || r.get("caristatuskeaktifan").matches("[01]") && !str(d, "statuskeaktifan").equals(r.get("caristatuskeaktifan"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("jam", time(d));
                o.addProperty("namapelanggan", customer);
                o.addProperty("nodeliveryorder", str(d, "nodeliveryorder"));
                o.addProperty("nokontrakpenjualan", str(d, "nokontrakpenjualan"));
                o.addProperty("statuskeaktifan", status(d));
                byDate.computeIfAbsent(date, k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("tanggal", e.getKey());
                day.add("detillaporan", e.getValue());
                list.add(day);
            }
            JsonObject o = ok("");
            o.add("listlaporan", list);
            return o;
        });
        s.session("GET_LAPORAN_DELIVERYORDER_DETAIL", r -> {
            JsonObject d = find(s.table("deliveryorder"), "nodeliveryorder", r.get("nodeliveryorder"));
            if (d == null) {
                return fail("Delivery order " + r.get("nodeliveryorder") + " tidak ditemukan");
            }
            JsonObject o = new JsonObject();
            o.addProperty("jam", time(d));
            o.addProperty("tanggal", date(d));
            for (String key : new String[]{"nodeliveryorder", "nokontrakpenjualan", "catatan"}) {
                o.addProperty(key, str(d, key));
            }
            o.addProperty("statuskeaktifan", status(d));
            o.addProperty("namaoutlet", outletName(s, str(d, "idoutlet")));
            o.addProperty("namaoutlettujuan", outletName(s, str(d, "idoutlettujuan")));
            o.addProperty("namapelanggan", str(find(s.table("masterpelanggan"), "idpelanggan", str(d, "idpelanggan")), "namapelanggan"));
            o.addProperty("namapembuat", userName(s, str(d, "idpengguna")));
            o.addProperty("namapengedit", "");
            JsonArray products = new JsonArray();
            for (JsonElement e : array(d, "listproduk")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("idproduk_var", str(item, "idproduk_var"));
                p.addProperty("jumlah", fmt(dbl(item, "jumlah")));
                p.addProperty("namaproduk", name(s, str(item, "idproduk_var")));
                p.addProperty("catatan", str(item, "catatan"));
                p.add("listprodukpenyusun", new JsonArray());
                products.add(p);
            }
            o.add("listproduk", products);
            JsonArray teams = new JsonArray();
            for (JsonElement e : array(d, "listteamekspedisi")) {
                JsonObject team = find(s.table("teamekspedisi"), "idteamekspedisi", str(e.getAsJsonObject(), "idteamekspedisi"));
                JsonObject t = new JsonObject();
                t.addProperty("namateamekspedisi", str(team, "namateamekspedisi"));
                t.addProperty("namakategoriteamekspedisi", str(find(s.table("kategoriteamekspedisi"), "idkategoriteamekspedisi",
                        str(team, "idkategoriteamekspedisi")), "namakategoriteamekspedisi"));
                teams.add(t);
            }
            o.add("listteamekspedisi", teams);
            JsonObject answer = ok("");
            answer.add("detillaporan", o);
            return answer;
        });
        s.session("BATAL_DELIVERYORDER", r -> {
            for (JsonElement e : array(r.body, "listdeliveryorder")) {
                JsonObject d = find(s.table("deliveryorder"), "nodeliveryorder", str(e.getAsJsonObject(), "nodeliveryorder"));
                if (d == null || !active(d)) {
                    return fail("Delivery order " + str(e.getAsJsonObject(), "nodeliveryorder") + (d == null ? " tidak ditemukan" : " sudah dibatalkan"));
                }
            }
            for (JsonElement e : array(r.body, "listdeliveryorder")) {
                JsonObject d = find(s.table("deliveryorder"), "nodeliveryorder", str(e.getAsJsonObject(), "nodeliveryorder"));
                d.addProperty("statuskeaktifan", "0");
                d.addProperty("tanggalbatal", r.get("tanggal"));
                stock(s, str(d, "idoutlet"), array(d, "listproduk"), 1);
            }
            s.touch("masterproduk");
            return ok("Delivery order dibatalkan");
        });
        s.session("GET_PRINT_DELIVERYORDER", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(r.body, "listdeliveryorder")) {
                JsonObject d = find(s.table("deliveryorder"), "nodeliveryorder", str(e.getAsJsonObject(), "nodeliveryorder"));
                if (d == null) {
                    return fail("Delivery order " + str(e.getAsJsonObject(), "nodeliveryorder") + " tidak ditemukan");
                }
                JsonObject outlet = find(s.table("outlet"), "IDOUTLET", str(d, "idoutlet"));
                JsonObject customer = find(s.table("masterpelanggan"), "idpelanggan", str(d, "idpelanggan"));
                JsonObject o = new JsonObject();
                o.addProperty("alamatoutlet", str(outlet, "ALAMAT"));
                o.addProperty("emailoutlet", str(outlet, "EMAIL"));
                o.addProperty("faxoutlet", "");
                o.addProperty("logooutlet", str(outlet, "LOGOOUTLET"));
                o.addProperty("namaoutlet", str(outlet, "NAMAOUTLET"));
                o.addProperty("teleponoutlet1", str(outlet, "TELEPON1"));
                o.addProperty("teleponoutlet2", "");
                o.addProperty("alamatpelanggan", str(customer, "alamat"));
                o.addProperty("namapelanggan", str(customer, "namapelanggan"));
                o.addProperty("teleponpelanggan", str(customer, "hp1"));
                for (String key : new String[]{"nodeliveryorder", "nokontrakpenjualan", "catatan"}) {
                    o.addProperty(key, str(d, key));
                }
                o.addProperty("tanggal", date(d));
                o.addProperty("jam", time(d));
                JsonObject so = find(s.table("pesanan"), "nopenjualan", str(d, "nokontrakpenjualan"));
                o.addProperty("sisatagihan", (int) dbl(so, "sisa"));
                JsonArray products = new JsonArray();
                double total = 0;
                for (JsonElement item : array(d, "listproduk")) {
                    JsonObject it = item.getAsJsonObject();
                    JsonObject v = variant(s, str(it, "idproduk_var"));
                    JsonObject p = new JsonObject();
                    p.addProperty("idproduk_var", str(it, "idproduk_var"));
                    p.addProperty("jumlah", dbl(it, "jumlah"));
                    p.addProperty("namaproduk", name(s, str(it, "idproduk_var")));
                    p.addProperty("namasatuanproduk", str(find(s.table("mastersatuanproduk"), "idsatuanproduk",
                            str(product(s, v), "idsatuanproduk")), "namasatuanproduk"));
                    p.add("listprodukpenyusun", new JsonArray());
                    products.add(p);
                    total += dbl(it, "jumlah");
                }
                o.add("listproduk", products);
                o.addProperty("totaljenisproduk", products.size());
                o.addProperty("totaljumlahproduk", total);
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("detilprintout", list);
            return o;
        });
    }

    // Purchases: rows of "penerimaan" as POST_REKAP keeps them (uiMode 1 receipt, 2 supplier
    // order, 3 purchase return: a return is a receipt of negative quantities naming the receipt it
    // undoes in nopenjualan_retur), numbered in "nopenjualan".

    private static void purchases(StandInServer s) {
        s.session("GET_LAPORAN_PESANANPEMBELIAN", r -> {
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            Map<String, Double> totals = new HashMap<>();
            for (JsonObject po : purchases(s, r, 2)) {
                JsonObject o = new JsonObject();
                o.addProperty("grandtotal", dbl(po, "grandtotal"));
                o.addProperty("idtipepembayaran", 0);
                o.addProperty("jam", time(po));
                o.addProperty("namapemasok", str(po, "namapelanggan"));
                o.addProperty("namakasir", userName(s, str(po, "idpengguna")));
                o.addProperty("namatipepembayaran", "");
                o.addProperty("nomorkontrak", str(po, "nopenjualan"));
                o.addProperty("namakontrak", str(po, "namakontrak"));
                o.addProperty("status", status(po));
                o.addProperty("statuskeaktifan", active(po) ? "1" : "0"); // the purchase report's list reads it as a number
                byDate.computeIfAbsent(date(po), k -> new JsonArray()).add(o);
                totals.merge(date(po), dbl(po, "grandtotal"), Double::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("tanggal", e.getKey());
                day.addProperty("totalpesanan", totals.get(e.getKey()));
                day.add("datapesanan", e.getValue());
                list.add(day);
            }
            JsonObject o = ok("");
            o.add("datapesananpembelian", list);
            // the report pages on: one more page while this one came back full
            int shown = 0;
            for (JsonElement day : list) {
                shown += day.getAsJsonObject().getAsJsonArray("datapesanan").size();
            }
            o.addProperty("totalhasil", String.valueOf(shown));
            o.addProperty("totalpage", Math.max(1, num(r.body, "page", 1)) + (shown >= num(r.body, "limit", 50) ? 1 : 0));
            return o;
        });
        s.session("GET_LAPORAN_PESANANPEMBELIAN_DETAIL", r -> {
            JsonObject po = purchase(s, r.get("nokontrakpembelian"), 2);
            if (po == null) {
                return fail("Pesanan pembelian " + r.get("nokontrakpembelian") + " tidak ditemukan");
            }
            Map<String, Double> received = new HashMap<>();
            for (JsonElement e : s.table("penerimaan")) {
                JsonObject pb = e.getAsJsonObject();
                if (active(pb) && kind(pb) == 1 && str(pb, "nokontrakpenjualan").equals(str(po, "nopenjualan"))) {
                    add(received, Parts.items(pb));
                }
            }
            JsonObject o = head(s, po);
            o.addProperty("statuskeaktifan", active(po) ? "1" : "0"); // the report's detail reads 0 Batal, 1 Open
            o.addProperty("kembalian", dbl(po, "kembalian"));
            o.addProperty("totalberat", 0);
            o.addProperty("nokontrakpembelian", str(po, "nopenjualan"));
            o.addProperty("namakontrak", str(po, "namakontrak"));
            o.addProperty("total", dbl(po, "grandtotal"));
            o.add("detilpembayaran", new JsonArray());
            for (String key : new String[]{"alamatpenerima", "idnegara", "kecamatan", "kodepos", "kota", "namalogistik",
                    "namanegara", "namapenerima", "namaservislogistik", "noresi", "propinsi", "tanggalkirim", "telepon",
                    "tipepengiriman", "usediskontambahan"}) {
                o.addProperty(key, "");
            }
            JsonArray products = new JsonArray();
            double stock = 0;
            for (JsonElement e : Parts.items(po)) {
                JsonObject item = e.getAsJsonObject();
                double qty = dbl(item, "jumlah");
                double done = received.getOrDefault(str(item, "idproduk_var"), 0.0);
                JsonObject p = line(s, item);
                p.addProperty("jumlahkirim", done);
                p.addProperty("jumlahretur", 0);
                p.addProperty("sisa", Math.max(0, qty - done));
                p.addProperty("subtotal", qty * dbl(item, "hargabeli"));
                p.addProperty("isused", done > 0);
                products.add(p);
                stock += qty;
            }
            o.add("detilproduk", products);
            o.addProperty("totaljenisproduk", products.size());
            o.addProperty("totalstok", stock);
            return o;
        });
        s.session("BATAL_PESANANPEMBELIAN", r -> {
            JsonObject po = purchase(s, r.get("nopesananpembelian"), 2);
            if (po == null || !active(po)) {
                return fail("Pesanan pembelian " + r.get("nopesananpembelian") + (po == null ? " tidak ditemukan" : " sudah dibatalkan"));
            }
            po.addProperty("statuskeaktifan", "0");
            return ok("Pesanan pembelian " + r.get("nopesananpembelian") + " dibatalkan");
        });
        s.session("GET_LAPORAN_PENERIMAAN", r -> {
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            Map<String, Double> totals = new HashMap<>();
            for (JsonObject pb : purchases(s, r, 1)) {
                boolean returnable = false;
                Map<String, Double> returned = returned(s, str(pb, "nopenjualan"));
                for (JsonElement e : Parts.items(pb)) {
                    returnable |= dbl(e.getAsJsonObject(), "jumlah") > returned.getOrDefault(str(e.getAsJsonObject(), "idproduk_var"), 0.0);
                }
                JsonObject o = new JsonObject();
                o.addProperty("bisabatal", active(pb) && returned.isEmpty() ? 1 : 0);
                o.addProperty("bisaretur", active(pb) && returnable ? 1 : 0);
                o.addProperty("catatan", str(pb, "catatan"));
                o.addProperty("grandtotal", dbl(pb, "grandtotal"));
                o.addProperty("jam", time(pb));
                o.addProperty("namapemasok", str(pb, "namapelanggan"));
                o.addProperty("namapembuat", userName(s, str(pb, "idpengguna")));
                o.addProperty("namasatuanharga", str(s.klien(), "satuanharga"));
                o.addProperty("nokontrakpembelian", str(pb, "nokontrakpenjualan"));
                o.addProperty("nopenerimaanproduk", str(pb, "nopenjualan"));
                o.addProperty("nosuratjalan", str(pb, "nosuratjalan"));
                o.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
                o.addProperty("statuskeaktifan", status(pb));
                StringBuilder paid = new StringBuilder();
                for (JsonElement e : array(pb, "pembayaran")) {
                    paid.append(paid.length() > 0 ? ", " : "").append(str(e.getAsJsonObject(), "namatipepembayaran"));
                }
                o.addProperty("tipepembayaran", paid.toString());
                o.addProperty("totalongkir", dbl(pb, "totalongkir"));
                o.addProperty("useongkir", num(pb, "useongkir", 0));
                byDate.computeIfAbsent(dmy(pb), k -> new JsonArray()).add(o);
                totals.merge(dmy(pb), dbl(pb, "grandtotal"), Double::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("tanggal", e.getKey());
                day.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
                day.addProperty("tipesubtotal", "Total");
                day.addProperty("totalsubtotal", totals.get(e.getKey()));
                day.add("detillaporan", e.getValue());
                list.add(day);
            }
            JsonObject o = ok("");
            o.add("datapenerimaan", list);
            return o;
        });
        s.session("GET_LAPORAN_PENERIMAAN_DETAIL", r -> {
            JsonObject pb = purchase(s, r.get("nopenerimaanproduk"), 1);
            if (pb == null) {
                return fail("Penerimaan " + r.get("nopenerimaanproduk") + " tidak ditemukan");
            }
            JsonObject supplier = find(s.table("masterpemasok"), "idpemasok", str(pb, "idpelanggan"));
            Map<String, Double> returned = returned(s, str(pb, "nopenjualan"));
            JsonObject o = head(s, pb);
            o.addProperty("nopenerimaanproduk", str(pb, "nopenjualan"));
            o.addProperty("nopenerimaanproduk_retur", "");
            o.addProperty("nokontrakpembelian", str(pb, "nokontrakpenjualan"));
            o.addProperty("nosuratjalan", str(pb, "nosuratjalan"));
            o.addProperty("email", str(supplier, "email"));
            o.addProperty("hp1", str(supplier, "hp1"));
            o.addProperty("idpembuat", str(pb, "idpengguna"));
            o.addProperty("idpembatal", 0);
            o.addProperty("isdiffrate", "0");
            o.addProperty("kurs", 1);
            o.addProperty("tanggalbatal", str(pb, "tanggalbatal"));
            o.addProperty("totalharga", dbl(pb, "grandtotal"));
            o.addProperty("totalpembayaran", dbl(pb, "totalpembayaran"));
            o.addProperty("sisa", dbl(pb, "sisa"));
            o.addProperty("kembalian", dbl(pb, "kembalian"));
            JsonArray paid = new JsonArray();
            for (JsonElement e : array(pb, "pembayaran")) {
                JsonObject p = new JsonObject();
                p.addProperty("catatan", str(e.getAsJsonObject(), "catatan"));
                p.addProperty("jumlah", dbl(e.getAsJsonObject(), "jumlah"));
                p.addProperty("namatipepembayaran", str(e.getAsJsonObject(), "namatipepembayaran"));
                p.addProperty("nopembayaran", paid.size() + 1);
                paid.add(p);
            }
            o.add("detilpembayaran", paid);
            JsonArray products = new JsonArray();
            double stock = 0;
            for (JsonElement e : Parts.items(pb)) {
                JsonObject item = e.getAsJsonObject();
                double back = returned.getOrDefault(str(item, "idproduk_var"), 0.0);
                JsonObject p = line(s, item);
                p.addProperty("jumlah_retur", back);
                p.addProperty("sisa", Math.max(0, dbl(item, "jumlah") - back));
                products.add(p);
                stock += dbl(item, "jumlah");
            }
            o.add("detilproduk", products);
            o.addProperty("totaljenisproduk", products.size());
            o.addProperty("totalstok", stock);
            o.add("detilretur", Laporan.returnsOf(s, str(pb, "nopenjualan")));
            return o;
        });
    }

    /** The purchases of one uiMode at the request's outlet, newest first, as its search and status ask. */
    private static java.util.List<JsonObject> purchases(StandInServer s, StandInServer.Request r, int mode) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String search = r.get("search").toLowerCase();
        for (JsonElement e : s.table("penerimaan")) {
            JsonObject row = e.getAsJsonObject();
            if (kind(row) != mode || !str(row, "idoutlet").equals(r.get("idoutlet"))
                    || r.get("usestatuskeaktifan").equals("1") && !str(row, "statuskeaktifan").equals(r.get("statuskeaktifan"))
                    || !(lower(row, "nopenjualan") + " " + lower(row, "namapelanggan") + " " + lower(row, "nosuratjalan")
                    + " " + lower(row, "namakontrak")).contains(search)) {
                continue;
            }
            out.add(0, row);
        }
        int limit = num(r.body, "limit", 50);
        int from = Math.max(0, num(r.body, "page", 1) - 1) * limit;
        return out.subList(Math.min(from, out.size()), Math.min(from + limit, out.size()));
    }

    /** 1 receipt, 2 supplier order, 3 purchase return: a return is posted with the receipt it undoes in nopenjualan_retur. */
    private static int kind(JsonObject row) {
        return str(row, "nopenjualan_retur").isEmpty() ? num(row, "uiMode", 1) : 3;
    }

    private static JsonObject purchase(StandInServer s, String no, int mode) {
        JsonObject row = find(s.table("penerimaan"), "nopenjualan", no);
        return row != null && kind(row) == mode ? row : null;
    }

    /** Per variant, what the active purchase returns of this receipt sent back. */
    private static Map<String, Double> returned(StandInServer s, String receipt) {
        Map<String, Double> back = new HashMap<>();
        for (JsonElement e : s.table("penerimaan")) {
            JsonObject rb = e.getAsJsonObject();
            if (active(rb) && kind(rb) == 3 && str(rb, "nopenjualan_retur").equals(receipt)) {
                for (JsonElement item : Parts.items(rb)) {
                    back.merge(str(item.getAsJsonObject(), "idproduk_var"), Math.abs(dbl(item.getAsJsonObject(), "jumlah")), Double::sum);
                }
            }
        }
        return back;
    }

    /** The fields a supplier order's and a receipt's detail share. */
    private static JsonObject head(StandInServer s, JsonObject row) {
        JsonObject o = ok("");
        o.addProperty("idpemasok", str(row, "idpelanggan"));
        o.addProperty("namapemasok", str(row, "namapelanggan"));
        o.addProperty("namaoutlet", outletName(s, str(row, "idoutlet")));
        o.addProperty("namapembuat", userName(s, str(row, "idpengguna")));
        o.addProperty("namapembatal", "");
        o.addProperty("statuskeaktifan", status(row));
        o.addProperty("tanggal", dmy(row) + " " + time(row).replaceAll(":\\d\\d$", ""));
        o.addProperty("catatan", str(row, "catatan"));
        o.addProperty("useongkir", str(row, "useongkir").isEmpty() ? "0" : str(row, "useongkir"));
        for (String key : new String[]{"biayaservis", "diskontambahan1", "diskontambahan2", "persentasepajak", "subtotal",
                "totaldiskonmanualperproduk", "totaldiskontambahan", "totallainlain", "totalongkir", "totalservis", "totaltax"}) {
            o.addProperty(key, dbl(row, key.startsWith("diskontambahan") ? "diskonperinvoicediskonplus" + key.substring(14) : key));
        }
        return o;
    }

    /** One product line of a purchase as the detail answers read it. */
    private static JsonObject line(StandInServer s, JsonObject item) {
        JsonObject v = variant(s, str(item, "idproduk_var"));
        JsonObject p = new JsonObject();
        p.addProperty("idproduk", str(v, "idproduk"));
        p.addProperty("idproduk_var", str(item, "idproduk_var"));
        p.addProperty("namaproduk", str(product(s, v), "namaproduk"));
        p.addProperty("varian1", str(v, "varian1"));
        p.addProperty("varian2", str(v, "varian2"));
        p.addProperty("catatan", str(item, "catatan"));
        p.addProperty("hargabeli", dbl(item, "hargabeli"));
        p.addProperty("jumlah", dbl(item, "jumlah"));
        p.addProperty("diskon1", 0);
        p.addProperty("diskon2", 0);
        p.addProperty("potonganharga", 0);
        p.addProperty("totaldiskonmanual", 0);
        p.addProperty("usediskon", "0");
        p.addProperty("usepotonganharga", "0");
        return p;
    }

    // Shared.

    /** Moves stock of tipe-0 products at the outlet by sign times each item's jumlah. */
    private static void stock(StandInServer s, String outlet, JsonArray items, int sign) {
        for (JsonElement e : items) {
            JsonObject v = variant(s, str(e.getAsJsonObject(), "idproduk_var"));
            if (v != null && str(product(s, v), "tipe").equals("0")) {
                JsonObject stok = v.getAsJsonObject("stok");
                stok.addProperty(outlet, dbl(stok, outlet) + sign * dbl(e.getAsJsonObject(), "jumlah"));
            }
        }
    }

    private static void add(Map<String, Double> into, JsonArray items) {
        for (JsonElement e : items) {
            into.merge(str(e.getAsJsonObject(), "idproduk_var"), dbl(e.getAsJsonObject(), "jumlah"), Double::sum);
        }
    }

    private static boolean active(JsonObject row) {
        return !str(row, "statuskeaktifan").equals("0");
    }

    private static String status(JsonObject row) {
        return active(row) ? "Aktif" : "Batal";
    }

    private static JsonObject variant(StandInServer s, String id) {
        return find(s.table("varian"), "idproduk_var", id);
    }

    private static JsonObject product(StandInServer s, JsonObject variant) {
        return find(s.table("masterproduk"), "idproduk", str(variant, "idproduk"));
    }

    /** "Kopi Susu Regular": the product with its variant names. */
    private static String name(StandInServer s, String idVariant) {
        JsonObject v = variant(s, idVariant);
        String names = (str(v, "varian1") + " " + str(v, "varian2")).trim();
        return str(product(s, v), "namaproduk") + (names.isEmpty() ? "" : " " + names);
    }

    private static String outletName(StandInServer s, String id) {
        return str(find(s.table("outlet"), "IDOUTLET", id), "NAMAOUTLET");
    }

    private static String userName(StandInServer s, String id) {
        return str(find(s.table("pengguna"), "idpengguna", id), "namapengguna");
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String lower(JsonObject o, String key) {
        return str(o, key).toLowerCase();
    }

    private static String date(JsonObject row) {
        String t = str(row, "tanggal");
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    /** The date as the purchase reports read it: dd-MM-yyyy. */
    private static String dmy(JsonObject row) {
        String d = date(row);
        return d.length() == 10 ? d.substring(8) + "-" + d.substring(5, 7) + "-" + d.substring(0, 4) : d;
    }

    private static String time(JsonObject row) {
        String t = str(row, "tanggal");
        return t.length() > 11 ? t.substring(11) : "";
    }
}
