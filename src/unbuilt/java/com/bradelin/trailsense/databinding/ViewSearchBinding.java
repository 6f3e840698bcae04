/*
 * Binds a SearchView root to its text input field; both are fixed at construction, and getRoot
 * returns the SearchView.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.bradelin.trailsense.shared.views.SearchView;

public final class ViewSearchBinding implements ViewBinding {
  public final SearchView rootView;

  /**
   * Edit field passed in alongside the root; it is set once and never replaced.
   */
  public final TextInputEditText searchInput;

  public ViewSearchBinding(SearchView rootView, TextInputEditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
