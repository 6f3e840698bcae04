/*
 * Pairs a FrameLayout root with a RecyclerView; the constructor stores both, and getRoot returns
 * the FrameLayout, not the list.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPathPointsListBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Set once by the constructor; callers reach the list through this field.
   */
  public final RecyclerView recyclerView;

  public FragmentPathPointsListBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
