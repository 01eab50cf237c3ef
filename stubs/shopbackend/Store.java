/*
 * The backend stand-in's state: tables of JSON rows (field names as the app's models read them), the files of
 * its object store, and the SMS codes it has sent. Seeded from seed-accounts.json and seed-shop.json; the seed's
 * picture keys all show placeholder.png, one plain solid-colour picture.
 */
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private String lastCode;
    private static final byte[] PLACEHOLDER;
    static {
        try (java.io.InputStream in = Store.class.getResourceAsStream("placeholder.png")) {
            PLACEHOLDER = ShopServer.readAll(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Store() {
        reset();
    }

    /** Back to the seed: drops everything the app has written. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        ids.clear();
        codes.clear();
        for (String s : new String[]{"seed-accounts.json", "seed-shop.json"}) {
            JsonObject seed = ShopServer.seed(s);
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                if (t.getKey().equals("files")) {
                    for (Map.Entry<String, JsonElement> f : t.getValue().getAsJsonObject().entrySet())
                        files.put(f.getKey(), ShopServer.GSON.toJson(f.getValue()).getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                for (JsonElement row : t.getValue().getAsJsonArray()) insert(t.getKey(), row.getAsJsonObject());
            }
            pictures(seed);
        }
    }

    /** Every picture key the seed names (a text ending in .jpg or .png) serves placeholder.png from nwlsyimg/. */
    private void pictures(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) pictures(f.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) pictures(x);
        else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/.-]+\\.(jpg|png)"))
            files.put("nwlsyimg/" + e.getAsString(), PLACEHOLDER);
    }

    /** All rows of a table (a live list). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row; gives it the next "id" when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        int next = ids.getOrDefault(table, 0) + 1;
        if (row.has("id") && !row.get("id").isJsonNull()) next = Math.max(next, row.get("id").getAsInt());
        else row.addProperty("id", next);
        ids.put(table, next);
        table(table).add(row);
        return row;
    }

    /** The row whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject r : table(table))
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(String.valueOf(value))) return r;
        return null;
    }

    /** All rows whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table))
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(String.valueOf(value))) out.add(r);
        return out;
    }

    /** The member whose id and accessKey match the request's AppUid and AccessKey headers. */
    JsonObject memberByKey(String uid, String key) {
        if (uid == null || key == null || key.isEmpty()) return null;
        JsonObject m = find("member", "id", uid);
        return m != null && m.has("accessKey") && key.equals(m.get("accessKey").getAsString()) ? m : null;
    }

    /** "Sends" an SMS: a fresh 6-digit code for this mobile and template, printed to the console. */
    String sendCode(String mobile, String temp) {
        lastCode = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + temp, lastCode);
        System.out.println("[shop backend] SMS " + temp + " to " + mobile + ": " + lastCode);
        return lastCode;
    }

    /** True when the code is the one last sent to this mobile for this template; a matching code is used up. */
    boolean checkCode(String mobile, String temp, String code) {
        return code != null && !code.isEmpty() && codes.remove(mobile + "/" + temp, code);
    }

    /** For tests: the code waiting for this mobile and template (null if none). */
    public synchronized String smsCode(String mobile, String temp) {
        return codes.get(mobile + "/" + temp);
    }

    /** For tests: the last code sent to anyone. */
    public synchronized String lastSmsCode() {
        return lastCode;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
