/*
 * Gives typed access to the logo, search field, version text and salon list of the
 * activity_search_salon layout, plus the static methods that obtain that access. Inflate overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads,
 * which call inflateInternal with the layout id. bind attaches to a view already inflated from
 * that layout. ActivitySearchSalonBindingImpl fills the fields through the protected constructor.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.wacclientappforclone.R;

/**
 * Typed references to the views of the activity_search_salon layout.
 */
public abstract class ActivitySearchSalonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An EditText despite its name, so search text is read from its text, not from a SearchView
   * query.
   */
  @NonNull
  public final EditText salonSearchView;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters follow the field names in sorted order.
   */
  protected ActivitySearchSalonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImageView, RecyclerView recyclerView, EditText salonSearchView, TextView tvVersion) {
    // _localFieldCount is the number of observable objects the base class tracks; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImageView = logoImageView;
    this.recyclerView = recyclerView;
    this.salonSearchView = salonSearchView;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySearchSalonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchSalonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivitySearchSalonBinding>inflateInternal(inflater, R.layout.activity_search_salon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchSalonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchSalonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root, so no layout params are applied and the caller attaches the view itself.
    return ViewDataBinding.<ActivitySearchSalonBinding>inflateInternal(inflater, R.layout.activity_search_salon, null, false, component);
  }

  public static ActivitySearchSalonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchSalonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchSalonBinding)bind(component, view, R.layout.activity_search_salon);
  }
}
