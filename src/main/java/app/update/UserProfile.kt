/*
 * Keeps a player profile whose six counters sit in MaskedLong wrappers, and converts it to and
 * from UserData. updateUserData copies all ten UserData fields in, and the secondary constructor
 * calls it. buildUserData reads the values back out into a new UserData.
 */
package app.update

import app.analytics.MaskedLong

class UserProfile() {
    var uid: String = ""
    var playerName: String = ""
    var mobileLegendsId1: String = ""
    var mobileLegendsId2: String = ""

    /**
     * updateUserData sets .value in place, so these wrapper objects are never replaced.
     */
    var secureCoins = MaskedLong(0)
    var secureGems = MaskedLong(0)
    var secureGamesPlayed = MaskedLong(0)
    var secureTopScore = MaskedLong(0)
    var secureHighestLevel = MaskedLong(0)
    var secureLongestStreak = MaskedLong(0)


    constructor(userData: UserData):this() {
        updateUserData(userData)
    }

    fun buildUserData():UserData{
        // The arguments follow UserData's constructor order: uid, name, the six counters, then the
        // two id fields.
        return UserData(uid, playerName, secureCoins.value, secureGems.value, secureGamesPlayed.value, secureTopScore.value, secureHighestLevel.value, secureLongestStreak.value, mobileLegendsId1, mobileLegendsId2, )
    }

    fun updateUserData(userData:UserData){
         uid = userData.uid
         playerName= userData.playerName
         secureCoins.value = userData.coins
         secureGems.value = userData.gems
         secureGamesPlayed.value = userData.gamesPlayed
         secureTopScore.value = userData.topScore
         secureHighestLevel.value = userData.highestLevel
         secureLongestStreak.value = userData.longestStreak
         mobileLegendsId1 = userData.mobileLegendsId1
         mobileLegendsId2 = userData.mobileLegendsId2

    }
    companion object{
        /**
         * A shared instance with empty strings and zero counters; its fields stay mutable.
         */
        val dummy  = UserProfile( UserData("", "", 0, 0, 0, 0, 0, 0, "", "") )
    }
}
