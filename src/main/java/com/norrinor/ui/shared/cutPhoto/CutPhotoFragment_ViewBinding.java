/*
 * Binds CutPhotoFragment's five view fields and its fab_cut click handler from the fragment's root
 * view, and undoes both on unbind().
 */
package com.norrinor.ui.shared.cutPhoto;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinor.login.R;

import uk.co.senab.photoview.PhotoView;

public class CutPhotoFragment_ViewBinding implements Unbinder {
  private CutPhotoFragment target;

  private View fabCutView;

  public CutPhotoFragment_ViewBinding(final CutPhotoFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field or method in the message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norrinor.core.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageBox = Utils.findRequiredViewAsType(source, com.norrinor.R.id.imageBox, "field 'imageBox'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, com.norrinor.R.id.photoView, "field 'photoView'", PhotoView.class);
    target.mask = Utils.findRequiredViewAsType(source, com.norrinor.R.id.mask, "field 'mask'", ImageView.class);
    View view;
    // The cut button has no field in the fragment, so its view is kept here for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, com.norrinor.R.id.fab_cut, "method 'onFabCutClicked'");
    fabCutView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // triggers onFabCutClicked once rather than starting several uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabCutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CutPhotoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbar = null;
    target.imageBox = null;
    target.photoView = null;
    target.mask = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // fragment, so neither is kept alive by the view.
    fabCutView.setOnClickListener(null);
    fabCutView = null;
  }
}
