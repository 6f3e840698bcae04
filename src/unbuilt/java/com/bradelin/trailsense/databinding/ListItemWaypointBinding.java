/*
 * Binds an already-inflated waypoint row: bind looks up the badge, name, path_btn and subtitle
 * children in that order and builds the binding only when all four exist. Any absent child stops
 * the chain with a NullPointerException naming its id, and the root must also be a
 * ConstraintLayout.
 */
package com.bradelin.trailsense.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kylecorry.andromeda.views.badge.Badge;
import com.bradelin.trailsense.R;

public final class ListItemWaypointBinding implements ViewBinding {
  public final Badge badge;

  public final ImageButton actionButton;

  public final TextView detailView;

  public final TextView nameView;

  public final ConstraintLayout rootView;

  /**
   * Arguments go in as root, badge, name, action button, detail, which differs from the field
   * declaration order.
   */
  public ListItemWaypointBinding(ConstraintLayout rootView, Badge badge, TextView nameView,
      ImageButton actionButton, TextView detailView) {
    this.rootView = rootView;
    this.badge = badge;
    this.nameView = nameView;
    this.actionButton = actionButton;
    this.detailView = detailView;
  }

  @Override // androidx.viewbinding.ViewBinding
  public View getRoot() {
    return this.rootView;
  }

  public static ListItemWaypointBinding bind(View rootView) {
    int id;
    id = R.id.badge;
    Badge badge = ViewBindings.findChildViewById(rootView, id);
    if (badge != null) {
      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView != null) {
        id = R.id.path_btn;
        ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
          id = R.id.subtitle;
          TextView detailView = ViewBindings.findChildViewById(rootView, id);
          if (detailView != null) {
            return new ListItemWaypointBinding((ConstraintLayout) rootView, badge, nameView, actionButton, detailView);
          }
        }
      }
    }
    // id holds the last id tried: with badge and name present but path_btn absent, the message
    // names R.id.path_btn, and subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
