// Stand-in for the maker's client library (not published anywhere): the base of the web view screens.
package com.fenvarix.wacclientlib.helpers;

import android.app.Activity;

/**
 * Base activity of the web view screens. The app's screens ask for no runtime permission, so it
 * adds nothing to Activity.
 */
public class DynamicPermissionsActivity extends Activity {
}
