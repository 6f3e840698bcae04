/*
 * Gives typed access to the privacy-policy dialog layout. inflate builds the layout with no
 * parent, looks up the content text and the exit and ok buttons by id, and wraps them with the
 * root. getRoot returns that LinearLayout for the caller to place.
 */
package com.bradelin.trailsense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bradelin.trailsense.R;

/**
 * Binding for dialog_view_privacy_policy: the agreement text with its links, and the OK and Exit buttons.
 */
public final class DialogViewPrivacyPolicyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView content;

  public final Button exit;

  public final Button ok;

  public DialogViewPrivacyPolicyBinding(LinearLayout rootView, TextView content, Button exit, Button ok) {
    this.rootView = rootView;
    this.content = content;
    this.exit = exit;
    this.ok = ok;
  }

  public static DialogViewPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached, so the caller decides where it
    // goes.
    View root = inflater.inflate(R.layout.dialog_view_privacy_policy, null, false);
    // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new DialogViewPrivacyPolicyBinding((LinearLayout) root, root.findViewById(R.id.content),
        root.findViewById(R.id.exit), root.findViewById(R.id.ok));
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }
}
