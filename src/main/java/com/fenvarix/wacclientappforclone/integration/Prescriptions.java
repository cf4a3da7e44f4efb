/*
 * Lists prescriptions by date and stylist and opens the Products screen for the one tapped. Rows
 * come from the static presc_list, which this class only reads. The adapter sizes and fills each
 * row from that list, and the click handler uses the same index to pick the PrescObj. The chosen
 * PrescObj is handed to Products through its static obj field before the new activity starts.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.header.Header;

import java.util.ArrayList;
import java.util.List;

public class Prescriptions extends Activity  {

    PrescriptionsAdapter adapter;
    /**
     * Static and package-visible, so it outlives this activity and is shared with other classes;
     * the row shown and the item picked on tap both index it, so it must not change between
     * display and tap.
     */
    static List<PrescObj> presc_list = new ArrayList<PrescObj>();

    Context ctx;
    ListView mPrescriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prescriptions);
        Header headerView = findViewById(R.id.header);
        headerView.setActivityAndTitle(this, "My Prescriptions");

        ctx = this;
        mPrescriptions = findViewById(R.id.prescription_listview);
        adapter = new PrescriptionsAdapter(ctx);
        mPrescriptions.setAdapter(adapter);
        mPrescriptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The selection travels through a static field on Products rather than an Intent
                // extra, so obj must be set before startActivity.
                Products.obj = presc_list.get(position);
                startActivity(new Intent(Prescriptions.this, Products.class));

            }

        });


    }


    class PrescriptionsAdapter extends BaseAdapter {
        LayoutInflater li;
        TextView mDate, mStylist;

        Context context;
        public PrescriptionsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return presc_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the PrescObj; code needing the object has to
            // index presc_list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so mDate and
            // mStylist only ever hold the views of the row built last.
            li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.prescriptions_listitem, null);
            mDate = v.findViewById(R.id.date);
            mStylist = v.findViewById(R.id.stylist);

            mDate.setText(presc_list.get(position).getCreated());
            mStylist.setText(presc_list.get(position).getStylist());

            return v;
        }

    }


}
