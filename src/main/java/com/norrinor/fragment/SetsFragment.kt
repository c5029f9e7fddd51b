/*
 * Shows a match's sets in a list under the two team names, and colors and bolds whichever team
 * scored higher. newInstance packs a JSON array of sets, the team names and the scores into the
 * arguments Bundle. onCreate parses them back into fields, and onViewCreated binds those fields to
 * the synthetic views. Arguments must be present before onCreate runs, because the lateinit names
 * are read in onViewCreated.
 */
package com.norrinor.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norrinor.adapter.SetsAdapter
import com.norrinor.atleague.R
import com.norrinor.`object`.Set

import kotlinx.android.synthetic.main.fragment_sets.*

import org.json.JSONArray

class SetsFragment : Fragment() {
    private val sets = mutableListOf<Set>()
    private var scoreA: Int = 0
    private var scoreB: Int = 0
    private lateinit var teamAName: String
    private lateinit var teamBName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // These keys must match the ones written in newInstance. The "set" value is a JSON
            // array, and each of its objects becomes one Set.
            val jsonSets = it.getString("set")
            val jsonArray = JSONArray(jsonSets)
            for(i in 0 until jsonArray.length()) {
                val jsonSet = jsonArray.getJSONObject(i)
                sets.add(Set(jsonSet))
            }

            teamAName = it.getString("playerAName")!!
            teamBName = it.getString("playerBName")!!
            scoreA = it.getInt("scoreA")
            scoreB = it.getInt("scoreB")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        teamATextView.text = teamAName
        teamBTextView.text = teamBName

        setsRecyclerView.also {
            it.setHasFixedSize(true)
            // The adapter gets a copy, so later changes to sets do not reach it.
            it.adapter = SetsAdapter(sets.toList())
        }

        // Highlight the team with the higher score, if any
        val winnerTextView: TextView? = if(scoreA > scoreB) {
            teamATextView
        } else if(scoreB > scoreA) {
            teamBTextView
        } else {
            // Equal scores, such as 2 to 2, leave both names unstyled.
            null
        }

        winnerTextView?.also {
            it.setTextColor(ContextCompat.getColor(view.context, R.color.apptheme))
            // Passing the current typeface keeps its family while adding bold.
            it.setTypeface(it.typeface, Typeface.BOLD)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
                jsonSets: String,
                teamAName: String,
                teamBName: String,
                scoreA: Int,
                scoreB: Int
        ) = SetsFragment().apply {
            // Values are kept in arguments so they survive when the framework recreates the
            // fragment.
            arguments = Bundle().apply {
                putString("set", jsonSets)
                putString("playerAName", teamAName)
                putString("playerBName", teamBName)
                putInt("scoreA", scoreA)
                putInt("scoreB", scoreB)
            }
        }
    }
}
