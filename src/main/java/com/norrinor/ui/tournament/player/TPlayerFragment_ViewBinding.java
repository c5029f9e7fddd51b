/*
 * Binds TPlayerFragment's views from an inflated layout and wires the career link. The constructor
 * looks up each required view, assigns it into the fragment's fields, and attaches a click
 * listener that calls onCareerClick. unbind reverses this, clearing every bound field and the
 * listener. It may run only once, and a second call throws. The binding holds the fragment until
 * unbind, so the fragment's view fields are set only between these two calls.
 */
package com.norrinor.ui.tournament.player;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinor.core.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TPlayerFragment_ViewBinding implements Unbinder {
  private TPlayerFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View careerView;

  public TPlayerFragment_ViewBinding(final TPlayerFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from com.norrinor.core.R, the rest from com.norrinor.R. Each view must
    // exist in the layout, or binding throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.teamName = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_team_name, "field 'teamName'", TextView.class);
    target.playerRole = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_role_textview, "field 'playerRole'", TextView.class);
    target.playerHighlightedStatName = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_highlighted_stat_label_textview, "field 'playerHighlightedStatName'", TextView.class);
    target.playerHighlightedStatValue = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_highlighted_stat_value_textview, "field 'playerHighlightedStatValue'", TextView.class);
    target.playerImageView = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_badge_imageview, "field 'playerImageView'", CircleImageView.class);
    target.playerStatContainer = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_stat_container, "field 'playerStatContainer'", FrameLayout.class);
    target.playerNumber = Utils.findRequiredViewAsType(source, com.norrinor.R.id.tplayer_number, "field 'playerNumber'", TextView.class);
    // The career view is required as well, because the click method needs a view to attach to.
    view = Utils.findRequiredView(source, com.norrinor.R.id.tplayer_career_textview, "method 'onCareerClick'");
    careerView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onCareerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCareerClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TPlayerFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.teamName = null;
    target.playerRole = null;
    target.playerHighlightedStatName = null;
    target.playerHighlightedStatValue = null;
    target.playerImageView = null;
    target.playerStatContainer = null;
    target.playerNumber = null;

    // Removing the listener stops a late click from calling into a fragment whose views are
    // cleared.
    careerView.setOnClickListener(null);
    careerView = null;
  }
}
