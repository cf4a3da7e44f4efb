/*
 * Stand-in for the salon server's data and endpoint logic: the seed (stubs/server/data.json) held
 * in memory, the sessions (token -> client), and what each endpoint answers, read by salon /
 * module / client / date. Registrations, newsletter sign-ups, settings, loyalty users, push tokens
 * and check-ins are kept in memory until SalonServer.reset().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The server's in-memory data and the answer of every endpoint. */
final class SalonData {

    private static final Gson GSON = new Gson();

    private final JsonObject seed;
    private final JsonArray clients;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Set<String> newsletter = new HashSet<>();
    private final Map<String, JsonObject> loyaltyUsers = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final List<String> checkIns = new ArrayList<>();
    private int nextClientId = 5001;

    /** Reads the seed file. */
    SalonData(Path file) throws IOException {
        seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        clients = seed.getAsJsonArray("clients");
    }

    /** The answer for path (no leading / trailing slash), or null when no endpoint has that path. */
    synchronized JsonElement answer(String path, Map<String, String> p, String token) {
        String[] s = path.split("/");
        String a = s.length > 2 ? s[2] : "";
        String b = s.length > 3 ? s[3] : "";
        String c = s.length > 4 ? s[4] : "";
        switch (path) {
            case "api/schemalist/active": return activeSalons();
            case "api/client/login": return login(p);
            case "api/client/logout": return sessions.remove(String.valueOf(token)) != null
                    ? SalonServer.message(true, "Logged out") : SalonServer.message(false, "Invalid session");
            case "api/client/forgotpassword": return forgotPassword(p);
            case "api/client/registration": return registration(p);
            case "api/client/appointments": return appointments(p, sessions.get(String.valueOf(token)));
            case "api/client/online/status/checkedin": return checkIn(p, sessions.get(String.valueOf(token)));
            case "api/company/details": return companyDetails(p, sessions.get(String.valueOf(token)));
            case "api/manualcheckin": return manualCheckIn(p);
            case "api/version": return obj("status", true, "current_version", seed.get("version"));
            case "api/newsletter": return newsletter(p);
            case "api/settings/save": return saveSettings(p);
            case "api/loyalty/register": return loyaltyRegister(p);
            default: break;
        }
        if (path.startsWith("api/pushtoken/") && !a.isEmpty()) {
            pushTokens.put(a, v(p, "uniqueAddress"));
            return obj("status", true);
        }
        if (path.startsWith("api/websitesettings/")) {
            JsonElement settings = seed.getAsJsonObject("settings").get(a);
            return settings != null ? settings.deepCopy() : SalonServer.message(false, "Unknown salon");
        }
        if (path.startsWith("api/lastminappts/")) {
            JsonArray list = list("lastmin", a);
            return obj("msg", list.isEmpty() ? "false" : "true", "appt_list", list);
        }
        if (path.equals("api/staff") || path.startsWith("api/staff/")) {
            return a.isEmpty() ? allOf("staff") : list("staff", a);
        }
        if (path.startsWith("api/menu/categories/")) {
            return list("menu_categories", b);
        }
        if (path.startsWith("api/menu/items/")) {
            JsonArray items = new JsonArray();
            for (JsonElement item : list("menu_items", b)) {
                if (str(item.getAsJsonObject(), "menu_id").equals(c)) {
                    items.add(item);
                }
            }
            return items;
        }
        if (path.startsWith("api/gallery/")) {
            return list("gallery", a);
        }
        return null;
    }

    /** The device id registered with the push token, or null when the token was never sent. */
    synchronized String pushDevice(String token) {
        return pushTokens.get(token);
    }

    /** {"status":true,"result":[salon...]}: the salons with ACTIVE == 1. */
    private JsonObject activeSalons() {
        JsonArray result = new JsonArray();
        for (JsonElement salon : seed.getAsJsonArray("salons")) {
            if (salon.getAsJsonObject().get("ACTIVE").getAsInt() == 1) {
                result.add(salon.deepCopy());
            }
        }
        return obj("status", true, "result", result);
    }

    /** Checks email + pin of a client of the schema; on success starts a session. */
    private JsonObject login(Map<String, String> p) {
        for (JsonObject c : clientsWithEmail(v(p, "dbname", "dbName"), v(p, "email"))) {
            if (str(c, "pin").equals(v(p, "pin"))) {
                return obj("status", true, "result", obj("Email", str(c, "Email"), "FirstName", str(c, "FirstName"),
                        "LastName", str(c, "LastName"), "Id", str(c, "Id"), "token", newSession(c),
                        "onlineBooking", c.get("onlineBooking").getAsBoolean(), "newClient", false));
            }
        }
        return SalonServer.message(false, "Invalid email or pin");
    }

    /** Without "id": lists the accounts with that email; with "id": sends that account's reset. */
    private JsonObject forgotPassword(Map<String, String> p) {
        String id = v(p, "id");
        JsonArray accounts = new JsonArray();
        for (JsonObject c : clientsWithEmail(v(p, "dbname", "dbName"), v(p, "username", "email"))) {
            if (id.isEmpty()) {
                accounts.add(obj("id", str(c, "Id"), "email", str(c, "Email"),
                        "name", str(c, "FirstName") + " " + str(c, "LastName")));
            } else if (str(c, "Id").equals(id)) {
                return obj("status", true, "message", "A reset link has been sent to " + str(c, "Email"), "result", new JsonArray());
            }
        }
        if (accounts.isEmpty()) {
            return obj("status", false, "message", "No account found for this email", "result", accounts);
        }
        return obj("status", true, "message", "Select your account", "result", accounts);
    }

    /**
     * Adds a client to the schema unless the email is taken there or the two passwords sent differ,
     * and starts its session.
     */
    private JsonObject registration(Map<String, String> p) {
        String schema = v(p, "dbname", "dbName");
        String email = v(p, "email");
        String pin = v(p, "Password1", "pin");
        if (!seed.getAsJsonObject("companies").has(schema)) {
            return obj("status", false, "msg", "Unknown salon");
        }
        if (email.isEmpty() || pin.isEmpty()) {
            return obj("status", false, "msg", "Email and pin are required");
        }
        if (p.containsKey("Password2") && !p.get("Password2").equals(p.get("Password1"))) {
            return obj("status", false, "msg", "Passwords do not match");
        }
        if (!clientsWithEmail(schema, email).isEmpty()) {
            return obj("status", false, "msg", "This email is already registered");
        }
        JsonObject c = obj("Id", String.valueOf(nextClientId++), "schema", schema, "Email", email, "pin", pin,
                "FirstName", v(p, "firstname"), "LastName", v(p, "lastname"), "phone", v(p, "mobilePhone"),
                "onlineBooking", true);
        clients.add(c);
        return obj("status", true, "msg", "Registration successful", "result", obj("token", newSession(c),
                "clientId", str(c, "Id"), "onlineBooking", true, "newClient", true, "Allow_Online_Booking__c", 1));
    }

    /** The session client's past (date < dt, newest first) or upcoming (date >= dt) appointments. */
    private JsonObject appointments(Map<String, String> p, JsonObject client) {
        List<JsonElement> found = new ArrayList<>();
        String dt = v(p, "dt");
        if (dt.isEmpty()) {
            dt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        boolean past = v(p, "type").equalsIgnoreCase("past");
        if (client != null) {
            for (JsonElement appt : list("appointments", str(client, "Id"))) {
                if (str(appt.getAsJsonObject(), "Appt_Date_Time").compareTo(dt) < 0 == past) {
                    found.add(appt);
                }
            }
        }
        found.sort(Comparator.comparing(e -> str(e.getAsJsonObject(), "Appt_Date_Time")));
        if (past) {
            Collections.reverse(found);
        }
        JsonArray apptData = new JsonArray();
        found.forEach(apptData::add);
        String name = client == null ? "" : str(client, "FirstName") + " " + str(client, "LastName");
        JsonObject result = obj("apptData", apptData, "clientData", obj("Client_Pic__c", null, "clientName", name));
        return client == null ? obj("status", false, "message", "Invalid session", "result", result)
                : obj("status", true, "result", result);
    }

    /** Records the session client's check-in. */
    private JsonObject checkIn(Map<String, String> p, JsonObject client) {
        if (client == null) {
            return SalonServer.message(false, "invalid token");
        }
        checkIns.add(str(client, "Id") + " " + v(p, "dt"));
        return SalonServer.message(true, "you are checked in");
    }

    /** Manual (beacon) check-in of a known client id: {"status":1|0,"message"}. */
    private JsonObject manualCheckIn(Map<String, String> p) {
        for (JsonElement e : clients) {
            if (str(e.getAsJsonObject(), "Id").equals(v(p, "client_id", "clientid"))) {
                checkIns.add(str(e.getAsJsonObject(), "Id") + " manual");
                return obj("status", 1, "message", "You are checked in, " + str(e.getAsJsonObject(), "FirstName"));
            }
        }
        return obj("status", 0, "message", "Unknown client");
    }

    /** The company record of dbName (or of the session's schema), for a valid session only. */
    private JsonObject companyDetails(Map<String, String> p, JsonObject client) {
        JsonArray result = new JsonArray();
        if (client != null) {
            String schema = v(p, "dbName", "dbname");
            JsonElement company = seed.getAsJsonObject("companies").get(schema.isEmpty() ? str(client, "schema") : schema);
            if (company != null) {
                result.add(company.deepCopy());
            }
        }
        return obj("status", !result.isEmpty(), "result", result);
    }

    /** Stores a newsletter sign-up per salon: {"msg":1} new, {"msg":0} repeated (or no email). */
    private JsonObject newsletter(Map<String, String> p) {
        String email = v(p, "email").toLowerCase();
        return obj("msg", !email.isEmpty() && newsletter.add(v(p, "salon_id") + "|" + email) ? 1 : 0);
    }

    /** Stores the email / text options on every client with that email. */
    private JsonObject saveSettings(Map<String, String> p) {
        boolean found = false;
        for (JsonElement e : clients) {
            JsonObject c = e.getAsJsonObject();
            if (!v(p, "email").isEmpty() && str(c, "Email").equalsIgnoreCase(v(p, "email"))) {
                c.addProperty("email_option", v(p, "email_option"));
                c.addProperty("text_option", v(p, "text_option"));
                found = true;
            }
        }
        return found ? SalonServer.message(true, "Settings saved") : SalonServer.message(false, "No account found for this email");
    }

    /** Stores a loyalty user per salon and email; a repeated email is refused. */
    private JsonObject loyaltyRegister(Map<String, String> p) {
        String key = v(p, "salon_id") + "|" + v(p, "user_email").toLowerCase();
        if (v(p, "user_email").isEmpty() || loyaltyUsers.containsKey(key)) {
            return obj("user_id", "", "msg", loyaltyUsers.containsKey(key) ? "Already registered" : "Email is required", "status", "false");
        }
        String userId = String.valueOf(7001 + loyaltyUsers.size());
        loyaltyUsers.put(key, obj("user_id", userId, "salon_id", v(p, "salon_id"), "user_name", v(p, "user_name"),
                "user_email", v(p, "user_email"), "user_phone", v(p, "user_phone"), "user_zip", v(p, "user_zip"),
                "user_mac", v(p, "user_mac")));
        return obj("user_id", userId, "msg", "Registration successful", "status", "true");
    }

    /** The clients of the schema whose email matches, ignoring case. */
    private List<JsonObject> clientsWithEmail(String schema, String email) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : clients) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "schema").equals(schema) && !email.isEmpty() && str(c, "Email").equalsIgnoreCase(email)) {
                found.add(c);
            }
        }
        return found;
    }

    /** Starts a session for the client and returns its fresh token. */
    private String newSession(JsonObject client) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, client);
        return token;
    }

    /** A copy of the list stored under section / key (e.g. "gallery" / "21"), or an empty list. */
    private JsonArray list(String section, String key) {
        JsonElement l = seed.getAsJsonObject(section).get(key);
        return l != null ? l.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A copy of every list of a section, joined. */
    private JsonArray allOf(String section) {
        JsonArray all = new JsonArray();
        for (String key : seed.getAsJsonObject(section).keySet()) {
            all.addAll(list(section, key));
        }
        return all;
    }

    /** The first non-empty parameter among keys, trimmed, or "". */
    private static String v(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String value = p.get(k);
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    /** A string member of o, or "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object value = kv[i + 1];
            o.add((String) kv[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }
}
