/*
 * Unlike the activity bindings, inflate here takes a parent and an attach flag, as a fragment's
 * view creation does. The binding keeps the root and the restore button.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvinex.share.R;

/**
 * Binding for belvinex_fragment_restore: the restore page and its button.
 */
public final class BelvinexFragmentRestoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnRestore;

  public BelvinexFragmentRestoreBinding(LinearLayout rootView, Button btnRestore) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
  }

  public static BelvinexFragmentRestoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. With true, LayoutInflater
    // returns the parent itself, so the LinearLayout cast below would then apply to the parent.
    View root = inflater.inflate(R.layout.belvinex_fragment_restore, parent, attachToParent);
    return new BelvinexFragmentRestoreBinding((LinearLayout) root, root.findViewById(R.id.btnRestore));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
