package com.fenvarix.wacclientappforclone;

import android.content.Context;

import com.fenvarix.wacclientappforclone.constants.Globals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking calls to the salon server; run them off the main thread. Each returns the reply's body,
 * or "" when the call fails (never null).
 */
public class ServerMethod {

    /**
     * GET url.
     */
    public static String getSourceCode(String url) {
        return request(url, null);
    }

    /**
     * POST to url with an empty form.
     */
    public static String postGetAvailableAppts(String url) {
        return request(url, "");
    }

    /**
     * Signs email up for the current salon's newsletter (form email, salon_id).
     */
    public static String postNewsLetter(Context ctx, String url, String email) {
        return request(url, form("email", email, "salon_id", String.valueOf(Globals.SALON_ID)));
    }

    /**
     * Checks the client in by hand (form client_id).
     */
    public String manualCheckIn(String url, String clientId) {
        return request(url, form("client_id", clientId));
    }

    /**
     * Registers a user; each value is sent as the form field of the same name.
     */
    public static String doMillRegister(String url, String fname, String lname, String gender, String mobile,
                                        String home, String email, String birthday, String password,
                                        String confirmEmail, String confirmText, String confirmSpecial,
                                        String confirmCall) {
        return request(url, form("fname", fname, "lname", lname, "gender", gender, "mobile", mobile,
                "home", home, "email", email, "birthday", birthday, "password", password,
                "confirmEmail", confirmEmail, "confirmText", confirmText,
                "confirmSpecial", confirmSpecial, "confirmCall", confirmCall));
    }

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public static String generateString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * URL-encodes name, value, name, value... as a form body.
     */
    private static String form(String... pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * GET when formBody is null, else POST of the form; returns the body or "" on any failure.
     */
    private static String request(String url, String formBody) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            if (formBody != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = con.getOutputStream();
                os.write(formBody.getBytes("UTF-8"));
                os.close();
            }
            return generateString(con.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
