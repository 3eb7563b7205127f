// Stand-in for the back-office server (the PHP scripts on AppConstants.BASE_API and BASE_BO_API:
// api_app_global.php, sqliteapi.php, api_coa.php, api_app_inapppurchase.php, ...). One small HTTP
// server on 127.0.0.1 and a free port, started in-process by the tests and by the start command; the
// app reaches it once the system property "aps.server" (Tls12SocketFactory.SERVER_PROPERTY) holds
// baseUrl(). Every script path on both hosts is served by its last segment; the answer is chosen by
// the request type the script reads (ajax_req_type on the app host, ref on the back-office host,
// tipe on api_daftaroutlet.php; when that is empty, the first of them set; JSON, form or query
// string) and built from one small demo data set (data/demo.json, read from the class path) in the
// shape the app's response classes read. Writes are taken with the answer the caller expects and,
// where a later read shows them, kept in memory. Every request is recorded. A type it has no answer
// for gets a failure naming it. A session is a token USERLOGIN gave out; other tokens are refused
// as an invalid session. Billing answers unpaid unless a test marks an add-on paid; the base licence
// (GET_STATUS_ADDON) always refuses and trial activation (AKTIFASI_ADDON) is refused.
package id.dalvavik.android.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One request as the app sent it: the script (last path segment), its type and its fields. */
    public static final class Request {
        public final String path;
        public final String type;
        public final JsonObject body;

        Request(String path, String type, JsonObject body) {
            this.path = path;
            this.type = type;
            this.body = body;
        }

        public String get(String key) {
            return str(body, key);
        }

        @Override
        public String toString() {
            return path + " " + type + " " + body;
        }
    }

    interface Answer {
        JsonObject answer(Request r);
    }

    private static final String[] TYPE_KEYS = {"ajax_req_type", "ref", "tipe"};
    /** The back-office host's scripts read the type from "ref" (e.g. api_kasbank.php's sub-types). */
    private static final Set<String> REF_SCRIPTS = Set.of("api_app_inapppurchase.php", "api_coa.php",
            "api_deliveryorder.php", "api_dompetoutlet.php", "api_gosend.php", "api_home.php", "api_hutangpiutang.php",
            "api_kartustok.php", "api_kasbank.php", "api_konversistok.php", "api_laporanapsonline.php",
            "api_laporanpesananpelanggan.php", "api_marketplace.php", "api_midtrans.php", "api_payment.php",
            "api_pemasukkanpengeluaran.php", "api_pendaftaran.php", "api_pendaftaran_APS.php", "api_produk.php",
            "api_resepdokter.php", "api_wa.php");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    private final HttpServer http;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Answer> answers = new HashMap<>();
    final Set<Integer> paidAddons = ConcurrentHashMap.newKeySet();
    /** Add-on tipe -> the day its paid period ends ("yyyy-MM-dd"), for add-ons marked paid until a date. */
    final Map<Integer, String> paidUntil = new ConcurrentHashMap<>();
    /** Session token -> idpengguna, for the tokens USERLOGIN gave out. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Table name -> when it last changed, for GET_LISTTABLEUPDATED. */
    final Map<String, String> tableDates = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data/demo.json")) {
            if (in == null) {
                throw new IOException("data/demo.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Access.register(this);
        Sync.register(this);
        Parts.register(this);
        Catalog.register(this);
        Keuangan.register(this);
        HutangPiutang.register(this);
        Pembelian.register(this);
        Laporan.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // The server's dispatcher thread takes the daemon flag of the thread that starts it, so a
        // run that never calls stop() can still end.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    /** e.g. "http://127.0.0.1:41234", the value for the "aps.server" property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The latest request of this type, or null. */
    public Request lastRequest(String type) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).type.equals(type)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Add-on tipe (jobs.md "A n") counts as paid from now on: status OK, active a year ahead. */
    public void markAddonPaid(int tipe) {
        paidAddons.add(tipe);
        paidUntil.remove(tipe);
    }

    /** Add-on tipe counts as paid until expire ("yyyy-MM-dd"): active up to that day, EXPIRED from it on. */
    public void markAddonPaid(int tipe, String expire) {
        paidAddons.add(tipe);
        paidUntil.put(tipe, expire);
    }

    /** Add-on tipe is unpaid again (the state every add-on starts in). */
    public void markAddonUnpaid(int tipe) {
        paidAddons.remove(tipe);
        paidUntil.remove(tipe);
    }

    /** The sale POST_REKAP numbered so becomes a failed sale (statuskeaktifan 2) dated plusDays from today. */
    public synchronized void markSaleFailed(String nopenjualan, int plusDays) {
        JsonObject sale = find(table("penjualan"), "nopenjualan", nopenjualan);
        sale.addProperty("statuskeaktifan", "2");
        sale.addProperty("tanggal", today(plusDays) + now().substring(10));
    }

    // Registration.

    void on(String type, Answer answer) {
        answers.put(type, answer);
    }

    /** An answer that holds for this script only; it wins over one registered for the type alone. */
    void on(String script, String type, Answer answer) {
        answers.put(script + "|" + type, answer);
    }

    // HTTP.

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        String path = uri.substring(uri.lastIndexOf('/') + 1);
        if (path.endsWith(".xml")) {
            feed(exchange, path);
            return;
        }
        JsonObject body = new JsonObject();
        readForm(exchange.getRequestURI().getRawQuery(), body);
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String unreadable = null;
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException e) {
                unreadable = "The stand-in server could not read the JSON body on " + path + ": " + e.getMessage();
            }
        } else {
            readForm(text, body);
        }

        String type = str(body, typeKey(path));
        for (int i = 0; i < TYPE_KEYS.length && type.isEmpty(); i++) {
            type = str(body, TYPE_KEYS[i]);
        }
        Answer answer = answers.containsKey(path + "|" + type) ? answers.get(path + "|" + type) : answers.get(type);
        Request request = new Request(path, type, body);
        requests.add(request);

        JsonObject out;
        if (unreadable != null) {
            out = fail(unreadable);
        } else if (answer == null) {
            out = fail("The stand-in server has no answer for type \"" + type + "\" on " + path);
        } else {
            // One answer at a time: answers read and change the shared data set.
            synchronized (this) {
                try {
                    out = answer.answer(request);
                } catch (RuntimeException e) {
                    out = fail("The stand-in server could not answer " + type + " on " + path + ": " + e);
                }
            }
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A feed the app reads by GET (the home screen's blog slides): an RSS channel of the data set's "blog" posts. */
    private void feed(HttpExchange exchange, String path) throws IOException {
        requests.add(new Request(path, "", new JsonObject()));
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Blog</title>");
        for (JsonElement e : table("blog")) {
            rss.append("<item><title>").append(str(e.getAsJsonObject(), "title").replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</title></item>");
        }
        byte[] bytes = rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The key a script reads its request type from; when that is empty, the first other one set. */
    private static String typeKey(String path) {
        return REF_SCRIPTS.contains(path) ? "ref" : path.equals("api_daftaroutlet.php") ? "tipe" : "ajax_req_type";
    }

    private static void readForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(key, value);
        }
    }

    // Answers. Three envelopes are read by the app: BaseApiResponse and BaseApiResponse4 take
    // errcode "ok"; BaseApiResponse2/3 take errcode true with tokenstate "valid". A failure sends
    // errcode false, which every reader takes as not ok (a String field reads "false").

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "ok");
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.addProperty("tokenstate", "valid");
        o.addProperty("tokendescription", "");
        return o;
    }

    static JsonObject ok2() {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", true);
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.addProperty("tokenstate", "valid");
        o.addProperty("tokendescription", "");
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", false);
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.addProperty("tokenstate", "valid");
        o.addProperty("tokendescription", "");
        return o;
    }

    /** BaseApiResponse3: the rows of the page asked for ("page", from 1), 100 to a page. */
    static JsonObject page(JsonArray rows, Request r) {
        int size = 100;
        int total = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.min(Math.max(1, num(r.body, "page", 1)), total);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            slice.add(rows.get(i));
        }
        JsonObject o = ok2();
        o.addProperty("page", page);
        o.addProperty("total_page", total);
        o.addProperty("total_data", rows.size());
        o.add("isidata", slice);
        return o;
    }

    // The session: the token USERLOGIN gave out, sent back in "token" with idpengguna.

    /** The logged-in user of this request, or null when its token is not one this server gave. */
    JsonObject user(Request r) {
        Integer id = sessions.get(r.get("token"));
        return id == null ? null : find(table("pengguna"), "idpengguna", String.valueOf(id));
    }

    JsonObject invalidSession() {
        JsonObject o = fail("Sesi login tidak berlaku, silakan login ulang");
        o.addProperty("tokenstate", "invalid");
        o.addProperty("tokendescription", "Sesi login tidak berlaku, silakan login ulang");
        return o;
    }

    /** Registers an answer that needs a valid session; without one it answers invalidSession(). */
    void session(String type, Answer answer) {
        on(type, r -> user(r) == null ? invalidSession() : answer.answer(r));
    }

    void session(String script, String type, Answer answer) {
        on(script, type, r -> user(r) == null ? invalidSession() : answer.answer(r));
    }

    // Data.

    JsonArray table(String name) {
        JsonArray rows = data.getAsJsonArray(name);
        if (rows == null) {
            rows = new JsonArray();
            data.add(name, rows);
        }
        return rows;
    }

    JsonObject klien() {
        return data.getAsJsonObject("klien");
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The next free numeric id in rows[key]. */
    static String nextId(JsonArray rows, String key) {
        long max = 0;
        for (JsonElement e : rows) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Marks a synced table changed, so the next GET_LISTTABLEUPDATED makes the app fetch it. */
    void touch(String table) {
        tableDates.put(table, now());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int otherwise) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app's text fields show it: 1500 rather than 1500.0. */
    static String fmt(double n) {
        return n == Math.floor(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
