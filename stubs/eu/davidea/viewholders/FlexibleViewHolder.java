/* Stand-in for eu.davidea:flexible-adapter (see FlexibleAdapter): the holder of an item's view. */
package eu.davidea.viewholders;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class FlexibleViewHolder extends RecyclerView.ViewHolder {

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        super(view);
    }

    /** Adds the animators that run when the holder scrolls into view. */
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
    }
}
