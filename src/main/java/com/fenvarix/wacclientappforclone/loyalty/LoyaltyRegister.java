/*
 * Collects a name, email, phone and zip code, checks them on the device, and registers them for
 * the loyalty program with a form POST that runs on a background task. When the server's reply
 * carries a user_id, that id is saved in the private "loyalty" preferences. From then on, every
 * later onCreate of this screen jumps straight to LoyaltyMain. The activity's string fields are
 * the shared state: the click handler fills uname, mail, phnum and zipcode before starting the
 * task, doInBackground reads them and sets user_id, msg and status, and onPostExecute reads status
 * and msg back on the UI thread.
 */
package com.fenvarix.wacclientappforclone.loyalty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.header.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class LoyaltyRegister extends Activity {

    EditText username, email, phone, zip;
    Button register;
    String uname, mail, phnum, zipcode, user_id, msg, status;
    Context ctx;
    /**
     * Holds the id read from the "loyalty" preferences, or the literal "empty" when none was ever
     * saved.
     */
    String storedUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyalty_register);
        ctx = this;

        username = findViewById(R.id.username);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        zip = findViewById(R.id.zip);

        // The fields are prefilled from the values saved by an earlier click only when slc_id has
        // a non-blank value; the zip field is never prefilled.
        if (Globals.loadPreferences(ctx, "slc_id").trim().length() > 0) {
            username.setText(Globals.loadPreferences(ctx, "reviewName"));
            email.setText(Globals.loadPreferences(ctx, "reviewEmail"));
            phone.setText(Globals.loadPreferences(ctx, "reviewPhone"));
        } else {
            username.setText("");
            email.setText("");
            phone.setText("");
        }
        SharedPreferences prefs = getSharedPreferences("loyalty", Context.MODE_PRIVATE);
        // A missing key reads as "empty"; any other stored value, compared without regard to case,
        // counts as already registered.
        storedUserId = prefs.getString("user_id", "empty");
        if (!storedUserId.equalsIgnoreCase("empty")) {
            startActivity(new Intent(this, LoyaltyMain.class));
            // finish() does not return from onCreate, so the header and button below are still set
            // up on this closing activity.
            finish();
        }

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Register");
        register = findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Getting all the field values and writing it on server
                uname = username.getText().toString();
                mail = email.getText().toString();
                phnum = phone.getText().toString();
                zipcode = zip.getText().toString();

                // These are saved before validation, so even rejected input is what the form shows
                // next time, provided slc_id is set.
                Globals.savePreferences(ctx, "reviewEmail", mail);
                Globals.savePreferences(ctx, "reviewName", uname);
                Globals.savePreferences(ctx, "reviewPhone", phnum);

                // The checks run in this order and only the first failing one shows a toast. The
                // zip test counts trimmed characters, so "123" fails and " 1234 " passes, while
                // the untrimmed text is what gets sent.
                if (uname.trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
                } else if (!Globals.emailValidate(mail)) {
                    Toast.makeText(getApplicationContext(), "Please enter valid email address", Toast.LENGTH_LONG).show();
                } else if (!Globals.isValidMobile(phnum)) {
                    Toast.makeText(getApplicationContext(), "Please enter valid phone number", Toast.LENGTH_LONG).show();
                } else if (zipcode.trim().length() < 4) {
                    Toast.makeText(getApplicationContext(), "Please enter valid zip code", Toast.LENGTH_LONG).show();
                } else {
                    if (Globals.haveInternet(LoyaltyRegister.this)) {
                        new Loyalty().execute();
                    } else {

                        Utils.showIosAlertAndGoBack(LoyaltyRegister.this, "Loyalty", "Please check your internet connection and try again later.");
                    }

                }

            }
        });
    }

    class Loyalty extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
            // cancels it.
            pd = new CustomProgressDialog(LoyaltyRegister.this);
            pd.setCancelable(false);
            pd.setMessage("Loading..");
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpClient httpClient;
            HttpPost httpPost;
            HttpResponse httpResponse = null;

            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(Globals.LOYALTY_REGISTER);
            Log.d("Trying to send", "Trying to send data");
            // Shown unless a reply with a message is read below.
            msg = "Please try again later";
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                // Each value is sent as a url-encoded form pair in UTF-8; salon_id becomes a
                // string by concatenation with an empty literal, and user_mac carries
                // Globals.RegistrationId.
                nameValuePairs.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
                nameValuePairs.add(new BasicNameValuePair("user_name", uname));
                nameValuePairs.add(new BasicNameValuePair("user_email", mail));
                nameValuePairs.add(new BasicNameValuePair("user_phone", phnum));
                nameValuePairs.add(new BasicNameValuePair("user_zip", zipcode));
                nameValuePairs.add(new BasicNameValuePair("user_mac", Globals.RegistrationId));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                // Any exception from here on, whether from the network, reading the body or a JSON
                // key lookup, is caught below, leaving msg at its default or at the value parsed
                // before the failure.
                httpResponse = httpClient.execute(httpPost);
                InputStream is = httpResponse.getEntity().getContent();
                String res = generateString(is);
                // The response is parsed only if its text contains "user_id". Otherwise user_id
                // and status keep whatever values they already had.
                if (res.contains("user_id")) {
                    JSONObject jObj = new JSONObject(res);
                    // getString throws when a key is absent; since user_id is assigned before msg
                    // and status are read, a reply lacking msg leaves user_id set in memory but
                    // not saved, and status unchanged.
                    user_id = jObj.getString("user_id");
                    msg = jObj.getString("msg");
                    status = jObj.getString("status");
                    SharedPreferences.Editor editor = getSharedPreferences("loyalty", MODE_PRIVATE).edit();
                    editor.putString("user_id", user_id);
                    // commit writes synchronously on this background thread, so the id is stored
                    // before onPostExecute moves to LoyaltyMain.
                    editor.commit();
                }
                Log.d("Server response", res);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.cancel();
            // status stays null when the request failed or the response had no user_id
            if ("true".equalsIgnoreCase(status)) {
                startActivity(new Intent(LoyaltyRegister.this, LoyaltyMain.class));
                finish();

            } else {
                // Any other outcome, including a reply whose status is "false", shows msg: the
                // server's text when one was parsed, otherwise the default retry text.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reads the whole stream line by line with the platform default charset and appends a newline
     * after every line, so a body of "a\r\nb" comes back as "a\nb\n". An IOException while reading
     * stops the loop and the text read so far is returned; the stream is closed in either case.
     */
    public static String generateString(InputStream stream) {

        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader buffReader = new BufferedReader(reader);

        StringBuilder text = new StringBuilder();

        try {
            String line;
            while ((line = buffReader.readLine()) != null) {
                text.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }
}
