/*
 * Maps this module's four data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag
 * picks and checks the binding to build. getLayoutId runs the other way, from tag text back to the
 * resource id. convertBrIdToString names binding variables by numeric id, and collectDependencies
 * lists the mappers of two other modules, which are asked about layouts this one does not know.
 */
package com.fenvarix.wacclientappforclone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.databinding.ActivityBookNowWebViewBindingImpl;
import com.fenvarix.wacclientappforclone.databinding.ActivitySearchSalonBindingImpl;
import com.fenvarix.wacclientappforclone.databinding.ChangepwdBindingImpl;
import com.fenvarix.wacclientappforclone.databinding.MillRegistrationActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 so that 0, which SparseIntArray.get returns for an absent key, can mean
   * "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYBOOKNOWWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYSEARCHSALON = 2;

  private static final int LAYOUT_CHANGEPWD = 3;

  private static final int LAYOUT_MILLREGISTRATIONACTIVITY = 4;

  /**
   * Keyed by R.layout id and valued by the local codes above; it is filled once in the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.wacclientappforclone.R.layout.activity_book_now_web_view, LAYOUT_ACTIVITYBOOKNOWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.wacclientappforclone.R.layout.activity_search_salon, LAYOUT_ACTIVITYSEARCHSALON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.wacclientappforclone.R.layout.changepwd, LAYOUT_CHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.wacclientappforclone.R.layout.mill_registration_activity, LAYOUT_MILLREGISTRATIONACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup yields 0, the if fails and the method returns
    // null, so another mapper can answer.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required: a view without a tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKNOWWEBVIEW: {
          // The tag must match "layout/<name>_0" exactly; a view of a known layout with any other
          // tag throws IllegalArgumentException instead of falling through to null.
          if ("layout/activity_book_now_web_view_0".equals(tag)) {
            return new ActivityBookNowWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_now_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSALON: {
          if ("layout/activity_search_salon_0".equals(tag)) {
            return new ActivitySearchSalonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_salon is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPWD: {
          if ("layout/changepwd_0".equals(tag)) {
            return new ChangepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for changepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_MILLREGISTRATIONACTIVITY: {
          if ("layout/mill_registration_activity_0".equals(tag)) {
            return new MillRegistrationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mill_registration_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout with a tag, and for any other
      // layout, the method still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example "layout/changepwd_0" gives
    // R.layout.changepwd.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 14 give null; for
    // example 12 gives "newPassword".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvarix.wacclientlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all"; the other names follow in alphabetical order, each at a fixed id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "changePasswordHandler");
      sKeys.put(2, "changePasswordVo");
      sKeys.put(3, "confirmPassword");
      sKeys.put(4, "email");
      sKeys.put(5, "employee");
      sKeys.put(6, "firstname");
      sKeys.put(7, "image");
      sKeys.put(8, "itemClickListener");
      sKeys.put(9, "lastname");
      sKeys.put(10, "localServiceVo");
      sKeys.put(11, "loginEmail");
      sKeys.put(12, "newPassword");
      sKeys.put(13, "oldPassword");
      sKeys.put(14, "phone");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP in tag form: each key is the exact tag string
     * getDataBinder expects for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_book_now_web_view_0", com.fenvarix.wacclientappforclone.R.layout.activity_book_now_web_view);
      sKeys.put("layout/activity_search_salon_0", com.fenvarix.wacclientappforclone.R.layout.activity_search_salon);
      sKeys.put("layout/changepwd_0", com.fenvarix.wacclientappforclone.R.layout.changepwd);
      sKeys.put("layout/mill_registration_activity_0", com.fenvarix.wacclientappforclone.R.layout.mill_registration_activity);
    }
  }
}
