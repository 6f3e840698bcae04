/*
 * Inflates a guide layout and binds its text view and toolbar by id. The binding is built only
 * after both are found; otherwise inflate throws NullPointerException naming the first missing id.
 */
package com.bradelin.trailsense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kylecorry.andromeda.views.toolbar.Toolbar;
import com.bradelin.trailsense.R;

public final class FragmentGuideBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView textView;

  public final Toolbar toolbar;

  public FragmentGuideBinding(LinearLayout rootView, TextView textView, Toolbar toolbar) {
    this.rootView = rootView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }

  public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToParent false, parent only supplies layout parameters and the caller adds the
    // root itself.
    View root = inflater.inflate(2131492937, parent, false);
    int id;
    id = R.id.text_view;
    TextView textView = ViewBindings.findChildViewById(root, id);
    if (textView != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentGuideBinding((LinearLayout) root, textView, toolbar);
      }
    }
    // id still holds the failed lookup: if text_view exists but toolbar does not, the message
    // names R.id.toolbar.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
