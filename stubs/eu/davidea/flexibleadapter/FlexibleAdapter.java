/*
 * Stand-in for eu.davidea:flexible-adapter, which can't be had here (the only served build needs
 * Java 21). A small working adapter that renders AbstractFlexibleItem items in a RecyclerView, with
 * the members the app calls, named as it calls them.
 */
package eu.davidea.flexibleadapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexibleAdapter<T extends AbstractFlexibleItem> extends RecyclerView.Adapter<FlexibleViewHolder> {

    private final List<T> items;
    private boolean endlessScrollEnabled;

    public FlexibleAdapter(List<T> items) {
        this.items = items;
    }

    /** Whether endless scrolling is on (more items may be loaded at the end of the list). */
    public boolean isEndlessScrollEnabled() {
        return endlessScrollEnabled;
    }

    public void setEndlessScrollEnabled(boolean enabled) {
        endlessScrollEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public FlexibleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (T item : items) {
            if (item.getLayoutRes() == viewType) {
                return (FlexibleViewHolder) item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
            }
        }
        throw new IllegalStateException("No item for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(FlexibleViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(FlexibleViewHolder holder, int position, List<Object> payloads) {
        items.get(position).bindViewHolder(this, holder, position, payloads);
        List<Animator> animators = new ArrayList<>();
        holder.scrollAnimators(animators, position, true);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
    }
}
