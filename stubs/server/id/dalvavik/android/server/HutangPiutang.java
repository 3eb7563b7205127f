// Part of the back-office server stand-in (see StandInServer): the P9 jobs of shared/jobs.md on
// api_hutangpiutang.php. Payables (suppliers, "hutang") and receivables (customers, "piutang") are
// answered by one set of rules, one Side each: invoices bought or sold on credit (data/keuangan.json),
// invoice collections (kontrabon), settlements (pembayaran) that pay invoices off and move the cash
// account, other payables/receivables with a contact, cheques (giro), and the contacts.
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static id.dalvavik.android.server.StandInServer.dbl;
import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.fmt;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.str;

final class HutangPiutang {

    private HutangPiutang() {
    }

    /** What tells payables and receivables apart: names of types, keys and tables. */
    static final class Side {
        final String name;        // HUTANG / PIUTANG in the type names
        final String party;       // idpemasok / idpelanggan
        final String partyName;   // namapemasok / namapelanggan
        final String partyTable;  // masterpemasok / masterpelanggan
        final String invoiceKey;  // nopenerimaanproduk / nopenjualan in the open-invoice list
        final String lower;       // hutang / piutang
        final int cashSign;       // paying a payable takes money out, collecting a receivable brings it in

        Side(String name, String party, String partyName, String partyTable, String invoiceKey, int cashSign) {
            this.name = name;
            this.party = party;
            this.partyName = partyName;
            this.partyTable = partyTable;
            this.invoiceKey = invoiceKey;
            this.lower = name.toLowerCase();
            this.cashSign = cashSign;
        }
    }

    static final Side HUTANG = new Side("HUTANG", "idpemasok", "namapemasok", "masterpemasok", "nopenerimaanproduk", -1);
    static final Side PIUTANG = new Side("PIUTANG", "idpelanggan", "namapelanggan", "masterpelanggan", "nopenjualan", 1);

    /** The payment types of settlements: id, name. */
    private static final String[][] TYPES = {{"1", "Tunai"}, {"5", "Transfer"}, {"10", "Giro"}, {"11", "Down Payment"}, {"18", "Penyesuaian"}};

    static void register(StandInServer s) {
        for (Side side : new Side[]{HUTANG, PIUTANG}) {
            collections(s, side);
            settlements(s, side);
            others(s, side);
            cheques(s, side);
        }
        contacts(s);
        accountCodes(s);
        s.session("api_hutangpiutang.php", "GET_DAFTAR_TIPEPEMBAYARAN", r -> {
            JsonArray list = new JsonArray();
            for (String[] t : TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("idtipepembayaran", t[0]);
                o.addProperty("namatipepembayaran", t[1]);
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("CEK_SALDO_DP_PEMASOK", r -> {
            JsonObject o = ok("");
            o.addProperty("sisasaldodp", dbl(find(s.table("masterpemasok"), "idpemasok", r.get("idpemasok")), "sisasaldodp"));
            return o;
        });
        s.session("GET_DAFTAR_BANK", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("masterbank")) {
                JsonObject b = new JsonObject();
                b.addProperty("idbank", str(e.getAsJsonObject(), "idbank"));
                // the master table spells it namabangk (as MasterBank reads it); this list says namabank
                b.addProperty("namabank", str(e.getAsJsonObject(), "namabangk"));
                list.add(b);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        // The sub-accounts other payables/receivables may be booked against.
        s.session("GET_LISTSUBAKUNCOA_KASBANK", r -> {
            JsonObject o = ok("");
            o.add("listresult", s.table("coa"));
            return o;
        });
    }

    // Invoice collections (kontrabon): open invoices of one party gathered under one number.

    private static void collections(StandInServer s, Side side) {
        s.session(side.name.equals("HUTANG") ? "GET_LISTPENERIMAANPRODUK" : "GET_LISTPENJUALAN", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("faktur" + side.lower)) {
                JsonObject f = e.getAsJsonObject();
                if (dbl(f, "sisa") <= 0 || collected(s, side, str(f, "nofaktur")) || !filtered(f, r, side)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("tanggal", Keuangan.day(str(f, "tanggal")));
                o.addProperty("jam", str(f, "tanggal").substring(11, 16));
                o.addProperty(side.invoiceKey, str(f, "nofaktur"));
                o.addProperty("nopembayaran", 1);
                o.addProperty("jumlah", dbl(f, "sisa"));
                o.addProperty(side.party, str(f, side.party));
                o.addProperty(side.partyName, str(party(s, side, str(f, side.party)), side.partyName));
                o.addProperty("idoutlet", str(f, "idoutlet"));
                o.addProperty("telepon", str(party(s, side, str(f, side.party)), "hp1"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("POST_KONTRABON" + side.name, r -> {
            JsonArray rows = s.table("kontrabon" + side.lower);
            JsonArray items = r.body.getAsJsonArray("listfaktur");
            if (items == null || items.size() == 0) {
                return fail("Pilih faktur");
            }
            double total = 0;
            JsonArray faktur = new JsonArray();
            for (JsonElement e : items) {
                JsonObject f = find(s.table("faktur" + side.lower), "nofaktur", str(e.getAsJsonObject(), "nofaktur"));
                if (f == null || !str(f, side.party).equals(r.get(side.party)) || collected(s, side, str(f, "nofaktur"))) {
                    return fail("Faktur " + str(e.getAsJsonObject(), "nofaktur") + " tidak dapat ditagihkan");
                }
                total += dbl(f, "sisa");
                faktur.add(str(f, "nofaktur"));
            }
            JsonObject k = new JsonObject();
            k.addProperty("nofaktur", "KB" + side.name.charAt(0) + "/" + r.get("idoutlet") + "/" + (rows.size() + 1));
            k.addProperty(side.party, r.get(side.party));
            k.addProperty("idoutlet", r.get("idoutlet"));
            k.addProperty("tanggal", StandInServer.now());
            k.addProperty("catatan", r.get("catatan"));
            k.addProperty("nokontrabon" + (side == HUTANG ? "pemasok" : "pelanggan"), r.get(side == HUTANG ? "nokontrabonpemasok" : "nokontrabonpelanggan"));
            k.addProperty("jumlah", total);
            k.addProperty("status", 1);
            k.addProperty("idpembuat", r.get("idpengguna"));
            k.add("faktur", faktur);
            rows.add(k);
            JsonObject o = ok("Kontrabon " + str(k, "nofaktur") + " disimpan");
            o.addProperty("nokontrabon" + side.lower, str(k, "nofaktur"));
            return o;
        });
        s.session("GET_LAPORANKONTRABON" + side.name, r -> {
            JsonArray list = new JsonArray();
            JsonArray rows = s.table("kontrabon" + side.lower);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject k = rows.get(i).getAsJsonObject();
                JsonObject o = kontrabonRow(s, side, k);
                if (!filtered(k, r, side) || (!r.get("caridata").isEmpty() && !o.toString().toLowerCase().contains(r.get("caridata").toLowerCase()))
                        || (!r.get("carinokontrabon").isEmpty() && !str(k, "nofaktur").contains(r.get("carinokontrabon")))) {
                    continue;
                }
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        // A collection with a settlement on it stays; the settlement has to be cancelled first.
        s.session("BATAL_KONTRABON" + side.name, r -> {
            JsonObject k = find(s.table("kontrabon" + side.lower), "nofaktur", r.get("nokontrabon" + side.lower));
            if (k == null || str(k, "status").equals("0")) {
                return fail("Kontrabon " + r.get("nokontrabon" + side.lower) + " tidak ditemukan atau sudah dibatalkan");
            }
            if (kontrabonRow(s, side, k).getAsJsonArray("list_pembayaran").size() > 0) {
                return fail("Kontrabon " + str(k, "nofaktur") + " sudah memiliki pembayaran, batalkan pembayarannya dahulu");
            }
            k.addProperty("status", 0);
            k.addProperty("idpembatal", r.get("idpengguna"));
            k.addProperty("tanggalbatal", StandInServer.now());
            return ok("Kontrabon " + str(k, "nofaktur") + " dibatalkan");
        });
    }

    /** The invoice sits in a collection not cancelled. */
    private static boolean collected(StandInServer s, Side side, String nofaktur) {
        for (JsonElement e : s.table("kontrabon" + side.lower)) {
            JsonObject k = e.getAsJsonObject();
            if (!str(k, "status").equals("0") && k.getAsJsonArray("faktur").contains(new com.google.gson.JsonPrimitive(nofaktur))) {
                return true;
            }
        }
        return false;
    }

    /** The filters every list of this script reads: outlet, party, status and dates. */
    private static boolean filtered(JsonObject row, StandInServer.Request r, Side side) {
        String day = str(row, "tanggal").length() >= 10 ? str(row, "tanggal").substring(0, 10) : "";
        String status = r.get("caristatuskeaktifan");
        String rowStatus = row.has("status") ? str(row, "status") : str(row, "statuskeaktifan");
        return (r.get("cariidoutlet").isEmpty() || str(row, "idoutlet").equals(r.get("cariidoutlet")))
                && (r.get("cari" + side.party).isEmpty() || str(row, side.party).equals(r.get("cari" + side.party)))
                && (status.isEmpty() || rowStatus.isEmpty() || (status.equals("0") ? rowStatus.equals("0") : !rowStatus.equals("0")))
                && (r.get("caritanggalawal").isEmpty() || day.compareTo(r.get("caritanggalawal")) >= 0)
                && (r.get("caritanggalakhir").isEmpty() || day.compareTo(r.get("caritanggalakhir")) <= 0);
    }

    private static JsonObject kontrabonRow(StandInServer s, Side side, JsonObject k) {
        JsonObject p = party(s, side, str(k, side.party));
        JsonObject o = new JsonObject();
        o.addProperty("nofaktur", str(k, "nofaktur"));
        o.addProperty(side.party, StandInServer.num(k, side.party, 0));
        o.addProperty(side.partyName, str(p, side.partyName));
        o.addProperty("telepon", str(p, "hp1"));
        o.addProperty("email", str(p, "email"));
        o.addProperty("idoutlet", StandInServer.num(k, "idoutlet", 0));
        o.addProperty("namaoutlet", str(find(s.table("outlet"), "IDOUTLET", str(k, "idoutlet")), "NAMAOUTLET"));
        o.addProperty("tanggal", Keuangan.day(str(k, "tanggal")));
        o.addProperty("tanggalbuat", str(k, "tanggal"));
        o.addProperty("jam", str(k, "tanggal").substring(11, 16));
        int days = StandInServer.num(p, side == HUTANG ? "tempohutang" : "tempopiutang", 0);
        o.addProperty("jatuhtempo", Keuangan.day(plusDays(str(k, "tanggal"), days)));
        o.addProperty("catatan", str(k, "catatan"));
        o.addProperty("nokontrabon" + (side == HUTANG ? "pemasok" : "pelanggan"), str(k, "nokontrabon" + (side == HUTANG ? "pemasok" : "pelanggan")));
        o.addProperty("nopembayaran", 1);
        o.addProperty("isretur", "0");
        o.addProperty("namapembuat", user(s, str(k, "idpembuat")));
        o.addProperty("namapembatal", user(s, str(k, "idpembatal")));
        o.addProperty("tanggalbatal", str(k, "tanggalbatal"));
        JsonArray faktur = new JsonArray();
        double sisa = 0;
        for (JsonElement e : k.getAsJsonArray("faktur")) {
            JsonObject f = find(s.table("faktur" + side.lower), "nofaktur", e.getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("nofaktur", str(f, "nofaktur"));
            l.addProperty("nosuratjalan", str(f, "nosuratjalan"));
            l.addProperty("tanggal", Keuangan.day(str(f, "tanggal")));
            l.addProperty("jumlah", dbl(f, "jumlah"));
            faktur.add(l);
            sisa += dbl(f, "sisa");
        }
        o.add("list_faktur", faktur);
        JsonArray paid = new JsonArray();
        for (JsonElement e : s.table("pembayaran" + side.lower)) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "statuskeaktifan").equals("1") && b.getAsJsonArray("kontrabon").contains(new com.google.gson.JsonPrimitive(str(k, "nofaktur")))) {
                JsonObject l = new JsonObject();
                l.addProperty("nopembayaran" + side.lower, str(b, "nopembayaran"));
                l.addProperty("tanggal", Keuangan.day(str(b, "tanggal")));
                l.addProperty("jumlah", dbl(b, "jumlah"));
                paid.add(l);
            }
        }
        o.add("list_pembayaran", paid);
        o.addProperty("jumlah", dbl(k, "jumlah"));
        o.addProperty("sisa", str(k, "status").equals("0") ? 0 : sisa);
        o.addProperty("status", str(k, "status").equals("0") ? 0 : sisa <= 0 ? 2 : 1);
        return o;
    }

    // Settlements: the invoices of collections (or other payables) paid with one or more payments.

    private static void settlements(StandInServer s, Side side) {
        s.session("POST_PEMBAYARAN" + side.name, r -> {
            JsonArray pays = r.body.getAsJsonArray("listpembayaran");
            JsonArray items = r.body.getAsJsonArray("listfaktur");
            if (items == null || items.size() == 0 || pays == null || pays.size() == 0) {
                return fail("Pilih faktur dan isi pembayaran");
            }
            double amount = 0;
            for (JsonElement e : pays) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "idtipepembayaran").isEmpty() || dbl(p, "jumlah") <= 0) {
                    return fail("Lengkapi tipe dan jumlah pembayaran");
                }
                if (!str(p, "idtipepembayaran").equals("18") && !str(p, "idtipepembayaran").equals("11")
                        && !str(p, "idtipepembayaran").equals("10") && find(s.table("kasbank"), "idkasbank", str(p, "idkasbank")) == null) {
                    return fail("Pilih kas/bank untuk pembayaran " + str(p, "no"));
                }
                amount += dbl(p, "jumlah");
            }
            // the invoices behind each collection, oldest first, take the payments in turn
            JsonArray invoices = new JsonArray();
            JsonArray kontrabon = new JsonArray();
            double owed = 0;
            for (JsonElement e : items) {
                String no = str(e.getAsJsonObject(), "nofaktur");
                JsonObject k = find(s.table("kontrabon" + side.lower), "nofaktur", no);
                JsonObject other = find(s.table(side.lower + "lainnya"), "no", no);
                if (k != null && !str(k, "status").equals("0")) {
                    kontrabon.add(no);
                    for (JsonElement f : k.getAsJsonArray("faktur")) {
                        JsonObject inv = find(s.table("faktur" + side.lower), "nofaktur", f.getAsString());
                        invoices.add(inv);
                        owed += dbl(inv, "sisa");
                    }
                } else if (other != null && str(other, "statuskeaktifan").equals("1")) {
                    kontrabon.add(no);
                    invoices.add(other);
                    owed += dbl(other, "sisa");
                } else {
                    return fail("Faktur " + no + " tidak ditemukan atau sudah dibatalkan");
                }
            }
            if (amount > owed + 0.001) {
                return fail("Pembayaran melebihi sisa " + side.lower + " " + fmt(owed));
            }
            double left = amount;
            JsonArray taken = new JsonArray();
            for (JsonElement e : invoices) {
                JsonObject inv = e.getAsJsonObject();
                double take = Math.min(left, dbl(inv, "sisa"));
                inv.addProperty("sisa", dbl(inv, "sisa") - take);
                JsonObject t = new JsonObject();
                t.addProperty("nofaktur", inv.has("nofaktur") ? str(inv, "nofaktur") : str(inv, "no"));
                t.addProperty("jumlah", take);
                taken.add(t);
                if (inv.has("statuskeaktifan") && dbl(inv, "sisa") <= 0) {
                    inv.addProperty("statuskeaktifan", "2");
                }
                left -= take;
            }
            for (JsonElement e : pays) {
                JsonObject account = find(s.table("kasbank"), "idkasbank", str(e.getAsJsonObject(), "idkasbank"));
                if (account != null && !str(e.getAsJsonObject(), "idtipepembayaran").equals("18")) {
                    account.addProperty("saldo", dbl(account, "saldo") + side.cashSign * dbl(e.getAsJsonObject(), "jumlah"));
                }
            }
            JsonArray rows = s.table("pembayaran" + side.lower);
            JsonObject b = new JsonObject();
            b.addProperty("nopembayaran", "P" + side.name.charAt(0) + "/" + r.get("idoutlet") + "/" + (rows.size() + 1));
            Keuangan.copy(r.body, b, side.party, "idoutlet", "tanggal", "catatan", "idpengguna");
            b.addProperty("jumlah", amount);
            b.addProperty("statuskeaktifan", "1");
            b.add("kontrabon", kontrabon);
            b.add("listpembayaran", pays);
            b.add("diambil", taken);
            rows.add(b);
            // the cheques it was paid with are used up
            JsonArray cheques = r.body.getAsJsonArray("listgiro");
            for (JsonElement e : cheques != null ? cheques : new JsonArray()) {
                JsonObject g = cheque(s, side, str(e.getAsJsonObject(), "nogiro"), str(e.getAsJsonObject(), "idbank"));
                if (g != null) {
                    g.addProperty("nopembayaran", str(b, "nopembayaran"));
                }
            }
            JsonObject o = ok("Pembayaran " + str(b, "nopembayaran") + " disimpan");
            o.addProperty("nopembayaran" + side.lower, str(b, "nopembayaran"));
            return o;
        });
        // Cancelling gives the invoices back what the settlement took and the accounts what it moved.
        s.session("BATAL_PEMBAYARAN" + side.name, r -> {
            JsonObject b = find(s.table("pembayaran" + side.lower), "nopembayaran", r.get("nopembayaran" + side.lower));
            if (b == null || !str(b, "statuskeaktifan").equals("1")) {
                return fail("Pembayaran " + r.get("nopembayaran" + side.lower) + " tidak ditemukan atau sudah dibatalkan");
            }
            for (JsonElement e : b.getAsJsonArray("listpembayaran")) {
                JsonObject account = find(s.table("kasbank"), "idkasbank", str(e.getAsJsonObject(), "idkasbank"));
                if (account != null && !str(e.getAsJsonObject(), "idtipepembayaran").equals("18")) {
                    account.addProperty("saldo", dbl(account, "saldo") - side.cashSign * dbl(e.getAsJsonObject(), "jumlah"));
                }
            }
            for (JsonElement e : b.has("diambil") ? b.getAsJsonArray("diambil") : new JsonArray()) {
                String no = str(e.getAsJsonObject(), "nofaktur");
                JsonObject inv = find(s.table("faktur" + side.lower), "nofaktur", no);
                inv = inv != null ? inv : find(s.table(side.lower + "lainnya"), "no", no);
                if (inv != null) {
                    inv.addProperty("sisa", dbl(inv, "sisa") + dbl(e.getAsJsonObject(), "jumlah"));
                    if (str(inv, "statuskeaktifan").equals("2")) {
                        inv.addProperty("statuskeaktifan", "1");
                    }
                }
            }
            for (JsonElement e : s.table("giro" + side.lower)) {
                if (str(e.getAsJsonObject(), "nopembayaran").equals(str(b, "nopembayaran"))) {
                    e.getAsJsonObject().remove("nopembayaran");
                }
            }
            b.addProperty("statuskeaktifan", "0");
            b.addProperty("idpembatal", r.get("idpengguna"));
            b.addProperty("tanggalbatal", StandInServer.now());
            return ok("Pembayaran " + str(b, "nopembayaran") + " dibatalkan");
        });
        s.session("GET_LAPORANPEMBAYARAN" + side.name, r -> {
            JsonArray list = new JsonArray();
            JsonArray rows = s.table("pembayaran" + side.lower);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject b = rows.get(i).getAsJsonObject();
                if ((!r.get("idoutlet").isEmpty() && !str(b, "idoutlet").equals(r.get("idoutlet"))) || !filtered(b, r, side)
                        || !str(b, "nopembayaran").contains(r.get(side == HUTANG ? "carinoph" : "carinopp"))) {
                    continue;
                }
                JsonObject p = party(s, side, str(b, side.party));
                JsonObject o = new JsonObject();
                o.addProperty("nopembayaran" + side.lower, str(b, "nopembayaran"));
                o.addProperty(side.partyName, str(p, side.partyName));
                o.addProperty("telepon", str(p, "hp1"));
                o.addProperty("email", str(p, "email"));
                o.addProperty("tanggal", Keuangan.day(str(b, "tanggal")));
                o.addProperty("tanggalbuat", str(b, "tanggal"));
                o.addProperty("jam", str(b, "tanggal").length() >= 16 ? str(b, "tanggal").substring(11, 16) : "");
                o.addProperty("jumlah", dbl(b, "jumlah"));
                o.addProperty("catatan", str(b, "catatan"));
                o.addProperty("statuskeaktifan", str(b, "statuskeaktifan"));
                o.addProperty("namaoutlet", str(find(s.table("outlet"), "IDOUTLET", str(b, "idoutlet")), "NAMAOUTLET"));
                o.addProperty("namapembuat", user(s, str(b, "idpengguna")));
                JsonArray kontrabon = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("kontrabon")) {
                    // what the settlement took off the collection's invoices, or off the other payable itself
                    JsonObject k = find(s.table("kontrabon" + side.lower), "nofaktur", e.getAsString());
                    double taken = 0;
                    for (JsonElement t : b.has("diambil") ? b.getAsJsonArray("diambil") : new JsonArray()) {
                        String no = str(t.getAsJsonObject(), "nofaktur");
                        taken += (k != null ? k.getAsJsonArray("faktur").contains(new com.google.gson.JsonPrimitive(no)) : no.equals(e.getAsString()))
                                ? dbl(t.getAsJsonObject(), "jumlah") : 0;
                    }
                    JsonObject l = new JsonObject();
                    l.addProperty("nofaktur", e.getAsString());
                    l.addProperty("tanggal", Keuangan.day(str(k != null ? k : find(s.table(side.lower + "lainnya"), "no", e.getAsString()), "tanggal")));
                    l.addProperty("jumlah", taken);
                    kontrabon.add(l);
                }
                o.add("list_kontrabon", kontrabon);
                o.add("list_faktur", new JsonArray());
                o.add("list_fakturlainnya", new JsonArray());
                JsonArray pays = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("listpembayaran")) {
                    JsonObject l = new JsonObject();
                    l.addProperty("jumlah", dbl(e.getAsJsonObject(), "jumlah"));
                    l.addProperty("catatan", str(e.getAsJsonObject(), "catatan"));
                    l.addProperty("namakasbank", str(find(s.table("kasbank"), "idkasbank", str(e.getAsJsonObject(), "idkasbank")), "namakasbank"));
                    pays.add(l);
                }
                o.add("list_pembayaran", pays);
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
    }

    // Settlement payments without an account (cash/bank, or the COA of an adjustment): the check
    // lists them, the update gives them one and books the payment on the account it now has.

    private static void accountCodes(StandInServer s) {
        s.session("api_hutangpiutang.php", "CEK_KODECOA_TERISI", r -> {
            JsonArray empty = new JsonArray();
            JsonElement items = r.body.get("listfaktur");
            for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                JsonObject b = settlement(s, str(e.getAsJsonObject(), "nofaktur"));
                if (b == null) {
                    continue;
                }
                JsonArray pays = new JsonArray();
                boolean missing = false;
                for (JsonElement p : b.getAsJsonArray("listpembayaran")) {
                    JsonObject pay = p.getAsJsonObject();
                    String type = str(pay, "idtipepembayaran");
                    missing |= type.equals("18") ? str(pay, "kodecoa_penyesuaian").isEmpty()
                            : !type.equals("10") && !type.equals("11") && str(pay, "idkasbank").isEmpty();
                    JsonObject o = new JsonObject();
                    o.addProperty("no", str(pay, "no"));
                    o.addProperty("jumlah", dbl(pay, "jumlah"));
                    String name = "";
                    for (String[] t : TYPES) {
                        name = t[0].equals(type) ? t[1] : name;
                    }
                    o.addProperty("namatipepembayaran", name);
                    o.addProperty("kodecoa", str(pay, "kodecoa_penyesuaian"));
                    o.addProperty("namacoa", str(find(s.table("coa"), "kodecoa", str(pay, "kodecoa_penyesuaian")), "namacoa"));
                    o.addProperty("idkasbank", str(pay, "idkasbank"));
                    pays.add(o);
                }
                if (missing) {
                    JsonObject f = new JsonObject();
                    f.addProperty("nofaktur", str(b, "nopembayaran"));
                    f.add("listpembayaran", pays);
                    empty.add(f);
                }
            }
            JsonObject o = empty.size() == 0 ? ok("") : fail("");
            o.add("listfakturcoakosong", empty);
            return o;
        });
        s.session("api_hutangpiutang.php", "UPDATE_KODECOA_KOSONG", r -> {
            JsonElement items = r.body.get("listfakturupdatecoa");
            for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject b = settlement(s, str(f, "nofaktur"));
                if (b == null) {
                    return fail("Pembayaran " + str(f, "nofaktur") + " tidak ditemukan");
                }
                int sign = find(s.table("pembayaranhutang"), "nopembayaran", str(b, "nopembayaran")) == b ? HUTANG.cashSign : PIUTANG.cashSign;
                for (JsonElement u : f.getAsJsonArray("listpembayaran")) {
                    JsonObject given = u.getAsJsonObject();
                    JsonObject pay = find(b.getAsJsonArray("listpembayaran"), "no", str(given, "no"));
                    JsonObject account = find(s.table("kasbank"), "idkasbank", str(given, "idkasbank"));
                    if (pay == null || (!str(given, "kodecoa").isEmpty() && find(s.table("coa"), "kodecoa", str(given, "kodecoa")) == null)
                            || (!str(given, "idkasbank").isEmpty() && account == null)) {
                        return fail("Pembayaran " + str(given, "no") + ", kas/bank atau kode COA tidak ditemukan");
                    }
                    if (account != null && str(pay, "idkasbank").isEmpty() && !str(pay, "idtipepembayaran").equals("18")) {
                        account.addProperty("saldo", dbl(account, "saldo") + sign * dbl(pay, "jumlah"));
                    }
                    pay.addProperty("idkasbank", str(given, "idkasbank"));
                    pay.addProperty("kodecoa_penyesuaian", str(given, "kodecoa"));
                }
            }
            return ok("Kode COA diperbarui");
        });
    }

    /** An active cheque of this side by its number and bank. */
    private static JsonObject cheque(StandInServer s, Side side, String nogiro, String idbank) {
        for (JsonElement e : s.table("giro" + side.lower)) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "nogiro").equals(nogiro) && str(g, "idbank").equals(idbank) && str(g, "statuskeaktifan").equals("1")) {
                return g;
            }
        }
        return null;
    }

    /** A settlement of either side by its number. */
    private static JsonObject settlement(StandInServer s, String no) {
        JsonObject b = find(s.table("pembayaranhutang"), "nopembayaran", no);
        return b != null ? b : find(s.table("pembayaranpiutang"), "nopembayaran", no);
    }

    // Other payables and receivables: an amount owed to or by a contact, supplier or customer.

    private static void others(StandInServer s, Side side) {
        String key = "no" + side.lower + "lainnya";
        s.session("POST_" + side.name + "LAINNYA", r -> {
            double amount = dbl(r.body, "jumlah");
            if (amount <= 0) {
                return fail("Jumlah harus lebih dari 0");
            }
            JsonArray rows = s.table(side.lower + "lainnya");
            JsonObject h = new JsonObject();
            h.addProperty("no", side.name.charAt(0) + "L/" + r.get("idoutlet") + "/" + (rows.size() + 1));
            Keuangan.copy(r.body, h, "idoutlet", "tanggal", "idkategorikontak", "idkontak", "noreferensi", "catatan", "kodecoa_sub", "idkasbank", "idpengguna");
            h.addProperty("jumlah", amount);
            h.addProperty("pajak", dbl(r.body, "pajak"));
            h.addProperty("sisa", amount + dbl(r.body, "pajak"));
            h.addProperty("statuskeaktifan", "1");
            rows.add(h);
            JsonObject o = ok(side.name.charAt(0) + side.lower.substring(1) + " lainnya " + str(h, "no") + " disimpan");
            o.addProperty(key, str(h, "no"));
            return o;
        });
        s.session("GET_LAPORAN" + side.name + "LAINNYA", r -> {
            JsonArray list = new JsonArray();
            JsonArray rows = s.table(side.lower + "lainnya");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject h = rows.get(i).getAsJsonObject();
                if (!filtered(h, r, side) || !str(h, "noreferensi").contains(r.get("carinoreferensi"))
                        || (!r.get("caristatuskeaktifan").isEmpty() && !str(h, "statuskeaktifan").equals(r.get("caristatuskeaktifan")))
                        || (!r.get("cariidkontak").isEmpty() && !str(h, "idkontak").equals(r.get("cariidkontak")))
                        || (!r.get("cariidkategorikontak").isEmpty() && !str(h, "idkategorikontak").equals(r.get("cariidkategorikontak")))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty(key, str(h, "no"));
                for (String k : new String[]{"noreferensi", "catatan", "idkontak"}) {
                    o.addProperty(k, str(h, k));
                }
                o.addProperty("idkategorikontak", StandInServer.num(h, "idkategorikontak", 0));
                o.addProperty("idoutlet", StandInServer.num(h, "idoutlet", 0));
                o.addProperty("statuskeaktifan", StandInServer.num(h, "statuskeaktifan", 0));
                o.addProperty("tanggal", Keuangan.day(str(h, "tanggal")));
                o.addProperty("jam", str(h, "tanggal").length() >= 16 ? str(h, "tanggal").substring(11, 16) : "");
                for (String k : new String[]{"jumlah", "pajak", "sisa"}) {
                    o.addProperty(k, dbl(h, k));
                }
                o.addProperty("grandtotal", dbl(h, "jumlah") + dbl(h, "pajak"));
                JsonObject c = contact(s, side, str(h, "idkategorikontak"), str(h, "idkontak"));
                o.addProperty("namakontak", str(c, "namakontak"));
                o.addProperty("telepon", str(c, "telepon"));
                o.addProperty("email", str(c, "email"));
                o.addProperty("namakategorikontak", kategori(str(h, "idkategorikontak")));
                o.addProperty("namakasbank", str(find(s.table("kasbank"), "idkasbank", str(h, "idkasbank")), "namakasbank"));
                o.addProperty("namaoutlet", str(find(s.table("outlet"), "IDOUTLET", str(h, "idoutlet")), "NAMAOUTLET"));
                o.addProperty("namapembuat", user(s, str(h, "idpengguna")));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("BATAL_" + side.name + "LAINNYA", r -> {
            JsonObject h = find(s.table(side.lower + "lainnya"), "no", r.get(key));
            if (h == null || !str(h, "statuskeaktifan").equals("1")) {
                return fail(r.get(key) + " tidak ditemukan, sudah lunas atau sudah dibatalkan");
            }
            if (dbl(h, "sisa") < dbl(h, "jumlah") + dbl(h, "pajak")) {
                return fail(r.get(key) + " sudah memiliki pembayaran");
            }
            h.addProperty("statuskeaktifan", "0");
            return ok(r.get(key) + " dibatalkan");
        });
    }

    /** The contact of another payable: a supplier or customer (category 1/2) or a contact. */
    private static JsonObject contact(StandInServer s, Side side, String kategori, String id) {
        if (kategori.equals("1") || kategori.equals("2")) {
            JsonObject p = party(s, side, id);
            JsonObject c = new JsonObject();
            c.addProperty("namakontak", str(p, side.partyName));
            c.addProperty("telepon", str(p, "hp1"));
            c.addProperty("email", str(p, "email"));
            return c;
        }
        return find(s.table("kontak"), "idkontak", id);
    }

    // Cheques given to suppliers (PENGELUARANGIRO) and taken from customers (PENERIMAANGIRO).

    private static void cheques(StandInServer s, Side side) {
        String type = side == HUTANG ? "PENGELUARANGIRO" : "PENERIMAANGIRO";
        s.session("POST_" + type, r -> {
            JsonArray list = r.body.getAsJsonArray("listgiro");
            if (r.get(side.party).isEmpty() || list == null || list.size() == 0) {
                return fail("Pilih " + (side == HUTANG ? "pemasok" : "pelanggan") + " dan isi giro");
            }
            JsonArray rows = s.table("giro" + side.lower);
            for (JsonElement e : list) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "nogiro").isEmpty() || dbl(g, "jumlah") <= 0 || str(g, "idbank").isEmpty()) {
                    return fail("Lengkapi nomor, bank dan jumlah giro");
                }
            }
            for (JsonElement e : list) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty(side.party, r.get(side.party));
                g.addProperty("statuskeaktifan", 1);
                g.addProperty("tanggal", StandInServer.now());
                rows.add(g);
            }
            return ok(list.size() + " giro disimpan");
        });
        s.session("GET_LAPORAN" + type, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("giro" + side.lower)) {
                JsonObject g = e.getAsJsonObject();
                // status 1 not yet used, 2 used in a settlement, 0 cancelled; the number is the cheque's or its settlement's
                String used = str(g, "statuskeaktifan").equals("0") ? "0" : str(g, "nopembayaran").isEmpty() ? "1" : "2";
                String day = str(g, "tanggal").length() >= 10 ? str(g, "tanggal").substring(0, 10) : "";
                if ((!r.get("cari" + side.party).isEmpty() && !str(g, side.party).equals(r.get("cari" + side.party)))
                        || (!r.get("cariidbank").isEmpty() && !str(g, "idbank").equals(r.get("cariidbank")))
                        || !(str(g, "nogiro") + " " + str(g, "nopembayaran")).contains(r.get("carinogiro"))
                        || (!r.get("caristatuskeaktifan").isEmpty() && !used.equals(r.get("caristatuskeaktifan")))
                        || (!r.get("caritanggalawal").isEmpty() && day.compareTo(r.get("caritanggalawal")) < 0)
                        || (!r.get("caritanggalakhir").isEmpty() && day.compareTo(r.get("caritanggalakhir")) > 0)) {
                    continue;
                }
                JsonObject p = party(s, side, str(g, side.party));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"nogiro", "idbank", side.party}) {
                    o.addProperty(k, str(g, k));
                }
                o.addProperty("jumlah", dbl(g, "jumlah"));
                o.addProperty("statuskeaktifan", StandInServer.num(g, "statuskeaktifan", 1));
                o.addProperty("namabank", str(find(s.table("masterbank"), "idbank", str(g, "idbank")), "namabangk"));
                o.addProperty(side.partyName, str(p, side.partyName));
                o.addProperty("telepon", str(p, "hp1"));
                o.addProperty("email", str(p, "email"));
                o.addProperty("tanggal", Keuangan.day(str(g, "jatuhtempo").isEmpty() ? str(g, "tanggal") : str(g, "jatuhtempo")));
                o.addProperty("nopembayaran" + side.lower, str(g, "nopembayaran"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listgiro", list);
            return o;
        });
        // The cheques of a party not yet used in a settlement, for paying one with them.
        s.session("GET_DAFTARGIRO_" + (side == HUTANG ? "PEMASOK" : "PELANGGAN"), r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("giro" + side.lower)) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, side.party).equals(r.get(side.party)) || !str(g, "statuskeaktifan").equals("1")
                        || !str(g, "nopembayaran").isEmpty() || !str(g, "nogiro").toLowerCase().contains(r.get("caridata").toLowerCase())) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"nogiro", "idbank", "jatuhtempo"}) {
                    o.addProperty(k, str(g, k));
                }
                o.addProperty("jumlah", dbl(g, "jumlah"));
                o.addProperty("namabank", str(find(s.table("masterbank"), "idbank", str(g, "idbank")), "namabangk"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("listgiro", list);
            return o;
        });
        s.session("BATAL_" + type, r -> {
            for (JsonElement e : s.table("giro" + side.lower)) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "nogiro").equals(r.get("nogiro")) && str(g, "idbank").equals(r.get("idbank")) && str(g, "statuskeaktifan").equals("1")) {
                    if (!str(g, "nopembayaran").isEmpty()) {
                        return fail("Giro " + r.get("nogiro") + " sudah dipakai di pembayaran " + str(g, "nopembayaran"));
                    }
                    g.addProperty("statuskeaktifan", 0);
                    return ok("Giro " + r.get("nogiro") + " dibatalkan");
                }
            }
            return fail("Giro " + r.get("nogiro") + " tidak ditemukan atau sudah dibatalkan");
        });
    }

    // Contacts of other payables and receivables.

    private static void contacts(StandInServer s) {
        s.session("GET_DAFTAR_KONTAK", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("kontak")) {
                JsonObject k = e.getAsJsonObject();
                if (str(k, "status").equals("0") || (!r.get("idkategorikontak").isEmpty() && !str(k, "idkategorikontak").equals(r.get("idkategorikontak")))
                        || !str(k, "namakontak").toLowerCase().contains(r.get("namakontak").toLowerCase())) {
                    continue;
                }
                list.add(k);
            }
            JsonObject o = ok("");
            o.add("listresult", list);
            return o;
        });
        s.session("POST_KONTAK", r -> {
            if (r.get("namakontak").trim().isEmpty()) {
                return fail("Nama kontak harus diisi");
            }
            JsonArray rows = s.table("kontak");
            JsonObject k = r.get("idkontak").isEmpty() ? null : find(rows, "idkontak", r.get("idkontak"));
            if (k == null) {
                k = new JsonObject();
                k.addProperty("idkontak", StandInServer.nextId(rows, "idkontak"));
                rows.add(k);
            }
            Keuangan.copy(r.body, k, "namakontak", "idkategorikontak", "email", "alamat", "lokasi", "lat", "lon", "kodepos",
                    "propinsi", "kota", "kecamatan", "limitpiutang", "tempopiutang", "tempohutang");
            k.addProperty("telepon", r.get("hp1"));
            k.addProperty("namakategorikontak", kategori(r.get("idkategorikontak")));
            JsonObject o = ok("Kontak " + str(k, "namakontak") + " disimpan");
            o.addProperty("idkontak", str(k, "idkontak"));
            return o;
        });
        s.session("HAPUS_KONTAK", r -> {
            JsonObject k = find(s.table("kontak"), "idkontak", r.get("idkontak"));
            if (k == null || str(k, "status").equals("0")) {
                return fail("Kontak tidak ditemukan");
            }
            for (String t : new String[]{"hutanglainnya", "piutanglainnya"}) {
                for (JsonElement e : s.table(t)) {
                    JsonObject h = e.getAsJsonObject();
                    if (str(h, "idkontak").equals(r.get("idkontak")) && !str(h, "idkategorikontak").matches("[12]")
                            && str(h, "statuskeaktifan").equals("1")) {
                        return fail("Kontak " + str(k, "namakontak") + " masih memiliki transaksi " + str(h, "no"));
                    }
                }
            }
            k.addProperty("status", "0");
            return ok("Kontak " + str(k, "namakontak") + " dihapus");
        });
    }

    /** Category names as TambahKontakVm numbers them. */
    private static String kategori(String id) {
        switch (id) {
            case "1": return "Pelanggan";
            case "2": return "Pemasok";
            case "3": return "Direksi";
            case "4": return "Karyawan";
            case "5": return "Pihak ketiga";
            default: return "Pihak lainnya";
        }
    }

    private static JsonObject party(StandInServer s, Side side, String id) {
        return find(s.table(side.partyTable), side.party, id);
    }

    private static String user(StandInServer s, String id) {
        return str(find(s.table("pengguna"), "idpengguna", id), "namapengguna");
    }

    private static String plusDays(String timestamp, int days) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
            return f.format(new java.util.Date(f.parse(timestamp.substring(0, 10)).getTime() + days * 86400000L));
        } catch (java.text.ParseException e) {
            return timestamp;
        }
    }
}
