/*
 * A FlexibleAdapter list row that shows a progress bar while more items can load. Every bind first
 * hides the bar, then lets disabled endless scroll or a NO_MORE_LOAD payload override the stored
 * status, and shows the bar only for MORE_TO_LOAD. The one-off states switch back to MORE_TO_LOAD,
 * so the following bind shows the bar again.
 */
package com.norrinor.core.ui.items;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norrinor.core.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProgressItem extends AbstractFlexibleItem<ProgressItem.ViewHolder> {

    /**
     * This default means the first bind with endless scroll on shows the bar.
     */
    private StatusEnum status = StatusEnum.MORE_TO_LOAD;

    /**
     * @param status the status to display progress bar
     */
    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    enum StatusEnum {
        MORE_TO_LOAD,
        DISABLE_ENDLESS,
        NO_MORE_LOAD,
        ON_CANCEL,
        ON_ERROR;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_progress;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.progressBar.setVisibility(View.GONE);
        // Disabled endless scroll takes priority over payloads. The switch leaves DISABLE_ENDLESS
        // untouched, so the bar stays hidden on later binds until setStatus changes it.
        if (!adapter.isEndlessScrollEnabled())
            setStatus(StatusEnum.DISABLE_ENDLESS);
        else if (payloads.contains(Payload.NO_MORE_LOAD))
            setStatus(StatusEnum.NO_MORE_LOAD);
        switch (status) {
            // Example: a bind carrying NO_MORE_LOAD hides the bar and resets the status, so a
            // plain bind afterwards shows the bar.
            case NO_MORE_LOAD:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            case DISABLE_ENDLESS:
                break;
            case ON_CANCEL:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            case ON_ERROR:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            case MORE_TO_LOAD:
            default:
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by identity only, so two distinct instances never compare equal.
        return this == o;
    }


    public static class ViewHolder extends FlexibleViewHolder {

        ProgressBar progressBar;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            progressBar = view.findViewById(R.id.progress_bar);
        }

        @Override
        public void scrollAnimators(List<Animator> animators, int position, boolean isDirectionUp) {
            // Rows animate in by fading from alpha 0.
            AnimatorHelper.alphaAnimator(animators, itemView, 0f);
        }
    }
}
