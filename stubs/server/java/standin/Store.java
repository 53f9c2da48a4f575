package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows, in memory: what it was started with (the data file) and what the
 * app sent since. Later parts keep their records in {@link #table(String)} or add fields here.
 */
public class Store {

    /** One account of the app (a registered user). */
    public static class Account {
        public String id;
        public String uuid;
        public String imid;
        public String userName = "";
        public String mobile = "";
        public String password = "";
        public String nickname = "";
        public String realName = "";
        public String gender = "";
        public String head = "";
        public String birthday = "";
        public String qq = "";
        public String wchat = "";
        public String email = "";
        public String personId = "";
        public String location = "";
        public String defaultCar = "";
        public String shopId = "";
        public int point;
        public int bean;

        /** 资料完整: 昵称和密码都已设置 */
        public boolean profileComplete() {
            return !nickname.isEmpty() && !password.isEmpty();
        }
    }

    public final Map<String, JsonObject> shops = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** visitors (device logins without an account) by imei */
    public final Map<String, JsonObject> visitors = new ConcurrentHashMap<>();
    /** image codes by uid (QueryCaptcha) */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** SMS codes by phone number (SendValidateCode) */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<JsonObject> recommends = new ArrayList<>();
    public final List<JsonObject> htmlPaths = new ArrayList<>();
    /** the app version that version.xml answers: name, url, description, manner */
    public JsonObject version = new JsonObject();
    /** member grades, each with the points from which it holds (rank, point), lowest first */
    public JsonArray ranks = new JsonArray();
    /** cloud centre answered to the app: its domainName is this server's host:port */
    public JsonObject cloudCenter = new JsonObject();
    /** where uploaded files are kept and from where /upload/** is served */
    public Path fileDir;
    /** read-only files of the data folder, served when fileDir has no such file */
    public Path dataFileDir;

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A named list of records for the methods of later parts. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Reads the start data (shops, recommendations, about pages, version) from a JSON file. */
    public void load(Path dataFile) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        if (data.has("shops")) {
            for (JsonElement e : data.getAsJsonArray("shops")) {
                JsonObject shop = e.getAsJsonObject();
                shops.put(Json.str(shop, "id"), shop);
            }
        }
        if (data.has("recommends")) {
            for (JsonElement e : data.getAsJsonArray("recommends")) {
                recommends.add(e.getAsJsonObject());
            }
        }
        if (data.has("htmlPaths")) {
            for (JsonElement e : data.getAsJsonArray("htmlPaths")) {
                htmlPaths.add(e.getAsJsonObject());
            }
        }
        if (data.has("version")) {
            version = data.getAsJsonObject("version");
        }
        if (data.has("ranks")) {
            ranks = data.getAsJsonArray("ranks");
        }
    }

    public JsonObject defaultShop() {
        return shops.isEmpty() ? null : shops.values().iterator().next();
    }

    /** the member's grade: the highest of ranks whose points the member has reached */
    public String rank(Account a) {
        String rank = "";
        for (JsonElement e : ranks) {
            if (a.point >= e.getAsJsonObject().get("point").getAsInt()) {
                rank = Json.str(e.getAsJsonObject(), "rank");
            }
        }
        return rank;
    }

    public Account accountByLogin(String login) {
        for (Account a : accounts.values()) {
            if (login.equals(a.mobile) || login.equals(a.userName)) {
                return a;
            }
        }
        return null;
    }

    public static JsonArray list(List<JsonObject> items) {
        return Json.array(items);
    }
}
