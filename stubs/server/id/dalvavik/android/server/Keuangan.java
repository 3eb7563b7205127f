// Part of the back-office server stand-in (see StandInServer): the P8 jobs of shared/jobs.md. Stock
// transfers between outlets (api_transferproduk_android.php, api_laporantransferproduk_baru.php:
// sent, received, reported, cancelled, stock moved with them), money transfers between cash/bank
// accounts and balance updates (api_kasbank.php), and the account-code fix of income and expense.
// The records start from data/keuangan.json; a transfer is 1 while not yet received, 2 received,
// 0 cancelled.
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.fmt;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.str;

final class Keuangan {

    private Keuangan() {
    }

    static void register(StandInServer s) {
        load(s, "data/keuangan.json");
        stockTransfers(s);
        moneyTransfers(s);
        balanceUpdates(s);
        accountCodes(s);
    }

    /** Adds the tables of a data file the data set does not hold yet. */
    static void load(StandInServer s, String file) {
        try (InputStream in = Keuangan.class.getResourceAsStream(file)) {
            JsonObject extra = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                if (!s.data.has(e.getKey())) {
                    s.data.add(e.getKey(), e.getValue());
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        dated(row.getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Dates written "-3d 09:15:00" (three days ago at that time) become real ones, so the records
     * stay within the ranges the screens ask for (a year back, this month). */
    private static void dated(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (v.matches("-\\d+d .*")) {
                int days = Integer.parseInt(v.substring(1, v.indexOf('d')));
                row.addProperty(e.getKey(), StandInServer.today(-days) + v.substring(v.indexOf(' ')));
            }
        }
    }

    // Stock transfers.

    private static void stockTransfers(StandInServer s) {
        s.session("api_transferproduk_android.php", "POST_TRANSFER_PRODUK", r -> {
            JsonObject d = senddata(r);
            JsonArray rows = s.table("transferproduk");
            String outlet = str(d, "idoutlet");
            if (str(d, "tipetransfer").equals("0")) {
                JsonObject t = find(rows, "notransfer", str(d, "notransferproduk_pengirim"));
                if (t == null || !str(t, "idoutletpenerima").equals(outlet)) {
                    return fail("Transfer " + str(d, "notransferproduk_pengirim") + " tidak ditemukan");
                }
                if (!str(t, "statuskeaktifan").equals("1")) {
                    return fail("Transfer " + str(t, "notransfer") + " sudah diterima atau dibatalkan");
                }
                t.addProperty("statuskeaktifan", 2);
                t.addProperty("notransfer_terima", "TM/" + str(d, "kodeoutlet") + "/" + rows.size());
                t.addProperty("tanggalterima", StandInServer.now());
                t.addProperty("idpenerima", str(d, "idpengguna"));
                moveStock(s, t, outlet, 1);
                JsonObject o = ok("Transfer " + str(t, "notransfer") + " diterima");
                o.addProperty("notransferproduk", str(t, "notransfer_terima"));
                return o;
            }
            String to = str(d, "idoutletpenerima");
            if (to.isEmpty() || to.equals(outlet) || outlet(s, to) == null) {
                return fail("Outlet penerima tidak valid");
            }
            JsonArray items = d.getAsJsonArray("detilproduk");
            if (items == null || items.size() == 0) {
                return fail("Tidak ada produk yang ditransfer");
            }
            for (JsonElement e : items) {
                JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
                if (v == null) {
                    return fail("Produk " + str(e.getAsJsonObject(), "idproduk_var") + " tidak ditemukan");
                }
                if (stocked(s, v) && dbl(v.getAsJsonObject("stok"), outlet) < dbl(e.getAsJsonObject(), "jumlah")) {
                    return fail("Stok " + str(e.getAsJsonObject(), "nama") + " tidak mencukupi");
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("notransfer", "TK/" + str(d, "kodeoutlet") + "/" + (rows.size() + 1));
            t.addProperty("notransfer_terima", "");
            t.addProperty("idoutletpengirim", outlet);
            t.addProperty("idoutletpenerima", to);
            t.addProperty("tanggal", str(d, "tanggal"));
            t.addProperty("tanggalterima", "");
            t.addProperty("idpengguna", str(d, "idpengguna"));
            t.addProperty("catatan", str(d, "catatan"));
            t.addProperty("grandtotal", dbl(d, "grandtotal"));
            t.addProperty("kodeshare", StandInServer.newToken().substring(0, 8));
            t.addProperty("statuskeaktifan", 1);
            t.add("detilproduk", items);
            rows.add(t);
            moveStock(s, t, outlet, -1);
            JsonObject o = ok("Transfer " + str(t, "notransfer") + " dikirim");
            o.addProperty("notransferproduk", str(t, "notransfer"));
            o.addProperty("kodeshare", str(t, "kodeshare"));
            return o;
        });
        // tipetransfer 1: what the outlet sent; 0: what was sent to it.
        s.session("GET_LAPORAN_TRANSFER_PRODUK", r -> {
            JsonObject d = senddata(r);
            boolean out = str(d, "tipetransfer").equals("1");
            String outlet = str(d, "idoutlet");
            Map<String, JsonArray> days = new LinkedHashMap<>();
            JsonArray rows = s.table("transferproduk");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject t = rows.get(i).getAsJsonObject();
                JsonObject row = transferRow(s, t, out);
                String day = str(t, "tanggal").substring(0, 10);
                if (!str(t, out ? "idoutletpengirim" : "idoutletpenerima").equals(outlet)
                        || (str(d, "usestatuskeaktifan").equals("1") && !str(t, "statuskeaktifan").equals(str(d, "statuskeaktifan")))
                        || (str(d, "usetanggal").equals("1") && (day.compareTo(str(d, "tanggalawal")) < 0 || day.compareTo(str(d, "tanggalakhir")) > 0))
                        || (str(d, "usenotransferproduk").equals("1") && !(str(row, "notransfer") + str(row, "notransfer2")).contains(str(d, "notransferproduk")))
                        || (str(d, "usenamaoutlet").equals("1") && !str(row, "outlet").toLowerCase().contains(str(d, "namaoutlet").toLowerCase()))
                        || (!str(d, "search").isEmpty() && !row.toString().toLowerCase().contains(str(d, "search").toLowerCase()))) {
                    continue;
                }
                days.computeIfAbsent(reformat(day, "yyyy-MM-dd", "dd/MM/yyyy"), k -> new JsonArray()).add(row);
            }
            if (days.isEmpty()) {
                JsonObject o = fail("Tidak ada data");
                o.addProperty("errcode", "NO_DATA");
                return o;
            }
            JsonArray list = new JsonArray();
            days.forEach((day, items) -> {
                JsonObject g = new JsonObject();
                g.addProperty("tanggal", day);
                g.add("detillaporan", items);
                list.add(g);
            });
            JsonObject o = ok("");
            o.add("isiajax", list);
            o.addProperty("tanggalbaru", "");
            return o;
        });
        s.session("GET_LAPORAN_TRANSFER_PRODUK_DETAIL", r -> {
            String no = str(senddata(r), "notransfer");
            JsonObject t = byNumber(s, no);
            if (t == null) {
                return fail("Transfer " + no + " tidak ditemukan");
            }
            JsonObject from = outlet(s, str(t, "idoutletpengirim"));
            JsonObject to = outlet(s, str(t, "idoutletpenerima"));
            JsonObject kirim = new JsonObject();
            kirim.addProperty("tanggal", reformat(str(t, "tanggal").substring(0, 10), "yyyy-MM-dd", "dd/MM/yyyy"));
            kirim.addProperty("namaoutlet", str(from, "NAMAOUTLET"));
            kirim.addProperty("nokeluar", str(t, "notransfer"));
            kirim.addProperty("status", str(t, "statuskeaktifan"));
            kirim.addProperty("catatan", str(t, "catatan"));
            kirim.addProperty("pembuat", str(find(s.table("pengguna"), "idpengguna", str(t, "idpengguna")), "namapengguna"));
            kirim.addProperty("pembatal", str(find(s.table("pengguna"), "idpengguna", str(t, "idpembatal")), "namapengguna"));
            kirim.addProperty("alamat", str(from, "ALAMAT"));
            kirim.addProperty("telepon1", str(from, "TELEPON1"));
            kirim.addProperty("codeshare", str(t, "kodeshare"));
            JsonObject terima = new JsonObject();
            terima.addProperty("tanggal", str(t, "tanggalterima").isEmpty() ? ""
                    : reformat(str(t, "tanggalterima").substring(0, 10), "yyyy-MM-dd", "dd/MM/yyyy"));
            terima.addProperty("namaoutlet", str(to, "NAMAOUTLET"));
            terima.addProperty("nomasuk", str(t, "notransfer_terima"));
            terima.addProperty("status", num(t, "statuskeaktifan"));
            terima.addProperty("pembuat", str(find(s.table("pengguna"), "idpengguna", str(t, "idpenerima")), "namapengguna"));
            terima.addProperty("alamat", str(to, "ALAMAT"));
            terima.addProperty("telepon1", str(to, "TELEPON1"));
            JsonArray products = new JsonArray();
            double qty = 0;
            for (JsonElement e : t.getAsJsonArray("detilproduk")) {
                JsonObject p = product(s, e.getAsJsonObject());
                products.add(p);
                qty += dbl(p, "jumlah");
            }
            kirim.addProperty("jumlahjenis", products.size());
            kirim.addProperty("jumlahproduk", qty);
            terima.addProperty("totaljenisprosuk", products.size());
            terima.addProperty("totalstok", qty);
            JsonObject o = ok("");
            o.add("datapengirim", kirim);
            o.add("datapenerima", terima);
            o.add("dataproduk", products);
            o.addProperty("catatan", str(t, "catatan"));
            o.addProperty("totalharga", fmt(dbl(t, "grandtotal")));
            return o;
        });
        // The sender cancels a transfer not yet received (the stock goes back to it); the receiver
        // cancels its receipt (the stock leaves it again and the transfer waits to be received).
        s.session("BATAL_TRANSFER_PRODUK", r -> {
            JsonObject t = byNumber(s, r.get("notransfer"));
            if (t == null) {
                return fail("Transfer " + r.get("notransfer") + " tidak ditemukan");
            }
            boolean receipt = r.get("tipetransfer").equals("0");
            if (!str(t, "statuskeaktifan").equals(receipt ? "2" : "1")) {
                return fail("Transfer " + r.get("notransfer") + (receipt ? " belum diterima" : " sudah diterima atau dibatalkan"));
            }
            if (receipt) {
                t.addProperty("statuskeaktifan", 1);
                t.addProperty("notransfer_terima", "");
                t.addProperty("tanggalterima", "");
                moveStock(s, t, str(t, "idoutletpenerima"), -1);
                JsonObject o = ok("Penerimaan " + r.get("notransfer") + " dibatalkan");
                o.addProperty("errcode", "OK");
                o.addProperty("errmessage", o.get("message").getAsString());
                return o;
            }
            t.addProperty("statuskeaktifan", 0);
            t.addProperty("idpembatal", r.get("idpengguna"));
            moveStock(s, t, str(t, "idoutletpengirim"), 1);
            JsonObject o = ok("Transfer " + r.get("notransfer") + " dibatalkan");
            o.addProperty("errcode", "OK");
            o.addProperty("errmessage", "Transfer " + r.get("notransfer") + " dibatalkan");
            return o;
        });
        // Stock reaches the marketplaces with the next product sync; nothing to hold here.
        s.session("SYNC_PRODUK", r -> ok("Sinkronisasi produk dijadwalkan"));
    }

    private static JsonObject senddata(StandInServer.Request r) {
        JsonElement d = r.body.get("senddata");
        return d != null && d.isJsonArray() && d.getAsJsonArray().size() > 0 ? d.getAsJsonArray().get(0).getAsJsonObject() : r.body;
    }

    private static JsonObject transferRow(StandInServer s, JsonObject t, boolean out) {
        JsonObject row = new JsonObject();
        row.addProperty("notransfer", str(t, out ? "notransfer" : "notransfer_terima"));
        row.addProperty("notransfer2", str(t, out ? "notransfer_terima" : "notransfer"));
        row.addProperty("idoutlet_pengirim", num(t, "idoutletpengirim"));
        row.addProperty("idoutlet_penerima", num(t, "idoutletpenerima"));
        row.addProperty("tanggalkirim", str(t, "tanggal").substring(0, 10));
        row.addProperty("jamkirim", str(t, "tanggal").substring(11, 16));
        row.addProperty("outlet", str(outlet(s, str(t, out ? "idoutletpenerima" : "idoutletpengirim")), "NAMAOUTLET"));
        row.addProperty("statuskeaktifan", num(t, "statuskeaktifan"));
        JsonArray products = new JsonArray();
        double qty = 0;
        for (JsonElement e : t.getAsJsonArray("detilproduk")) {
            JsonObject p = product(s, e.getAsJsonObject());
            products.add(p);
            qty += dbl(p, "jumlah");
        }
        row.addProperty("totalstok", qty);
        row.add("detilproduk", products);
        return row;
    }

    private static JsonObject product(StandInServer s, JsonObject item) {
        JsonObject v = find(s.table("varian"), "idproduk_var", str(item, "idproduk_var"));
        JsonObject p = new JsonObject();
        p.addProperty("idproduk_var", str(item, "idproduk_var"));
        p.addProperty("namaproduk", str(find(s.table("masterproduk"), "idproduk", str(v, "idproduk")), "namaproduk"));
        p.addProperty("varian1", str(v, "varian1"));
        p.addProperty("varian2", str(v, "varian2"));
        p.addProperty("jumlah", dbl(item, "jumlah"));
        p.addProperty("hpp", dbl(v, "hpp"));
        p.addProperty("subtotal", dbl(v, "hpp") * dbl(item, "jumlah"));
        p.addProperty("catatan", str(item, "catatan"));
        return p;
    }

    /** Either number of a transfer: the sender's or the receiver's. */
    private static JsonObject byNumber(StandInServer s, String no) {
        JsonObject t = find(s.table("transferproduk"), "notransfer", no);
        return t != null || no.isEmpty() ? t : find(s.table("transferproduk"), "notransfer_terima", no);
    }

    private static void moveStock(StandInServer s, JsonObject t, String outlet, int sign) {
        for (JsonElement e : t.getAsJsonArray("detilproduk")) {
            JsonObject v = find(s.table("varian"), "idproduk_var", str(e.getAsJsonObject(), "idproduk_var"));
            if (v != null && stocked(s, v)) {
                JsonObject stok = v.getAsJsonObject("stok");
                stok.addProperty(outlet, dbl(stok, outlet) + sign * dbl(e.getAsJsonObject(), "jumlah"));
            }
        }
        s.touch("masterproduk");
    }

    private static boolean stocked(StandInServer s, JsonObject varian) {
        return str(find(s.table("masterproduk"), "idproduk", str(varian, "idproduk")), "tipe").equals("0");
    }

    private static JsonObject outlet(StandInServer s, String id) {
        return find(s.table("outlet"), "IDOUTLET", id);
    }

    // Money transfers between cash and bank accounts: sent now, added to the receiver when accepted.

    private static void moneyTransfers(StandInServer s) {
        s.session("POST_TRANSFERSALDOKASBANK", r -> {
            JsonArray rows = s.table("transfersaldo");
            JsonObject from = account(s, r.get("idkasbank_pengirim"));
            JsonObject to = account(s, r.get("idkasbank_penerima"));
            double amount = dbl(r.body, "jumlah");
            if (from == null || to == null || from == to) {
                return fail("Akun pengirim dan penerima harus dua akun yang berbeda");
            }
            if (r.get("tipetransfer").equals("0")) {
                JsonObject t = find(rows, "notransfersaldokasbank_pengirim", r.get("notransfersaldokasbank_pengirim"));
                if (t == null || !str(t, "statuskeaktifan").equals("1") || !str(t, "idkasbank_penerima").equals(str(to, "idkasbank"))) {
                    return fail("Transfer " + r.get("notransfersaldokasbank_pengirim") + " tidak dapat diterima");
                }
                t.addProperty("statuskeaktifan", "2");
                t.addProperty("notransfersaldokasbank_penerima", "TT/" + str(to, "idkasbank") + "/" + rows.size());
                t.addProperty("tanggalterima", r.get("tanggal"));
                t.addProperty("idpengguna_penerima", r.get("idpengguna"));
                to.addProperty("saldo", dbl(to, "saldo") + dbl(t, "jumlah"));
                JsonObject o = ok("Transfer saldo diterima");
                o.addProperty("notransfersaldokasbank", str(t, "notransfersaldokasbank_penerima"));
                return o;
            }
            if (amount <= 0 || amount > dbl(from, "saldo")) {
                return fail("Jumlah harus lebih dari 0 dan tidak melebihi saldo " + str(from, "namakasbank"));
            }
            JsonObject t = new JsonObject();
            t.addProperty("notransfersaldokasbank_pengirim", "TS/" + str(from, "idkasbank") + "/" + (rows.size() + 1));
            t.addProperty("notransfersaldokasbank_penerima", "");
            t.addProperty("idkasbank_pengirim", str(from, "idkasbank"));
            t.addProperty("idkasbank_penerima", str(to, "idkasbank"));
            t.addProperty("tanggalkirim", r.get("tanggal"));
            t.addProperty("tanggalterima", "");
            t.addProperty("jumlah", amount);
            t.addProperty("catatan", r.get("catatan"));
            t.addProperty("idpengguna_pengirim", r.get("idpengguna"));
            t.addProperty("statuskeaktifan", "1");
            rows.add(t);
            from.addProperty("saldo", dbl(from, "saldo") - amount);
            JsonObject o = ok("Transfer saldo dikirim");
            o.addProperty("notransfersaldokasbank", str(t, "notransfersaldokasbank_pengirim"));
            return o;
        });
        // The transfers waiting for an account.
        s.session("GET_DAFTARTRANSFERSALDOKASBANK", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("transfersaldo")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "statuskeaktifan").equals("1") && str(t, "idkasbank_penerima").equals(r.get("cariidkasbank_penerima"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("notransfersaldokasbank", str(t, "notransfersaldokasbank_pengirim"));
                    o.addProperty("tanggal", day(str(t, "tanggalkirim")));
                    o.addProperty("jam", str(t, "tanggalkirim").substring(11, 16));
                    o.addProperty("namakasbank", str(account(s, str(t, "idkasbank_pengirim")), "namakasbank"));
                    o.addProperty("idkasbank_pengirim", str(t, "idkasbank_pengirim"));
                    o.addProperty("jumlah", fmt(dbl(t, "jumlah")));
                    list.add(o);
                }
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        // tipetransfer 1: sent from the outlet's accounts; 0: received by them; empty (a mutation
        // row's detail): either. Status 0 cancelled, 1 not yet received, 2 received, 3 either of the
        // last two (the report's default), empty all. cariinput: in either number or the note.
        s.session("GET_LAPORANTRANSFERSALDOKASBANK", r -> {
            boolean sent = r.get("tipetransfer").equals("1"), either = r.get("tipetransfer").isEmpty();
            String status = r.get("caristatuskeaktifan");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("transfersaldo")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject mine = account(s, str(t, sent ? "idkasbank_pengirim" : "idkasbank_penerima"));
                if (!(outletAccount(mine, r.get("idoutlet")) || either && outletAccount(account(s, str(t, "idkasbank_pengirim")), r.get("idoutlet")))
                        || (!sent && !either && str(t, "notransfersaldokasbank_penerima").isEmpty())
                        || (status.equals("3") ? str(t, "statuskeaktifan").equals("0")
                        : !status.isEmpty() && !str(t, "statuskeaktifan").equals(status))
                        || !(str(t, "notransfersaldokasbank_pengirim") + " " + str(t, "notransfersaldokasbank_penerima") + " " + str(t, "catatan"))
                        .toLowerCase().contains(r.get("cariinput").toLowerCase())) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"notransfersaldokasbank_pengirim", "notransfersaldokasbank_penerima", "catatan", "statuskeaktifan"}) {
                    o.addProperty(key, str(t, key));
                }
                o.addProperty("namakasbank_pengirim", str(account(s, str(t, "idkasbank_pengirim")), "namakasbank"));
                o.addProperty("namakasbank_penerima", str(account(s, str(t, "idkasbank_penerima")), "namakasbank"));
                o.addProperty("namapengirim", str(find(s.table("pengguna"), "idpengguna", str(t, "idpengguna_pengirim")), "namapengguna"));
                o.addProperty("namapenerima", str(find(s.table("pengguna"), "idpengguna", str(t, "idpengguna_penerima")), "namapengguna"));
                o.addProperty("tanggalkirim", day(str(t, "tanggalkirim")));
                o.addProperty("jamkirim", str(t, "tanggalkirim").substring(11, 16));
                o.addProperty("tanggalterima", str(t, "tanggalterima").isEmpty() ? "" : day(str(t, "tanggalterima")));
                o.addProperty("jamterima", str(t, "tanggalterima").isEmpty() ? "" : str(t, "tanggalterima").substring(11, 16));
                o.addProperty("jumlah", fmt(dbl(t, "jumlah")));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        // Either number: a transfer not yet received goes back to the sender; a received one is
        // taken off the receiver too.
        s.session("BATAL_TRANSFERSALDOKASBANK", r -> {
            String no = r.get("notransfersaldokasbank");
            JsonObject t = find(s.table("transfersaldo"), "notransfersaldokasbank_pengirim", no);
            if (t == null && !no.isEmpty()) {
                t = find(s.table("transfersaldo"), "notransfersaldokasbank_penerima", no);
            }
            if (t == null || str(t, "statuskeaktifan").equals("0")) {
                return fail("Transfer " + no + " tidak ditemukan atau sudah dibatalkan");
            }
            JsonObject from = account(s, str(t, "idkasbank_pengirim"));
            JsonObject to = account(s, str(t, "idkasbank_penerima"));
            if (str(t, "statuskeaktifan").equals("2")) {
                to.addProperty("saldo", dbl(to, "saldo") - dbl(t, "jumlah"));
            }
            from.addProperty("saldo", dbl(from, "saldo") + dbl(t, "jumlah"));
            t.addProperty("statuskeaktifan", "0");
            return ok("Transfer " + no + " dibatalkan");
        });
    }

    private static JsonObject account(StandInServer s, String id) {
        return find(s.table("kasbank"), "idkasbank", id);
    }

    /** The account a payment of an outlet lands on: cash (type 1) on the outlet's cash account, card
     * and bank transfer (3, 4, 5) on its bank account; credit, down payments (taken in with the
     * order) and the rest on none. */
    private static JsonObject landing(StandInServer s, String outlet, String type) {
        String kind = type.equals("1") ? "1" : type.matches("[345]") ? "2" : "";
        for (JsonElement e : s.table("kasbank")) {
            if (!kind.isEmpty() && str(e.getAsJsonObject(), "tipekas").equals(kind) && outletAccount(e.getAsJsonObject(), outlet)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Accounts of the outlet and the shared ones (idoutlet 0). */
    private static boolean outletAccount(JsonObject account, String outlet) {
        return account != null && (outlet.isEmpty() || str(account, "idoutlet").equals(outlet) || str(account, "idoutlet").equals("0"));
    }

    // Balance updates: the account's balance moves by the adjustment and the invoices taken in.

    private static void balanceUpdates(StandInServer s) {
        s.session("api_kasbank.php", "POST_UPDATESALDOKASBANK", r -> {
            JsonObject account = account(s, r.get("idkasbank"));
            if (account == null) {
                return fail("Pilih akun kas/bank");
            }
            double total = dbl(r.body, "grandtotal");
            if (total == 0 && dbl(r.body, "totalpenyesuaian") == 0) {
                return fail("Tidak ada saldo yang diperbarui");
            }
            JsonArray rows = s.table("updatesaldo");
            JsonObject u = new JsonObject();
            u.addProperty("noupdatesaldokasbank", "US/" + str(account, "idkasbank") + "/" + (rows.size() + 1));
            copy(r.body, u, "idkasbank", "tanggal", "catatan", "totalpenyesuaian", "catatanpenyesuaian", "kodecoa_penyesuaian", "idpengguna");
            u.addProperty("grandtotal", total);
            u.addProperty("idoutlet", StandInServer.num(r.body, "idoutlet", num(account, "idoutlet")));
            u.addProperty("statuskeaktifan", "1");
            JsonElement faktur = r.body.get("listfaktur");
            u.add("listfaktur", faktur != null && faktur.isJsonArray() ? faktur : new JsonArray());
            rows.add(u);
            account.addProperty("saldo", dbl(account, "saldo") + total);
            JsonObject o = ok("Saldo diperbarui");
            o.addProperty("errcode", "OK");
            o.addProperty("noupdatesaldokasbank", str(u, "noupdatesaldokasbank"));
            return o;
        });
        s.session("GET_LAPORANUPDATESALDOKASBANK_APPS", r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            Map<String, Double> totals = new LinkedHashMap<>();
            JsonArray rows = s.table("updatesaldo");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject u = rows.get(i).getAsJsonObject();
                if ((!r.get("cariidkasbank").isEmpty() && !str(u, "idkasbank").equals(r.get("cariidkasbank")))
                        || (!r.get("caristatuskeaktifan").isEmpty() && !str(u, "statuskeaktifan").equals(r.get("caristatuskeaktifan")))) {
                    continue;
                }
                JsonObject o = updateRow(s, u);
                days.computeIfAbsent(str(o, "tanggal"), k -> new JsonArray()).add(o);
                totals.merge(str(o, "tanggal"), str(u, "statuskeaktifan").equals("1") ? dbl(u, "grandtotal") : 0, Double::sum);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, items) -> {
                JsonObject g = new JsonObject();
                g.addProperty("tanggal", day);
                g.addProperty("total", totals.get(day));
                g.add("listfaktur", items);
                list.add(g);
            });
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("GET_LAPORANUPDATESALDOKASBANK_FAKTUR", r -> {
            JsonObject u = find(s.table("updatesaldo"), "noupdatesaldokasbank", r.get("noupdatesaldokasbank"));
            if (u == null) {
                return fail("Update saldo " + r.get("noupdatesaldokasbank") + " tidak ditemukan");
            }
            JsonObject row = updateRow(s, u);
            JsonObject o = ok("");
            for (String key : new String[]{"tanggal", "jam", "catatan", "namapembuat", "namapembatal", "namaoutlet"}) {
                o.addProperty(key, str(row, key));
            }
            o.addProperty("total", dbl(u, "grandtotal"));
            JsonArray lines = new JsonArray();
            if (dbl(u, "totalpenyesuaian") != 0) {
                JsonObject l = new JsonObject();
                l.addProperty("tanggal", str(row, "tanggal"));
                l.addProperty("jam", str(row, "jam"));
                l.addProperty("nofaktur", str(u, "noupdatesaldokasbank"));
                l.addProperty("namatransaksi", "Penyesuaian");
                // the side a line is not on stays empty: the screen reads a filled jumlahkeluar as money out
                l.addProperty("jumlahmasuk", dbl(u, "totalpenyesuaian") > 0 ? fmt(dbl(u, "totalpenyesuaian")) : "");
                l.addProperty("jumlahkeluar", dbl(u, "totalpenyesuaian") < 0 ? fmt(-dbl(u, "totalpenyesuaian")) : "");
                l.addProperty("catatan", str(u, "catatanpenyesuaian"));
                lines.add(l);
            }
            o.add("listisifaktur", lines);
            return o;
        });
        s.session("BATAL_UPDATESALDOKASBANK", r -> {
            JsonElement list = r.body.get("listupdatesaldokasbank");
            int done = 0;
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject u = find(s.table("updatesaldo"), "noupdatesaldokasbank", str(e.getAsJsonObject(), "noupdatesaldokasbank"));
                if (u != null && str(u, "statuskeaktifan").equals("1")) {
                    u.addProperty("statuskeaktifan", "0");
                    u.addProperty("idpembatal", r.get("idpengguna"));
                    JsonObject account = account(s, str(u, "idkasbank"));
                    account.addProperty("saldo", dbl(account, "saldo") - dbl(u, "grandtotal"));
                    done++;
                }
            }
            if (done == 0) {
                return fail("Update saldo tidak ditemukan atau sudah dibatalkan");
            }
            JsonObject o = ok(done + " update saldo dibatalkan");
            o.addProperty("errcode", "OK");
            return o;
        });
        // The accounts with their balances, filtered as the balance screen asks.
        s.session("GET_LAPORANKASBANK", r -> {
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonElement e : s.table("kasbank")) {
                JsonObject k = e.getAsJsonObject();
                if ((!r.get("caritipekas").isEmpty() && !str(k, "tipekas").equals(r.get("caritipekas")))
                        || (!r.get("cariidoutlet").isEmpty() && !str(k, "idoutlet").equals(r.get("cariidoutlet")))
                        || (!r.get("cariidkasbank").isEmpty() && !str(k, "idkasbank").equals(r.get("cariidkasbank")))
                        || !str(k, "namakasbank").toLowerCase().contains(r.get("cariinput").toLowerCase())) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"idkasbank", "namakasbank", "tipekas", "idoutlet"}) {
                    o.addProperty(key, str(k, key));
                }
                o.addProperty("jumlah", fmt(dbl(k, "saldo")));
                o.addProperty("namaoutlet", str(outlet(s, str(k, "idoutlet")), "NAMAOUTLET"));
                o.addProperty("statuskeaktifan", "1");
                list.add(o);
                total += dbl(k, "saldo");
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            o.addProperty("totalnominal", total);
            return o;
        });
        // An account's money in and out: its income and expense, transfers sent and received and
        // balance updates not cancelled, oldest first, each with the balance after it (counted back
        // from the balance now); filtered by day (yyyy-MM-dd), transaction name and search text.
        // Rows are dated as the reports group them ("05 March 2025").
        s.session("GET_LAPORANMUTASIKASBANK", r -> {
            String id = r.get("idkasbank");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("pemasukanpengeluaran")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "idkasbank").equals(id) && !str(t, "statuskeaktifan").equals("0")) {
                    rows.add(mutation(str(t, "tanggal"), str(t, "tipestatus"), str(t, "no"), str(t, "catatan"),
                            str(t, "tipestatus").equals("Pengeluaran") ? -dbl(t, "jumlah") : dbl(t, "jumlah")));
                }
            }
            for (JsonElement e : s.table("transfersaldo")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "idkasbank_pengirim").equals(id) && !str(t, "statuskeaktifan").equals("0")) {
                    rows.add(mutation(str(t, "tanggalkirim"), "Kirim saldo", str(t, "notransfersaldokasbank_pengirim"), str(t, "catatan"), -dbl(t, "jumlah")));
                }
                if (str(t, "idkasbank_penerima").equals(id) && str(t, "statuskeaktifan").equals("2")) {
                    rows.add(mutation(str(t, "tanggalterima"), "Terima saldo", str(t, "notransfersaldokasbank_penerima"), str(t, "catatan"), dbl(t, "jumlah")));
                }
            }
            for (JsonElement e : s.table("updatesaldo")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "idkasbank").equals(id) && str(u, "statuskeaktifan").equals("1")) {
                    rows.add(mutation(str(u, "tanggal"), "Update saldo", str(u, "noupdatesaldokasbank"), str(u, "catatan"), dbl(u, "grandtotal")));
                }
            }
            rows.sort(Comparator.comparing(o -> str(o, "waktu")));
            double saldo = dbl(account(s, id), "saldo");
            for (int i = rows.size() - 1; i >= 0; i--) {
                rows.get(i).addProperty("saldo", saldo);
                saldo -= dbl(rows.get(i), "jumlahmasuk") - dbl(rows.get(i), "jumlahkeluar");
            }
            JsonArray list = new JsonArray();
            double in = 0, out = 0;
            String from = r.get("caritanggalawal"), to = r.get("caritanggalakhir"), search = r.get("cariinput").toLowerCase();
            for (JsonObject o : rows) {
                String day = o.remove("waktu").getAsString().substring(0, 10);
                if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
                        || (!r.get("carinamatransaksi").isEmpty() && !str(o, "namatransaksi").equalsIgnoreCase(r.get("carinamatransaksi")))
                        || !(str(o, "nofaktur") + " " + str(o, "catatan")).toLowerCase().contains(search)) {
                    continue;
                }
                list.add(o);
                in += dbl(o, "jumlahmasuk");
                out += dbl(o, "jumlahkeluar");
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            o.addProperty("totaljumlahmasuk", in);
            o.addProperty("totaljumlahkeluar", out);
            return o;
        });
        // Saved adjustment notes are the income/expense notes of type 3.
        s.session("GET_CATATAN_UPDATESALDO_PENYESUAIAN", r -> {
            JsonObject o = ok("");
            o.add("listcatatan", StandInServer.where(s.table("catatanpemasukanpengeluaran"), "tipecatatan", "3"));
            return o;
        });
        // The payments landing on the account (landing()) of its sales ("Penjualan"), purchases
        // ("Penerimaan": receipts and supplier orders pay out, returns come back) or customer orders
        // ("Pesanan pelanggan") that no balance update in force has taken in (its listfaktur),
        // filtered (dates yyyy-M-d, creator, payment type, search text) and paged as asked.
        s.session("GET_DAFTARFAKTUR", r -> {
            String tipe = r.get("caritipefaktur");
            String table = tipe.equals("Penjualan") ? "penjualan" : tipe.equals("Penerimaan") ? "penerimaan"
                    : tipe.equals("Pesanan pelanggan") ? "pesanan" : "";
            Set<String> taken = new HashSet<>();
            for (JsonElement e : s.table("updatesaldo")) {
                JsonElement faktur = e.getAsJsonObject().get("listfaktur");
                if (str(e.getAsJsonObject(), "statuskeaktifan").equals("1") && faktur != null && faktur.isJsonArray()) {
                    for (JsonElement f : faktur.getAsJsonArray()) {
                        taken.add(str(f.getAsJsonObject(), "nofaktur") + "#" + str(f.getAsJsonObject(), "nopembayaran"));
                    }
                }
            }
            String from = reformat(r.get("caritanggalawal"), "yyyy-M-d", "yyyy-MM-dd"), to = reformat(r.get("caritanggalakhir"), "yyyy-M-d", "yyyy-MM-dd");
            String search = r.get("tipefilter").equals("1") ? r.get("cariinput").toLowerCase() : "";
            JsonArray list = new JsonArray();
            for (JsonElement e : table.isEmpty() ? new JsonArray() : s.table(table)) {
                JsonObject t = e.getAsJsonObject();
                String day = str(t, "tanggal").length() >= 16 ? str(t, "tanggal").substring(0, 10) : "";
                JsonElement paid = t.get("pembayaran");
                if (str(t, "statuskeaktifan").equals("0") || paid == null || !paid.isJsonArray()
                        || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
                        || (!r.get("cariidpembuat").isEmpty() && !str(t, "idpengguna").equals(r.get("cariidpembuat")))
                        || !(str(t, "nopenjualan") + " " + str(t, "namapelanggan")).toLowerCase().contains(search)) {
                    continue;
                }
                for (JsonElement p : paid.getAsJsonArray()) {
                    JsonObject pay = p.getAsJsonObject();
                    JsonObject account = landing(s, str(t, "idoutlet"), str(pay, "idtipepembayaran"));
                    if (account == null || !str(account, "idkasbank").equals(r.get("idkasbank"))
                            || taken.contains(str(t, "nopenjualan") + "#" + str(pay, "nopembayaran"))
                            || (!r.get("cariidtipepembayaran").isEmpty() && !str(pay, "idtipepembayaran").equals(r.get("cariidtipepembayaran")))) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("tanggal", day(str(t, "tanggal")));
                    o.addProperty("jam", day.isEmpty() ? "" : str(t, "tanggal").substring(11, 16));
                    o.addProperty("tipefaktur", tipe);
                    o.addProperty("nofaktur", str(t, "nopenjualan"));
                    o.addProperty("nopembayaran", str(pay, "nopembayaran"));
                    o.addProperty("norekap", str(t, "norekap"));
                    o.addProperty("namatipepembayaran", str(pay, "namatipepembayaran"));
                    o.addProperty("catatan", str(pay, "catatan"));
                    o.addProperty("namapengguna", str(find(s.table("pengguna"), "idpengguna", str(t, "idpengguna")), "namapengguna"));
                    // money in is positive (a sales return's payment already comes negative)
                    o.addProperty("jumlah", !table.equals("penerimaan") ? dbl(pay, "jumlah")
                            : (num(t, "uiMode") == 3 ? 1 : -1) * Math.abs(dbl(pay, "jumlah")));
                    list.add(o);
                }
            }
            int limit = StandInServer.num(r.body, "limit", 50), skip = (StandInServer.num(r.body, "page", 1) - 1) * limit;
            JsonArray slice = new JsonArray();
            for (int i = skip; i < Math.min(list.size(), skip + limit); i++) {
                slice.add(list.get(i));
            }
            JsonObject o = ok("");
            o.addProperty("totaldata", list.size());
            o.add("listresult", slice);
            return o;
        });
    }

    /** A row of the mutation report from a stored "yyyy-MM-dd HH:mm:ss" (kept under "waktu" to sort
     * and filter by) and a signed amount. */
    private static JsonObject mutation(String timestamp, String name, String no, String note, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("waktu", timestamp);
        o.addProperty("tanggal", day(timestamp));
        o.addProperty("jam", timestamp.length() >= 16 ? timestamp.substring(11, 16) : "");
        o.addProperty("namatransaksi", name);
        o.addProperty("nofaktur", no);
        o.addProperty("tindakan", "Buat");
        o.addProperty("catatan", note);
        o.addProperty("jumlahmasuk", Math.max(amount, 0));
        o.addProperty("jumlahkeluar", Math.max(-amount, 0));
        return o;
    }

    private static JsonObject updateRow(StandInServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("noupdatesaldokasbank", str(u, "noupdatesaldokasbank"));
        o.addProperty("grandtotal", dbl(u, "grandtotal"));
        // this report dates its groups and rows yyyy-MM-dd
        o.addProperty("tanggal", str(u, "tanggal").length() >= 10 ? str(u, "tanggal").substring(0, 10) : "");
        o.addProperty("jam", str(u, "tanggal").length() >= 16 ? str(u, "tanggal").substring(11, 16) : "");
        o.addProperty("statuskeaktifan", str(u, "statuskeaktifan"));
        o.addProperty("catatan", str(u, "catatan"));
        o.addProperty("namakasbank", str(account(s, str(u, "idkasbank")), "namakasbank"));
        o.addProperty("namaoutlet", str(outlet(s, str(u, "idoutlet")), "NAMAOUTLET"));
        o.addProperty("namapembuat", str(find(s.table("pengguna"), "idpengguna", str(u, "idpengguna")), "namapengguna"));
        o.addProperty("namapembatal", str(find(s.table("pengguna"), "idpengguna", str(u, "idpembatal")), "namapengguna"));
        return o;
    }

    // Income and expense records without an account code (kept by Parts): the check lists them,
    // the update gives them one.

    private static void accountCodes(StandInServer s) {
        s.session("CEK_KODECOA_TERISI", r -> {
            JsonArray empty = new JsonArray();
            JsonElement list = r.body.get("listfaktur");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject t = find(s.table("pemasukanpengeluaran"), "no", str(e.getAsJsonObject(), "nofaktur"));
                if (t != null && str(t, "kodecoa").isEmpty()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("nofaktur", str(t, "no"));
                    f.addProperty("jumlah", dbl(t, "jumlah"));
                    f.addProperty("kodecoa", "");
                    f.addProperty("namacoa", "");
                    f.addProperty("idkasbank", str(t, "idkasbank"));
                    empty.add(f);
                }
            }
            JsonObject o = empty.size() == 0 ? ok("") : fail("");
            o.add("listfakturcoakosong", empty);
            return o;
        });
        s.session("api_pemasukkanpengeluaran.php", "UPDATE_KODECOA_KOSONG", r -> {
            JsonElement list = r.body.get("listfakturupdatecoa");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject t = find(s.table("pemasukanpengeluaran"), "no", str(f, "nofaktur"));
                if (t == null || find(s.table("coa"), "kodecoa", str(f, "kodecoa")) == null) {
                    return fail("Faktur " + str(f, "nofaktur") + " atau kode COA " + str(f, "kodecoa") + " tidak ditemukan");
                }
                t.addProperty("kodecoa", str(f, "kodecoa"));
                t.addProperty("idkasbank", str(f, "idkasbank"));
            }
            return ok("Kode COA diperbarui");
        });
    }

    // Formats.

    /** A stored "yyyy-MM-dd HH:mm:ss" as the reports group it: "05 March 2025". */
    static String day(String timestamp) {
        return timestamp.length() < 10 ? timestamp : reformat(timestamp.substring(0, 10), "yyyy-MM-dd", "dd MMMM yyyy");
    }

    static String reformat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    static int num(JsonObject o, String key) {
        return StandInServer.num(o, key, 0);
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && from.get(key).isJsonPrimitive()) {
                to.add(key, from.get(key));
            }
        }
    }
}
