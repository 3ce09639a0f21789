/*
 * Stand-in for the vendor's backend (the "tasty_api" host), for its log-upload host and for the
 * files both serve, used by the tests and the start command. It is not the vendor's code: it is
 * written from the app's calls. It starts from data.json beside this file, keeps in memory what is
 * posted and serves it back by version, so that what one call stores the next sync returns.
 * The device check data/Check.do is the licence check: it is always refused, as the real server
 * answers a device that it does not know.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** The plain-text answer of Check.do for a device the server does not know. */
    public static final String REFUSED = "设备号不存在";
    public static final String BASE_URL_PROPERTY = "bratanex.baseHostUrl";
    public static final String LOG_URL_PROPERTY = "bratanex.logUploadUrl";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> WEEK = Arrays.asList("ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN");
    /** Upload keys whose record key differs (api: time←printTime, printTime←productionTime, ...). */
    private static final Map<String, String> RECORD_KEYS = Map.of("associationIdentifier", "association_identifier",
            "printTime", "time", "productionTime", "printTime", "expTime", "exp_time", "goodsId", "goods_id",
            "goodsNum", "goods_num", "categoryId", "class_id", "classifyId", "categoryId", "removeTime", "remove_time");

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, LocalDate> estimateDay = new HashMap<>();
    private final Map<String, String> before = new HashMap<>();
    private long ver;

    /** Loads the data file shipped beside this class, relative to the project directory. */
    public BackendServer() throws IOException {
        this(Paths.get(System.getProperty("user.dir"), "stubs/server/standin/server/data.json"));
    }

    public BackendServer(Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JsonParser.parseString(Files.readString(dataFile).replace("{base}", base)).getAsJsonObject();
        ver = maxVer(db);
        for (Map.Entry<String, JsonElement> v : db.getAsJsonObject("voice").entrySet()) {
            String url = v.getValue().isJsonObject() ? str(v.getValue().getAsJsonObject(), "voiceUrl") : "";
            if (url.startsWith(base + "files/")) files.putIfAbsent(url.substring(base.length() + 6), tone(440 + 220 * files.size()));
        }
        http.createContext("/", this::handle);
    }

    /** Starts serving and points this JVM's base and log-upload URL settings at this server. */
    public BackendServer start() {
        http.start();
        for (String[] p : new String[][] {{BASE_URL_PROPERTY, base}, {LOG_URL_PROPERTY, logUploadUrl()}}) {
            before.put(p[0], System.getProperty(p[0]));
            System.setProperty(p[0], p[1]);
        }
        return this;
    }

    /** Stops serving and gives the two settings back their earlier values. */
    public void stop() {
        http.stop(0);
        before.forEach((k, v) -> { if (v == null) System.clearProperty(k); else System.setProperty(k, v); });
    }

    public String baseUrl() { return base; }

    public String logUploadUrl() { return base + "api/AddInfo/PostFiles"; }

    /** The held data, shaped as data.json plus what was posted (records, closeUps, logs, ...). */
    public synchronized JsonObject data() { return db; }

    public synchronized byte[] file(String name) { return files.get(name); }

    /** Makes a file downloadable at baseUrl() + "files/" + name (e.g. the app version's file). */
    public synchronized void putFile(String name, byte[] bytes) { files.put(name, bytes); }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object reply;
            synchronized (this) { reply = route(ex.getRequestURI().getPath(), r); }
            if (reply == null) { status = 404; reply = err("no such path"); }
            if (reply instanceof byte[]) { out = (byte[]) reply; type = "application/octet-stream"; }
            else if (reply instanceof String) { out = ((String) reply).getBytes(UTF_8); type = "text/plain;charset=UTF-8"; }
            else out = GSON.toJson((JsonElement) reply).getBytes(UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(err(String.valueOf(e))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object route(String path, Req r) {
        if (path.startsWith("/files/")) return files.get(path.substring(7));
        if (path.equals("/api/AddInfo/PostFiles")) return logUpload(r);
        if (!path.startsWith("/tasty_api/")) return null;
        JsonObject b = r.obj();
        switch (path.substring(11).replaceFirst("\\.do$", "")) {
            case "data/Check": return REFUSED;
            case "data/loginOverlayBind": return bind(b);
            case "data/logout": return logout(b);
            case "data/NewVersion": return newVersion();
            case "data/synchronizeDataBeforehandNew": return preSync(b);
            case "data/ShowMaterialCls": {
                JsonObject o = new JsonObject();
                o.add("classes", newer(list("classes"), r.num("maxVer"), c -> !"0".equals(str(c, "datename"))));
                o.add("category", newer(list("classes"), r.num("maxVer"), c -> "0".equals(str(c, "datename"))));
                return o;
            }
            case "data/ShowMaterial": return with("goods", newer(list("goods"), r.num("materialMaxVer"), g -> true));
            case "data/UpdateMaterial": return ok(newer(list("goods"), num(b, "materialMaxVer"), g -> true));
            case "data/getStoreById": return r.num("storeId") == num(db.getAsJsonObject("store"), "id")
                    ? ok(db.get("store")) : err("门店不存在");
            case "data/reqBrandConfig": return ok(db.get("brand"));
            case "data/reqDevicesSetting": return ok(device(r.p("imei")));
            case "data/saveDevicesSetting": return saveDevice(r);
            case "data/reqStoreEstimate": return estimate(r.p("imei"));
            case "data/ReqRecordSync": case "data/recordAgain": return recordSync(b, false);
            case "data/ReqRecordRemoveSync": return recordSync(b, true);
            case "data/closeUpRecordsUpload": return closeUp(r);
            case "data/reqSyncRecord": return ok(newer(list("records"), r.num("maxVer"), storeOf(r.num("storeId"))));
            case "data/reqTagTemplateList": return ok(newer(list("templates"), r.num("maxVer"), t -> true));
            case "data/reqVoice": return ok(db.get("voice"));
            case "data/reqOrgTimerList": return ok(newer(list("timers"), r.num("maxVer"), t -> true));
            case "data/queryClockTask":
                makeClocks();
                return ok(newer(list("clocks"), num(b, "maxTaskVer"), c -> true));
            case "data/uploadAlarmClockTask": return uploadClock(b);
            case "data/queryMaterialCollect": return ok(newer(list("collects"), num(b, "maxVer"), c -> true));
            case "data/updateMaterialCollectRelation": return collect(b);
            case "data/reqTaskList": {
                String imei = r.p("imei");
                return ok(newer(list("tasks"), r.num("maxVer"), t -> str(t, "imei").isEmpty() || str(t, "imei").equals(imei)));
            }
            case "data/updateTaskList": return updateTasks(r);
            case "employee/syncStoreEmployeeList": return ok(newer(list("employees"), num(b, "ver"), e -> true));
            case "employee/saveEmployee": return saveEmployee(b, null);
            case "employee/updateEmployee": return saveEmployee(b, find("employees", "id", num(b, "id")));
            case "employee/enableEmployee": {
                JsonObject e = find("employees", "id", num(b, "id"));
                if (e == null) return err("员工不存在");
                e.addProperty("state", str(b, "state"));
                return ok(bump(e), "操作成功");
            }
            case "employee/deleteEmployee": {
                JsonObject e = find("employees", "id", r.num("id"));
                if (e == null) return err("员工不存在");
                e.addProperty("deleted", 1);
                return ok(bump(e), "删除成功");
            }
            case "employee/producerToEmployee": return producers(b);
            case "employee/uploadImage": return uploadImage(r);
            default: return null;
        }
    }

    // ---- account bind: the account is checked, the device is bound; Check.do stays refused ----

    private JsonObject bind(JsonObject b) {
        JsonObject acc = find("accounts", "username", str(b, "username"));
        if (acc == null || !str(acc, "password").equals(str(b, "password"))) return err("账号或密码错误");
        String imei = str(b, "imei");
        if (imei.isEmpty()) return err("设备号不能为空");
        JsonObject other = find("accounts", "imei", imei);
        boolean elsewhere = (!str(acc, "imei").isEmpty() && !str(acc, "imei").equals(imei)) || (other != null && other != acc);
        // the second call after the app's "cover the binding?" prompt carries overlayBindEnable
        if (elsewhere && !bool(b, "overlayBind") && !bool(b, "overlayBindEnable")) {
            JsonObject o = err("该账号或设备已绑定,是否覆盖绑定");
            o.addProperty("code", "overlayBind");
            return o;
        }
        if (other != null) other.addProperty("imei", "");
        acc.addProperty("imei", imei);
        return ok(new JsonObject(), "绑定成功");
    }

    private JsonObject logout(JsonObject b) {
        JsonObject acc = find("accounts", "imei", str(b, "imei"));
        if (acc == null || str(acc, "imei").isEmpty()) return err("设备未绑定账号");
        acc.addProperty("imei", "");
        return ok(new JsonArray(), "退出成功");
    }

    private JsonObject newVersion() {
        JsonObject v = db.getAsJsonObject("appVersion"), o = new JsonObject();
        o.addProperty("versionCode", num(v, "versionCode"));
        o.addProperty("versionName", str(v, "versionName"));
        o.addProperty("downloadUrl", base + "files/" + str(v, "file"));
        o.addProperty("versionMD5", md5(files.getOrDefault(str(v, "file"), new byte[0])));
        return o;
    }

    // ---- the pre-sync: every xReq is "the server holds a newer x than the device" ----

    private JsonObject preSync(JsonObject d) {
        long storeId = num(d, "storeId");
        String imei = str(d, "imei");
        makeClocks();
        JsonObject o = new JsonObject();
        flag(o, d, "storeVer", "storeReq", num(db.getAsJsonObject("store"), "ver"));
        flag(o, d, "materialMaxVer", "materialReq", maxVer(list("goods")));
        flag(o, d, "materialClsMaxVer", "materialClsReq", maxVer(list("classes")));
        flag(o, d, "materialCollectMaxVer", "materialCollectReq", maxVer(list("collects")));
        flag(o, d, "taskVer", "taskReq", maxVer(newer(list("tasks"), 0, t -> str(t, "imei").isEmpty() || str(t, "imei").equals(imei))));
        flag(o, d, "recordSyncVer", "recordSyncReq", maxVer(newer(list("records"), 0, storeOf(storeId))));
        flag(o, d, "timerTaskSyncVer", "timerTaskSyncReq", maxVer(list("timers")));
        flag(o, d, "tagTemplateVer", "tagTemplateReq", maxVer(list("templates")));
        flag(o, d, "voiceMaxVer", "voiceReq", num(db.getAsJsonObject("voice"), "ver"));
        flag(o, d, "brandConfigMaxVer", "brandConfigReq", num(db.getAsJsonObject("brand"), "ver"));
        flag(o, d, "employeeMaxVer", "employeeReq", maxVer(list("employees")));
        flag(o, d, "alarmClockTaskRecordMaxVer", "alarmClockTaskRecordReq", maxVer(list("clocks")));
        long version = num(db.getAsJsonObject("appVersion"), "versionCode");
        o.addProperty("downVer", version);
        o.addProperty("downNewVersion", version > num(d, "downVer"));
        // the estimate is made from the days before today, so a device needs it once a day
        o.addProperty("storeEstimateReq", LocalDate.now().equals(estimateDay.get(imei)));
        for (String k : new String[] {"deviceVerChange", "alarmClockRefresh", "employeeRefresh", "materialClsRefresh"}) o.addProperty(k, false);
        o.addProperty("storeId", storeId);
        o.addProperty("imei", imei);
        o.addProperty("vname", str(d, "vname"));
        return ok(o);
    }

    private static void flag(JsonObject o, JsonObject d, String verKey, String reqKey, long held) {
        o.addProperty(verKey, held);
        o.addProperty(reqKey, held > num(d, verKey));
    }

    // ---- devices and estimates ----

    private JsonObject device(String imei) {
        JsonObject s = (db.getAsJsonObject("devices").has(imei) ? db.getAsJsonObject("devices").getAsJsonObject(imei)
                : db.getAsJsonObject("deviceDefaults")).deepCopy();
        s.addProperty("brandId", num(db.getAsJsonObject("brand"), "id"));
        s.addProperty("storeId", num(db.getAsJsonObject("store"), "id"));
        s.addProperty("imei", imei);
        return s;
    }

    private JsonObject saveDevice(Req r) {
        String imei = r.p("imei");
        if (imei.isEmpty()) return err("设备号不能为空");
        JsonObject s = device(imei);
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("deviceDefaults").entrySet()) {
            if (!r.params.containsKey(e.getKey())) continue;
            String v = r.params.get(e.getKey());
            if (e.getValue().getAsJsonPrimitive().isNumber()) s.addProperty(e.getKey(), toLong(v));
            else s.addProperty(e.getKey(), v);
        }
        db.getAsJsonObject("devices").add(imei, s);
        return ok(new JsonArray(), "保存成功");
    }

    /** Each goods' daily amount: what the store printed of it over the 7 days before today, by 7. */
    private JsonObject estimate(String imei) {
        LocalDate today = LocalDate.now();
        JsonObject store = db.getAsJsonObject("store");
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonElement e : newer(list("records"), 0, storeOf(num(store, "id")))) {
            JsonObject rec = e.getAsJsonObject();
            LocalDate day = Instant.ofEpochSecond(num(rec, "time")).atZone(ZoneId.systemDefault()).toLocalDate();
            if (!bool(rec, "parent_if") || !day.isBefore(today) || day.isBefore(today.minusDays(7))) continue;
            JsonObject est = by.computeIfAbsent(num(rec, "goods_id") + "/" + num(rec, "materialDetailId"), k -> {
                JsonObject g = find("goods", "id", num(rec, "goods_id")), o = new JsonObject();
                o.addProperty("id", by.size() + 1);
                o.addProperty("storeId", num(store, "id"));
                o.addProperty("storeName", str(store, "name"));
                o.addProperty("materialId", num(rec, "goods_id"));
                o.addProperty("materialName", str(rec, "goods_name"));
                o.addProperty("unitId", g == null ? 0 : num(g, "unitId"));
                o.addProperty("unitName", str(rec, "unitName"));
                o.addProperty("amount", 0.0);
                o.addProperty("moreUnit", false);
                o.addProperty("moreState", false);
                o.addProperty("createTime", System.currentTimeMillis());
                o.addProperty("materialDetailId", num(rec, "materialDetailId"));
                o.addProperty("materialDetailName", str(rec, "materialDetailName"));
                return o;
            });
            est.addProperty("amount", Math.round((est.get("amount").getAsDouble() + num(rec, "goods_num") / 7.0) * 10) / 10.0);
        }
        estimateDay.put(imei, today);
        JsonArray a = new JsonArray();
        by.values().forEach(a::add);
        return ok(a);
    }

    // ---- print records ----

    /**
     * Upserts each uploaded record by uuid. A split-off part (parent_if false) is linked to the
     * record it came from (same goods, serial, batch number and print time) and lowers that
     * record's left_num; a part larger than what is left is refused as NOT_ENOUGH.
     */
    private JsonObject recordSync(JsonObject b, boolean remove) {
        long storeId = num(b, "storeId");
        JsonArray results = new JsonArray();
        for (JsonElement e : arr(b, "uploadRecords")) {
            JsonObject u = e.getAsJsonObject();
            String uuid = str(u, "associationIdentifier");
            JsonObject old = find("records", "association_identifier", uuid);
            JsonObject rec = old;
            if (remove) {
                if (rec == null) list("records").add(rec = toRecord(u, storeId, null));
                rec.addProperty("remind", 1);
                rec.addProperty("is_delete", true);
                rec.addProperty("left_num", 0);
                results.add(result(bump(rec), old == null ? "INSERT_SUCCESS" : "UPDATE_SUCCESS"));
                continue;
            }
            JsonObject parent = bool(u, "parent_if") ? null : parentOf(u, storeId);
            if (parent != null && used(parent, uuid) + num(u, "goodsNum") > num(parent, "goods_num")) {
                JsonObject no = new JsonObject();
                no.addProperty("association_identifier", uuid);
                no.addProperty("goods_id", num(u, "goodsId"));
                no.addProperty("store_id", storeId);
                no.addProperty("parentUuid", str(parent, "association_identifier"));
                results.add(handled(no, "NOT_ENOUGH"));
                continue;
            }
            rec = toRecord(u, storeId, old);
            if (old == null) list("records").add(rec);
            if (parent != null) rec.addProperty("parentUuid", str(parent, "association_identifier"));
            rec.addProperty("left_num", bool(rec, "parent_if") ? num(rec, "goods_num") - used(rec, "") : num(rec, "goods_num"));
            results.add(result(bump(rec), old == null ? "INSERT_SUCCESS" : "UPDATE_SUCCESS"));
            if (parent != null) {
                parent.addProperty("left_num", num(parent, "goods_num") - used(parent, ""));
                bump(parent);
            }
        }
        return ok(results);
    }

    private JsonObject toRecord(JsonObject u, long storeId, JsonObject old) {
        JsonObject rec = old == null ? new JsonObject() : old;
        JsonElement total = old != null && used(old, "") > 0 ? old.get("goods_num") : null;
        for (Map.Entry<String, JsonElement> e : u.entrySet())
            if (!e.getValue().isJsonNull()) rec.add(RECORD_KEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        if (total != null) rec.add("goods_num", total); // a split record keeps its printed total
        JsonObject goods = find("goods", "id", num(rec, "goods_id"));
        rec.addProperty("goods_name", goods != null ? str(goods, "name") : str(rec, "goodsCustomName"));
        rec.addProperty("is_delete", num(rec, "remind") == 1);
        rec.addProperty("store_id", storeId);
        return rec;
    }

    private JsonObject parentOf(JsonObject u, long storeId) {
        for (JsonElement e : list("records")) {
            JsonObject p = e.getAsJsonObject();
            if (bool(p, "parent_if") && num(p, "store_id") == storeId && num(p, "goods_id") == num(u, "goodsId")
                    && str(p, "serial").equals(str(u, "serial")) && num(p, "batchNumber") == num(u, "batchNumber")
                    && num(p, "time") == num(u, "printTime") && !str(p, "association_identifier").equals(str(u, "associationIdentifier")))
                return p;
        }
        return null;
    }

    /** What the parts split off a record hold, leaving out the part with uuid {@code except}. */
    private long used(JsonObject parent, String except) {
        long sum = 0;
        for (JsonElement e : list("records")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "parentUuid").equals(str(parent, "association_identifier")) && !str(c, "association_identifier").equals(except))
                sum += num(c, "goods_num");
        }
        return sum;
    }

    private static JsonObject result(JsonObject rec, String handle) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"association_identifier", "store_id", "goods_id", "ver", "parentUuid"})
            if (rec.has(k)) o.add(k, rec.get(k));
        return handled(o, handle);
    }

    private static JsonObject handled(JsonObject o, String handle) {
        List<String> names = Arrays.asList("INSERT_SUCCESS", "UPDATE_SUCCESS", "NOT_ENOUGH");
        o.addProperty("handleResult", handle);
        o.addProperty("handleValue", names.indexOf(handle) + 1);
        o.addProperty("handleMsg", new String[] {"新增成功", "更新成功", "数量不足"}[names.indexOf(handle)]);
        return o;
    }

    private JsonObject closeUp(Req r) {
        if (r.json == null || !r.json.isJsonArray()) return err("打烊快照格式错误");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("receivedAt", LocalDateTime.now().format(TIME));
            list("closeUps").add(c);
        }
        return ok(new JsonArray());
    }

    // ---- alarm-clock tasks: one task a day for each timer with taskConfig 1 that is due ----

    private void makeClocks() {
        LocalDate day = LocalDate.now();
        for (JsonElement e : list("timers")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "taskConfig") != 1 || bool(t, "isDelete") || bool(t, "disabled") || !due(t, day)) continue;
            if (!newer(list("clocks"), 0, c -> num(c, "clockId") == num(t, "id") && str(c, "clockTime").startsWith(day.toString())).isEmpty()) continue;
            LocalDateTime at = LocalDateTime.of(day, LocalTime.parse(str(t, "remindTime")));
            JsonObject c = new JsonObject();
            c.addProperty("id", maxOf("clocks", "id") + 1);
            c.addProperty("clockId", num(t, "id"));
            c.addProperty("brandId", num(t, "brandId"));
            c.addProperty("storeId", num(db.getAsJsonObject("store"), "id"));
            c.addProperty("employeeId", 0);
            c.addProperty("createTime", LocalDateTime.now().format(TIME));
            c.addProperty("uploadTime", "");
            c.addProperty("name", str(t, "name"));
            c.addProperty("hint", str(t, "content"));
            c.add("picUrlList", new JsonArray());
            c.addProperty("content", "");
            c.addProperty("clockTime", at.format(TIME));
            c.addProperty("timeoutPeriod", at.plusMinutes(num(t, "taskTimeout")).format(TIME));
            c.add("requiredFields", t.has("requiredFields") ? t.get("requiredFields") : new JsonArray());
            c.addProperty("picUrlString", "");
            list("clocks").add(bump(c));
        }
    }

    private static boolean due(JsonObject t, LocalDate day) {
        switch (str(t, "periodic")) {
            case "WEEK": return arr(t, "weekDay").contains(new JsonPrimitive(WEEK.get(day.getDayOfWeek().getValue() - 1)));
            case "MONTHLY_CYCLE": return arr(t, "monthlyDay").contains(new JsonPrimitive(day.getDayOfMonth()));
            case "CUSTOM": {
                long from = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                return toLong(str(t, "remindStartDay")) < from + 86_400_000L && toLong(str(t, "remindEndDay")) >= from;
            }
            default: return true;
        }
    }

    private JsonObject uploadClock(JsonObject b) {
        JsonObject c = find("clocks", "id", num(b, "id"));
        if (c == null) return err("任务不存在");
        for (String k : new String[] {"uploadTime", "content", "employeeId", "picUrlList", "picUrlString"})
            if (b.has(k) && !b.get(k).isJsonNull()) c.add(k, b.get(k));
        return ok(bump(c), "上传成功");
    }

    // ---- favourites, remote tasks ----

    private JsonObject collect(JsonObject b) {
        List<Object[]> changes = new ArrayList<>();
        for (JsonElement e : arr(b, "addList"))
            changes.add(new Object[] {num(e.getAsJsonObject(), "materialId"), 0, str(e.getAsJsonObject(), "collectTime")});
        for (JsonElement e : arr(b, "removeIdList"))
            changes.add(new Object[] {e.getAsLong(), 1, null});
        for (Object[] ch : changes) {
            JsonObject c = find("collects", "materialId", (Long) ch[0]);
            if (c == null) {
                list("collects").add(c = new JsonObject());
                c.addProperty("id", maxOf("collects", "id") + 1);
                c.addProperty("materialId", (Long) ch[0]);
            }
            c.addProperty("state", (Integer) ch[1]);
            String when = ch[2] == null || ((String) ch[2]).isEmpty() ? LocalDateTime.now().format(TIME) : (String) ch[2];
            c.addProperty("collectTime", when);
            bump(c);
        }
        return ok(new JsonArray());
    }

    private JsonObject updateTasks(Req r) {
        if (r.json == null || !r.json.isJsonArray()) return err("任务格式错误");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject t = find("tasks", "id", num(e.getAsJsonObject(), "id"));
            if (t != null) {
                t.addProperty("state", num(e.getAsJsonObject(), "state"));
                t.addProperty("updateTime", LocalDateTime.now().format(TIME));
                bump(t);
            }
        }
        return ok(new JsonArray());
    }

    // ---- employees and files ----

    private JsonObject saveEmployee(JsonObject b, JsonObject e) {
        boolean add = e == null;
        if (add && b.has("id") && num(b, "id") != 0) return err("员工不存在");
        if (str(b, "userName").trim().isEmpty()) return err("姓名不能为空");
        if (add) {
            list("employees").add(e = employee(str(b, "userName")));
            e.addProperty("id", maxOf("employees", "id") + 1);
        }
        for (Map.Entry<String, JsonElement> f : b.entrySet())
            if (!f.getValue().isJsonNull() && !f.getKey().equals("brandId") && !f.getKey().equals("storeId") && !f.getKey().equals("id"))
                e.add(f.getKey(), f.getValue());
        bump(e);
        return ok(new JsonArray(), add ? "新增成功" : "修改成功");
    }

    private JsonObject employee(String name) {
        JsonObject e = new JsonObject();
        e.addProperty("userName", name);
        for (String k : new String[] {"workNumber", "healthCertificatePic", "idCardFacePic", "idCardNationalPic", "remark"}) e.addProperty(k, "");
        e.addProperty("state", "ENABLE");
        e.addProperty("gender", "MAN");
        e.addProperty("jobDate", 0);
        e.addProperty("deleted", 0);
        e.addProperty("isCheck", false);
        e.addProperty("overdueState", 0);
        return e;
    }

    private JsonObject producers(JsonObject b) {
        for (JsonElement n : arr(b, "employeeNameList")) {
            String name = n.getAsString().trim();
            if (name.isEmpty() || !newer(list("employees"), 0, e -> str(e, "userName").equals(name) && num(e, "deleted") == 0).isEmpty()) continue;
            JsonObject e = employee(name);
            e.addProperty("id", maxOf("employees", "id") + 1);
            list("employees").add(bump(e));
        }
        return ok(new JsonArray());
    }

    private JsonObject uploadImage(Req r) {
        Part f = r.parts.get("file");
        if (f == null) return err("没有上传文件");
        String name = "img/" + (files.size() + 1) + "-" + f.fileName.replaceAll("[^\\w.-]", "_");
        files.put(name, f.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("fileName", f.fileName);
        o.addProperty("saveAddr", "files/" + name);
        o.addProperty("url", base + "files/" + name);
        return ok(o, "上传成功");
    }

    /** The log host: any non-empty answer is success for the app. */
    private JsonObject logUpload(Req r) {
        Part f = r.parts.get("file");
        if (f == null) return err("没有上传文件");
        String name = "logs/" + (list("logs").size() + 1) + "-" + f.fileName.replaceAll("[^\\w.-]", "_");
        files.put(name, f.bytes);
        JsonObject log = new JsonObject();
        log.addProperty("posid", r.parts.containsKey("posid") ? new String(r.parts.get("posid").bytes, UTF_8) : "");
        log.addProperty("fileName", f.fileName);
        log.addProperty("file", name);
        log.addProperty("size", f.bytes.length);
        log.addProperty("time", LocalDateTime.now().format(TIME));
        list("logs").add(log);
        return ok(log, "上传成功");
    }

    // ---- helpers ----

    private JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    private JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value instanceof Long ? o.has(field) && num(o, field) == (Long) value : str(o, field).equals(value)) return o;
        }
        return null;
    }

    /** The items with ver above {@code after} that match, sorted by ver, as the sync loops need. */
    private static JsonArray newer(JsonArray all, long after, Predicate<JsonObject> match) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : all) if (num(e.getAsJsonObject(), "ver") > after && match.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        l.sort((a, b) -> Long.compare(num(a, "ver"), num(b, "ver")));
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static Predicate<JsonObject> storeOf(long storeId) { return rec -> num(rec, "store_id") == storeId; }

    private long maxOf(String key, String field) {
        long m = 0;
        for (JsonElement e : list(key)) m = Math.max(m, num(e.getAsJsonObject(), field));
        return m;
    }

    private static long maxVer(JsonElement e) {
        long m = 0;
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) m = Math.max(m, maxVer(c));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet())
            m = Math.max(m, c.getKey().equals("ver") && c.getValue().isJsonPrimitive() ? c.getValue().getAsLong() : maxVer(c.getValue()));
        return m;
    }

    private JsonObject bump(JsonObject o) {
        o.addProperty("ver", ++ver);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return ok(data, ""); }

    private static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "ok");
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "error");
        o.addProperty("msg", msg);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) { return toLong(str(o, k)); }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static boolean bool(JsonObject o, String k) { return "true".equals(str(o, k)); }

    private static long toLong(String s) {
        if (s == null || s.isEmpty()) return 0;
        if (s.equals("true") || s.equals("false")) return s.equals("true") ? 1 : 0;
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) {
            try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e2) { return 0; }
        }
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** A short sine tone as a WAV file, for the voice prompts that the data file names. */
    private static byte[] tone(int hz) {
        int rate = 8000, n = rate / 2;
        ByteBuffer w = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes(ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(ISO_8859_1)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(ISO_8859_1)).putInt(n);
        for (int i = 0; i < n; i++) w.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        return w.array();
    }

    private static final class Part {
        String fileName = "";
        byte[] bytes;
    }

    /** One request: query and form parameters merged, the JSON body told by its content, multipart parts. */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonElement json;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            byte[] body = buf.toByteArray();
            String text = new String(body, UTF_8).trim();
            if (text.startsWith("--")) multipart(body);
            else if (text.startsWith("{") || text.startsWith("[")) json = JsonParser.parseString(text);
            else form(text);
        }

        JsonObject obj() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }

        String p(String k) { return params.containsKey(k) ? params.get(k) : str(obj(), k); }

        long num(String k) { return toLong(p(k)); }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        private void multipart(byte[] body) {
            String s = new String(body, ISO_8859_1);
            int eol = s.indexOf("\r\n");
            if (eol < 0) return;
            String delim = "\r\n" + s.substring(0, eol);
            Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (int pos = eol + 2, end; (end = s.indexOf(delim, pos)) >= 0; pos = end + delim.length() + 2) {
                int head = s.indexOf("\r\n\r\n", pos);
                if (head < 0 || head > end) break;
                String h = new String(s.substring(pos, head).getBytes(ISO_8859_1), UTF_8);
                Matcher n = name.matcher(h), f = file.matcher(h);
                if (!n.find()) continue;
                Part p = new Part();
                if (f.find()) p.fileName = f.group(1);
                p.bytes = Arrays.copyOfRange(body, head + 4, end);
                parts.put(n.group(1), p);
                if (p.fileName.isEmpty()) params.put(n.group(1), new String(p.bytes, UTF_8));
            }
        }
    }
}
