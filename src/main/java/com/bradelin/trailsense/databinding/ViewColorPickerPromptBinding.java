/*
 * A stateless ViewBinding: getRoot returns null regardless of when or how often it runs.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewColorPickerPromptBinding implements ViewBinding {
  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return null;
  }
}
