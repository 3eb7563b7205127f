// Part of the back-office server stand-in (see StandInServer): the access and licence answers. Log in
// (USERLOGIN), reset password, the demo account ("save coba demo"), sign-up ("cek email", "save
// pendaftaran"), the outlets of a user (GET_USEROUTLET, GET_DAFTAROUTLET), add-on and licence
// status (GET_KLIEN_ADDON_STATUS, GET_DATA_ADDON, GET_STATUS_ADDON, AKTIFASI_ADDON), and the
// shell's start-up checks (GET_TOTALNOTIFIKASI, CEK_MASTERCOA_SUDAHADA, GET_TANGGALAKHIR_TUTUPBUKU)
// and the home's add-on slides (GET_SLIDER, from the data set's "slider").
package id.dalvavik.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static id.dalvavik.android.server.StandInServer.fail;
import static id.dalvavik.android.server.StandInServer.find;
import static id.dalvavik.android.server.StandInServer.ok;
import static id.dalvavik.android.server.StandInServer.ok2;
import static id.dalvavik.android.server.StandInServer.str;

final class Access {

    private Access() {
    }

    static void register(StandInServer s) {
        s.on("USERLOGIN", r -> login(s, r));
        s.on("reset password", r -> {
            String email = r.get("email").trim();
            // Only looks the address up and answers; nothing is sent here, though the success text
            // says a reset link was sent to that address.
            return user(s, email) == null
                    ? fail("Email " + email + " tidak terdaftar")
                    : ok("Tautan untuk mengatur ulang kata sandi telah dikirim ke " + email);
        });
        s.on("save coba demo", r -> demo(s, r));
        s.on("save pendaftaran", r -> register(s, r));
        s.on("cek email", r -> {
            String email = r.get("email").trim();
            return user(s, email) != null || find(s.table("pendaftaran"), "email", email) != null
                    ? fail("Email " + email + " sudah terdaftar") : ok("Email " + email + " belum terdaftar");
        });
        s.session("GET_USEROUTLET", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : outlets(s, s.user(r))) {
                JsonObject o = new JsonObject();
                o.addProperty("IDOUTLET", str(e.getAsJsonObject(), "IDOUTLET"));
                o.addProperty("NAMAOUTLET", str(e.getAsJsonObject(), "NAMAOUTLET"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("daftaruseroutlet", list);
            return o;
        });
        s.session("GET_DAFTAROUTLET", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("outlet")) {
                JsonObject o = new JsonObject();
                o.addProperty("idoutlet", Integer.parseInt(str(e.getAsJsonObject(), "IDOUTLET")));
                o.addProperty("namaoutlet", str(e.getAsJsonObject(), "NAMAOUTLET"));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("daftaroutlet", list);
            return o;
        });
        s.session("GET_KLIEN_ADDON_STATUS", r -> {
            JsonObject o = ok("");
            o.add("daftaraddonaktif", activeAddons(s));
            o.add("daftaruserauthority", authorities(s, s.user(r)));
            return o;
        });

        // Billing: unpaid unless a test marked the add-on paid.
        s.session("GET_DATA_ADDON", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("addon")) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("idaddon").getAsInt();
                double monthly = a.get("harga").getAsDouble();
                JsonArray paid = new JsonArray();
                paid.add(price(a, "1", monthly));
                paid.add(price(a, "12", monthly * 10));
                JsonObject o = new JsonObject();
                o.addProperty("tipe_addon", String.valueOf(id));
                o.addProperty("status_addon", !s.paidAddons.contains(id) ? "NEVER_SUBSCRIBE"
                        : expire(s, id).compareTo(StandInServer.today(0)) <= 0 ? "EXPIRED" : "OK");
                o.add("addon_berbayar", paid);
                o.add("addon_free_trial", price(a, "14", 0));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("data", list);
            return o;
        });
        // The base licence (add-on 3, read by FreeTrialCheckWorker) always refuses: no licence row.
        s.session("GET_STATUS_ADDON", r -> {
            JsonObject o = ok2();
            o.addProperty("message", "Klien belum berlangganan add-on " + r.get("tipeaddon"));
            o.add("isidata", new JsonArray());
            return o;
        });
        // Every activation is refused here, whatever the id; an id such as "3-12" is cut at the
        // dash only to find the add-on's name for the message.
        s.session("AKTIFASI_ADDON", r -> {
            String id = r.get("idaddon");
            JsonObject addon = find(s.table("addon"), "idaddon", id.contains("-") ? id.substring(0, id.indexOf('-')) : id);
            return fail("Add-on " + (addon == null ? id : str(addon, "namaaddon"))
                    + " tidak dapat diaktifkan: pembayaran dan masa coba tidak tersedia");
        });

        s.session("GET_TOTALNOTIFIKASI", r -> {
            String outlet = r.get("idoutlet");
            int min = 0;
            for (JsonElement e : Sync.details(s)) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "idoutlet").equals(outlet) && str(d, "tipe").equals("0")
                        && StandInServer.dbl(d, "notifikasi_minimal_stok") > 0
                        && StandInServer.dbl(d, "jumlah") <= StandInServer.dbl(d, "notifikasi_minimal_stok")) {
                    min++;
                }
            }
            JsonObject o = ok("");
            o.addProperty("totalprodukmin", min);
            // The maximum-stock, failed-invoice and online-order counts are fixed at 0 here; only
            // the minimum-stock count is worked out, from the synced stock details of the outlet.
            o.addProperty("totalprodukmax", 0);
            o.addProperty("totalinvoicegagal", 0);
            o.addProperty("totalpesananonline", 0);
            return o;
        });
        s.session("GET_SLIDER", r -> {
            JsonObject o = ok("");
            o.add("daftarslider", s.table("slider"));
            return o;
        });
        s.session("CEK_MASTERCOA_SUDAHADA", r ->
                s.table("coa").size() > 0 ? ok("Master COA sudah ada") : fail("Master COA belum ada"));
        s.session("GET_TANGGALAKHIR_TUTUPBUKU", r -> {
            JsonObject o = ok("");
            o.addProperty("tanggalakhir", str(s.klien(), "tanggaltutupbuku"));
            return o;
        });
    }

    private static JsonObject login(StandInServer s, StandInServer.Request r) {
        JsonObject user = user(s, r.get("useremail").trim());
        if (user == null || !str(user, "password").equals(r.get("userpass"))) {
            return fail("Email atau password salah");
        }
        String token = StandInServer.newToken();
        s.sessions.put(token, user.get("idpengguna").getAsInt());
        JsonObject k = s.klien();
        JsonObject o = ok("Login berhasil");
        o.addProperty("isdemoid", StandInServer.num(user, "isdemoid", 0));
        o.addProperty("cashlez", "");
        o.addProperty("emailpengguna", str(user, "emailpengguna"));
        o.addProperty("hpklien", str(k, "hpklien"));
        o.addProperty("idklien", str(k, "idklien"));
        o.addProperty("idpengguna", str(user, "idpengguna"));
        o.add("daftaruserauthority", authorities(s, user));
        o.add("daftaraddonaktif", activeAddons(s));
        o.addProperty("namaklien", str(k, "namaklien"));
        o.addProperty("namapengguna", str(user, "namapengguna"));
        o.addProperty("printeraddress", "");
        o.addProperty("printername", "");
        o.addProperty("printertype", "");
        o.addProperty("token", token);
        o.addProperty("satuanharga", str(k, "satuanharga"));
        o.addProperty("simbolmatauang", str(k, "simbolmatauang"));
        o.addProperty("idsatuanharga", k.get("idsatuanharga").getAsInt());
        return o;
    }

    /** A demo user of the demo client, with every authority and both outlets; answers its id and pass. */
    private static JsonObject demo(StandInServer s, StandInServer.Request r) {
        for (String key : new String[]{"nama", "hp", "email"}) {
            if (r.get(key).trim().isEmpty()) {
                return fail("Data " + key + " harus diisi");
            }
        }
        String email = r.get("email").trim();
        if (user(s, email) != null) {
            return fail("Email " + email + " sudah terdaftar");
        }
        JsonArray users = s.table("pengguna");
        JsonObject user = new JsonObject();
        user.addProperty("idpengguna", Integer.parseInt(StandInServer.nextId(users, "idpengguna")));
        user.addProperty("namapengguna", r.get("nama").trim());
        user.addProperty("emailpengguna", email);
        user.addProperty("password", StandInServer.newToken().substring(0, 8));
        user.addProperty("idkategoripengguna", 1);
        user.addProperty("status", 1);
        user.addProperty("isdemoid", 1);
        JsonArray outlets = new JsonArray();
        for (JsonElement e : s.table("outlet")) {
            outlets.add(Integer.parseInt(str(e.getAsJsonObject(), "IDOUTLET")));
        }
        user.add("daftaroutlet", outlets);
        user.addProperty("hakakses", "semua");
        users.add(user);
        s.touch("masterpengguna");
        JsonObject o = ok("Akun demo berhasil dibuat");
        o.addProperty("id", email);
        o.addProperty("pass", str(user, "password"));
        return o;
    }

    /** Sign-up: kept until confirmed (so the e-mail is taken), answered with its confirmation link. */
    private static JsonObject register(StandInServer s, StandInServer.Request r) {
        for (String key : new String[]{"nama", "hp", "email", "namaoutlet"}) {
            if (r.get(key).trim().isEmpty()) {
                return fail("Data " + key + " harus diisi");
            }
        }
        String email = r.get("email").trim();
        if (user(s, email) != null || find(s.table("pendaftaran"), "email", email) != null) {
            return fail("Email " + email + " sudah terdaftar");
        }
        String code = StandInServer.newToken().substring(0, 6).toUpperCase();
        JsonObject entry = new JsonObject();
        entry.addProperty("email", email);
        entry.addProperty("nama", r.get("nama"));
        entry.addProperty("namaoutlet", r.get("namaoutlet"));
        entry.addProperty("kodekonfirmasi", code);
        s.table("pendaftaran").add(entry);
        JsonObject o = ok("Pendaftaran berhasil, silakan konfirmasi email Anda");
        o.addProperty("urllinkkonfirmasi", s.baseUrl() + "/konfirmasi.php?kode=" + code);
        o.addProperty("kodekonfirmasi", code);
        return o;
    }

    static JsonObject user(StandInServer s, String email) {
        for (JsonElement e : s.table("pengguna")) {
            if (str(e.getAsJsonObject(), "emailpengguna").equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The outlets (outlet rows) the user works in. */
    static JsonArray outlets(StandInServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("daftaroutlet")) {
            JsonObject outlet = find(s.table("outlet"), "IDOUTLET", id.getAsString());
            if (outlet != null) {
                out.add(outlet);
            }
        }
        return out;
    }

    static JsonArray authorities(StandInServer s, JsonObject user) {
        JsonElement granted = user.get("hakakses");
        JsonArray list = new JsonArray();
        for (JsonElement m : s.data.getAsJsonArray("modul")) {
            boolean yes = granted.isJsonPrimitive() || granted.getAsJsonArray().contains(m);
            JsonObject a = new JsonObject();
            a.addProperty("namamodul", m.getAsString());
            a.addProperty("status", yes ? 1 : 0);
            list.add(a);
        }
        return list;
    }

    /** daftaraddonaktif: the add-ons marked paid, each with the day its paid period ends. */
    static JsonArray activeAddons(StandInServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("addon")) {
            JsonObject a = e.getAsJsonObject();
            if (s.paidAddons.contains(a.get("idaddon").getAsInt())) {
                JsonObject o = new JsonObject();
                o.addProperty("namaaddon", str(a, "namaaddon"));
                o.addProperty("idaddon", a.get("idaddon").getAsInt());
                o.addProperty("statusaddon", 1);
                o.addProperty("expire", expire(s, a.get("idaddon").getAsInt()));
                list.add(o);
            }
        }
        return list;
    }

    /** The day a paid add-on's period ends: the one it was marked paid until, else a year from today. */
    private static String expire(StandInServer s, int id) {
        return s.paidUntil.getOrDefault(id, StandInServer.today(365));
    }

    private static JsonObject price(JsonObject addon, String months, double harga) {
        JsonObject o = new JsonObject();
        o.addProperty("durasi", months);
        o.addProperty("harga", harga);
        o.addProperty("idaddon", str(addon, "idaddon") + "-" + months);
        o.addProperty("idsatuanharga", "1");
        o.addProperty("namaaddon", str(addon, "namaaddon"));
        o.addProperty("tipepembayaran", months.equals("14") ? "free trial" : "langganan");
        return o;
    }
}
