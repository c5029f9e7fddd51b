/*
 * Shows a fixed list of sets, one row_set row each. Both score views are reached through Kotlin
 * synthetic properties on itemView, so the ViewHolder holds no fields of its own. getItemCount and
 * onBindViewHolder read the same list, so a position is always a valid index into it.
 */
package com.norrinor.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norrinor.atleague.R
import com.norrinor.`object`.Set

import kotlinx.android.synthetic.main.row_set.view.*

/** One row per set of a match: the scores of team A and team B. */
class SetsAdapter(private val sets: List<Set>) : RecyclerView.Adapter<SetsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_set, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.scoreATextView.text = sets[position].scoreA.toString()
        holder.itemView.scoreBTextView.text = sets[position].scoreB.toString()
    }

    override fun getItemCount() = sets.size
}
