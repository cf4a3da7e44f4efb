/*
 * Shows the client's appointments in two swipeable tabs, upcoming and past, and fetches the
 * matching list from the salons API whenever a tab is shown. onCreate wires the header, the pager
 * adapter and the tab strip, then requests upcoming appointments for the first tab. The page
 * listener requests upcoming for page 0 and past for page 1 on each selection. Each response is
 * stored in the GlobalAppData singleton, after which the activity calls onResume on the fragment
 * the adapter created for that page. Empty lists and failed calls show an alert instead.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.constants.Globals;
import com.fenvarix.wacclientappforclone.fragments.PastApptsFragment;
import com.fenvarix.wacclientappforclone.fragments.UpComingApptsFragment;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.models.confirm_appointments_response_model.ConfirmedAppointmentsResponseModel;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;
import com.fenvarix.wacclientappforclone.utils.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastConfAppointmentsActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private PagerSlidingTabStrip tabs;
    /**
     * Set by the adapter's getItem and null until the pager has asked for that page, which is why
     * both callbacks check before calling onResume.
     */
    public Fragment mFragmentAtPos0;
    public Fragment mFragmentAtPos1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_conf_appointments);
        mViewPager = findViewById(R.id.pager);

        updateStatusBarColor();

        tabs = findViewById(R.id.tabs);
        Header header=findViewById(R.id.header);
        header.setActivityAndTitle(PastConfAppointmentsActivity.this,"My Appointments");
        header.rightText.setVisibility(View.GONE);
        header.rightText2.setVisibility(View.GONE);
        header.info.setVisibility(View.GONE);
        header.share.setVisibility(View.GONE);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabs.setViewPager(mViewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.black));

        // The first tab is shown without a page-selected event, so its data has to be requested
        // here explicitly.
        upComingApptsAPICall();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // This runs on every tab switch, so each visit re-fetches the list and, when that
                // list is empty, shows the alert again.
                if (position==0){
                    upComingApptsAPICall();
                }
                else {
                    pastApptsAPICall();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void updateStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }
    class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Reads the outer activity's resources, so the adapter can only be built once the activity
         * exists, as it is in onCreate.
         */
        private final String[] TITLES = {getResources().getString(R.string.upcoming_appts),getResources().getString(R.string.past_appts)};
        FragmentManager mFragmentManager;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so positions 0 and 1 are the only ones the pager requests; the null
            // return is never reached through it.
            switch (position) {
                case 0:
                    mFragmentAtPos0 = new UpComingApptsFragment();
                    return mFragmentAtPos0;
                case 1:
                    mFragmentAtPos1 = new PastApptsFragment();
                    return mFragmentAtPos1;
            }
            return null;
        }
        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * Reporting every page as unchanged means notifyDataSetChanged keeps the existing
         * fragments instead of asking getItem for new ones.
         */
        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_UNCHANGED;
        }
    }
    private void pastApptsAPICall(){

        ApiRequest request = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);
        // Sends the saved token and client id, the type "past", and the current device time as the
        // reference point; upcomingApptsAPICall uses the same endpoint with "upcoming".
        Call<ConfirmedAppointmentsResponseModel> call = request.getPastAppointments(Globals.loadPreferences(this,"token"),
                Globals.loadPreferences(this,"client_id"),"past",currentDate());

        try{
            // Retrofit delivers these callbacks on the main thread on Android, so showing alerts
            // and touching the fragment here is done on the UI thread.
            call.enqueue(new Callback<ConfirmedAppointmentsResponseModel>() {
                @Override
                public void onResponse(Call<ConfirmedAppointmentsResponseModel> call, Response<ConfirmedAppointmentsResponseModel> response) {

                    final ConfirmedAppointmentsResponseModel confirmedAppointmentsResponseModel=response.body();
                    // An error status, such as an expired token, comes without a body.
                    if (confirmedAppointmentsResponseModel == null) {
                        // Passing a null Throwable is acceptable because onFailure only shows the
                        // generic alert and never reads it.
                        onFailure(call, null);
                        return;
                    }
                    // Replaces any previously stored past list in the app-wide singleton, so other
                    // screens reading it see the latest response.
                    GlobalAppData.getInstance().setPastAppts(confirmedAppointmentsResponseModel.getResult().getApptData());

                    if (GlobalAppData.getInstance().getPastAppts().isEmpty()){
                        Utils.showIosAlert(PastConfAppointmentsActivity.this,getResources().getString(R.string.app_name),"There is no past appointments");
                    }
                    else {
                        if (mFragmentAtPos1 != null) {
                            // onResume is called directly rather than through the lifecycle, to
                            // make the already-visible fragment react to the new data.
                            mFragmentAtPos1.onResume();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ConfirmedAppointmentsResponseModel> call, Throwable t) {
                    Utils.showIosAlert(PastConfAppointmentsActivity.this,getResources().getString(R.string.app_name),"Something went wrong. Please try again later");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Formats the device's current time in its default time zone and locale as a four-digit year,
     * month and day, then 24-hour hours, minutes and seconds, separated by dashes and colons; it
     * also prints the raw time to standard output.
     */
    private String currentDate(){
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }
    private void upComingApptsAPICall(){

        ApiRequest request = RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class);
        Call<ConfirmedAppointmentsResponseModel> call = request.getPastAppointments(Globals.loadPreferences(this,"token"),
                Globals.loadPreferences(this,"client_id"),"upcoming",currentDate());

        try{
            call.enqueue(new Callback<ConfirmedAppointmentsResponseModel>() {
                @Override
                public void onResponse(Call<ConfirmedAppointmentsResponseModel> call, Response<ConfirmedAppointmentsResponseModel> response) {

                    final ConfirmedAppointmentsResponseModel confirmedAppointmentsResponseModel=response.body();
                    // An error status, such as an expired token, comes without a body.
                    if (confirmedAppointmentsResponseModel == null) {
                        onFailure(call, null);
                        return;
                    }
                    // Same flow as pastApptsAPICall, but the result goes into the upcoming list
                    // and refreshes the fragment at page 0.
                    GlobalAppData.getInstance().setUpComingAppts(confirmedAppointmentsResponseModel.getResult().getApptData());

                    if (GlobalAppData.getInstance().getUpComingAppts().isEmpty()){
                        Utils.showIosAlert(PastConfAppointmentsActivity.this,getResources().getString(R.string.app_name),"There is no upcoming appointments");
                    }
                    else {
                        if (mFragmentAtPos0 != null) {
                            mFragmentAtPos0.onResume();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ConfirmedAppointmentsResponseModel> call, Throwable t) {
                    Utils.showIosAlert(PastConfAppointmentsActivity.this,getResources().getString(R.string.app_name),"Something went wrong. Please try again later");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void init(){
    }
}
