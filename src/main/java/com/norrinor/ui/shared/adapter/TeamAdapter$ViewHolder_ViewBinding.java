/*
 * Binds the four view fields of a TeamAdapter.ViewHolder from an inflated row and clears them
 * again on unbind().
 */
package com.norrinor.ui.shared.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinor.R;

public class TeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field in the
   * message; note titlePlayer is read from the playerTitle id.
   */
  public TeamAdapter$ViewHolder_ViewBinding(TeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.touchLayer = Utils.findRequiredViewAsType(source, R.id.touchLayer, "field 'touchLayer'", LinearLayout.class);
    target.headerRole = Utils.findRequiredViewAsType(source, R.id.headerRole, "field 'headerRole'", TextView.class);
    target.titlePlayer = Utils.findRequiredViewAsType(source, R.id.playerTitle, "field 'titlePlayer'", TextView.class);
    target.playerBadge = Utils.findRequiredViewAsType(source, R.id.playerBadge, "field 'playerBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchLayer = null;
    target.headerRole = null;
    target.titlePlayer = null;
    target.playerBadge = null;
  }
}
