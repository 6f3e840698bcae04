/*
 * Wraps one LinearLayout as a view binding: the constructor stores it, and getRoot returns that
 * same instance on every call.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentExperimentationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FragmentExperimentationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
