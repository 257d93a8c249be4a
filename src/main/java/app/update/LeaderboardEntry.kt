/*
 * Holds one leaderboard row: a score, a player id and optional stats.
 */
package app.update

data class LeaderboardEntry (
    val score: Long,
    val uid: String,
    val playerName: String? = "Unknown",

    val level: Long? = 0L,
    val longestStreak: Long? = 0L,
    val appVersionCode: Long? = 0L,
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it starts at 0.
     */
    var rank: Int = 0

    // The text form is labelled "Score"
    override fun toString(): String {
        return "Score(score=$score, uid=$uid, playerName=$playerName, level=$level, longestStreak=$longestStreak, appVersionCode=$appVersionCode)"
    }
}
