// Part of the back-office server stand-in (see StandInServer): the types of the parts' jobs
// (shared/jobs.md P4-P10) that the demo data set answers: stock and back-date checks, notes, the
// sales report, its detail and summaries, cancelling a sale, receipts by e-mail, the product list,
// customers, suppliers, dropshippers, MDR rates, income and expense on the cash and bank accounts,
// and the chart of accounts.
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.fmt;
import static id.dalvavik.android.server.StandInServer.num;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.str;

/**
 * Answers the demo data set's session requests for sales, reports, products, master data and cash:
 * register installs the handlers on the given StandInServer by request type, and each handler
 * reads request fields through r.get or r.body and returns an ok or fail object. Handlers work
 * directly on the server's JSON tables. Cancelling a sale puts the sold quantity of stock-tracked
 * products back into the outlet's stock. Posting or cancelling income and expense moves the cash
 * or bank balance. Customer, supplier, dropshipper and MDR saves add or update rows, and most of
 * these writes call touch with the table's name. The helpers items and payments return an empty
 * array when a sale has no product or payment list, so the loops over them run zero times instead
 * of failing.
 */
final class Parts {

    private Parts() {
    }

    static void register(StandInServer s) {
        sales(s);
        summaries(s);
        products(s);
        masterData(s);
        cash(s);
    }

    // P6 the product list (GET_MASTERPRODUK; GET_MASTERPRODUKNOL lists those out of stock).

    private static void products(StandInServer s) {
        StandInServer.Answer list = r -> {
            boolean empty = r.type.equals("GET_MASTERPRODUKNOL");
            String outlet = r.get("idoutlet");
            String search = r.get("search").toLowerCase();
            JsonArray found = new JsonArray();
            double stockTotal = 0;
            for (JsonElement e : s.table("masterproduk")) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "status", 1) == 0 || !str(p, "namaproduk").toLowerCase().contains(search)
                        || (!r.get("idkategori").isEmpty() && !str(p, "idkategoriproduk").equals(r.get("idkategori")))) {
                    continue;
                }
                JsonArray variants = StandInServer.where(s.table("varian"), "idproduk", str(p, "idproduk"));
                double stock = 0, min = Double.MAX_VALUE, max = 0;
                for (JsonElement v : variants) {
                    stock += dbl(v.getAsJsonObject().getAsJsonObject("stok"), outlet);
                    min = Math.min(min, dbl(v.getAsJsonObject(), "hargajual"));
                    max = Math.max(max, dbl(v.getAsJsonObject(), "hargajual"));
                }
                if (empty && (stock > 0 || !str(p, "tipe").equals("0"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"idproduk", "namaproduk", "deskripsiproduk", "idkategoriproduk", "idsatuanproduk", "tipe"}) {
                    o.add(key, p.get(key));
                }
                o.addProperty("namakategoriproduk", str(find(s.table("masterkategoriproduk"), "idkategoriproduk", str(p, "idkategoriproduk")), "namakategoriproduk"));
                o.addProperty("namasatuanproduk", str(find(s.table("mastersatuanproduk"), "idsatuanproduk", str(p, "idsatuanproduk")), "namasatuanproduk"));
                o.addProperty("jumlahvarian", variants.size());
                o.addProperty("jumlahstokproduk", stock);
                o.addProperty("hargaminproduk", variants.size() == 0 ? 0 : min);
                o.addProperty("hargamaxproduk", max);
                o.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
                o.add("daftarfoto", StandInServer.where(s.table("fotoproduk"), "idProduk", str(p, "idproduk")));
                found.add(o);
                stockTotal += stock;
            }
            int limit = Math.max(1, num(r.body, "limit", 20));
            int from = Math.max(0, num(r.body, "page", 0) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + limit); i++) {
                page.add(found.get(i));
            }
            JsonObject o = ok("");
            o.addProperty("jumlahproduk", found.size());
            o.addProperty("jumlahstoktotal", stockTotal);
            o.add("daftarproduk", page);
            return o;
        };
        s.session("GET_MASTERPRODUK", list);
        s.session("GET_MASTERPRODUKNOL", list);
    }

    // P4 sales and P7 the sales report.

    private static void sales(StandInServer s) {
        // Every stock-leaving check (sale, transfer out, delivery order, conversion, cancelling a
        // receipt or an incoming transfer): each listed variant needs that much stock at the outlet.
        s.session("CEK_STOK_MINUS", r -> {
            String outlet = r.get("idoutlet");
            JsonElement list = r.body.get("listproduk");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject v = find(s.table("varian"), "idproduk_var", str(item, "idproduk_var"));
                    if (v == null) {
                        return fail("Produk " + str(item, "idproduk_var") + " tidak ditemukan");
                    }
                    JsonObject produk = find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
                    double stok = dbl(v.getAsJsonObject("stok"), outlet);
                    if (str(produk, "tipe").equals("0") && stok < dbl(item, "jumlah")) {
                        return fail("Stok " + name(produk, v) + " tidak mencukupi, sisa " + fmt(stok));
                    }
                }
            }
            return ok("Stok mencukupi");
        });
        // A date on or before the last book closing can't take transactions.
        s.session("CEK_PRE_BACKDATE", r -> {
            String date = r.get("tanggal");
            String closed = str(s.klien(), "tanggaltutupbuku");
            if (date.length() >= 10 && date.substring(0, 10).compareTo(closed) <= 0) {
                return fail("Tanggal " + date.substring(0, 10) + " sudah tutup buku (tutup buku terakhir " + closed + ")");
            }
            return ok("");
        });
        s.session("CEK_NORESI", r -> {
            for (JsonElement e : s.table("penjualan")) {
                JsonObject sale = e.getAsJsonObject();
                if (!r.get("noresi").isEmpty() && str(sale, "noresi").equals(r.get("noresi"))) {
                    return fail("No. resi " + r.get("noresi") + " sudah dipakai di " + str(sale, "nopenjualan"));
                }
            }
            return ok("No. resi belum dipakai");
        });
        s.session("GET_FOTOPRODUK", r -> {
            JsonObject o = ok("");
            o.add("daftarfoto", StandInServer.where(s.table("fotoproduk"), "idProduk", r.get("idproduk")));
            return o;
        });
        // A courier's packages (masterlogistik "paket"): its rate a started kilogram.
        s.session("CEK_ONGKIR", r -> {
            JsonObject logistik = find(s.table("masterlogistik"), "idlogistik", r.get("idlogistik"));
            if (logistik == null || !logistik.has("paket")) {
                return fail("Ekspedisi " + r.get("idlogistik") + " tidak melayani cek ongkir");
            }
            if (num(r.body, "destination", 0) <= 0) {
                return fail("Tujuan pengiriman belum dipilih");
            }
            double kg = Math.max(1, Math.ceil(dbl(r.body, "weight") / 1000));
            JsonArray list = new JsonArray();
            for (JsonElement e : logistik.getAsJsonArray("paket")) {
                JsonObject p = new JsonObject();
                p.addProperty("service", str(e.getAsJsonObject(), "service"));
                p.addProperty("price", kg * dbl(e.getAsJsonObject(), "tarifperkg"));
                list.add(p);
            }
            JsonObject o = ok("");
            o.add("dataongkir", list);
            return o;
        });
        // The outlet's online stores (data set "tokoonline") and the payment types each offers.
        s.session("CEK_MULTI_TOKOONLINE", r -> {
            JsonObject o = ok("");
            o.add("listtokoonline", StandInServer.where(s.table("tokoonline"), "idoutlet", r.get("idoutlet")));
            return o;
        });
        s.session("GET_TIPE_PEMBAYARAN_APSONLINE", r -> {
            JsonObject toko = find(s.table("tokoonline"), "IDTOKOONLINE", r.get("idtokoonline"));
            if (toko == null) {
                return fail("Toko online " + r.get("idtokoonline") + " tidak ditemukan");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : toko.getAsJsonArray("tipepembayaran")) {
                JsonObject t = find(s.table("tipepembayaran"), "IDTIPEPEMBAYARAN", id.getAsString());
                JsonObject p = new JsonObject();
                p.addProperty("IDOUTLET", str(toko, "idoutlet"));
                p.addProperty("IDTIPEPEMBAYARAN", id.getAsInt());
                p.addProperty("NAMATIPEPEMBAYARAN", str(t, "NAMATIPEPEMBAYARAN"));
                list.add(p);
            }
            JsonObject o = ok("");
            o.add("data", list);
            return o;
        });
        // A shared cart becomes an unpaid online-store order (Laporan's "apsonline" rows).
        s.session("SHARE_REKAP_APS_ONLINE", r -> {
            JsonObject rekap = r.body.getAsJsonObject("rekap");
            JsonObject toko = find(s.table("tokoonline"), "IDTOKOONLINE", str(rekap, "idtokoonline"));
            if (toko == null || !str(toko, "idoutlet").equals(str(rekap, "idoutlet"))) {
                return fail("Toko online belum dipilih");
            }
            if (items(rekap).size() == 0) {
                return fail("Keranjang kosong");
            }
            JsonArray rows = s.table("apsonline");
            String no = "ON/" + str(rekap, "idoutlet") + "/" + StandInServer.today(0).replace("-", "") + "/" + (rows.size() + 1);
            JsonObject kept = rekap.deepCopy();
            kept.addProperty("nopenjualan", no);
            kept.addProperty("status", "Penjualan baru");
            kept.addProperty("tanggal", StandInServer.now());
            kept.addProperty("namapelanggan", str(find(s.table("masterpelanggan"), "idpelanggan", str(rekap, "idpelanggan")), "namapelanggan"));
            kept.addProperty("totalpembayaran", 0);
            kept.addProperty("sisa", dbl(rekap, "grandtotal"));
            kept.add("pembayaran", new JsonArray());
            rows.add(kept);
            JsonObject o = ok("Transaksi dibagikan ke " + str(toko, "NAMATOKOONLINE"));
            o.addProperty("nopenjualan", no);
            o.addProperty("grandtotal", dbl(rekap, "grandtotal"));
            o.addProperty("url", s.baseUrl() + "/toko.php?no=" + no);
            return o;
        });
        // Delivery orders of the outlet not yet invoiced (no active sale names them), to open into
        // the cart, and their products.
        s.session("SHOW_LISTTX_DO", r -> {
            JsonArray list = new JsonArray();
            String search = r.get("cariinput").toLowerCase();
            for (JsonElement e : s.table("deliveryorder")) {
                JsonObject d = e.getAsJsonObject();
                String no = str(d, "nodeliveryorder");
                JsonObject sold = find(s.table("penjualan"), "nodeliveryorder", no);
                String customer = str(find(s.table("masterpelanggan"), "idpelanggan", str(d, "idpelanggan")), "namapelanggan");
                if (!str(d, "idoutlet").equals(r.get("idoutlet")) || !str(d, "statuskeaktifan").equals("1")
                        || sold != null && str(sold, "statuskeaktifan").equals("1")
                        || !(no + " " + customer).toLowerCase().contains(search)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("nolisttx", no);
                for (String key : new String[]{"nokontrakpenjualan", "tanggal", "idoutlet", "idpelanggan", "catatan", "grandtotal"}) {
                    o.add(key, d.get(key));
                }
                o.addProperty("namapelanggan", customer);
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("isidata", list);
            return o;
        });
        s.session("GET_LISTTX_PRODUK_DELIVERYORDER", r -> {
            JsonObject d = find(s.table("deliveryorder"), "nodeliveryorder", r.get("nolisttx"));
            if (d == null) {
                return fail("Delivery order " + r.get("nolisttx") + " tidak ditemukan");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("listproduk")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(item, "idproduk_var"));
                JsonObject o = new JsonObject();
                o.addProperty("idproduk_var", str(item, "idproduk_var"));
                o.addProperty("idproduk", str(v, "idproduk"));
                o.addProperty("namaproduk_var", name(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), v));
                o.addProperty("hargajual", dbl(item, "hargajual"));
                o.addProperty("jumlah", dbl(item, "jumlah"));
                o.addProperty("jumlahawal", dbl(item, "jumlah"));
                o.addProperty("jumlahkirim", dbl(item, "jumlah"));
                o.addProperty("catatan", str(item, "catatan"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("isidata", list);
            return o;
        });
        s.session("ADD_CATATAN", r -> {
            JsonArray notes = s.table("mastercatatan");
            JsonObject note = new JsonObject();
            note.addProperty("idcatatan", StandInServer.nextId(notes, "idcatatan"));
            note.addProperty("isicatatan", r.get("isicatatan"));
            note.addProperty("status", "1");
            note.addProperty("tipecatatan", r.get("tipecatatan"));
            notes.add(note);
            s.touch("mastercatatan");
            JsonObject o = ok("Catatan disimpan");
            o.addProperty("idcatatan", str(note, "idcatatan"));
            return o;
        });
        s.session("DELETE_CATATAN", r -> {
            int removed = removeAll(s.table("mastercatatan"), "idcatatan", r.body.get("listidcatatan"));
            s.touch("mastercatatan");
            return ok(removed + " catatan dihapus");
        });
        s.session("CEK_TEMPOPIUTANG_DAN_GET_LIMITSISAPIUTANG_PELANGGAN", r -> {
            JsonObject p = find(s.table("masterpelanggan"), "idpelanggan", r.get("idpelanggan"));
            if (p == null || num(p, "statuskeaktifanpiutang", 0) != 1) {
                return fail("Pelanggan tidak dapat berhutang");
            }
            JsonObject o = ok("");
            o.addProperty("limitsisapiutang", Math.max(0, dbl(p, "limitpiutang") - dbl(p, "sisapiutang")));
            o.addProperty("unlimitedpiutang", dbl(p, "limitpiutang") == 0);
            return o;
        });
        // The outlet wallet is add-on 14: unpaid, there is none.
        s.session("GET_DATA_DOMPET_OUTLET", r -> {
            if (!s.paidAddons.contains(14)) {
                return fail("Dompet outlet belum aktif (add-on Dompet Outlet)");
            }
            JsonObject o = ok("");
            o.addProperty("idWallet", "W" + r.get("idoutlet"));
            o.addProperty("idDompet", "D" + r.get("idoutlet"));
            o.addProperty("saldoDompet", fmt(dbl(find(s.table("dompet"), "idwallet", "W" + r.get("idoutlet")), "cash")));
            return o;
        });
        s.session("GET_LAPORAN_PENJUALAN", r -> report(s, r));
        s.session("GET_LAPORAN_PENJUALAN_UNTUK_RETUR", r -> report(s, r));
        s.session("GET_LAPORAN_PENJUALAN_DETAIL", r -> {
            JsonObject sale = find(s.table("penjualan"), "nopenjualan", r.get("nopenjualan"));
            return sale == null ? fail("Penjualan " + r.get("nopenjualan") + " tidak ditemukan") : detail(s, sale);
        });
        s.session("BATAL_PENJUALAN", r -> {
            JsonObject sale = find(s.table("penjualan"), "nopenjualan", r.get("nopenjualan"));
            if (sale == null) {
                return fail("Penjualan " + r.get("nopenjualan") + " tidak ditemukan");
            }
            if (!str(sale, "statuskeaktifan").equals("1")) {
                return fail("Penjualan " + r.get("nopenjualan") + " sudah dibatalkan");
            }
            sale.addProperty("statuskeaktifan", "0");
            sale.addProperty("idpembatal", r.get("idpengguna"));
            sale.addProperty("tanggalbatal", StandInServer.now());
            for (JsonElement e : items(sale)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject v = find(s.table("varian"), "idproduk_var", str(item, "idproduk_var"));
                JsonObject produk = v == null ? null : find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
                JsonObject stok = v == null ? null : v.getAsJsonObject("stok");
                if (stok != null && str(produk, "tipe").equals("0") && stok.has(str(sale, "idoutlet"))) {
                    stok.addProperty(str(sale, "idoutlet"), dbl(stok, str(sale, "idoutlet")) + dbl(item, "jumlah"));
                }
            }
            s.touch("masterproduk");
            return ok("Penjualan " + r.get("nopenjualan") + " dibatalkan");
        });
        // The receipt goes to the customer's e-mail (nopenjualan, or nomorkontrak for an order).
        s.session("SHARE_INVOICE", r -> {
            String no = r.get("nopenjualan").isEmpty() ? r.get("nomorkontrak") : r.get("nopenjualan");
            JsonObject sale = find(s.table(r.get("nopenjualan").isEmpty() ? "pesanan" : "penjualan"), "nopenjualan", no);
            if (sale == null) {
                return fail("Transaksi " + no + " tidak ditemukan");
            }
            JsonObject p = find(s.table("masterpelanggan"), "idpelanggan", str(sale, "idpelanggan"));
            String email = str(p, "email");
            return email.isEmpty() ? fail("Pelanggan " + str(sale, "namapelanggan") + " tidak memiliki email")
                    : ok("Invoice " + no + " dikirim ke " + email);
        });
        s.session("SEND_WA", r -> r.get("hp").isEmpty() ? fail("Nomor WhatsApp kosong")
                : ok("Pesan WhatsApp dikirim ke " + r.get("hp")));
        // The gateway opens a payment that waits for the customer: its id, reference and the QR to scan.
        s.session("REQUEST_XENDIT", r -> {
            if (!s.paidAddons.contains(14)) {
                return fail("Dompet outlet belum aktif (add-on Dompet Outlet)");
            }
            String id = StandInServer.newToken().substring(0, 12);
            JsonObject d = new JsonObject();
            d.addProperty("id", "qr_" + id);
            d.addProperty("reference_id", "ref-" + id);
            d.addProperty("status", "ACTIVE");
            d.addProperty("qr_string", r.get("tipe") + "|" + r.get("jumlahbayar") + "|" + id);
            JsonObject o = ok("");
            o.add("detail", d);
            return o;
        });
    }

    /** datapenjualan: the outlet's sales grouped by day, newest first, filtered as the request asks. */
    private static JsonObject report(StandInServer s, StandInServer.Request r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        Map<String, Double> totals = new LinkedHashMap<>();
        JsonArray sales = s.table("penjualan");
        int limit = num(r.body, "limit", 20);
        int skip = (num(r.body, "page", 1) - 1) * limit;
        int taken = 0;
        for (int i = sales.size() - 1; i >= 0 && taken < limit; i--) {
            JsonObject sale = sales.get(i).getAsJsonObject();
            if (!matches(sale, r) || skip-- > 0) {
                continue;
            }
            taken++;
            String day = str(sale, "tanggal").length() >= 10 ? str(sale, "tanggal").substring(0, 10) : StandInServer.today(0);
            JsonObject row = new JsonObject();
            row.addProperty("nopenjualan", str(sale, "nopenjualan"));
            row.addProperty("norekap", str(sale, "norekap"));
            row.addProperty("jam", str(sale, "tanggal").length() >= 16 ? str(sale, "tanggal").substring(11, 16) : "");
            row.addProperty("namapelanggan", str(sale, "namapelanggan"));
            row.addProperty("namasatuanharga", str(s.klien(), "satuanharga"));
            row.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
            row.addProperty("tipepembayaran", paymentNames(sale));
            row.addProperty("useongkir", str(sale, "useongkir").isEmpty() ? "0" : str(sale, "useongkir"));
            row.addProperty("totalongkir", dbl(sale, "totalongkir"));
            row.addProperty("grandtotal", dbl(sale, "grandtotal"));
            row.addProperty("noresi", str(sale, "noresi"));
            row.addProperty("statuslogistik", num(sale, "statuslogistik", 0));
            JsonElement ongkir = sale.get("ongkir");
            row.addProperty("namalogistik", ongkir != null && ongkir.isJsonObject() ? str(ongkir.getAsJsonObject(), "namalogistik") : "");
            row.addProperty("statuskeaktifan", str(sale, "statuskeaktifan"));
            boolean active = str(sale, "statuskeaktifan").equals("1");
            row.addProperty("bisabatal", active ? 1 : 0);
            row.addProperty("bisaretur", active ? 1 : 0);
            row.addProperty("urlcode", str(sale, "url"));
            row.addProperty("totalretur", 0);
            days.computeIfAbsent(day, d -> new JsonArray()).add(row);
            totals.merge(day, active ? dbl(sale, "grandtotal") : 0, Double::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            // the report's day heading reads dd-MM-yyyy
            String[] ymd = day.getKey().split("-");
            o.addProperty("tanggal", ymd[2] + "-" + ymd[1] + "-" + ymd[0]);
            o.addProperty("tipesubtotal", "Total");
            o.addProperty("totalsubtotal", totals.get(day.getKey()));
            o.addProperty("subtotal", totals.get(day.getKey()));
            o.addProperty("totalretur", 0);
            o.addProperty("totalstok", 0);
            o.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
            o.add("detillaporan", day.getValue());
            list.add(o);
        }
        JsonObject o = ok("");
        o.add("datapenjualan", list);
        return o;
    }

    private static boolean matches(JsonObject sale, StandInServer.Request r) {
        if (!r.get("idoutlet").isEmpty() && !str(sale, "idoutlet").equals(r.get("idoutlet"))) {
            return false;
        }
        if (r.get("usestatuskeaktifan").equals("1") && !str(sale, "statuskeaktifan").equals(r.get("statuskeaktifan"))) {
            return false;
        }
        String day = str(sale, "tanggal").length() >= 10 ? str(sale, "tanggal").substring(0, 10) : "";
        if (r.get("usetanggal").equals("1") && (day.compareTo(r.get("tanggalawal")) < 0
                || (!r.get("tanggalakhir").isEmpty() && day.compareTo(r.get("tanggalakhir")) > 0))) {
            return false;
        }
        String[][] searches = {{"carinofaktur", "nopenjualan"}, {"carinamafaktur", "namapelanggan"},
                {"carinoresi", "noresi"}, {"search", "nopenjualan"}};
        for (String[] q : searches) {
            String want = r.get(q[0]).toLowerCase();
            if (!want.isEmpty() && !str(sale, q[1]).toLowerCase().contains(want)
                    && !(q[0].equals("search") && (str(sale, "namapelanggan") + str(sale, "norekap")).toLowerCase().contains(want))) {
                return false;
            }
        }
        return r.get("cariid").isEmpty() || str(sale, "idpelanggan").equals(r.get("cariid"));
    }

    /** One sale as DetailLaporanResponse (sales report) and DetilPenjualanResponse (returns) read it. */
    private static JsonObject detail(StandInServer s, JsonObject sale) {
        JsonObject o = ok("");
        for (String key : new String[]{"nopenjualan", "norekap", "tanggal", "idpelanggan", "namapelanggan", "idsales",
                "catatan", "noresi", "statuskeaktifan", "tanggalbatal", "idpembatal", "iddropshipper", "nokontrakpenjualan"}) {
            o.addProperty(key, str(sale, key));
        }
        for (String key : new String[]{"subtotal", "totaldiskonmanualperproduk", "totaldiskontambahan", "totalservis",
                "totaltax", "totallainlain", "totalpembayaran", "kembalian", "sisa", "totalongkir", "persentasepajak", "grandtotal"}) {
            o.addProperty(key, dbl(sale, key));
        }
        JsonObject p = find(s.table("masterpelanggan"), "idpelanggan", str(sale, "idpelanggan"));
        JsonObject kasir = find(s.table("pengguna"), "idpengguna", str(sale, "idpengguna"));
        o.addProperty("hp1", str(p, "hp1"));
        o.addProperty("email", str(p, "email"));
        o.addProperty("namasales", str(sale, "namaSales"));
        o.addProperty("idkasir", str(sale, "idpengguna"));
        o.addProperty("namakasir", str(kasir, "namapengguna"));
        o.addProperty("kurs", 1);
        o.addProperty("isdiffrate", "0");
        o.addProperty("useongkir", str(sale, "useongkir").isEmpty() ? "0" : str(sale, "useongkir"));
        JsonArray products = new JsonArray();
        double count = 0;
        for (JsonElement e : items(sale)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject v = find(s.table("varian"), "idproduk_var", str(item, "idproduk_var"));
            JsonObject produk = find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
            JsonObject d = new JsonObject();
            d.addProperty("idproduk", str(v, "idproduk"));
            d.addProperty("idproduk_var", str(item, "idproduk_var"));
            d.addProperty("idkategoriproduk", str(produk, "idkategoriproduk"));
            d.addProperty("namaproduk", str(produk, "namaproduk"));
            d.addProperty("varian1", str(v, "varian1"));
            d.addProperty("varian2", str(v, "varian2"));
            d.addProperty("jumlah", dbl(item, "jumlah"));
            d.addProperty("hargajual", item.has("hargajual") ? dbl(item, "hargajual") : dbl(v, "hargajual"));
            d.addProperty("usediskon", "0");
            d.addProperty("diskon1", 0);
            d.addProperty("diskon2", 0);
            d.addProperty("usepotonganharga", "0");
            d.addProperty("potonganharga", 0);
            d.addProperty("totaldiskonmanual", 0);
            d.addProperty("catatan", "");
            d.addProperty("jumlahretur", 0);
            d.addProperty("sisa", dbl(item, "jumlah"));
            products.add(d);
            count += dbl(item, "jumlah");
        }
        o.addProperty("totalstok", count);
        o.addProperty("totaljenisproduk", products.size());
        o.add("detilproduk", products);
        JsonArray payments = new JsonArray();
        JsonElement paid = sale.get("pembayaran");
        for (JsonElement e : paid != null && paid.isJsonArray() ? paid.getAsJsonArray() : new JsonArray()) {
            JsonObject pay = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("nopembayaran", str(pay, "nopembayaran"));
            d.addProperty("namatipepembayaran", str(pay, "namatipepembayaran"));
            d.addProperty("jumlah", dbl(pay, "jumlah"));
            d.addProperty("catatan", str(pay, "catatan"));
            payments.add(d);
        }
        o.add("detilpembayaran", payments);
        o.add("detilretur", Laporan.saleReturnsOf(s, str(sale, "nopenjualan")));
        return o;
    }

    // P7 summaries: sales by payment and by product, and the day's cash.

    private static void summaries(StandInServer s) {
        StandInServer.Answer rekap = r -> {
            double count = 0, total = 0, paid = 0, change = 0, qty = 0;
            Map<String, Double> byPayment = new LinkedHashMap<>();
            Map<String, Double> byVariant = new LinkedHashMap<>();
            for (JsonElement e : s.table("penjualan")) {
                JsonObject sale = e.getAsJsonObject();
                if (!str(sale, "statuskeaktifan").equals("1") || !inRange(sale, r) || !str(sale, "idoutlet").equals(r.get("idoutlet"))
                        || (r.get("useidkasir").equals("1") && !str(sale, "idpengguna").equals(r.get("idkasir")))
                        || (r.get("useidpelanggan").equals("1") && !str(sale, "idpelanggan").equals(r.get("idpelanggan")))) {
                    continue;
                }
                count++;
                total += dbl(sale, "grandtotal");
                paid += dbl(sale, "totalpembayaran");
                change += dbl(sale, "kembalian");
                for (JsonElement p : payments(sale)) {
                    byPayment.merge(str(p.getAsJsonObject(), "namatipepembayaran"), dbl(p.getAsJsonObject(), "jumlah"), Double::sum);
                }
                for (JsonElement i : items(sale)) {
                    byVariant.merge(str(i.getAsJsonObject(), "idproduk_var"), dbl(i.getAsJsonObject(), "jumlah"), Double::sum);
                    qty += dbl(i.getAsJsonObject(), "jumlah");
                }
            }
            JsonObject o = ok("");
            o.addProperty("jumlahtransaksi", count);
            o.addProperty("totalgrandtotal", total);
            o.addProperty("totalpembayaran", paid);
            o.addProperty("totalkembalian", change);
            o.addProperty("totallainlain", 0);
            o.addProperty("totalretur", 0);
            o.addProperty("jumlahstokpenjualan", qty);
            o.addProperty("jumlahstokretur", 0);
            o.addProperty("tanggal", r.get("usetanggal").equals("1") ? r.get("tanggalawal") + " - " + r.get("tanggalakhir") : "Semua tanggal");
            o.addProperty("DP/uang muka", "0");
            JsonArray pay = new JsonArray();
            byPayment.forEach((name, sum) -> {
                JsonObject p = new JsonObject();
                p.addProperty("namapembayaran", name);
                p.addProperty("jumlahpembayaran", fmt(sum));
                pay.add(p);
            });
            JsonArray products = new JsonArray();
            byVariant.forEach((id, sum) -> {
                JsonObject v = find(s.table("varian"), "idproduk_var", id);
                JsonObject p = new JsonObject();
                p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
                p.addProperty("varian1", str(v, "varian1"));
                p.addProperty("varian2", str(v, "varian2"));
                p.addProperty("jumlahpenjualan", sum);
                p.addProperty("jumlahretur", 0);
                products.add(p);
            });
            o.add("daftarpembayaran", pay);
            o.add("daftarproduk", products);
            return o;
        };
        s.session("GET_REKAP_PENJUALAN_PEMBAYARAN", rekap);
        s.session("GET_REKAP_PENJUALAN_PRODUK", rekap);
        // The day's cash: cash payments of the outlet's sales (of one user, idpenggunafilter, when
        // given) less change, and the cash income and expense records.
        s.session("GET_REKAP_PEMBAYARAN_TUNAI", r -> {
            double cash = 0, change = 0, total = 0, in = 0, out = 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("penjualan")) {
                JsonObject sale = e.getAsJsonObject();
                if (!str(sale, "statuskeaktifan").equals("1") || !inRange(sale, r) || !str(sale, "idoutlet").equals(r.get("idoutlet"))
                        || (!r.get("idpenggunafilter").isEmpty() && !r.get("idpenggunafilter").equals("0")
                        && !str(sale, "idpengguna").equals(r.get("idpenggunafilter")))) {
                    continue;
                }
                total += dbl(sale, "grandtotal");
                change += dbl(sale, "kembalian");
                for (JsonElement p : payments(sale)) {
                    JsonObject pay = p.getAsJsonObject();
                    if (str(pay, "idtipepembayaran").equals("1")) {
                        cash += dbl(pay, "jumlah");
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("namatipepembayaran", str(pay, "namatipepembayaran"));
                    row.addProperty("jumlah", dbl(pay, "jumlah"));
                    list.add(row);
                }
            }
            for (JsonElement e : s.table("pemasukanpengeluaran")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "statuskeaktifan").equals("1") && inRange(t, r) && str(t, "idoutlet").equals(r.get("idoutlet"))) {
                    if (str(t, "tipestatus").equals("Pengeluaran")) {
                        out += dbl(t, "jumlah");
                    } else {
                        in += dbl(t, "jumlah");
                    }
                }
            }
            JsonObject o = ok("");
            o.add("listpembayaran", list);
            o.addProperty("grandtotal", total);
            o.addProperty("totalpenjualantunai", cash);
            o.addProperty("kembalian", change);
            o.addProperty("totalpemasukan", in);
            o.addProperty("totalpengeluaran", out);
            o.addProperty("total", cash - change + in - out);
            return o;
        });
    }

    /** The record's date (tanggal) lies in tanggalawal..tanggalakhir, when the request limits it. */
    private static boolean inRange(JsonObject row, StandInServer.Request r) {
        String day = str(row, "tanggal").length() >= 10 ? str(row, "tanggal").substring(0, 10) : "";
        String from = r.get("tanggalawal").isEmpty() ? r.get("caritanggalawal") : r.get("tanggalawal");
        String to = r.get("tanggalakhir").isEmpty() ? r.get("caritanggalakhir") : r.get("tanggalakhir");
        boolean limited = !r.body.has("usetanggal") || r.get("usetanggal").equals("1");
        return !limited || ((from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0));
    }

    // P8 income and expense on the cash and bank accounts, and the chart of accounts.

    private static void cash(StandInServer s) {
        s.session("GET_LISTSUBAKUNCOA", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("coa")) {
                JsonObject c = e.getAsJsonObject();
                String name = r.get("namacoa").toLowerCase();
                if ((!r.get("kodekategoricoa").isEmpty() && !str(c, "kodekategoricoa").equals(r.get("kodekategoricoa")))
                        || (!name.isEmpty() && !str(c, "namacoa").toLowerCase().contains(name))
                        || (!r.get("kodecoa").isEmpty() && !str(c, "kodecoa").startsWith(r.get("kodecoa")))) {
                    continue;
                }
                JsonObject o = c.deepCopy();
                o.addProperty("jumlah", 0);
                o.addProperty("flexibilitasakun", "");
                o.addProperty("kodecoa_klien", "");
                o.addProperty("namacoa_klien", "");
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("GET_SALDOKASBANK", r -> {
            JsonObject account = find(s.table("kasbank"), "idkasbank", r.get("idkasbank"));
            if (account == null) {
                return fail("Kas/bank " + r.get("idkasbank") + " tidak ditemukan");
            }
            JsonObject o = ok("");
            o.addProperty("jumlah", dbl(account, "saldo"));
            return o;
        });
        s.session("POST_PEMASUKKANPENGELUARAN", r -> {
            boolean expense = r.get("tipestatus").equals("Pengeluaran");
            JsonObject account = find(s.table("kasbank"), "idkasbank", r.get("idkasbank"));
            double amount = dbl(r.body, "jumlah");
            if (account == null) {
                return fail("Kas/bank " + r.get("idkasbank") + " tidak ditemukan");
            }
            // Without an active chart of accounts the app sends no code; the server books it unmapped.
            if (!r.get("kodecoa").isEmpty() && find(s.table("coa"), "kodecoa", r.get("kodecoa")) == null) {
                return fail("Kode COA " + r.get("kodecoa") + " tidak ditemukan");
            }
            if (amount <= 0) {
                return fail("Jumlah harus lebih dari 0");
            }
            JsonArray rows = s.table("pemasukanpengeluaran");
            JsonObject t = new JsonObject();
            // The app tells income from expense by the number: CI. for cash in, CO. for cash out.
            t.addProperty("no", (expense ? "CO." : "CI.") + r.get("idoutlet") + "." + (rows.size() + 1));
            copy(r.body, t, "tipestatus", "catatan", "kodecoa", "idkasbank", "idoutlet", "tanggal", "idpelangganpemasok", "idpengguna");
            t.addProperty("jumlah", amount);
            t.addProperty("statuskeaktifan", "1");
            rows.add(t);
            account.addProperty("saldo", dbl(account, "saldo") + (expense ? -amount : amount));
            JsonObject o = ok((expense ? "Pengeluaran " : "Pemasukan ") + str(t, "no") + " disimpan");
            o.addProperty("no", str(t, "no"));
            return o;
        });
        s.session("GET_LAPORANPEMASUKKANPENGELUARAN", r -> {
            JsonArray list = new JsonArray();
            JsonArray rows = s.table("pemasukanpengeluaran");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject t = rows.get(i).getAsJsonObject();
                if ((!r.get("idoutlet").isEmpty() && !str(t, "idoutlet").equals(r.get("idoutlet")))
                        || (!r.get("tipestatus").isEmpty() && !str(t, "tipestatus").equalsIgnoreCase(r.get("tipestatus")))
                        || (!r.get("caristatuskeaktifan").isEmpty() && !str(t, "statuskeaktifan").equals(r.get("caristatuskeaktifan")))
                        || (!r.get("carino").isEmpty() && !str(t, "no").contains(r.get("carino")))
                        || (!r.get("cariidkasbank").isEmpty() && !str(t, "idkasbank").equals(r.get("cariidkasbank")))
                        || !inRange(t, r)) {
                    continue;
                }
                JsonObject account = find(s.table("kasbank"), "idkasbank", str(t, "idkasbank"));
                JsonObject user = find(s.table("pengguna"), "idpengguna", str(t, "idpengguna"));
                JsonObject o = new JsonObject();
                o.addProperty("no", str(t, "no"));
                o.addProperty("tanggal", Keuangan.day(str(t, "tanggal")));
                o.addProperty("jam", str(t, "tanggal").length() >= 16 ? str(t, "tanggal").substring(11, 16) : "");
                o.addProperty("catatan", str(t, "catatan"));
                o.addProperty("jumlah", fmt(dbl(t, "jumlah")));
                o.addProperty("kodecoa", str(t, "kodecoa"));
                o.addProperty("tipekas", str(account, "tipekas"));
                o.addProperty("namapengguna", str(user, "namapengguna"));
                o.addProperty("statuskeaktifan", str(t, "statuskeaktifan"));
                o.addProperty("namakasbank", str(account, "namakasbank"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("BATAL_PEMASUKKANPENGELUARAN", r -> {
            JsonObject t = find(s.table("pemasukanpengeluaran"), "no", r.get("no"));
            if (t == null || !str(t, "statuskeaktifan").equals("1")) {
                return fail("Transaksi " + r.get("no") + " tidak ditemukan atau sudah dibatalkan");
            }
            t.addProperty("statuskeaktifan", "0");
            JsonObject account = find(s.table("kasbank"), "idkasbank", str(t, "idkasbank"));
            if (account != null) {
                boolean expense = str(t, "tipestatus").equals("Pengeluaran");
                account.addProperty("saldo", dbl(account, "saldo") + (expense ? dbl(t, "jumlah") : -dbl(t, "jumlah")));
            }
            return ok("Transaksi " + r.get("no") + " dibatalkan");
        });
        s.session("GET_MASTERCATATAN_PEMASUKKANPENGELUARAN", r -> {
            JsonObject o = ok("");
            o.add("listcatatan", s.table("catatanpemasukanpengeluaran"));
            return o;
        });
        s.session("api_pemasukkanpengeluaran.php", "POST_CATATAN_PEMASUKKANPENGELUARAN", r -> {
            JsonArray rows = s.table("catatanpemasukanpengeluaran");
            JsonObject c = new JsonObject();
            c.addProperty("idcatatanpemasukkanpengeluaran", StandInServer.nextId(rows, "idcatatanpemasukkanpengeluaran"));
            copy(r.body, c, "isicatatan", "tipecatatan", "kodecoa");
            rows.add(c);
            JsonObject o = ok("Keterangan disimpan");
            o.add("listcatatan", rows);
            return o;
        });
    }

    // P10 master data and the P8/P9 account lists.

    private static void masterData(StandInServer s) {
        s.session("ADD_MASTERPELANGGAN", r -> {
            JsonArray rows = s.table("masterpelanggan");
            JsonObject p = customer(r, new JsonObject());
            if (str(p, "namapelanggan").isEmpty()) {
                return fail("Nama pelanggan harus diisi");
            }
            p.addProperty("idpelanggan", StandInServer.nextId(rows, "idpelanggan"));
            rows.add(p);
            s.touch("masterpelanggan");
            JsonObject o = ok("Pelanggan " + str(p, "namapelanggan") + " disimpan");
            o.addProperty("idpelanggan", str(p, "idpelanggan"));
            o.add("datapelanggan", p);
            return o;
        });
        s.session("UPDATE_MASTERPELANGGAN", r -> {
            JsonObject p = find(s.table("masterpelanggan"), "idpelanggan", r.get("idpelanggan"));
            if (p == null) {
                return fail("Pelanggan " + r.get("idpelanggan") + " tidak ditemukan");
            }
            customer(r, p);
            s.touch("masterpelanggan");
            return ok("Pelanggan " + str(p, "namapelanggan") + " diperbarui");
        });
        s.session("DELETE_PELANGGAN", r -> {
            JsonObject p = find(s.table("masterpelanggan"), "idpelanggan", r.get("idpelanggan"));
            if (p == null || r.get("idpelanggan").equals("1")) {
                return fail("Pelanggan " + r.get("idpelanggan") + " tidak dapat dihapus");
            }
            p.addProperty("status", 0);
            s.touch("masterpelanggan");
            return ok("Pelanggan " + str(p, "namapelanggan") + " dihapus");
        });
        s.session("POST_PEMASOK", r -> {
            JsonArray rows = s.table("masterpemasok");
            JsonObject p = r.get("idpemasok").isEmpty() ? null : find(rows, "idpemasok", r.get("idpemasok"));
            if (r.get("namapemasok").trim().isEmpty()) {
                return fail("Nama pemasok harus diisi");
            }
            if (p == null) {
                p = new JsonObject();
                p.addProperty("idpemasok", StandInServer.nextId(rows, "idpemasok"));
                p.addProperty("status", 1);
                p.addProperty("statuskeaktifan", "1");
                rows.add(p);
            }
            copy(r.body, p, "namapemasok", "alamat", "cp", "email", "fax", "hp1", "hp2", "idbadanusaha", "idbank",
                    "idnegara", "kecamatan", "kodepos", "kota", "propinsi", "telepon1", "telepon2", "norekening",
                    "namarekening", "tempohutang");
            s.touch("masterpemasok");
            JsonObject o = ok("Pemasok " + str(p, "namapemasok") + " disimpan");
            o.addProperty("idpemasok", str(p, "idpemasok"));
            return o;
        });
        s.session("POST_MASTERDROPSHIPPER", r -> {
            JsonArray rows = s.table("masterdropshipper");
            if (r.get("namadropshipper").trim().isEmpty()) {
                return fail("Nama dropshipper harus diisi");
            }
            JsonObject d = r.get("iddropshipper").isEmpty() ? null : find(rows, "IDDROPSHIPPER", r.get("iddropshipper"));
            if (d == null) {
                d = new JsonObject();
                d.addProperty("IDDROPSHIPPER", StandInServer.nextId(rows, "IDDROPSHIPPER"));
                d.addProperty("STATUSKEAKTIFAN", 1);
                rows.add(d);
            }
            for (String key : new String[]{"namadropshipper", "namatoko", "idkategoridropshipper", "hp", "email", "alamat",
                    "kodepos", "propinsi", "kota", "kecamatan"}) {
                d.addProperty(key.toUpperCase(), r.get(key));
            }
            JsonObject kategori = find(s.table("masterkategoridropshipper"), "IDKATEGORIDROPSHIPPER", r.get("idkategoridropshipper"));
            d.addProperty("NAMAKATEGORIDROPSHIPPER", str(kategori, "NAMAKATEGORIDROPSHIPPER"));
            s.touch("masterdropshipper");
            JsonObject o = ok("Dropshipper " + str(d, "NAMADROPSHIPPER") + " disimpan");
            o.addProperty("code", 0);
            o.addProperty("iddropshipper", str(d, "IDDROPSHIPPER"));
            return o;
        });
        s.session("DELETE_DROPSHIPPER", r -> {
            JsonObject d = find(s.table("masterdropshipper"), "IDDROPSHIPPER", r.get("iddropshipper"));
            if (d == null) {
                return fail("Dropshipper " + r.get("iddropshipper") + " tidak ditemukan");
            }
            d.addProperty("STATUSKEAKTIFAN", 0);
            s.touch("masterdropshipper");
            return ok("Dropshipper " + str(d, "NAMADROPSHIPPER") + " dihapus");
        });
        s.session("SIMPAN_MDR", r -> {
            JsonArray rows = s.table("mastermdr");
            JsonObject m = r.get("idmdr").isEmpty() ? null : find(rows, "IDMDR", r.get("idmdr"));
            if (m == null) {
                if (r.get("nama_mdr").trim().isEmpty()) {
                    return fail("Nama MDR harus diisi");
                }
                m = new JsonObject();
                m.addProperty("IDMDR", StandInServer.nextId(rows, "IDMDR"));
                rows.add(m);
            }
            m.addProperty("NAMAMDR", r.get("nama_mdr"));
            m.addProperty("PERSENTASE", r.get("persen"));
            m.addProperty("NOMINAL", dbl(r.body, "nominal"));
            m.addProperty("STATUSKEAKTIFAN", num(r.body, "statuskeaktifan", 1));
            s.touch("mastermdr");
            return ok("MDR " + str(m, "NAMAMDR") + " disimpan");
        });
    }

    private static JsonObject customer(StandInServer.Request r, JsonObject p) {
        copy(r.body, p, "namapelanggan", "idbadanusaha", "alamat", "kota", "kecamatan", "propinsi", "idnegara", "kodepos",
                "cp", "telepon1", "telepon2", "hp1", "hp2", "email", "idinstagram", "idkategoripelanggan", "lat", "lon",
                "lokasi", "npwp", "nik", "limitpiutang", "tempopiutang");
        if (!p.has("status")) {
            p.addProperty("status", 1);
            p.addProperty("statuskeaktifanpiutang", 1);
        }
        return p;
    }

    /** Copies the fields the request sent, as sent. */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && from.get(key).isJsonPrimitive()) {
                to.add(key, from.get(key));
            }
        }
    }

    private static int removeAll(JsonArray rows, String key, JsonElement ids) {
        JsonArray list = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            list = ids.getAsJsonArray();
        } else if (ids != null) {
            for (String id : ids.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) {
                list.add(id);
            }
        }
        int removed = 0;
        for (JsonElement id : list) {
            JsonObject row = find(rows, key, id.isJsonObject() ? str(id.getAsJsonObject(), key) : id.getAsString());
            if (row != null) {
                rows.remove(row);
                removed++;
            }
        }
        return removed;
    }

    private static JsonArray payments(JsonObject sale) {
        JsonElement paid = sale.get("pembayaran");
        return paid != null && paid.isJsonArray() ? paid.getAsJsonArray() : new JsonArray();
    }

    static JsonArray items(JsonObject sale) {
        JsonElement items = sale.get("dataproduk");
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    private static String paymentNames(JsonObject sale) {
        StringBuilder names = new StringBuilder();
        JsonElement paid = sale.get("pembayaran");
        for (JsonElement e : paid != null && paid.isJsonArray() ? paid.getAsJsonArray() : new JsonArray()) {
            names.append(names.length() > 0 ? ", " : "").append(str(e.getAsJsonObject(), "namatipepembayaran"));
        }
        return names.toString();
    }

    private static String name(JsonObject produk, JsonObject varian) {
        String v = (str(varian, "varian1") + " " + str(varian, "varian2")).trim();
        return str(produk, "namaproduk") + (v.isEmpty() ? "" : " " + v);
    }

}
