// Stand-in for the app's backend: answers every app.net.api.ApiService call from in-memory state seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Run as {@code java -cp gson.jar:. stubserver.StubServer [port]} (port 8090 by default), or from a
 * test: {@code int port = StubServer.start(0)} starts it on a free port of 127.0.0.1 with a fresh
 * state, {@code StubServer.stop()} ends it. Every answer is {"status", "msg", "recordset"} with
 * status 0 for success; the token travels in the "token" header. SMS and picture codes are printed
 * to System.out.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8090;

    static final int BAD_PARAM = 100001, NOT_SIGNED_IN = 100002, BAD_SMS_CODE = 100003,
            TOO_OFTEN = 100004, WRONG_LOGIN = 200001, NO_MACHINE = 200002, NOT_FOUND = 200003,
            CAPTCHA_NEEDED = 300001, BAD_CAPTCHA = 300002;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern ACCOUNT = Pattern.compile("\\+?(\\d{1,4}):(\\d{5,15})");
    private static final String[] PHASES = {"Forward Propagation into tmp files",
            "Backpropagation into tmp files", "Compression from tmp files into final file",
            "Write Checkpoint tables"};
    private static final double[] PHASE_END = {0.42, 0.62, 0.97, 1.0};
    private static final String[] CONFIG_KEYS = {"buckets", "cache_disks", "drawing_count",
            "drawing_size", "fingerprint", "interval", "memory_buffer_size", "save_dir",
            "target_directories", "temp_dir", "threads", "total_draw"};
    private static final String[] SETTING_KEYS = {"is_exception_alarm", "is_allow_upnp",
            "is_auto_sync", "is_manual_stop", "is_timeout_alarm"};
    private static final int MESSAGE_PAGE_SIZE = 10;

    private static StubServer running;

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** Starts a server with the seed's state on 127.0.0.1 (0 = any free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new StubServer(loadSeed(), port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Makes the running server offer every channel this version_code and min_run_version (for tests). */
    public static synchronized void offerVersion(String code, String minRunVersion) {
        for (JsonElement e : running.versions) {
            e.getAsJsonObject().addProperty("version_code", code);
            e.getAsJsonObject().addProperty("min_run_version", minRunVersion);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[stubserver] listening on http://127.0.0.1:" + port + "/");
    }

    /** The seed file: -Dstubserver.seed, else stubs/server/seed.json, else /seed.json on the class path. */
    private static JsonObject loadSeed() throws IOException {
        Path path = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        if (Files.exists(path)) {
            return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new FileNotFoundException(path.toString());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- state ----

    private record Sms(String code, long sentAt, int count) { }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final int smsInterval, smsValid, captchaAfter;
    /** account key "86:13800000000" to user; keys starting with "_" are not sent */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> loginKeys = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> picCodes = new HashMap<>();
    private final Set<String> captchaNeeded = new HashSet<>();
    private final List<JsonObject> machines = new ArrayList<>();
    private final JsonArray banners, versions, messages;
    private final JsonObject products, power;

    private StubServer(JsonObject seed, int port) throws IOException {
        long now = now();
        resolveAgo(seed, now);
        JsonObject smsSeed = seed.getAsJsonObject("sms");
        smsInterval = n(smsSeed, "interval");
        smsValid = n(smsSeed, "valid");
        captchaAfter = n(smsSeed, "captcha_after");
        smsSeed.getAsJsonArray("captcha_phones").forEach(e -> captchaNeeded.add(e.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("_pk", hash("initap_" + u.remove("password").getAsString()));
            users.put(s(u, "mobile_code") + ":" + s(u, "mobile"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("machines")) {
            JsonObject m = e.getAsJsonObject();
            m.add("finished", finishedTasks(m, m.getAsJsonObject("finished"), now));
            for (JsonElement t : m.getAsJsonArray("tasks")) {
                t.getAsJsonObject().addProperty("plot_id", hash(s(t.getAsJsonObject(), "task_id")));
            }
            machines.add(m);
        }
        banners = seed.getAsJsonArray("banners");
        versions = seed.getAsJsonArray("versions");
        messages = seed.getAsJsonArray("messages");
        products = seed.getAsJsonObject("products");
        power = seed.getAsJsonObject("power");
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Finished plots, newest first: one every "every" seconds, each "fail_every"-th one failed. */
    private static JsonArray finishedTasks(JsonObject m, JsonObject spec, long now) {
        JsonArray list = new JsonArray();
        int failEvery = n(spec, "fail_every");
        for (int i = 0; i < n(spec, "count"); i++) {
            long end = now - 600 - (long) i * n(spec, "every");
            long start = end - n(spec, "plot_seconds") - (i * 373L) % 1800;
            boolean success = failEvery == 0 || (i + 1) % failEvery != 0;
            JsonObject t = new JsonObject();
            t.addProperty("id", s(m, "host_id") + "-f" + i);
            t.addProperty("task_id", s(m, "host_id") + "-" + (800 - i));
            t.addProperty("plot_id", hash(s(t, "task_id")));
            t.addProperty("host_id", s(m, "host_id"));
            t.addProperty("member_id", s(m, "member_id"));
            t.addProperty("start_at", start);
            t.addProperty("end_at", end);
            t.addProperty("created_at", start);
            t.addProperty("updated_at", end);
            t.addProperty("estimate", n(spec, "plot_seconds"));
            t.addProperty("finished", true);
            t.addProperty("percentage", success ? 100 : 70);
            t.addProperty("success", success);
            list.add(t);
        }
        return list;
    }

    // ---- the calls ----

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private void routes() {
        routes.put("GET /machines", r -> {
            String uid = s(user(r), "id");
            JsonArray list = new JsonArray();
            machines.stream().filter(m -> uid.equals(s(m, "member_id"))).forEach(m -> list.add(machineBean(m)));
            return list;
        });
        routes.put("GET /machine/info", r -> machineInfo(machine(r, r.p("host_id"), r.p("uuid"))));
        routes.put("POST /machine/setting", r -> {
            JsonObject m = machine(r, r.p("host_id"), r.p("uuid"));
            Map<String, Integer> values = new HashMap<>();
            for (String key : SETTING_KEYS) {
                int v = r.i(key);
                if (v != 1 && v != 2) throw new Fail(BAD_PARAM, key + " must be 1 or 2");
                values.put(key, v);
            }
            int hour = r.i("alarm_hour");
            if (hour < 0 || hour > 24) throw new Fail(BAD_PARAM, "alarm_hour must be 0 to 24");
            values.forEach(m::addProperty);
            m.addProperty("alarm_hour", hour);
            return null;
        });
        routes.put("POST /machine/hostname", r -> {
            JsonObject m = machine(r, r.p("host_id"), r.p("uuid"));
            String name = r.p("host_name").trim();
            if (name.isEmpty() || name.length() > 32) throw new Fail(BAD_PARAM, "host_name must have 1 to 32 characters");
            m.addProperty("hostname", name);
            return null;
        });
        routes.put("POST /machine/delete", r -> {
            machines.remove(machine(r, r.p("host_id"), r.p("uuid")));
            return null;
        });
        routes.put("GET /machine/tasks", r -> {
            JsonObject m = machine(r, r.p("host_id"), r.p("uuid"));
            JsonArray tasks = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("finished", false);
                t.addProperty("percentage", progress(t));
                tasks.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("machine", machineBean(m));
            o.add("tasks", tasks);
            o.addProperty("finished_count", m.getAsJsonArray("finished").size());
            o.addProperty("concurrent_count", tasks.size());
            return o;
        });
        routes.put("GET /machine/task/log", r -> {
            JsonObject m = machine(r, r.p("host_id"), r.p("uuid"));
            String id = r.p("task_id");
            for (String list : new String[] {"tasks", "finished"}) {
                for (JsonElement e : m.getAsJsonArray(list)) {
                    if (id.equals(s(e.getAsJsonObject(), "task_id"))) return plotLog(m, e.getAsJsonObject());
                }
            }
            throw new Fail(NOT_FOUND, "no task " + id);
        });
        routes.put("GET /machine/tasks/finished", r -> {
            JsonObject m = machine(r, r.p("host_id"), r.p("uuid"));
            String success = r.params.getOrDefault("success", "");
            String sort = r.params.getOrDefault("sort", "-end_at");
            String key = sort.startsWith("-") ? sort.substring(1) : sort;
            int page = r.i("page"), size = r.i("page_size");
            if (!success.isEmpty() && !success.equals("true") && !success.equals("false")) throw new Fail(BAD_PARAM, "success must be empty, true or false");
            if (!key.equals("end_at") && !key.equals("start_at")) throw new Fail(BAD_PARAM, "sort must be [-]end_at or [-]start_at");
            if (page < 1 || size < 1 || size > 100) throw new Fail(BAD_PARAM, "page from 1, page_size 1 to 100");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("finished")) {
                JsonObject t = e.getAsJsonObject();
                if (success.isEmpty() || success.equals(s(t, "success"))) list.add(t);
            }
            Comparator<JsonObject> order = Comparator.comparingLong(t -> l(t, key));
            list.sort(sort.startsWith("-") ? order.reversed() : order);
            JsonArray data = new JsonArray();
            list.stream().skip((long) (page - 1) * size).limit(size).forEach(data::add);
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("total", list.size());
            o.addProperty("avg_time", list.stream().mapToLong(t -> l(t, "end_at") - l(t, "start_at")).average().orElse(0));
            o.add("data", data);
            return o;
        });
        routes.put("GET /machine/plot-config", r -> plotConfig(machine(r, r.p("host_id"), r.p("uuid"))));
        routes.put("POST /machine/plot-config", r -> {
            JsonObject body = r.json();
            JsonObject m = machine(r, s(body, "host_id"), s(body, "uuid"));
            JsonObject disks = m.getAsJsonObject("disks");
            if (body.has("cache_disks")) {
                for (String disk : body.getAsJsonObject("cache_disks").keySet()) {
                    if (!disks.has(disk)) throw new Fail(BAD_PARAM, "no disk " + disk);
                }
            }
            if (body.has("target_directories")) {
                for (JsonElement disk : body.getAsJsonArray("target_directories")) {
                    if (!disks.has(disk.getAsString())) throw new Fail(BAD_PARAM, "no disk " + disk.getAsString());
                }
            }
            if (body.has("drawing_size") && (n(body, "drawing_size") < 25 || n(body, "drawing_size") > 35)) {
                throw new Fail(BAD_PARAM, "drawing_size must be 25 to 35");
            }
            JsonObject config = m.getAsJsonObject("plot_config");
            for (String key : CONFIG_KEYS) {
                if (body.has(key) && !body.get(key).isJsonNull()) config.add(key, body.get(key));
            }
            return plotConfig(m);
        });

        routes.put("GET /banners", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : banners) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (n(b, "status") != 1) continue;
                if (b.has("pic")) b.addProperty("pic", r.base + s(b, "pic"));
                b.addProperty("url", r.base + s(b, "url"));
                list.add(b);
            }
            return list;
        });
        routes.put("GET /pages/*", r -> {
            for (JsonElement e : banners) {
                JsonObject b = e.getAsJsonObject();
                if (r.path.equals("/pages/" + s(b, "id"))) {
                    String html = "<html><body><h1>" + s(b, "name") + "</h1>"
                            + (b.has("description") ? s(b, "description") : "") + "</body></html>";
                    return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            throw new Fail(NOT_FOUND, "no page " + r.path);
        });
        routes.put("GET /img/*", r -> {
            String label = r.path.substring(5).replaceFirst("\\.png$", "").replace('-', ' ');
            boolean avatar = label.startsWith("avatar");
            return new Raw("image/png", png(avatar ? 96 : 750, avatar ? 96 : 300,
                    avatar ? "U" : label, label.hashCode(), false));
        });
        routes.put("GET /app/version", r -> {
            String channel = r.p("channel");
            JsonObject best = null;
            for (JsonElement e : versions) {
                JsonObject v = e.getAsJsonObject();
                if (channel.equals(s(v, "app_channel")) && v.get("is_active").getAsBoolean()
                        && (best == null || n(v, "version_code") > n(best, "version_code"))) best = v;
            }
            if (best == null) throw new Fail(NOT_FOUND, "no version for channel " + channel);
            JsonObject o = best.deepCopy();
            o.addProperty("url", r.base + "files/chain-" + s(best, "version_code") + ".apk");
            return o;
        });
        routes.put("GET /files/*", r -> {
            for (JsonElement e : versions) {
                String name = "chain-" + s(e.getAsJsonObject(), "version_code") + ".apk";
                if (r.path.equals("/files/" + name)) return new Raw("application/vnd.android.package-archive", apk(name));
            }
            throw new Fail(NOT_FOUND, "no file " + r.path);
        });

        routes.put("GET /account/pic-captcha", r -> {
            String key = accountKey(r.p("account"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            picCodes.put(key, code.toString());
            System.out.println("[stubserver] picture code for +" + key + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("data", "data:image/png;base64,"
                    + Base64.getEncoder().encodeToString(png(120, 44, code.toString(), random.nextLong(), true)));
            return o;
        });
        routes.put("POST /account/pic-captcha", r -> {
            String key = accountKey(r.p("account"));
            String expected = picCodes.remove(key);
            if (expected == null || !expected.equalsIgnoreCase(r.p("code").trim())) throw new Fail(BAD_CAPTCHA, "wrong picture code");
            captchaNeeded.remove(key);
            Sms last = sms.get(key);
            if (last != null) sms.put(key, new Sms(last.code, last.sentAt, 0));
            return null;
        });
        routes.put("POST /account/sms-code", r -> {
            String key = accountKey(r.p("account"));
            Sms last = sms.get(key);
            long now = now();
            if (captchaNeeded.contains(key) || (last != null && last.count >= captchaAfter)) {
                throw new Fail(CAPTCHA_NEEDED, "picture captcha needed");
            }
            if (last != null && now - last.sentAt < smsInterval) {
                throw new Fail(TOO_OFTEN, "code sent too often, try again in " + (smsInterval - now + last.sentAt) + " s");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            sms.put(key, new Sms(code, now, last == null ? 1 : last.count + 1));
            System.out.println("[stubserver] SMS code for +" + key + ": " + code);
            return null;
        });
        routes.put("POST /account/sms-login", r -> {
            String key = accountKey(r.p("account"));
            Sms last = sms.get(key);
            if (last == null || last.code == null || now() - last.sentAt > smsValid || !last.code.equals(r.p("code").trim())) {
                throw new Fail(BAD_SMS_CODE, "wrong or expired SMS code");
            }
            if (Boolean.parseBoolean(r.params.get("check_only"))) return null;
            sms.put(key, new Sms(null, last.sentAt, last.count));
            return session(r, users.computeIfAbsent(key, this::newUser), key);
        });
        routes.put("GET /account/login-key", r -> {
            long now = now();
            loginKeys.values().removeIf(expiry -> expiry < now);
            String key = UUID.randomUUID().toString().replace("-", "");
            loginKeys.put(key, now + 300);
            return key;
        });
        routes.put("POST /account/login", r -> {
            String key = accountKey(r.p("account"));
            JsonObject u = users.get(key);
            String secret = r.p("password");
            long now = now();
            if (u != null && u.has("_pk")) {
                for (Map.Entry<String, Long> k : loginKeys.entrySet()) {
                    if (k.getValue() >= now && hash(k.getKey() + s(u, "_pk")).equals(secret)) {
                        loginKeys.remove(k.getKey());
                        return session(r, u, key);
                    }
                }
            }
            throw new Fail(WRONG_LOGIN, "wrong phone number or password");
        });
        routes.put("POST /account/password", r -> {
            String key = accountKey(r.p("account"));
            String password = r.p("password");
            if (!users.containsKey(key) || !sessions.containsValue(key)) throw new Fail(NOT_SIGNED_IN, "sign in first");
            if (password.length() < 6) throw new Fail(BAD_PARAM, "the password needs at least 6 characters");
            users.get(key).addProperty("_pk", hash("initap_" + password));
            users.get(key).addProperty("updated_at", now());
            return null;
        });
        routes.put("GET /account/member", r -> userBean(r, user(r)));
        routes.put("POST /account/logout", r -> {
            user(r);
            sessions.remove(r.token());
            return null;
        });
        routes.put("POST /account/device-token", r -> {
            JsonObject u = user(r);
            String deviceToken = r.p("device_token");
            if (!u.has("_device_tokens")) u.add("_device_tokens", new JsonArray());
            JsonArray tokens = u.getAsJsonArray("_device_tokens");
            if (!tokens.contains(GSON.toJsonTree(deviceToken))) tokens.add(deviceToken);
            System.out.println("[stubserver] device token for " + s(u, "id") + ": " + deviceToken);
            return deviceToken;
        });

        routes.put("GET /products", r -> products);
        routes.put("GET /products/price", r -> {
            user(r);
            int core = r.i("core"), days = r.i("duration");
            JsonObject duration = null;
            for (JsonElement e : products.getAsJsonArray("durations")) {
                if (n(e.getAsJsonObject(), "duration") == days) duration = e.getAsJsonObject();
            }
            if (duration == null) throw new Fail(BAD_PARAM, "no plan of " + days + " days");
            if (core < 1) throw new Fail(BAD_PARAM, "core must be at least 1");
            int coreDiscount = 100, tier = 0;
            for (JsonElement e : products.getAsJsonArray("core_discount")) {
                JsonObject d = e.getAsJsonObject();
                if (n(d, "amount") <= core && n(d, "amount") > tier) {
                    tier = n(d, "amount");
                    coreDiscount = n(d, "discount");
                }
            }
            long full = (long) core * days * n(products, "price");
            long price = Math.round(full * n(duration, "discount") / 100.0 * coreDiscount / 100.0);
            JsonObject o = new JsonObject();
            o.addProperty("core", core);
            o.addProperty("duration", days);
            o.addProperty("price", price);
            o.addProperty("deduct_price", full - price);
            return o;
        });

        routes.put("GET /messages", r -> {
            JsonObject u = user(r);
            int page = r.i("page"), type = r.i("type");
            if (page < 1) throw new Fail(BAD_PARAM, "page starts at 1");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : messages) {
                JsonObject msg = e.getAsJsonObject();
                if (n(msg, "type") == type && visible(u, msg)) list.add(messageRow(u, msg));
            }
            list.sort(Comparator.comparingLong((JsonObject msg) -> l(msg, "created_at")).reversed());
            JsonArray rows = new JsonArray();
            list.stream().skip((long) (page - 1) * MESSAGE_PAGE_SIZE).limit(MESSAGE_PAGE_SIZE).forEach(rows::add);
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("total", list.size());
            o.add("rows", rows);
            return o;
        });
        routes.put("POST /messages/read", r -> {
            JsonObject u = user(r);
            if (!u.has("_read")) u.add("_read", new JsonArray());
            for (String id : r.p("ids").split(",")) {
                for (JsonElement e : messages) {
                    JsonObject msg = e.getAsJsonObject();
                    if (id.trim().equals(s(msg, "id")) && visible(u, msg)) u.getAsJsonArray("_read").add(id.trim());
                }
            }
            return null;
        });
        routes.put("GET /messages/unread-count", r -> {
            JsonObject u = user(r);
            int count = 0;
            for (JsonElement e : messages) {
                JsonObject msg = e.getAsJsonObject();
                if (n(msg, "type") == 2 && visible(u, msg) && n(messageRow(u, msg), "status") != 2) count++;
            }
            return count;
        });

        routes.put("GET /member/power", r -> {
            String uid = s(user(r), "id");
            long farms = 0, volume = 0;
            int[] days = new int[8];
            long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (JsonObject m : machines) {
                if (!uid.equals(s(m, "member_id"))) continue;
                farms += n(m, "farms");
                volume += l(m, "volume");
                for (JsonElement e : m.getAsJsonArray("finished")) {
                    long end = l(e.getAsJsonObject(), "end_at");
                    long day = end >= midnight ? 0 : 1 + (midnight - 1 - end) / 86400;
                    if (e.getAsJsonObject().get("success").getAsBoolean() && day < days.length) days[(int) day]++;
                }
            }
            int week = 0;
            for (int i = 1; i < days.length; i++) week += days[i];
            JsonObject o = power.deepCopy();
            o.addProperty("farms", farms);
            o.addProperty("volume", volume);
            o.addProperty("today_plot", days[0]);
            o.addProperty("yesterday_plot", days[1]);
            o.addProperty("before_yesterday_plot", days[2]);
            o.addProperty("avg_plot", week / 7);
            o.addProperty("avg_day_plot", farms == 0 ? 0 : week / 7.0 * volume / farms);
            o.addProperty("predict_xch_day", o.get("xch_tb_day").getAsDouble() * volume / 1e12);
            return o;
        });
    }

    // ---- accounts ----

    private static String accountKey(String account) {
        Matcher m = ACCOUNT.matcher(account.trim());
        if (!m.matches()) throw new Fail(BAD_PARAM, "account must be +<country code>:<phone>");
        return m.group(1) + ":" + m.group(2);
    }

    private JsonObject newUser(String key) {
        String[] parts = key.split(":");
        JsonObject u = new JsonObject();
        u.addProperty("id", "m-" + (10001 + users.size()));
        u.addProperty("mobile_code", parts[0]);
        u.addProperty("mobile", parts[1]);
        u.addProperty("username", "user" + parts[1].substring(parts[1].length() - 4));
        for (String k : new String[] {"channel_id", "city", "register_city", "invite_uid", "last_login_ip"}) u.addProperty(k, "");
        u.addProperty("register_ip", "127.0.0.1");
        u.addProperty("invite_count", 0);
        u.addProperty("is_paid", false);
        u.addProperty("status", 1);
        u.addProperty("created_at", now());
        u.addProperty("updated_at", now());
        u.addProperty("_max", 1);
        u.addProperty("_expired_at", 0);
        return u;
    }

    private JsonObject session(Req r, JsonObject u, String key) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, key);
        u.addProperty("last_login_ip", r.remote);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user", userBean(r, u));
        return o;
    }

    private JsonObject user(Req r) {
        String key = r.token() == null ? null : sessions.get(r.token());
        if (key == null) throw new Fail(NOT_SIGNED_IN, "please sign in");
        return users.get(key);
    }

    private JsonObject userBean(Req r, JsonObject u) {
        JsonObject o = new JsonObject();
        u.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("avatar", r.base + "img/avatar-" + s(u, "id") + ".png");
        JsonObject machine = new JsonObject();
        machine.addProperty("current", machines.stream().filter(m -> s(u, "id").equals(s(m, "member_id"))).count());
        machine.addProperty("expired_at", n(u, "_expired_at"));
        machine.addProperty("max", n(u, "_max"));
        o.add("machine", machine);
        return o;
    }

    private static boolean visible(JsonObject u, JsonObject msg) {
        return !msg.has("member_id") || s(u, "id").equals(s(msg, "member_id"));
    }

    private static JsonObject messageRow(JsonObject u, JsonObject msg) {
        JsonObject o = msg.deepCopy();
        if (u.has("_read") && u.getAsJsonArray("_read").contains(msg.get("id"))) o.addProperty("status", 2);
        o.addProperty("updated_at", l(msg, "created_at"));
        o.addProperty("username", s(u, "username"));
        return o;
    }

    // ---- machines ----

    private JsonObject machine(Req r, String hostId, String uuid) {
        String uid = s(user(r), "id");
        for (JsonObject m : machines) {
            if (s(m, "host_id").equals(hostId) && s(m, "uuid").equals(uuid) && uid.equals(s(m, "member_id"))) return m;
        }
        throw new Fail(NO_MACHINE, "machine not found");
    }

    private static boolean online(JsonObject m) {
        return n(m, "is_online") == 1;
    }

    /** The list entry: loads as fractions, switches as "1"/"2" strings. */
    private static JsonObject machineBean(JsonObject m) {
        JsonObject o = copy(m, "host_id", "uuid", "hostname", "real_hostname", "status", "is_online", "num_cpu",
                "cpu_load", "memory_load", "disk_usage", "farms", "volume", "boot_time");
        long now = now();
        o.addProperty("uptime", online(m) ? now - l(m, "boot_time") : 0);
        o.addProperty("tasks", m.getAsJsonArray("tasks").size());
        o.addProperty("is_available", online(m) ? 1 : 0);
        o.addProperty("last_login_at", online(m) ? now : l(m, "boot_time"));
        long farmSize = 0;
        for (JsonElement disk : m.getAsJsonObject("plot_config").getAsJsonArray("target_directories")) {
            farmSize += l(m.getAsJsonObject("disks").getAsJsonObject(disk.getAsString()), "total");
        }
        o.addProperty("farm_size", farmSize);
        for (String key : SETTING_KEYS) o.addProperty(key, s(m, key));
        o.addProperty("alarm_hour", s(m, "alarm_hour"));
        return o;
    }

    /** The detail: every number an integer, loads in percent. */
    private static JsonObject machineInfo(JsonObject m) {
        JsonObject o = copy(m, "host_id", "uuid", "hostname", "real_hostname", "status", "num_cpu", "farms", "volume",
                "boot_time", "created_at", "member_id", "alarm_hour", "cpus", "gpu", "net_card",
                "system_version", "main_board", "memory");
        for (String key : SETTING_KEYS) o.addProperty(key, n(m, key));
        for (String key : new String[] {"cpu_load", "memory_load", "disk_usage"}) {
            o.addProperty(key, Math.round(m.get(key).getAsDouble() * 100));
        }
        o.addProperty("id", s(m, "host_id"));
        o.addProperty("uptime", online(m) ? now() - l(m, "boot_time") : 0);
        o.addProperty("tasks", m.getAsJsonArray("tasks").size());
        o.addProperty("updated_at", now());
        return o;
    }

    private static JsonObject plotConfig(JsonObject m) {
        JsonObject o = m.getAsJsonObject("plot_config").deepCopy();
        o.addProperty("host_id", s(m, "host_id"));
        o.addProperty("uuid", s(m, "uuid"));
        o.addProperty("member_id", s(m, "member_id"));
        o.add("disk_usage", m.getAsJsonObject("disks").deepCopy());
        JsonArray cacheDirectories = new JsonArray();
        int processes = 0;
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("cache_disks").entrySet()) {
            cacheDirectories.add(e.getKey());
            processes += e.getValue().getAsInt();
        }
        o.add("cache_directories", cacheDirectories);
        o.addProperty("processes", processes);
        return o;
    }

    /** A running task's share done, 0 to 0.99, from its start and estimate. */
    private static double progress(JsonObject task) {
        double done = (now() - l(task, "start_at")) / (double) l(task, "estimate");
        return Math.round(Math.min(0.99, Math.max(0, done)) * 10000) / 10000.0;
    }

    private static String plotLog(JsonObject m, JsonObject task) {
        JsonObject c = m.getAsJsonObject("plot_config");
        long start = l(task, "start_at");
        boolean ended = task.has("end_at");
        boolean failed = ended && !task.get("success").getAsBoolean();
        long span = ended ? l(task, "end_at") - start : l(task, "estimate");
        double done = ended ? (failed ? 0.7 : 1) : progress(task);
        StringBuilder b = new StringBuilder();
        line(b, start, "Starting plotting progress into temporary dir: " + s(c, "temp_dir"));
        line(b, start, "ID: " + s(task, "plot_id"));
        line(b, start, "Plot size is: " + n(c, "drawing_size"));
        line(b, start, "Buffer size is: " + n(c, "memory_buffer_size") + "MiB");
        line(b, start, "Using " + n(c, "buckets") + " buckets");
        line(b, start, "Using " + n(c, "threads") + " threads of stripe size 65536");
        double from = 0;
        for (int i = 0; i < PHASES.length && done > from; i++) {
            line(b, start + (long) (from * span), "Starting phase " + (i + 1) + "/4: " + PHASES[i] + "...");
            if (done >= PHASE_END[i]) {
                line(b, start + (long) (PHASE_END[i] * span), "Time for phase " + (i + 1) + " = "
                        + (long) ((PHASE_END[i] - from) * span) + " seconds.");
            }
            from = PHASE_END[i];
        }
        if (failed) line(b, l(task, "end_at"), "Error: no space left on " + s(c, "temp_dir") + ", plot aborted");
        if (ended && !failed) {
            line(b, l(task, "end_at"), "Copied final file to " + s(c, "save_dir") + "/plot-k" + n(c, "drawing_size")
                    + "-" + s(task, "plot_id") + ".plot");
        }
        return b.toString();
    }

    private static void line(StringBuilder b, long at, String text) {
        b.append(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(at))).append(' ').append(text).append('\n');
    }

    // ---- files ----

    private record Raw(String type, byte[] bytes) { }

    /** A picture holding text; captcha pictures get crossing lines. */
    static byte[] png(int w, int h, String text, long seed, boolean noise) throws IOException {
        Random rnd = new Random(seed);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.3f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(h * 3 / 5, w * 3 / 2 / Math.max(1, text.length()))));
        g.setColor(new Color(40, 40, 70));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        if (noise) {
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 5; i++) {
                g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.6f, 0.6f));
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A placeholder package: a zip with a note and 64 KB of filler, so a download shows progress. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder " + name + " served by the stand-in server.\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            byte[] filler = new byte[65536];
            new Random(name.hashCode()).nextBytes(filler);
            zip.write(filler);
        }
        return out.toByteArray();
    }

    // ---- HTTP ----

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    private static final class Req {
        final String method, path, body, base, remote, tokenHeader;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            tokenHeader = ex.getRequestHeaders().getFirst("token");
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String token() {
            return tokenHeader;
        }

        String p(String name) {
            String v = params.get(name);
            if (v == null) throw new Fail(BAD_PARAM, "missing " + name);
            return v;
        }

        int i(String name) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD_PARAM, name + " must be a number");
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(BAD_PARAM, "the body must be a JSON object");
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String key = r.method + " " + r.path;
            Handler h = routes.getOrDefault(key, routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*"));
            JsonObject envelope = new JsonObject();
            int code = 200;
            try {
                if (h == null) throw new Fail(NOT_FOUND, "no such call: " + key);
                Object result;
                synchronized (this) {
                    result = h.handle(r);
                }
                if (result instanceof Raw raw) {
                    send(ex, 200, raw.type(), raw.bytes());
                    return;
                }
                envelope.addProperty("status", 0);
                envelope.addProperty("msg", "success");
                envelope.add("recordset", GSON.toJsonTree(result));
            } catch (Fail f) {
                code = h == null || !routes.containsKey(key) ? 404 : 200;
                envelope.addProperty("status", f.status);
                envelope.addProperty("msg", f.getMessage());
                envelope.add("recordset", null);
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", String.valueOf(e));
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ---- JSON helpers ----

    /** Turns each key X_ago into X = now minus its value, through the whole tree. */
    private static void resolveAgo(JsonElement e, long now) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> resolveAgo(c, now));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                if (key.endsWith("_ago")) {
                    o.addProperty(key.substring(0, key.length() - 4), now - o.remove(key).getAsLong());
                } else {
                    resolveAgo(o.get(key), now);
                }
            }
        }
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) o.add(key, from.get(key).deepCopy());
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
