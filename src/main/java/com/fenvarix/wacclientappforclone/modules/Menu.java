/*
 * Shows the menu categories of one module and, when a row is tapped, loads that category's items
 * before opening the item screen. onCreate reads the title and module id from the launching
 * intent. DownloadFilesTask then fetches a JSON array off the main thread, fills categories with
 * id/title maps and binds CategoryAdapter to the list. A tap starts DownloadSubCategory, which
 * refills the static list al with MenuObj entries and, if it parsed any, opens MenuSubCategory
 * with request code 111. An OK result for that request is passed back to this screen's caller, and
 * this screen then closes.
 */
package com.fenvarix.wacclientappforclone.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.ServerMethod;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.customviews.CustomProgressDialog;
import com.fenvarix.wacclientappforclone.footer.Footer;
import com.fenvarix.wacclientappforclone.header.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menu extends Activity {
	Context ctx;
	/**
	 * This field and al are static, so they belong to the class and are shared by every Menu
	 * instance; each onCreate overwrites menuactivity.
	 */
	static Activity menuactivity;
	ListView lv;
	/**
	 * Each map holds exactly two keys, menu_category_id and menu_category_title, and
	 * CategoryAdapter reads them by those names.
	 */
	ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();
	/**
	 * Every DownloadSubCategory run clears and refills this list, so it holds only the items of
	 * the most recently tapped category.
	 */
	static ArrayList<MenuObj> al = new ArrayList<MenuObj>();
	String titleStr = "Services";
	TextView moduleTitle;
	/**
	 * This stays 0 if the intent lacks module_id, and that 0 then goes into both request URLs.
	 */
	int module_id;
	CategoryAdapter adapter;
	String subCategTitle;
	String subCategText="";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specials);
		ctx = this;
		menuactivity = this;
		subCategTitle = "";

		lv = findViewById(R.id.listView1);
		// getExtras() returns null when the intent has no extras; the catch absorbs the resulting
		// NullPointerException, so the default title Services stays.
		try {
			titleStr = getIntent().getExtras().getString("title");
		} catch (Exception e) {

		}
		try {
			module_id = getIntent().getExtras().getInt("module_id");
		} catch (Exception e) {

		}

		final Header header = findViewById(R.id.header);
		header.setActivityAndTitle(this, titleStr);
		Footer footer = findViewById(R.id.footer);
		footer.setActivity(this);

		new DownloadFilesTask().execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 111 closes this screen; a cancel or any other code leaves
		// the category list open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 111) {
				// The sub-category screen's result code and data are forwarded unchanged, so
				// whoever started Menu receives them.
				setResult(resultCode, data);
				finish();
			}
		}
	}

	class CategoryAdapter extends BaseAdapter {
		Context ct;
		TextView title;
		ImageView arrow;
		LayoutInflater li;
		String suburl;

		public CategoryAdapter(Context c) {
			ct = c;
		}

		public int getCount() {
			return categories.size();
		}

		public Object getItem(int arg0) {
			return arg0;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Each call inflates a fresh row and fills its title from the map at this position; the
		 * click listener captures the same position.
		 */
		public View getView(final int position, View v, ViewGroup arg2) {

			li = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.special_listitem, null);

			title = v.findViewById(R.id.sp_title);
			arrow = v.findViewById(R.id.sp_arrow);

			HashMap<String, String> map = categories.get(position);
			title.setText(map.get("menu_category_title"));
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HashMap<String, String> map = categories.get(position);
					// The title is kept on the activity so DownloadSubCategory can use it in its
					// alert or pass it on as the next screen's title.
					subCategTitle = map.get("menu_category_title");

					// For example, with module_id 5 and a category id of 12, the URL is
					// Globals.MENU_DETAILS_DYN followed by 5/12.
					suburl = Globals.MENU_DETAILS_DYN + module_id + "/" + map.get("menu_category_id");

					new DownloadSubCategory().execute(suburl);

				}
			});

			return v;
		}

	}

	private class DownloadSubCategory extends AsyncTask<String, Integer, Boolean> {


		ProgressDialog pd;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			pd.cancel();

			if (!result || al.isEmpty()) {
				// For example, a tapped category titled Drinks with no items gives the message
				// "There is no Drinks currently. Please check back later."
				Utils.showIosAlert(Menu.this, "", "There is no " + subCategTitle
						+ " currently. Please check back later.");
				return;
			}
			Intent intent = new Intent(Menu.this, MenuSubCategory.class);
			intent.putExtra("title", subCategTitle);
			// Request code 111 must match the check in onActivityResult, or the returned result
			// will not close this screen.
			startActivityForResult(intent, 111);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Menu.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			// This runs on the background thread; a body that is not a JSON array makes the
			// JSONArray constructor throw JSONException, which the catch below handles.
			String subCategoryJSON = ServerMethod.getSourceCode(arg0[0]);
			subCategText="";
			Globals.log(this, "arg0[0] : "+arg0[0]);
			MenuObj obj;
			JSONArray jArr;
			JSONObject jObj;
			try {
				// The list is cleared before parsing, so a failure part-way leaves al holding only
				// the items read before the bad one.
				al.clear();
				jArr = new JSONArray(subCategoryJSON);
				for (int i = 0; i < jArr.length(); i++) {
					jObj = jArr.getJSONObject(i);

					obj = new MenuObj();

					// getString throws when a key is missing, so an item lacking any of these six
					// keys aborts the rest of the list through the catch.
					obj.title = jObj.getString("sub_menu_title");
					obj.desc = jObj.getString("sub_menu_description");
					obj.price = jObj.getString("sub_menu_price");
					obj.file = jObj.getString("sub_menu_file");
					obj.link = jObj.getString("sub_menu_externallink");
					obj.menuId = jObj.getString("menu_id");

					al.add(obj);
				}

			} catch (JSONException e) {

				e.printStackTrace();
				return false;
			}

			// False after a failed parse; onPostExecute then shows an alert, as it does for an
			// empty list, instead of the sub-category screen.
			return true;

		}

	}

	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {

		ProgressDialog pd;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			pd.cancel();
			// The check uses the list, not result, because doInBackground returns null; a download
			// or parse failure before any item is added also leaves categories empty and ends
			// here.
			if (categories.size() == 0) {
				Utils.showIosAlertAndGoBack(Menu.this, "", "There is no " + titleStr
						+ " currently. Please check back later.");
			} else {
				adapter = new CategoryAdapter(ctx);
				lv.setAdapter(adapter);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is cleared on the main thread before the background fetch, so running the
			// task again does not append duplicate rows.
			categories.clear();

			pd = new CustomProgressDialog(Menu.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			// With module_id 5, the request goes to Globals.MENU_CATEGORY_DYN followed by 5/.
			String json = ServerMethod.getSourceCode(Globals.MENU_CATEGORY_DYN + module_id + "/");

			HashMap<String, String> map = null;
			JSONArray jArr;
			JSONObject jObj;
			try {
				jArr = new JSONArray(json);

				for (int i = 0; i < jArr.length(); i++) {
					map = new HashMap<String, String>();
					jObj = jArr.getJSONObject(i);
					// The server keys menu_id and menu_title are stored under the key names that
					// CategoryAdapter and the click handler read.
					map.put("menu_category_id", jObj.getString("menu_id"));
					map.put("menu_category_title", jObj.getString("menu_title"));

					// Items are added from the background thread, and the adapter is attached only
					// in onPostExecute after the loop ends.
					categories.add(map);
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

			return null;

		}

	}
}
