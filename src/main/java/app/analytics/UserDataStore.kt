package app.analytics

import android.content.Context
import android.util.Base64
import app.crypto.CryptoUtility
import app.update.UserData
import app.update.UserProfile
import com.google.gson.GsonBuilder
import kotlin.math.max

class UserDataStore {
	companion object {
		/**
		 * Set by initialize. While context or uid is null, reads return null and saves and clears
		 * do nothing.
		 */
		private var context : Context? = null
		private var uid : String? = null
		/**
		 * Holds the most recent delayed-save thread so that a newer change or a reset can
		 * interrupt it.
		 */
		private var saveThread : Thread? = null

		/**
		 * Every setter sets this to true through flagAndSave. Only reset clears it, though callers
		 * can also clear it because it is public.
		 */
		var hasUpdate = false
		private var gson = GsonBuilder().create()
		private var cryptoSpec = CryptoUtility.CryptoSpec().apply { setKeyDerivationIterations(16) }
		/**
		 * The three delta counters are added to the profile, while the three trial values below
		 * are compared against it with max in transformUserWithPendingDataUpdate.
		 */
		private val secureCoinsDelta = MaskedLong(0)
		private val secureGemsDelta = MaskedLong(0)
		private val secureGamesPlayedDelta = MaskedLong(0)
		private val secureTopScoreTrial = MaskedLong(0)
		private val secureHighestLevelTrial = MaskedLong(0)
		private val secureLongestStreakTrial = MaskedLong(0)
		var mobileLegendsId1 = ""
			set(value) {
				field = value
				flagAndSave()
			}
		var mobileLegendsId2 = ""
			set(value) {
				field = value
				flagAndSave()
			}

		val coinsDelta : Long
			get() = secureCoinsDelta.value

		val gemsDelta : Long
			get() = secureGemsDelta.value

		val gamesPlayedDelta : Long
			get() = secureGamesPlayedDelta.value

		val topScoreTrial : Long
			get() = secureTopScoreTrial.value

		val highestLevelTrial : Long
			get() = secureHighestLevelTrial.value

		val longestStreakTrial : Long
			get() = secureLongestStreakTrial.value

		fun initialize(context : Context, userId : String) {
			this.context = context
			this.uid = userId
			// Loads this user's stored entry if one exists. With none, the in-memory values from
			// before are kept as they were.
			loadPendingUserDataUpdate()
		}

		fun isInitialized() : Boolean = context != null && uid != null

		/**
		 * Takes the deltas and trials from the dummy profile's data, then removes the stored
		 * entry, leaving nothing pending.
		 */
		fun reset() {
			setPendingUserDataUpdate(UserProfile.dummy.buildUserData())
			saveThread?.interrupt()
			hasUpdate = false
			clearPendingUserDataUpdate()
		}

		/**
		 * Takes a pushed update out of the pending one: what changed since it was read stays
		 * pending, counters by their difference; with no such change nothing stays, as after reset.
		 */
		fun removePushedUpdate(pushed : UserData) {
			val current = buildUserData()
			reset()
			// For example, current coins 50 and pushed coins 30 leave 20 coins pending. Top score,
			// level, streak and ids are kept as in current, not differenced.
			if (current != pushed)
				setPendingUserDataUpdate(current.copy(coins = current.coins - pushed.coins, gems = current.gems - pushed.gems, gamesPlayed = current.gamesPlayed - pushed.gamesPlayed))
		}

		fun setCoinsDelta(value : Long) {
			secureCoinsDelta.value = value
			flagAndSave()
		}

		fun setGemsDelta(value : Long) {
			secureGemsDelta.value = value
			flagAndSave()
		}

		fun setGamesPlayedDelta(value : Long) {
			secureGamesPlayedDelta.value = value
			flagAndSave()
		}

		fun setTopScoreTrial(value : Long) {
			secureTopScoreTrial.value = value
			flagAndSave()
		}

		fun setHighestLevelTrial(value : Long) {
			secureHighestLevelTrial.value = value
			flagAndSave()
		}

		fun setLongestStreakTrial(value : Long) {
			secureLongestStreakTrial.value = value
			flagAndSave()
		}

		fun transformUserWithPendingDataUpdate(user : UserProfile) {
			// For example, profile coins 100 plus a delta of 20 gives 120, while a top score of
			// 500 against a trial of 700 becomes 700.
			user.secureCoins.value += secureCoinsDelta.value
			user.secureGems.value += secureGemsDelta.value
			user.secureGamesPlayed.value += secureGamesPlayedDelta.value
			user.secureTopScore.value = max(user.secureTopScore.value, secureTopScoreTrial.value)
			user.secureHighestLevel.value = max(user.secureHighestLevel.value, secureHighestLevelTrial.value)
			user.secureLongestStreak.value = max(user.secureLongestStreak.value, secureLongestStreakTrial.value)
			// Both ids are copied only when the first is non-empty, so an empty first id leaves
			// the profile's ids alone even if the second is set.
			if (mobileLegendsId1.isNotEmpty()) {
				user.mobileLegendsId1 = mobileLegendsId1
				user.mobileLegendsId2 = mobileLegendsId2
			}
		}

		private fun clearLocalData(key : String) {
			context?.getSharedPreferences("uduh", Context.MODE_PRIVATE)?.edit()?.remove(key)?.apply()
		}

		private fun clearPendingUserDataUpdate() {
			// Entries are keyed per user id within one preferences file, so each user keeps a
			// separate pending update.
			clearLocalData("uduh$uid")
		}

		private fun flagAndSave() {
			hasUpdate = true
			savePendingUserDataUpdateAsync()
		}

		private fun getLocalData(key : String) : String? = context?.getSharedPreferences("uduh", Context.MODE_PRIVATE)?.getString(key, null)

		private fun getPendingUserDataUpdate() : UserData? {
			if (!isInitialized()) {
				return null
			}

			getLocalData("uduh$uid")?.let {
				// Reverses savePendingUserDataUpdate step by step: Base64 without line wraps,
				// decrypt with the same package name and spec, UTF-8, then JSON.
				val msg = String(CryptoUtility.decrypt(Base64.decode(it, Base64.NO_WRAP), context?.packageName, cryptoSpec), Charsets.UTF_8)
				return gson.fromJson(msg, UserData::class.java)
			}

			return null
		}

		private fun loadPendingUserDataUpdate() {
			getPendingUserDataUpdate()?.let {
				setPendingUserDataUpdate(it)
			}
		}

		private fun saveLocalData(key : String, value : String) {
			context?.getSharedPreferences("uduh", Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.apply()
		}

		internal fun savePendingUserDataUpdate(userData : UserData?) {
			if (isInitialized()) {
				val str = gson.toJson(userData)
				val encBytes = CryptoUtility.encrypt(str.toByteArray(Charsets.UTF_8), context?.packageName, cryptoSpec)
				val text = Base64.encodeToString(encBytes, Base64.NO_WRAP)
				// apply writes asynchronously, so the entry may not yet be on disk when this
				// returns.
				saveLocalData("uduh$uid", text)
			}
		}

		// Restarts the delayed save so that rapid changes end in a single write
		private fun savePendingUserDataUpdateAsync() {
			saveThread?.interrupt()
			saveThread = Thread(SaveRunnable)
			saveThread?.start()
		}

		private fun setPendingUserDataUpdate(userData : UserData) {
			// Overwrites every delta, trial and id with the values in userData rather than adding
			// to them.
			secureCoinsDelta.value = userData.coins
			secureGemsDelta.value = userData.gems
			secureGamesPlayedDelta.value = userData.gamesPlayed
			secureTopScoreTrial.value = userData.topScore
			secureHighestLevelTrial.value = userData.highestLevel
			secureLongestStreakTrial.value = userData.longestStreak
			// Assigning the IDs goes through their setters, so loading also sets hasUpdate and
			// schedules a delayed save; reset undoes both.
			mobileLegendsId1 = userData.mobileLegendsId1
			mobileLegendsId2 = userData.mobileLegendsId2
		}

		/**
		 * Reads the current values at call time, which is why the delayed save calls it after its
		 * wait rather than when the save is scheduled.
		 */
		internal fun buildUserData() : UserData = UserData("", "", secureCoinsDelta.value, secureGemsDelta.value, secureGamesPlayedDelta.value, secureTopScoreTrial.value, secureHighestLevelTrial.value, secureLongestStreakTrial.value, mobileLegendsId1, mobileLegendsId2)

		private object SaveRunnable : Runnable {
			override fun run() {
				try {
					// An interrupt during the sleep throws and is swallowed, and one arriving
					// after it is caught by Thread.interrupted, so either way a superseded thread
					// writes nothing.
					Thread.sleep(200)
					if (!Thread.interrupted()) {
						savePendingUserDataUpdate(buildUserData())
					}
				} catch (_: InterruptedException) {}
			}
		}
	}
}
