package com.bradelin.trailsense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bradelin.trailsense.R;

/**
 * Binding for activity_launcher: the root is the FrameLayout that a splash ad fills; textMark shows the session
 * mark.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView textMark;

  public ActivityLauncherBinding(FrameLayout rootView, TextView textMark) {
    this.rootView = rootView;
    this.textMark = textMark;
  }

  public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the caller attaches the root; the layout's root must be a
    // FrameLayout or the cast fails.
    View root = inflater.inflate(R.layout.activity_launcher, null, false);
    return new ActivityLauncherBinding((FrameLayout) root, root.findViewById(R.id.textMark));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
