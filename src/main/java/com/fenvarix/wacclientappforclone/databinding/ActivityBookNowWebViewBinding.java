/*
 * Gives typed access to the four views of the activity_book_now_web_view layout, and the static
 * methods that obtain that access. Each inflate overload without a component passes
 * DataBindingUtil's default component to its deprecated twin, which calls inflateInternal with the
 * layout id. bind does the same for a view that is already inflated. The views reach the final
 * fields only through the protected constructor, which ActivityBookNowWebViewBindingImpl calls.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.R;

/**
 * Typed references to the views of the activity_book_now_web_view layout.
 */
public abstract class ActivityBookNowWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView abtInfo;

  /**
   * Declared as a TextView, so it takes text and listeners, not an image drawable.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the field names in sorted order.
   */
  protected ActivityBookNowWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView abtInfo, TextView ivBack, TextView title, WebView webView) {
    // The local field count tells the base class how many observable objects to track; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.abtInfo = abtInfo;
    this.ivBack = ivBack;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static ActivityBookNowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookNowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookNowWebViewBinding>inflateInternal(inflater, R.layout.activity_book_now_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookNowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookNowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned unattached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityBookNowWebViewBinding>inflateInternal(inflater, R.layout.activity_book_now_web_view, null, false, component);
  }

  public static ActivityBookNowWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookNowWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created matches this layout; the result is then cast
    // to this type.
    return (ActivityBookNowWebViewBinding)bind(component, view, R.layout.activity_book_now_web_view);
  }
}
