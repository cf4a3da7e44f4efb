/*
 * Lets the user choose email, reminder and geofence options as yes/no radio pairs, and saves them
 * to the server and to a local "settings" preference file. onCreate shows the app's version name
 * and checks each pair from the stored booleans, defaulting email off and reminder and geofence
 * on. Saving needs a stored reviewEmail; without one an alert explains how to log in first, worded
 * by IS_INTEGRATION_ENABLED. SaveSettingsAsync reads the buttons on the UI thread, posts the form
 * in the background, and writes the local booleans only when the reply's status is true.
 */
package com.fenvarix.wacclientappforclone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.header.Header;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Activity {

	RadioButton emailYes,emailNo,reminderYes,reminderNo, geoOn, geoOff,rem_check,email_check, geo_check;
	/**
	 * Boolean snapshots of the three choices taken by checkingRadioButtonsStatus; these are what
	 * get stored locally after a successful save.
	 */
	boolean email_checkedornot,reminder_checkedornot, geo_checkedornot;
	/**
	 * Stored values read in onCreate, used only to preset the radio buttons.
	 */
	boolean email,reminder,geo;
	Context ctx;
	RadioGroup rd;
	Button save;
	/**
	 * email_value and rem_value carry "1" or "0" for the request; email_str is the saved
	 * reviewEmail, read again on each tap.
	 */
	String email_value,rem_value,email_str, geo_value;
	TextView mVersion;
	String version = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		ctx=this;
		try
		{
			// A missing package leaves version empty, and the label below then keeps its layout
			// text.
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			version = pInfo.versionName;
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		((Header)findViewById(R.id.header)).setActivityAndTitle(this,"Settings");
		emailYes=findViewById(R.id.emailYes);
		emailNo=findViewById(R.id.emailNo);
		reminderYes=findViewById(R.id.txtYes);
		reminderNo=findViewById(R.id.txtNo);
		geoOn=findViewById(R.id.geoOn);
		geoOff=findViewById(R.id.geoOff);
		save=findViewById(R.id.settings_save);
		rd=findViewById(R.id.emailradio);
		mVersion = findViewById(R.id.version_name);

		email=getSharedPreferences("settings",Context.MODE_PRIVATE).getBoolean("email_value", false);
		reminder=getSharedPreferences("settings",Context.MODE_PRIVATE).getBoolean("rem_value", true);
		geo =getSharedPreferences("settings",Context.MODE_PRIVATE).getBoolean("geo_value", true);

	    setSavePreferencesValues();

		if(version.length()!=0){
			mVersion.setText("Version : "+version);
		}

		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				email_str = Globals.loadPreferences(ctx, "reviewEmail");
				// Only a non-blank saved email allows saving, since the request sends that email
				// with the options.
				if (email_str.trim().length() > 0) {
					new SaveSettingsAsync().execute();
				} else {
					if (Globals.IS_INTEGRATION_ENABLED==1)
					{
						Utils.showIosAlert((Activity)ctx, "Email", "Please login using Check Appt button in the home page, to save your preferences");
					}
					else
					{
						Utils.showIosAlert((Activity)ctx, "Email", "Please request an Appt and then save your preferences.");
					}
				}
			}
		});
	}

	private void setSavePreferencesValues(){

		if(email)
		{
			emailYes.setChecked(true);
			emailNo.setChecked(false);
		}
		else
		{
			emailYes.setChecked(false);
			emailNo.setChecked(true);
		}
		if(reminder)
		{
			reminderYes.setChecked(true);
			reminderNo.setChecked(false);
		}
		else
		{
			reminderYes.setChecked(false);
			reminderNo.setChecked(true);
		}
		if(geo)
		{
			geoOn.setChecked(true);
			geoOff.setChecked(false);
		}
		else
		{
			geoOn.setChecked(false);
			geoOff.setChecked(true);
		}

	}
	
	/**
	 * Runs in onPreExecute on the UI thread, so the background task reads fixed field values
	 * rather than touching views.
	 */
	public void checkingRadioButtonsStatus() {
		
		if(emailYes.isChecked())
		{
			email_checkedornot=true;
			email_value = "1";
		}
		else
		{
			email_checkedornot=false;
			email_value = "0";
		}
		if(reminderYes.isChecked())
		{
			reminder_checkedornot=true;
			rem_value = "1";
		}
		else
		{
			reminder_checkedornot=false;
			rem_value = "0";
		}
		if(geoOn.isChecked())
		{
			geo_checkedornot=true;
			geo_value = "1";
		}
		else
		{
			geo_checkedornot=false;
			geo_value = "0";
		}
	}
	
	/**
	 * Each tap starts a new task; responseStr stays null unless the whole request and body read
	 * succeed.
	 */
	class SaveSettingsAsync extends AsyncTask<Void, Void, Void>
	{
		String responseStr = null;
		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			checkingRadioButtonsStatus();
			pd = new CustomProgressDialog(Settings.this);
			pd.setMessage("Saving your preferences..");
			pd.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Only email, email_option and text_option are posted; the geofence choice is kept
			// only in local preferences.
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(Globals.SAVE_SETTINGS);
			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("email", email_str));
				pairs.add(new BasicNameValuePair("email_option", email_value));
				pairs.add(new BasicNameValuePair("text_option", rem_value));
				post.setEntity(new UrlEncodedFormEntity(pairs));
				HttpResponse response = client.execute(post);
				HttpEntity entity = response.getEntity();
				responseStr = EntityUtils.toString(entity);
				Log.v("alex", "---res:" + responseStr);
				Log.v("alex", "---get uri----" + post.getURI());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Releases the client's connections whether or not the request threw.
				client.getConnectionManager().shutdown();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.cancel();
			// request failed, nothing to parse
			if (responseStr == null) {
				Utils.showIosAlert((Activity) ctx, "Preferences", "Please try again later");
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(responseStr);
				// A false status leaves the local values and the screen unchanged with no message;
				// a reply lacking a boolean status throws and is only printed.
				if(jsonObj.getBoolean("status"))
				{
					SharedPreferences settings = getSharedPreferences("settings",Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("email_value", email_checkedornot);
					edit.putBoolean("rem_value", reminder_checkedornot);
					edit.putBoolean("geo_value", geo_checkedornot);
					// commit writes synchronously, before the geofence setup call and the alert
					// run.
					edit.commit();
					Globals.setGeofenceSettings(SpaHome.ctx);
					Utils.showIosAlertAndGoBack((Activity)ctx, "Preferences", "Your preferences have been saved.");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
