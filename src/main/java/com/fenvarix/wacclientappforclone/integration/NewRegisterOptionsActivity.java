/*
 * Shows a one-question picker for a registration field and returns the answer to the screen that
 * launched it. The field name arrives as the "ClickedItem" extra. "Gender" yields three rows and
 * any other non-empty name a No/Yes pair, each row being a CheckedTextView followed by a gray
 * divider in the root container. Tapping a row puts the field name and the row's text in a result
 * Intent, sets a field-specific result code and closes the activity, so a single tap ends the
 * screen.
 */
package com.fenvarix.wacclientappforclone.integration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.header.Header;

public class NewRegisterOptionsActivity extends AppCompatActivity {

    /**
     * Row labels; the tapped row's text is sent back verbatim as "Selected", so the caller must
     * compare against these exact strings.
     */
    private String[] GENDER_ARRAY = {"Leave it blank", "Male", "Female"};
    private String[] CALL_TEXT_EMAIL_ME_ARRAY = {"No", "Yes"};
    private String category;

    /**
     * These are passed to setResult as the result code, not as request codes, so the caller tells
     * the fields apart by the resultCode it receives.
     */
    private int CODE_GENDER=1001;
    private int CODE_CALL_ME=1002;
    private int CODE_TEXT_ME=1003;
    private int CODE_EMAIL_ME=1004;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register_options);

        final LinearLayout linearLayout=findViewById(R.id.rootContainer);
        // Without the extra, category stays null, the isEmpty check below skips all row building,
        // and the screen shows only the header.
        if (getIntent()!=null && getIntent().hasExtra("ClickedItem")){
            category = getIntent().getStringExtra("ClickedItem");
        }

        updateStatusBarColor();

        Header header=findViewById(R.id.header);
        header.setBackgroundColor(Color.BLACK);
        header.info.setVisibility(View.GONE);
        header.setActivityAndTitle(NewRegisterOptionsActivity.this,"Create Account");

        if (!TextUtils.isEmpty(category)) {

            // The match ignores case, so "gender" also selects this branch; every other non-empty
            // category, known or not, gets the No/Yes rows.
            if (category.equalsIgnoreCase("Gender")){
                for (int i=0;i<GENDER_ARRAY.length;i++){
                    final CheckedTextView checkedTextView=new CheckedTextView(this);
                    final View separator =new View(NewRegisterOptionsActivity.this);
                    // The divider is a fixed 2 pixels tall and is added after every row, the last
                    // one included.
                    separator.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 2));
                    separator.setBackgroundColor(getResources().getColor(R.color.seperator_gray));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only gender rows get these 10-pixel margins; the No/Yes rows below use
                    // layout params without margins.
                    lp.setMargins(10,10,10,10);
                    checkedTextView.setLayoutParams(lp);
                    checkedTextView.setText(GENDER_ARRAY[i]);
                    checkedTextView.setChecked(false);
                    checkedTextView.setTextSize(18);
                    checkedTextView.setPadding(10,10,10,10);
                    checkedTextView.setCheckMarkDrawable(R.drawable.white_tick);
                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every row starts unchecked and each tap finishes the activity, so in
                            // practice this toggle always shows the dark tick just before the
                            // screen closes.
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            checkedTextView.setCheckMarkDrawable(checkedTextView.isChecked() ? R.drawable.tick : R.drawable.white_tick);
                            final Intent intent=new Intent();
                            intent.putExtra("ClickedItem",category);
                            intent.putExtra("Selected",checkedTextView.getText().toString());
                            setResult(CODE_GENDER,intent);
                            finish();
                        }
                    });

                    // If the layout has no rootContainer, the rows are built but never shown, and
                    // nothing can be tapped.
                    if (linearLayout!=null) {
                        linearLayout.addView(checkedTextView);
                        linearLayout.addView(separator);
                    }
                }
            }
            else {
                for (int i=0;i<CALL_TEXT_EMAIL_ME_ARRAY.length;i++) {
                    final CheckedTextView checkedTextView=new CheckedTextView(this);
                    final View separator =new View(NewRegisterOptionsActivity.this);
                    separator.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,2));
                    separator.setBackgroundColor(getResources().getColor(R.color.seperator_gray));
                    checkedTextView.setTextSize(18);
                    checkedTextView.setPadding(10,10,10,10);
                    checkedTextView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    checkedTextView.setText(CALL_TEXT_EMAIL_ME_ARRAY[i]);
                    checkedTextView.setChecked(false);
                    checkedTextView.setCheckMarkDrawable(R.drawable.white_tick);
                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            checkedTextView.setCheckMarkDrawable(checkedTextView.isChecked() ? R.drawable.tick : R.drawable.white_tick);
                            final Intent intent=new Intent();
                            intent.putExtra("ClickedItem",category);
                            intent.putExtra("Selected",checkedTextView.getText().toString());
                            // When category is none of these three names, setResult is never
                            // called, so the caller receives the default RESULT_CANCELED without
                            // this intent.
                            if (category.equalsIgnoreCase("CallMe")){
                                setResult(CODE_CALL_ME,intent);
                            }
                            else if (category.equalsIgnoreCase("TextMe")){
                                setResult(CODE_TEXT_ME,intent);
                            }
                            else if (category.equalsIgnoreCase("EmailMe")){
                                setResult(CODE_EMAIL_ME,intent);
                            }
                            finish();
                        }
                    });

                    if (linearLayout!=null) {
                        linearLayout.addView(checkedTextView);
                        linearLayout.addView(separator);
                    }
                }
            }

        }
    }

    /**
     * setStatusBarColor only takes effect when the window draws the system bar backgrounds, which
     * is why the flag is added first.
     */
    public void updateStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }
}
