/*
 * Holds a GroupableSelectorView root together with its toolbar, list and search views as public
 * final fields; getRoot returns that root.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kylecorry.andromeda.views.list.AndromedaListView;
import com.kylecorry.andromeda.views.toolbar.Toolbar;
import com.bradelin.trailsense.shared.views.SearchView;

import views.GroupableSelectorView;

public final class ViewGroupableSelectorBinding implements ViewBinding {
  public final GroupableSelectorView rootView;

  public final AndromedaListView listView;

  public final SearchView searchView;

  public final Toolbar toolbar;

  /**
   * Callers pass views in the order root, title, toolbar, list, search; the stored fields are set
   * once here and never reassigned.
   */
  public ViewGroupableSelectorBinding(GroupableSelectorView rootView, TextView title, Toolbar toolbar,
      AndromedaListView listView, SearchView searchView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.listView = listView;
    this.searchView = searchView;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
