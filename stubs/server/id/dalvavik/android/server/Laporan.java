// Part of the back-office server stand-in (see StandInServer): the P7 report jobs of shared/jobs.md
// that the other parts do not answer. Shipping of the posted sales (receipt numbers and logistics
// status on api_app_laporan.php, the sales ready for an instant-courier pickup, requesting it on
// api_gosend.php, the outlet wallet's balance on api_payment.php, the delivery status list), the
// customer-order report (api_app_laporanpesananpelanggan.php: list, detail, close, cancel with
// the down-payment check of api_laporanpesananpelanggan.php), the online-store orders
// (api_laporanapsonline.php: list, check, confirm, cancel; they start from data/laporan.json, as
// the app never posts them), the order and purchase summaries, cancelling a goods receipt and the
// sales report's check for yesterday's failed sales.
// Sales, customer orders and purchases are the rows POST_REKAP keeps ("penjualan", "pesanan",
// "penerimaan"); what is changed here is kept on those rows.
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.fmt;
import static id.dalvavik.android.server.StandInServer.num;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.str;

final class Laporan {

    /** Logistics status by number, as the app's pilihan_filter_status_logistik lists them. */
    private static final String[] STATUS_LOGISTIK = {"Belum selesai", "Persiapan", "Siap dikirim", "Request pickup",
            "Diterima kurir", "Diterima konsumen"};
    /** Online-order status by the filter's position (LaporanOnlineRepo's statusAktif, "Lunas" third). */
    private static final String[] STATUS_ONLINE = {"Penjualan baru", "Konfirmasi pembayaran", "Lunas", "Batal"};
    /** The instant couriers' logistics ids, as the app's shipping screen (OngkirActivityVM) sets them. */
    private static final String GOSEND = "gosend", GRAB = "grab";

    private Laporan() {
    }

    static void register(StandInServer s) {
        Keuangan.load(s, "data/laporan.json");
        shipping(s);
        customerOrders(s);
        online(s);
        summaries(s);
        s.session("BATAL_PENERIMAAN", r -> {
            JsonObject pb = find(s.table("penerimaan"), "nopenjualan", r.get("nopenerimaanproduk"));
            if (pb == null || num(pb, "uiMode", 1) != 1) {
                return fail("Penerimaan " + r.get("nopenerimaanproduk") + " tidak ditemukan");
            }
            if (str(pb, "statuskeaktifan").equals("0")) {
                return fail("Penerimaan " + r.get("nopenerimaanproduk") + " sudah dibatalkan");
            }
            pb.addProperty("statuskeaktifan", "0");
            pb.addProperty("tanggalbatal", StandInServer.now());
            moveStock(s, str(pb, "idoutlet"), Parts.items(pb), -1);
            s.touch("masterproduk");
            return ok("Penerimaan " + r.get("nopenerimaanproduk") + " dibatalkan");
        });
        // The sales report's check for the outlet's failed sales (statuskeaktifan 2) of a day, and cancelling them.
        s.session("CEK_TRANSAKSI_GAGAL", r -> {
            int failed = failedSales(s, r).size();
            return failed == 0 ? ok("") : fail(failed + " transaksi gagal pada " + r.get("tanggal"));
        });
        s.session("BATAL_TRANSAKSI_GAGAL", r -> {
            JsonArray failed = failedSales(s, r);
            for (JsonElement e : failed) {
                e.getAsJsonObject().addProperty("statuskeaktifan", "0");
                e.getAsJsonObject().addProperty("tanggalbatal", StandInServer.now());
            }
            return ok(failed.size() + " transaksi gagal dibatalkan");
        });
    }

    private static JsonArray failedSales(StandInServer s, StandInServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("penjualan")) {
            JsonObject sale = e.getAsJsonObject();
            if (str(sale, "idoutlet").equals(r.get("idoutlet")) && str(sale, "statuskeaktifan").equals("2") && day(sale).equals(r.get("tanggal"))) {
                out.add(sale);
            }
        }
        return out;
    }

    // Shipping of the sales: the shipment a sale was posted with is its "ongkir" object.

    private static void shipping(StandInServer s) {
        StandInServer.Answer resi = r -> {
            JsonArray list = array(r.body, "nopenjualan");
            for (JsonElement e : list) {
                if (sale(s, str(e.getAsJsonObject(), "nopenjualan")) == null) {
                    return fail("Penjualan " + str(e.getAsJsonObject(), "nopenjualan") + " tidak ditemukan");
                }
            }
            for (JsonElement e : list) {
                JsonObject sale = sale(s, str(e.getAsJsonObject(), "nopenjualan"));
                sale.addProperty("noresi", str(e.getAsJsonObject(), "noresi"));
                if (r.type.equals("UPDATE_NORESI_DAN_STATUSLOGISTIK")) {
                    sale.addProperty("statuslogistik", num(r.body, "statuslogistik", 0));
                }
            }
            return ok(list.size() + " nomor resi disimpan");
        };
        s.session("UPDATE_NORESI", resi);
        s.session("UPDATE_NORESI_DAN_STATUSLOGISTIK", resi);
        s.session("UPDATE_STATUSLOGISTIK", r -> {
            JsonArray list = array(r.body, "nopenjualan");
            for (JsonElement e : list) {
                JsonObject sale = sale(s, str(e.getAsJsonObject(), "nopenjualan"));
                if (sale == null || !str(sale, "useongkir").equals("1")) {
                    return fail("Penjualan " + str(e.getAsJsonObject(), "nopenjualan") + " tidak menggunakan ongkir");
                }
            }
            for (JsonElement e : list) {
                sale(s, str(e.getAsJsonObject(), "nopenjualan")).addProperty("statuslogistik", num(e.getAsJsonObject(), "statuslogistik", 0));
            }
            return ok("Status " + list.size() + " penjualan diperbarui");
        });
        // The outlet's active sales sent by an instant courier and ready to go ("Siap dikirim").
        s.session("REQUESTPICKUP", r -> {
            JsonArray gosend = new JsonArray(), grab = new JsonArray();
            for (JsonElement e : s.table("penjualan")) {
                JsonObject sale = e.getAsJsonObject();
                String courier = str(ongkir(sale), "idlogistik");
                if (str(sale, "idoutlet").equals(r.get("idoutlet")) && str(sale, "statuskeaktifan").equals("1")
                        && (courier.equals(GOSEND) || courier.equals(GRAB)) && num(sale, "statuslogistik", 0) == 2) {
                    JsonObject p = new JsonObject();
                    p.addProperty("NOPENJUALAN", str(sale, "nopenjualan"));
                    p.addProperty("TOTALONGKIR", dbl(sale, "totalongkir"));
                    (courier.equals(GOSEND) ? gosend : grab).add(p);
                }
            }
            JsonObject o = ok("");
            o.addProperty("idwallet", "W" + r.get("idoutlet"));
            o.addProperty("iddompet", "D" + r.get("idoutlet"));
            o.add("listgosend", gosend);
            o.addProperty("totalgosend", gosend.size());
            o.add("listgrab", grab);
            o.addProperty("totalgrab", grab.size());
            return o;
        });
        s.session("api_gosend.php", "request_instant_pickup", r -> {
            JsonObject sale = sale(s, r.get("nopenjualan"));
            if (sale == null || num(sale, "statuslogistik", 0) != 2 || !str(ongkir(sale), "idlogistik").equals(GOSEND)) {
                return fail("Penjualan " + r.get("nopenjualan") + " belum siap dipickup");
            }
            JsonObject wallet = find(s.table("dompet"), "idwallet", "W" + str(sale, "idoutlet"));
            if (wallet == null || dbl(wallet, "cash") < dbl(sale, "totalongkir")) {
                return fail("Saldo dompet tidak mencukupi");
            }
            wallet.addProperty("cash", dbl(wallet, "cash") - dbl(sale, "totalongkir"));
            sale.addProperty("statuslogistik", 3);
            sale.addProperty("statuskurir", "finding_driver");
            return ok("Pickup " + r.get("nopenjualan") + " diminta");
        });
        // The courier's side of a sale whose pickup was requested; no driver takes one in the data set.
        s.session("api_gosend.php", "get_status", r -> {
            JsonObject sale = sale(s, r.get("invoice"));
            if (sale == null || num(sale, "statuslogistik", 0) < 3) {
                return fail("Penjualan " + r.get("invoice") + " belum diminta pickup");
            }
            JsonObject g = new JsonObject();
            g.addProperty("orderNo", "GK-" + r.get("invoice"));
            g.addProperty("storeOrderId", r.get("invoice"));
            g.addProperty("status", str(sale, "statuskurir").isEmpty() ? "Finding driver" : str(sale, "statuskurir"));
            g.addProperty("receiverName", str(sale, "namapelanggan"));
            JsonObject o = ok("");
            o.add("gosend_response", g);
            return o;
        });
        // The outlet wallet (GET_DATA_DOMPET_OUTLET gives W<outlet>): its cash in "dompet" (data/laporan.json), else none.
        s.session("api_payment.php", "GET_BALANCE", r -> {
            JsonObject o = ok("");
            JsonObject wallet = find(s.table("dompet"), "idwallet", r.get("xenditid"));
            for (String key : new String[]{"kartudompet", "cash", "pending", "aps_pending_balance", "xendit_pending_balance",
                    "xendit_pending_balance_net", "platform_fee"}) {
                o.addProperty(key, dbl(wallet, key));
            }
            return o;
        });
        // The sales whose pickup was requested, newest first: caridata searches number and customer.
        s.session("GET_STATUSPENGIRIMAN", r -> {
            JsonArray list = new JsonArray();
            JsonArray sales = s.table("penjualan");
            String search = r.get("caridata").toLowerCase();
            for (int i = sales.size() - 1; i >= 0 && list.size() < num(r.body, "limit", 20); i--) {
                JsonObject sale = sales.get(i).getAsJsonObject();
                int status = num(sale, "statuslogistik", 0);
                if (!str(sale, "idoutlet").equals(r.get("idoutlet")) || status < 3
                        || !(str(sale, "nopenjualan") + " " + str(sale, "namapelanggan")).toLowerCase().contains(search)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("nopenjualan", str(sale, "nopenjualan"));
                o.addProperty("namapelanggan", str(sale, "namapelanggan"));
                o.addProperty("noresi", str(sale, "noresi"));
                o.addProperty("idlogistik", str(ongkir(sale), "idlogistik"));
                o.addProperty("namalogistik", str(ongkir(sale), "namalogistik"));
                o.addProperty("statuslogistik", STATUS_LOGISTIK[Math.min(status, STATUS_LOGISTIK.length - 1)]);
                o.addProperty("status", str(sale, "statuskurir"));
                o.addProperty("statusdeskripsi", "");
                o.addProperty("namadriver", "");
                o.addProperty("telepondriver", "");
                o.addProperty("tipepengiriman", num(ongkir(sale), "tipepengiriman", 0));
                o.addProperty("totalongkir", dbl(sale, "totalongkir"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listpenjualan", list);
            return o;
        });
    }

    // Customer orders: rows of "pesanan", numbered in "nopenjualan"; statuskeaktifan 1 open, 2
    // closed, 0 cancelled.

    private static void customerOrders(StandInServer s) {
        s.session("api_app_laporanpesananpelanggan.php", "GET_LAPORAN_PESANAN", r -> orders(s, r));
        s.session("api_app_laporanpesananpelanggan.php", "GET_LAPORAN_PESANAN_DETAIL", r -> {
            JsonObject so = find(s.table("pesanan"), "nopenjualan", r.get("nomorkontrak"));
            return so == null ? fail("Pesanan " + r.get("nomorkontrak") + " tidak ditemukan") : orderDetail(s, so);
        });
        // What cancelling each order would leave: a paid down payment asks whether to cancel or close.
        s.session("CEK_AUTOCLOSE", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(r.body, "listnokontrak")) {
                String no = str(e.getAsJsonObject(), "nokontrakpenjualan");
                JsonObject so = find(s.table("pesanan"), "nopenjualan", no);
                JsonObject f = new JsonObject();
                f.addProperty("nokontrakpenjualan", no);
                f.addProperty("errcode", so == null ? "TIDAK_DITEMUKAN" : dbl(so, "totalpembayaran") > 0 ? "SUDAH_DIBAYAR" : "OK");
                list.add(f);
            }
            JsonObject o = ok("");
            o.add("listfaktur", list);
            return o;
        });
        s.session("api_app_laporanpesananpelanggan.php", "CLOSE_PESANAN", r -> {
            JsonObject so = find(s.table("pesanan"), "nopenjualan", r.get("nomorkontrak"));
            if (so == null || !str(so, "statuskeaktifan").equals("1")) {
                return fail("Pesanan " + r.get("nomorkontrak") + (so == null ? " tidak ditemukan" : " tidak aktif"));
            }
            so.addProperty("statuskeaktifan", "2");
            return ok("Pesanan " + r.get("nomorkontrak") + " ditutup");
        });
    }

    /** BATAL_PESANAN of the report: each order of listnokontrak cancelled, or closed when autoclose is 1. */
    static JsonObject cancelOrders(StandInServer s, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(r.body, "listnokontrak")) {
            String no = str(e.getAsJsonObject(), "nokontrakpenjualan");
            JsonObject so = find(s.table("pesanan"), "nopenjualan", no);
            JsonObject f = new JsonObject();
            f.addProperty("nokontrakpenjualan", no);
            if (so == null || !str(so, "statuskeaktifan").equals("1")) {
                f.addProperty("errcode", "GAGAL");
                f.addProperty("message", "Pesanan " + no + (so == null ? " tidak ditemukan" : " tidak aktif"));
            } else {
                boolean close = num(e.getAsJsonObject(), "autoclose", 0) == 1;
                so.addProperty("statuskeaktifan", close ? "2" : "0");
                so.addProperty("tanggalbatal", StandInServer.now());
                f.addProperty("errcode", "OK");
                f.addProperty("message", "Pesanan " + no + (close ? " ditutup" : " dibatalkan"));
            }
            list.add(f);
        }
        JsonObject o = ok("");
        o.add("listfaktur", list);
        return o;
    }

    /** isiajax: the outlet's customer orders by day (yyyy-MM-dd), newest first, as the filter asks. */
    private static JsonObject orders(StandInServer s, StandInServer.Request r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        Map<String, Double> totals = new LinkedHashMap<>();
        JsonArray rows = s.table("pesanan");
        String search = r.get("search").toLowerCase();
        int limit = num(r.body, "limit", 20);
        int skip = (Math.max(1, num(r.body, "page", 1)) - 1) * limit;
        int matched = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject so = rows.get(i).getAsJsonObject();
            String day = day(so);
            if (!str(so, "idoutlet").equals(r.get("idoutlet"))
                    || r.get("usestatustransaksi").equals("1") && !str(so, "statuskeaktifan").equals(r.get("statustransaksi"))
                    || r.get("usetanggal").equals("1") && (day.compareTo(r.get("tanggalawal")) < 0 || day.compareTo(r.get("tanggalakhir")) > 0)
                    || !(str(so, "nopenjualan") + " " + str(so, "namakontrak") + " " + str(so, "namapelanggan")).toLowerCase().contains(search)) {
                continue;
            }
            if (matched++ < skip || matched > skip + limit) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("jam", str(so, "tanggal").length() >= 16 ? str(so, "tanggal").substring(11, 16) : "");
            o.addProperty("namapelanggan", str(so, "namapelanggan"));
            o.addProperty("namakasir", str(find(s.table("pengguna"), "idpengguna", str(so, "idpengguna")), "namapengguna"));
            o.addProperty("namasales", str(so, "namaSales"));
            o.addProperty("grandtotal", fmt(dbl(so, "grandtotal")));
            JsonArray paid = array(so, "pembayaran");
            o.addProperty("idtipepembayaran", paid.size() == 0 ? 0 : num(paid.get(0).getAsJsonObject(), "idtipepembayaran", 0));
            o.addProperty("namatipepembayaran", paid.size() == 0 ? "" : str(paid.get(0).getAsJsonObject(), "namatipepembayaran"));
            o.addProperty("nomorkontrak", str(so, "nopenjualan"));
            o.addProperty("namakontrak", str(so, "namakontrak"));
            o.addProperty("status", str(so, "statuskeaktifan"));
            days.computeIfAbsent(day, d -> new JsonArray()).add(o);
            totals.merge(day, str(so, "statuskeaktifan").equals("0") ? 0 : dbl(so, "grandtotal"), Double::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("tanggal", day.getKey());
            o.addProperty("totalpesanan", totals.get(day.getKey()));
            o.add("datapesanan", day.getValue());
            list.add(o);
        }
        JsonObject o = ok("");
        o.add("isiajax", list);
        o.addProperty("totalhasil", String.valueOf(matched));
        o.addProperty("totalpage", Math.max(1, (matched + limit - 1) / limit));
        o.addProperty("tanggalbaru", StandInServer.today(0));
        return o;
    }

    private static JsonObject orderDetail(StandInServer s, JsonObject so) {
        JsonObject o = ok("");
        for (String key : new String[]{"norekap", "namapelanggan", "namakontrak", "catatan", "noresi",
                "statuskeaktifan", "iddropshipper"}) {
            o.addProperty(key, str(so, key));
        }
        o.addProperty("nokontrakpenjualan", str(so, "nopenjualan"));
        o.addProperty("telepon", str(find(s.table("masterpelanggan"), "idpelanggan", str(so, "idpelanggan")), "hp1"));
        // the detail reads its date as dd-MM-yyyy HH:mm
        String t = str(so, "tanggal");
        o.addProperty("tanggal", t.length() >= 16 ? t.substring(8, 10) + "-" + t.substring(5, 7) + "-" + t.substring(0, 4) + t.substring(10, 16) : t);
        o.addProperty("namakasir", str(find(s.table("pengguna"), "idpengguna", str(so, "idpengguna")), "namapengguna"));
        o.addProperty("namasales", str(so, "namaSales"));
        o.addProperty("namaoutlet", str(find(s.table("outlet"), "IDOUTLET", str(so, "idoutlet")), "NAMAOUTLET"));
        o.addProperty("useongkir", str(so, "useongkir").isEmpty() ? "0" : str(so, "useongkir"));
        o.addProperty("totalongkir", fmt(dbl(so, "totalongkir")));
        o.addProperty("usediskontambahan", "0");
        o.addProperty("tipepengiriman", "");
        for (String key : new String[]{"subtotal", "totaltax", "totalservis", "totallainlain", "totaldiskontambahan",
                "totaldiskonmanualperproduk", "kembalian", "persentasepajak", "biayaservis", "sisa"}) {
            o.addProperty(key, dbl(so, key));
        }
        o.addProperty("diskontambahan1", dbl(so, "diskonperinvoicediskonplus1"));
        o.addProperty("diskontambahan2", dbl(so, "diskonperinvoicediskonplus2"));
        o.addProperty("total", dbl(so, "grandtotal"));
        o.addProperty("totaldiskondaripromo", 0);
        o.addProperty("totalberat", 0);
        o.add("detilproduk", products(s, so, "hargajual"));
        o.addProperty("totaljenisproduk", Parts.items(so).size());
        o.addProperty("totalstok", quantity(so));
        o.add("detilpembayaran", payments(so));
        return o;
    }

    // Online-store orders: rows of "apsonline" with their status by name (STATUS_ONLINE).

    private static void online(StandInServer s) {
        s.session("GET_LAPORANAPSONLINE", r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            Map<String, Double> totals = new LinkedHashMap<>();
            JsonArray rows = s.table("apsonline");
            String search = r.get("cariinput").toLowerCase();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject sale = rows.get(i).getAsJsonObject();
                String day = day(sale);
                int pos = num(r.body, "caristatuskeaktifan", -1);
                if (!str(sale, "idoutlet").equals(r.get("cariidoutlet"))
                        || r.get("usestatuskeaktifan").equals("1") && pos >= 0 && pos < STATUS_ONLINE.length && !str(sale, "status").equals(STATUS_ONLINE[pos])
                        || r.get("usetanggal").equals("1") && (day.compareTo(r.get("caritanggalawal")) < 0 || day.compareTo(r.get("caritanggalakhir")) > 0)
                        || !(str(sale, "nopenjualan") + " " + str(sale, "namapelanggan")).toLowerCase().contains(search)) {
                    continue;
                }
                days.computeIfAbsent(day, d -> new JsonArray()).add(onlineRow(s, sale));
                totals.merge(day, str(sale, "status").equals("Batal") ? 0 : dbl(sale, "grandtotal"), Double::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("tanggal", longDate(day.getKey()));
                o.addProperty("tipesubtotal", "Total");
                o.addProperty("subtotal", totals.get(day.getKey()));
                o.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
                o.add("detillaporan", day.getValue());
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("laporanapsonline", list);
            return o;
        });
        // Confirming or cancelling is open to orders not yet paid off or cancelled.
        s.session("CEK_TRANSAKSI_APSONLINE", r -> {
            for (JsonElement e : array(r.body, "listpenjualan")) {
                String no = str(e.getAsJsonObject(), "nopenjualan");
                JsonObject sale = find(s.table("apsonline"), "nopenjualan", no);
                if (sale == null || str(sale, "status").equals("Lunas") || str(sale, "status").equals("Batal")) {
                    return fail("Transaksi " + no + (sale == null ? " tidak ditemukan" : " sudah " + str(sale, "status").toLowerCase()));
                }
            }
            return ok("");
        });
        s.session("KONFIRMASI_APSONLINE", r -> setOnline(s, r, "Lunas"));
        s.session("BATAL_APSONLINE", r -> setOnline(s, r, "Batal"));
    }

    private static JsonObject setOnline(StandInServer s, StandInServer.Request r, String status) {
        JsonArray list = array(r.body, "listpenjualan");
        for (JsonElement e : list) {
            if (find(s.table("apsonline"), "nopenjualan", str(e.getAsJsonObject(), "nopenjualan")) == null) {
                return fail("Transaksi " + str(e.getAsJsonObject(), "nopenjualan") + " tidak ditemukan");
            }
        }
        for (JsonElement e : list) {
            JsonObject sale = find(s.table("apsonline"), "nopenjualan", str(e.getAsJsonObject(), "nopenjualan"));
            sale.addProperty("status", status);
            sale.addProperty("catatanpembatalan", str(e.getAsJsonObject(), "catatanpembatalan"));
        }
        return ok(list.size() + " transaksi " + (status.equals("Batal") ? "dibatalkan" : "dikonfirmasi"));
    }

    /** One online order as the report's Detillaporan reads it, its products and payments included. */
    private static JsonObject onlineRow(StandInServer s, JsonObject sale) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"nopenjualan", "idpelanggan", "namapelanggan", "catatan", "catatanpembatalan",
                "alamatpenerima", "namapenerima", "telepon", "kota", "kecamatan", "propinsi", "kodepos", "namalogistik"}) {
            o.addProperty(key, str(sale, key));
        }
        o.addProperty("jam", str(sale, "tanggal").length() >= 16 ? str(sale, "tanggal").substring(11, 16) : "");
        o.addProperty("statuskeaktifan", str(sale, "status"));
        o.addProperty("useongkir", str(sale, "useongkir").isEmpty() ? "0" : str(sale, "useongkir"));
        o.addProperty("simbolmatauang", str(s.klien(), "simbolmatauang"));
        o.addProperty("namasatuanharga", str(s.klien(), "satuanharga"));
        o.addProperty("idsatuanharga", str(s.klien(), "idsatuanharga"));
        o.addProperty("isdiffrate", "0");
        o.addProperty("kurs", 1);
        for (String key : new String[]{"subtotal", "grandtotal", "totalpembayaran", "kembalian", "sisa", "totalongkir",
                "totaltax", "totalservis", "totallainlain", "totaldiskontambahan", "totaldiskonmanualperproduk",
                "persentasepajak", "biayaservis", "totalberat", "diskontambahan1", "diskontambahan2", "totaldiskondaripromo",
                "totaldonasi", "totalfreeongkir"}) {
            o.addProperty(key, dbl(sale, key));
        }
        o.addProperty("namakasir", "");
        o.addProperty("nopenjualanresmi", str(sale, "nopenjualan"));
        o.addProperty("kodevoucherfreeongkir", "");
        o.addProperty("totalstok", quantity(sale));
        o.add("detilproduk", products(s, sale, "hargajual"));
        JsonArray paid = payments(sale);
        for (JsonElement p : paid) {
            p.getAsJsonObject().addProperty("jumlah", fmt(dbl(p.getAsJsonObject(), "jumlah")));
        }
        o.add("detilpembayaran", paid);
        return o;
    }

    // Summaries of customer orders, supplier orders and goods receipts.

    private static void summaries(StandInServer s) {
        s.session("GET_REKAP_PESANAN_PRODUK", r -> ordered(s, r, s.table("pesanan"), -1));
        s.session("GET_REKAP_PESANAN_PENERIMAANPRODUK", r -> ordered(s, r, s.table("penerimaan"), 2));
        s.session("GET_REKAP_PENERIMAAN", r -> {
            double count = 0, paidTotal = 0, change = 0, qty = 0;
            Map<String, Double> byPayment = new LinkedHashMap<>();
            Map<String, String> paymentIds = new LinkedHashMap<>();
            Map<String, Double> byVariant = new LinkedHashMap<>();
            for (JsonElement e : s.table("penerimaan")) {
                JsonObject pb = e.getAsJsonObject();
                if (!counted(pb, r, 1)) {
                    continue;
                }
                count++;
                paidTotal += dbl(pb, "totalpembayaran");
                change += dbl(pb, "kembalian");
                for (JsonElement p : array(pb, "pembayaran")) {
                    String name = str(p.getAsJsonObject(), "namatipepembayaran");
                    byPayment.merge(name, dbl(p.getAsJsonObject(), "jumlah"), Double::sum);
                    paymentIds.put(name, str(p.getAsJsonObject(), "idtipepembayaran"));
                }
                for (JsonElement i : Parts.items(pb)) {
                    byVariant.merge(str(i.getAsJsonObject(), "idproduk_var"), dbl(i.getAsJsonObject(), "jumlah"), Double::sum);
                    qty += dbl(i.getAsJsonObject(), "jumlah");
                }
            }
            JsonArray payments = new JsonArray();
            byPayment.forEach((name, sum) -> {
                JsonObject p = new JsonObject();
                p.addProperty("IDTIPEPEMBAYARAN", paymentIds.get(name));
                p.addProperty("NAMATIPEPEMBAYARAN", name);
                p.addProperty("JUMLAHPEMBAYARAN", fmt(sum));
                payments.add(p);
            });
            JsonArray products = new JsonArray();
            byVariant.forEach((id, sum) -> {
                JsonObject p = variantName(s, id);
                p.addProperty("jumlahpenerimaan", sum);
                p.addProperty("jumlahretur", 0);
                products.add(p);
            });
            JsonObject o = ok("");
            o.addProperty("jumlahtransaksi", count);
            o.addProperty("totalpembayaran", paidTotal);
            o.addProperty("totalkembalian", change);
            o.addProperty("totallainlain", 0);
            o.addProperty("totalretur", 0);
            o.addProperty("jumlahstokpenerimaan", qty);
            o.addProperty("jumlahstokretur", 0);
            o.add("daftarpembayaran", payments);
            o.add("daftarproduk", products);
            return o;
        });
    }

    /** What the active orders (of a uiMode, or any when -1) in the request's range hold per variant. */
    private static JsonObject ordered(StandInServer s, StandInServer.Request r, JsonArray rows, int mode) {
        double count = 0, qty = 0;
        Map<String, Double> byVariant = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject so = e.getAsJsonObject();
            if (!counted(so, r, mode)) {
                continue;
            }
            count++;
            for (JsonElement i : Parts.items(so)) {
                byVariant.merge(str(i.getAsJsonObject(), "idproduk_var"), dbl(i.getAsJsonObject(), "jumlah"), Double::sum);
                qty += dbl(i.getAsJsonObject(), "jumlah");
            }
        }
        JsonArray products = new JsonArray();
        byVariant.forEach((id, sum) -> {
            JsonObject p = variantName(s, id);
            p.addProperty("jumlahpemesanan", sum);
            products.add(p);
        });
        JsonObject o = ok("");
        o.addProperty("jumlahtransaksi", count);
        o.addProperty("jumlahstokdipesan", qty);
        o.add("daftarproduk", products);
        return o;
    }

    /** An active row of the request's outlet (of uiMode mode unless -1), in its date range. */
    private static boolean counted(JsonObject row, StandInServer.Request r, int mode) {
        String day = day(row);
        return str(row, "statuskeaktifan").equals("1") && str(row, "idoutlet").equals(r.get("idoutlet"))
                && (mode < 0 || num(row, "uiMode", 1) == mode)
                && (!r.get("usetanggal").equals("1") || (r.get("tanggalawal").isEmpty() || day.compareTo(r.get("tanggalawal").substring(0, Math.min(10, r.get("tanggalawal").length()))) >= 0)
                && (r.get("tanggalakhir").isEmpty() || day.compareTo(r.get("tanggalakhir").substring(0, Math.min(10, r.get("tanggalakhir").length()))) <= 0));
    }

    /** detilretur of a receipt's detail: its active purchase returns (uiMode 3), each with its lines. */
    static JsonArray returnsOf(StandInServer s, String receipt) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("penerimaan")) {
            JsonObject rb = e.getAsJsonObject();
            if (num(rb, "uiMode", 1) == 3 && !str(rb, "statuskeaktifan").equals("0") && str(rb, "nopenjualan_retur").equals(receipt)) {
                JsonObject o = new JsonObject();
                o.addProperty("noreturpenerimaan", str(rb, "nopenjualan"));
                o.addProperty("tanggal", str(rb, "tanggal"));
                o.addProperty("totalretur", Math.abs(dbl(rb, "grandtotal")));
                o.add("detilreturproduk", products(s, rb, "hargabeli"));
                out.add(o);
            }
        }
        return out;
    }

    /** detilretur of a sale's detail: the active sales that name it in nopenjualan_retur, with their minus lines taken back. */
    static JsonArray saleReturnsOf(StandInServer s, String sale) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("penjualan")) {
            JsonObject rj = e.getAsJsonObject();
            if (str(rj, "statuskeaktifan").equals("1") && str(rj, "nopenjualan_retur").equals(sale)) {
                JsonArray lines = new JsonArray();
                double total = 0;
                for (JsonElement p : products(s, rj, "hargajual")) {
                    JsonObject line = p.getAsJsonObject();
                    if (dbl(line, "jumlah") < 0) {
                        line.addProperty("jumlah", -dbl(line, "jumlah"));
                        total += dbl(line, "jumlah") * dbl(line, "hargajual");
                        lines.add(line);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("noreturpenjualan", str(rj, "nopenjualan"));
                o.addProperty("tanggal", str(rj, "tanggal"));
                o.addProperty("totalretur", total);
                o.add("detilreturproduk", lines);
                out.add(o);
            }
        }
        return out;
    }

    // Shared.

    private static JsonObject sale(StandInServer s, String no) {
        return find(s.table("penjualan"), "nopenjualan", no);
    }

    private static JsonObject ongkir(JsonObject sale) {
        JsonElement e = sale.get("ongkir");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String day(JsonObject row) {
        return str(row, "tanggal").length() >= 10 ? str(row, "tanggal").substring(0, 10) : "";
    }

    /** "07 March 2025": the online report's day heading, dd MMMM yyyy in the default locale as the app reads it. */
    private static String longDate(String day) {
        try {
            return new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        } catch (ParseException e) {
            return day;
        }
    }

    private static double quantity(JsonObject row) {
        double qty = 0;
        for (JsonElement i : Parts.items(row)) {
            qty += dbl(i.getAsJsonObject(), "jumlah");
        }
        return qty;
    }

    private static JsonObject variantName(StandInServer s, String id) {
        JsonObject v = find(s.table("varian"), "idproduk_var", id);
        JsonObject p = new JsonObject();
        p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
        p.addProperty("varian1", str(v, "varian1"));
        p.addProperty("varian2", str(v, "varian2"));
        return p;
    }

    /** The row's product lines as the report details read them, priced by the given item field. */
    private static JsonArray products(StandInServer s, JsonObject row, String price) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Parts.items(row)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = variantName(s, str(item, "idproduk_var"));
            p.addProperty("idproduk_var", str(item, "idproduk_var"));
            p.addProperty("jumlah", dbl(item, "jumlah"));
            p.addProperty(price, dbl(item, price));
            p.addProperty("subtotal", dbl(item, "jumlah") * dbl(item, price));
            p.addProperty("catatan", str(item, "catatan"));
            p.addProperty("usediskon", "0");
            p.addProperty("diskon1", 0);
            p.addProperty("diskon2", 0);
            p.addProperty("usepotonganharga", "0");
            p.addProperty("potonganharga", 0);
            p.addProperty("totaldiskonmanual", 0);
            p.addProperty("jumlahkirim", 0);
            p.addProperty("jumlahretur", 0);
            p.addProperty("sisa", dbl(item, "jumlah"));
            out.add(p);
        }
        return out;
    }

    private static JsonArray payments(JsonObject row) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(row, "pembayaran")) {
            JsonObject pay = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("nopembayaran", out.size() + 1);
            p.addProperty("namatipepembayaran", str(pay, "namatipepembayaran"));
            p.addProperty("jumlah", dbl(pay, "jumlah"));
            p.addProperty("catatan", str(pay, "catatan"));
            out.add(p);
        }
        return out;
    }

    /** Moves stock of tipe-0 products at the outlet by sign times each item's jumlah. */
    private static void moveStock(StandInServer s, String outlet, JsonArray items, int sign) {
        for (JsonElement e : items) {
            JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
            JsonObject produk = v == null ? null : find(s.table("masterproduk"), "idproduk", str(v, "idproduk"));
            if (produk != null && str(produk, "tipe").equals("0")) {
                JsonObject stok = v.getAsJsonObject("stok");
                stok.addProperty(outlet, dbl(stok, outlet) + sign * dbl(e.getAsJsonObject(), "jumlah"));
            }
        }
    }
}
