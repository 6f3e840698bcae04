/*
 * View binding for the web page screen. inflate builds the layout with no parent, pulls the two
 * children out by id and hands back the FrameLayout root through getRoot, which the caller
 * attaches.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.belvinex.share.R;

/**
 * Binding for activity_webview: the page and the loading bar above it.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressbar;

  public final WebView webView;

  public ActivityWebviewBinding(FrameLayout rootView, ProgressBar progressbar, WebView webView) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.webView = webView;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToParent false, the root comes back unattached, and its layout_
    // params are not applied until the caller adds it somewhere.
    View root = inflater.inflate(R.layout.activity_webview, null, false);
    // The cast requires the top element of activity_webview to be a FrameLayout.
    return new ActivityWebviewBinding((FrameLayout) root, root.findViewById(R.id.progressbar),
        root.findViewById(R.id.webView));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
