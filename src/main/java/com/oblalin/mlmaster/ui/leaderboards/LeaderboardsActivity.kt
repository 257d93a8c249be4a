/*
 * Shows a scrolling list of scores for one of several weekly leaderboards and lets the user step
 * between those leaderboards. onCreate wires the buttons and starts getLeaderboardsAndScores,
 * which loads the leaderboard list and then calls getSelectedLeaderboardScores for the entry at
 * selectedLeaderboardIndex. That call ends in displayScores or showGetScoresError. The index and
 * the leaderboards list are shared by the buttons, the fetches and the date-range display, so the
 * index must always point into the list. The helpers switch the loading indicator, message text,
 * refresh button and list between visible and hidden as each request starts and ends.
 */
package com.oblalin.mlmaster.ui.leaderboards

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdManager
import app.analytics.LeaderboardManager
import app.databinding.ActivityLeaderboardsBinding
import app.scores.ui.ScoreAdapter
import app.ui.immersive.ImmersiveActivity
import app.ui.slideshow.SlideshowViewModel
import app.update.LeaderboardEntry
import app.update.LeaderboardMetaData
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R

class LeaderboardsActivity : ImmersiveActivity() {
    lateinit var binding: ActivityLeaderboardsBinding

    val viewModel: SlideshowViewModel by viewModels()

    /**
     * Position in leaderboards: the previous button raises it and the next button lowers it.
     */
    private var selectedLeaderboardIndex = 0
    var scores: List<LeaderboardEntry> = ArrayList()
    private val adapter = ScoreAdapter()
    private var leaderboards: List<LeaderboardMetaData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboards)


        val layoutManager =
            GridLayoutManager(this, 1)
        binding.scoresRecyclerView.layoutManager = layoutManager
        binding.scoresRecyclerView.adapter = adapter
        adapter.listener = ScoreClickHandler()

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.refreshButton.setOnClickListener {
            getLeaderboardsAndScores()
        }

        binding.previousDateRangeButton.setOnClickListener {
            // With an empty list, size - 1 is -1, so the check fails and nothing happens;
            // otherwise the index stops at the last entry.
            if (selectedLeaderboardIndex < leaderboards.size - 1) {
                selectedLeaderboardIndex++
                updateLeaderboardDateRangeDisplay()
                getSelectedLeaderboardScores()
            }
        }

        binding.nextDateRangeButton.setOnClickListener {
            if (selectedLeaderboardIndex > 0) {
                selectedLeaderboardIndex--
                updateLeaderboardDateRangeDisplay()
                getSelectedLeaderboardScores()
            }
        }




        // Set before the first fetch so the adapter already has the user id when scores arrive.
        adapter.userId = App.getUserId()

        getLeaderboardsAndScores()
    }

    private fun getLeaderboardsAndScores() {
        binding.refreshButton.visibility = View.GONE

        binding.fetchResultTextView.visibility = View.GONE
        showLoadingIndicator()

        // Asks for two leaderboards; an empty result is treated like a failed fetch.
        LeaderboardManager.getWeeklyLeaderboards(2) { leaderboards ->
            if (leaderboards.isNotEmpty()) {
                this.leaderboards = leaderboards
                updateLeaderboardDateRangeDisplay()
                getSelectedLeaderboardScores()
            } else {
                showGetScoresError()
            }
        }
    }

    private fun getSelectedLeaderboardScores() {
        hideScores()
        showLoadingIndicator()

        // The first lambda runs on success with the score list and the user's own entry; the
        // second runs on failure.
        LeaderboardManager.getLeaderboardScores(leaderboards[selectedLeaderboardIndex].id,
            { scores, userEntry ->
                displayScores(scores, userEntry)
            }, {
                showGetScoresError()
            })
    }

    private fun displayScores(
        scores: List<LeaderboardEntry>,
        userEntry: LeaderboardEntry
    ) {
        // The user's score is set even when the list below turns out empty.
        binding.userLeaderboardScore = userEntry.score
        if (scores.isEmpty()) {
            showNoScoresInfo()
        } else {
            binding.loadingIndicator.visibility = View.GONE
            binding.scoresRecyclerView.visibility = View.VISIBLE

            // The adapter gets the same list kept here, and notifyDataSetChanged redraws every
            // row.
            this.scores = scores
            adapter.scores = this.scores
            adapter.notifyDataSetChanged()
        }
    }

    private fun hideScores() {
        // Clearing the user's score keeps the previous leaderboard's value from showing while the
        // next one loads.
        binding.userLeaderboardScore = null
        binding.scoresRecyclerView.visibility = View.GONE
    }

    private fun showGetScoresError() {
        binding.loadingIndicator.visibility = View.GONE
        binding.fetchResultTextView.visibility = View.VISIBLE
        // The refresh button appears only on error; getLeaderboardsAndScores hides it again when
        // retrying.
        binding.refreshButton.visibility = View.VISIBLE

        binding.fetchResultTextView.text = getString(R.string.message_get_scores_failed)
    }

    private fun showLoadingIndicator() {
        binding.fetchResultTextView.visibility = View.GONE
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Unlike the error case, this leaves the refresh button hidden.
     */
    private fun showNoScoresInfo() {
        binding.loadingIndicator.visibility = View.GONE
        binding.fetchResultTextView.visibility = View.VISIBLE

        binding.fetchResultTextView.text = getString(R.string.message_no_scores)
    }

    private fun updateLeaderboardDateRangeDisplay() {
        val leaderboard = leaderboards[selectedLeaderboardIndex]

        binding.leaderboardDateRange.text = getString(
            R.string.label_template_leaderboard_date_range,
            leaderboard.startDate,
            leaderboard.endDate
        )

        // With two leaderboards, index 0 hides next and shows previous, while index 1 shows next
        // and hides previous. INVISIBLE keeps the button's layout space.
        if (selectedLeaderboardIndex == 0) {
            binding.nextDateRangeButton.visibility = View.INVISIBLE
        } else {
            binding.nextDateRangeButton.visibility = View.VISIBLE
        }

        if (selectedLeaderboardIndex == leaderboards.size - 1) {
            binding.previousDateRangeButton.visibility = View.INVISIBLE
        } else {
            binding.previousDateRangeButton.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // The ad is shown only when the activity is closing, not when it is just stopped, for
        // example by moving to the background.
        if (isFinishing) {
            AdManager.showManagedInterstitialAd()
        }
    }

}
