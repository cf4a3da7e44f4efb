/*
 * Shows the salon hours text and hosts static helpers that open module screens. A newsletter
 * dialog takes an email, checks it, and posts it in the background with NewsLetter, which reports
 * the server reply in an alert. dyService takes a list of modules of one type, stores their names
 * and ids in shared static lists, and either opens the single entry directly or lets the user pick
 * one from a dialog; gallery and staff first check for an internet connection. The static helpers
 * use the static ctx, so onCreate must have run before they are called.
 */
package com.fenvarix.wacclientappforclone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.constants.ModuleModel;
import com.fenvarix.wacclientappforclone.customviews.CustomDialog;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.events.EventsList;
import com.fenvarix.wacclientappforclone.footer.Footer;
import com.fenvarix.wacclientappforclone.gallery.Gallery;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.modules.Menu;
import com.fenvarix.wacclientappforclone.modules.Specials;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Hours extends Activity implements View.OnClickListener {
	Button mNewsLetter;
	TextView tvcontent;
	/**
	 * Static and overwritten by each onCreate, so dialogs and alerts from dyService go to the most
	 * recently created Hours screen; it is cast to Activity for alerts.
	 */
	static Context ctx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		ctx = Hours.this;
		((Header) findViewById(R.id.header)).setActivityAndTitle(Hours.this,
				"HOURS");
		((Footer) findViewById(R.id.footer)).setActivity(Hours.this);
		mNewsLetter = findViewById(R.id.newsletter);
		mNewsLetter.setVisibility(View.VISIBLE);
		tvcontent = findViewById(R.id.content);
		tvcontent.setText(Globals.getSalonHours(Hours.this));

	}

	private void newsLetterDialog() {

		CustomDialog dialog = new CustomDialog(ctx);

		dialog.title("Email Address")
				.message("Please enter your email address\n"
						+ "*By entering your email address, your email address is secure with us, and will not be shared to any third party")
				.input("Please enter email address")
				.positiveButton("OK",
						new CustomDialog.OnPositiveButtonClick() {

							@Override
							public void positiveButtonClick(
									CustomDialog dialog) {
								// Input is trimmed first, so whitespace-only input has length 0
								// and gets the toast, as does a non-empty string that
								// Globals.emailValidate rejects.
								String inputFieldText = dialog
										.getInputFieldText().trim();
								if (inputFieldText.length() > 0
										&& Globals
												.emailValidate(inputFieldText)) {
									// A new task is made for each valid entry, since an AsyncTask
									// instance can run only once.
									new NewsLetter(inputFieldText).execute();

								} else {
									Toast.makeText(ctx,
											"Please enter valid email address.",
											Toast.LENGTH_SHORT).show();
								}
							}
						})
				.negativeButton(
						"Cancel",
						new CustomDialog.OnNegativeButtonClick() {

							@Override
							public void negativeButtonClick(
									CustomDialog dialog) {
								// Ignore
							}
						}).show();
	}

	/**
	 * Posts one email to the newsletter endpoint; a progress dialog covers the request from
	 * onPreExecute until onPostExecute.
	 */
	class NewsLetter extends AsyncTask<Void, Integer, String> {
		ProgressDialog pd;
		String mEmail;

		public NewsLetter(String email) {
			mEmail = email;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Hours.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// Runs off the main thread; the returned text is handed unchanged to onPostExecute.
			return ServerMethod
					.postNewsLetter(ctx, Globals.SALON_NEWSLETTER, mEmail);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before parsing, so it closes whatever the reply is.
			pd.dismiss();
			// The reply must be JSON with an integer "msg". A value of 1 shows success; any other
			// value, or a reply that is not such JSON, shows the error alert.
			int respCode = 0;
			try {
				JSONObject jobj = new JSONObject(result);
				respCode = jobj.getInt("msg");
				if (respCode == 1) {
					Utils.showIosAlert((Activity) ctx, "Success",
							"Your email address successfully added for Newsletter");
				} else {
					Utils.showIosAlert((Activity) ctx, "Error",
							"Error occured. Please try again later");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity) ctx, "Error",
						"Error occured. Please try again later");
			}
		}

	}

	/**
	 * Without a connection it shows an alert on ctx, which must be an Activity for the cast to
	 * succeed.
	 */
	static void gallery(String name, Context ctx, int moduleId) {
		if (Globals.haveInternet(ctx)) {
			ctx.startActivity(new Intent(ctx, Gallery.class).putExtra(
					"galName", name).putExtra(
					"fromgal", true).putExtra("module_id", moduleId));
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	/**
	 * slc_id is always sent empty, and staffId is not used.
	 */
	static void staff(Context ctx, int moduleId, int staffId) {
		// Opens Staff2List with the fromTeamMenu flag, behind the same connection check as
		// gallery.
		if (Globals.haveInternet(ctx)) {
			ctx.startActivity(new Intent(ctx, Staff2List.class).putExtra(
					"title", "Staff").putExtra("slc_id", "").putExtra(
					"module_id", moduleId).putExtra("fromTeamMenu", true));
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	// Dynamic modules
	static List<String> dynListItems = new ArrayList<String>();
	/**
	 * Parallel to dynListItems: index i holds the id of the module named at index i, so one dialog
	 * position picks both.
	 */
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	static CharSequence[] dynCharSequenceItems;
	static String moduleType = "";

	/**
	 * Requires a non-null services list and a set ctx. The static lists are cleared and rebuilt on
	 * each call, so they hold only the last call's modules. Example: two "Gallery" modules give a
	 * two-item chooser, one gives gallery() at once, and none gives the "Not found" alert titled
	 * "Gallery". A type outside Service, Gallery, Events, Staff and Specials opens nothing.
	 */
	public static void dyService(String type, List<ModuleModel> services) {
		moduleType = type;
		// Set before the list is checked, so it stays true even when no module is found.
		Globals.fromApptorMenu = true;
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;
		for (int i = 0; i < services.size(); i++) {
			String name = services.get(i).getModule_name();
			int module_id = services.get(i).getModule_id();

			dynListItems.add(name);
			dynListvalues.add(module_id);
		}

		if (dynListItems.size() > 0) {
			dynCharSequenceItems = new CharSequence[dynListItems.size()];
			// toArray fills the presized array and returns it.
			dynCharSequenceItems = dynListItems
					.toArray(dynCharSequenceItems);
			if (dynCharSequenceItems.length > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle("Choose an option to continue");
				builder.setItems(dynCharSequenceItems,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								// moduleType is read when the item is clicked, not when the dialog is
								// built, so a later dyService call changes where this choice
								// leads.
								if (moduleType.equals("Service"))
									ctx.startActivity(new Intent(
											ctx,
											Menu.class)
											.putExtra(
													"title",
													dynListItems.get(
															item))
											.putExtra(
													"module_id",
													dynListvalues
															.get(item)));
								else if (moduleType.equals("Gallery"))
									gallery(dynListItems.get(item), ctx,
											dynListvalues.get(item));
								else if (moduleType.equals("Events"))
									ctx.startActivity(new Intent(
											ctx,
											EventsList.class)
											.putExtra(
													"title",
													dynListItems.get(
															item))
											.putExtra(
													"module_id",
													dynListvalues
															.get(item)));
								else if (moduleType.equals("Staff"))
									staff(ctx, dynListvalues.get(item),
											0);
								else if (moduleType.equals("Specials"))
									ctx.startActivity(new Intent(
											ctx,
											Specials.class)
											.putExtra(
													"title",
													dynListItems.get(
															item))
											.putExtra(
													"module_id",
													dynListvalues
															.get(item)));
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			} else {
				if (moduleType.equals("Service"))
					ctx.startActivity(new Intent(ctx, Menu.class)
							.putExtra("title",
									dynListItems.get(0))
							.putExtra("module_id", dynListvalues.get(0)));
				else if (moduleType.equals("Gallery"))
					gallery(dynListItems.get(0), ctx,
							dynListvalues.get(0));
				else if (moduleType.equals("Events"))
					ctx.startActivity(new Intent(ctx, EventsList.class)
							.putExtra("title",
									dynListItems.get(0))
							.putExtra("module_id", dynListvalues.get(0)));
				else if (moduleType.equals("Staff"))
					staff(ctx, dynListvalues.get(0), 0);
				else if (moduleType.equals("Specials"))
					ctx.startActivity(new Intent(ctx, Specials.class)
							.putExtra("title",
									dynListItems.get(0))
							.putExtra("module_id", dynListvalues.get(0)));
			}
		} else {
			// With an empty list the alert title is the module type itself.
			Utils.showIosAlert((Activity) ctx, moduleType,
					"Not found");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the newsletter and ourteam ids are handled; the ourteam path lists the staff
		// modules from Globals.staff2.
		int id = v.getId();
		if (id == R.id.newsletter) {
			newsLetterDialog();
		} else if (id == R.id.ourteam) {
			dyService("Staff", Globals.staff2);
		}

	}

}
