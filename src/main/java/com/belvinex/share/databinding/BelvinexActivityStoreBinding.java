/*
 * inflate builds the store layout detached from any parent, and the caller attaches what getRoot
 * returns. Both fields are final and set once in the constructor.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.belvinex.share.R;

/**
 * Binding for belvinex_activity_store: the root holds the store's pages in container.
 */
public final class BelvinexActivityStoreBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public BelvinexActivityStoreBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public static BelvinexActivityStoreBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.belvinex_activity_store, null, false);
    // The cast requires the root of belvinex_activity_store to be a FrameLayout, or inflate throws
    // a ClassCastException.
    return new BelvinexActivityStoreBinding((FrameLayout) root, root.findViewById(R.id.container));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
