/*
 * Leaderboard id with its start and end dates, kept as strings.
 */
package app.update

data class LeaderboardMetaData(val id: String, val startDate: String, val endDate: String)
