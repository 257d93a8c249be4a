package com.oblalin.mlmaster.ui.leaderboards

import app.scores.ui.ScoreAdapter
import app.update.LeaderboardEntry

/**
 * The adapter requires a listener; this one leaves score rows without any click action.
 */
class ScoreClickHandler : ScoreAdapter.ItemClickListener {
    override fun OnClick(entry: LeaderboardEntry) {
        // Clicks on a score are ignored.
    }
}
