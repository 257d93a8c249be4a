/*
 * Plain player record of ids, name and counters that UserProfile copies into and out of its
 * wrapped fields.
 */
package app.update

data class UserData(
    val uid: String,
    var playerName: String,
    var coins: Long,
    var gems: Long,
    var gamesPlayed: Long,
    var topScore: Long,
    var highestLevel: Long,
    var longestStreak: Long,
    var mobileLegendsId1: String,
    var mobileLegendsId2: String
)
