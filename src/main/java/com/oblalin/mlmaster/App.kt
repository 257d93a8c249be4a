/*
 * Keeps the process-wide state for the signed-in player and the Firebase plumbing around it. Once
 * loaded from the Firestore "users" document, the profile is cached in the companion. Local coin,
 * gem, game-count and record changes are applied to that cached profile at once and also recorded
 * as deltas in UserDataStore. pushPendingUserDataUpdate later sends those deltas in a transaction,
 * removes them from the store and refetches the document. initialize must run before any member
 * that reads instance, handler, gson, remoteConfig, googleSignInOptions or cryptoSpec, since those
 * are lateinit and throw if read first.
 */
package com.oblalin.mlmaster

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import app.ads.AdManager
import app.ads.RewardManager
import app.analytics.AnalyticsLogger
import app.analytics.SntpClient
import app.analytics.UserDataStore
import app.heroes.HeroData
import app.update.UserData
import app.update.UserProfile
import app.update.VersionInfo

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblalin.mlmaster.ui.splash.SplashActivity

import app.crypto.CryptoUtility

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.HashMap
import java.util.TimeZone

/**
 * Application subclass whose onCreate wires up the shared singletons before any activity runs.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs first because it assigns instance, handler, gson and remoteConfig, which the
        // companion's methods read.
        App.initialize(this)
        AdManager.initialize(this)
        RewardManager.initialize(this)
        HeroData.initialize(this)
        AnalyticsLogger.initialize()
    }

    companion object {
        /**
         * Assigned by initialize or setInstance; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App
        /**
         * Null until processUserData runs, and set back to null by logOut; isFullyInitialized and
         * isUserDataAvailable both test it.
         */
        private var user: UserProfile? = null

        private lateinit var gson: Gson
        private lateinit var handler: Handler

        /**
         * When false, UserDataFetchSuccessListener treats a snapshot served from the local
         * Firestore cache as a failure instead of loading it.
         */
        var allowUserDataFromCache = true

        /**
         * Used for newly created user documents, and as the fallback when a fetched document has
         * no coins or gems field.
         */
        var startingCoins = 2000L
        var startingGems = 1000L

        fun isFullyInitialized() = user != null

        fun getInstance(): App = instance

        fun setInstance(app: App) {
            instance = app
        }

        fun getHandler(): Handler = handler

        fun setHandler(handler: Handler) {
            this.handler = handler
        }

        /**
         * When no profile is cached, this shows the session-expired toast, restarts at
         * SplashActivity and returns UserProfile.dummy, so callers still get a non-null value.
         */
        fun getUser(): UserProfile {
            user?.let {
                return it
            }
            showToast(R.string.message_session_expired)
            startAppFromSplash()
            return UserProfile.dummy
        }

        fun getUserId() : String = getUser().uid

        fun getCoins() : Long = getUser().secureCoins.value

        fun getGems() : Long = getUser().secureGems.value

        fun getPlayerName() : String = getUser().playerName

        fun getMobileLegendsId1() : String = getUser().mobileLegendsId1

        fun getMobileLegendsId2() : String = getUser().mobileLegendsId2

        fun isUserDataAvailable() : Boolean = user != null

        /**
         * Amounts of zero or less are ignored. The change goes both to the cached profile, so the
         * UI sees it at once, and to the pending delta. For example, a coinsDelta of 50 followed
         * by addCoins(30) leaves the delta at 80 and raises the cached coins by 30.
         */
        fun addCoins(amount: Long) {
            if (amount > 0L) {
                getUser().secureCoins.value += amount
                UserDataStore.setCoinsDelta(UserDataStore.coinsDelta + amount)
            }
        }

        /**
         * Mirrors addCoins with the sign flipped: from a delta of 0, subtractCoins(100) leaves
         * -100, which the push transaction sends as FieldValue.increment(-100).
         */
        fun subtractCoins(amount: Long) {
            if (amount > 0L) {
                getUser().secureCoins.value -= amount
                UserDataStore.setCoinsDelta(UserDataStore.coinsDelta - amount)
            }
        }

        fun addGems(amount: Long) {
            if (amount > 0L) {
                getUser().secureGems.value += amount
                UserDataStore.setGemsDelta(UserDataStore.gemsDelta + amount)
            }
        }

        fun subtractGems(amount: Long) {
            if (amount > 0L) {
                getUser().secureGems.value -= amount
                UserDataStore.setGemsDelta(UserDataStore.gemsDelta - amount)
            }
        }

        /**
         * Only bumps the pending delta; the cached profile is not read, so this never triggers the
         * session-expired path.
         */
        fun incrementGamesPlayed() {
            UserDataStore.setGamesPlayedDelta(UserDataStore.gamesPlayedDelta + 1L)
        }

        /**
         * A value becomes the pending trial only when it beats both the confirmed profile value
         * and any trial already pending. With topScore 500 and a trial of 700, a score of 600
         * changes nothing and 800 becomes the new trial. The push transaction compares once more
         * against the server.
         */
        fun tryTopScoreAndLevel(score: Long, level: Long, streak: Long) {
            if (score > getUser().secureTopScore.value && score > UserDataStore.topScoreTrial)
                UserDataStore.setTopScoreTrial(score)
            if (level > getUser().secureHighestLevel.value && level > UserDataStore.highestLevelTrial)
                UserDataStore.setHighestLevelTrial(level)
            if (streak > getUser().secureLongestStreak.value && streak > UserDataStore.longestStreakTrial)
                UserDataStore.setLongestStreakTrial(streak)
        }

        /**
         * Parses the "latestVersionInfo" remote-config string as JSON with the shared Gson and
         * returns null when the string is empty; a Gson parse error propagates to the caller.
         */
        fun getLatestVersionInfo() : VersionInfo? {
            val rawVersionInfo = remoteConfig.getString("latestVersionInfo")
            return if (rawVersionInfo.isNotEmpty()) getGson().fromJson(rawVersionInfo, VersionInfo::class.java) else null
        }

        /**
         * NEW_TASK is needed because the start comes from the Application context and not an
         * activity; CLEAR_TOP removes activities above an existing splash instance.
         */
        private fun startAppFromSplash() {
            val intent = Intent(getInstance(), SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            getInstance().startActivity(intent)
        }

        private lateinit var remoteConfig: FirebaseRemoteConfig

        private lateinit var googleSignInOptions: GoogleSignInOptions

        /**
         * Sets up the shared handler, crypto spec, Gson, Google sign-in options
         * and remote config settings.
         */
        fun initialize(app: App) {
            instance = app
            // Bound to the main looper, so runnables posted here (string toasts, remote-config
            // fetches, NTP results) run on the UI thread.
            handler = Handler(Looper.getMainLooper())
            // Both asset decryption helpers reuse this spec, so it has to be set before they are
            // called.
            cryptoSpec = CryptoUtility.CryptoSpec().apply {
                setKeyDerivationIterations(16)
            }
            gson = GsonBuilder().create()
            googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(instance.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        }

        fun getGson() : Gson {
            return gson
        }

        fun setGson(gson: Gson) {
            this.gson = gson
        }

        private lateinit var cryptoSpec : CryptoUtility.CryptoSpec

        /**
         * Reads the whole asset into memory, decrypts it with the shared spec and wraps the plain
         * bytes in a new stream. use closes the asset stream even if copying fails, and decryption
         * errors propagate to the caller.
         */
        fun getEncryptedAssetStream(asset: String): InputStream {
            val inStream = instance.assets.open(asset)
            val outStream = ByteArrayOutputStream()
            inStream.use { it.copyTo(outStream) }
            val encryptedBytes = outStream.toByteArray()
            val decryptedBytes = CryptoUtility.decrypt(
                encryptedBytes,
                "ASSET_PASSWORD",
                cryptoSpec
            )
            return ByteArrayInputStream(decryptedBytes)
        }

        /**
         * Same read-and-decrypt path as getEncryptedAssetStream, but returns the decrypted array
         * directly.
         */
        fun getEncryptedAssetBytes(asset: String): ByteArray {
            val inStream = instance.assets.open(asset)
            val outStream = ByteArrayOutputStream()
            inStream.use { it.copyTo(outStream) }
            val encryptedBytes = outStream.toByteArray()
            return CryptoUtility.decrypt(
                encryptedBytes,
                "ASSET_PASSWORD",
                cryptoSpec
            )
        }

        fun isNetworkConnected(): Boolean {
            val connMgr = instance
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, and that case counts as
            // disconnected.
            val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        fun getDB() : FirebaseFirestore {
            return FirebaseFirestore.getInstance()
        }

        /**
         * Throws NullPointerException when nobody is signed in; isLoggedIn can be checked first.
         */
        fun getCurrentFirebaseUser() : FirebaseUser {
            return FirebaseAuth.getInstance().currentUser!!
        }

        fun isLoggedIn() : Boolean {
            return FirebaseAuth.getInstance().currentUser != null
        }

        /**
         * Clears the local Firestore cache, signs out of Firebase, Google and Facebook, then drops
         * the pending deltas and the cached profile. After this, getUser takes the session-expired
         * path until a profile is loaded again.
         */
        fun logOut() {
            FirebaseFirestore.getInstance().clearPersistence()
            FirebaseAuth.getInstance().signOut()
            getGoogleSignInClient().signOut()
            getFacebookLogInManager().logOut()
            UserDataStore.reset()
            user = null
        }

        /**
         * The fetch is posted to the main handler, so it starts on the UI thread even when called
         * from elsewhere; both callbacks are optional.
         */
        fun fetchRemoteConfig(
            onSuccessListener: (() -> Unit)? = null,
            onFailureListener: (() -> Unit)? = null
        ) {
            handler.post(RemoteConfigFetchTask(onSuccessListener, onFailureListener))
        }

        /**
         * The default is evaluated at call time; passing null explicitly makes the !! throw.
         */
        fun getGoogleSignInClient(context: Context? = getInstance()) : GoogleSignInClient {
            return GoogleSignIn.getClient(context!!, googleSignInOptions)
        }

        private fun getFacebookLogInManager() : LoginManager {
            return LoginManager.getInstance()
        }

        fun showToast(message: String) {
            handler.post(ToastRunnable(message))
        }

        /**
         * Unlike the String overload this is not posted, so it runs on the calling thread, which
         * needs a Looper, usually the main thread.
         */
        fun showToast(messageResId: Int) {
            Toast.makeText(instance, instance.getText(messageResId), Toast.LENGTH_LONG).show()
        }

        fun copyToClipboard(text: String) {
            val mgr = (instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            mgr.setPrimaryClip(ClipData.newPlainText("ML Master ID", text))
        }

        /**
         * Sets both parts on the cached profile and the store; the push transaction writes the two
         * parts together, only when the first is non-empty.
         */
        fun setMobileLegendsId(part1: String, part2: String) {
            getUser().mobileLegendsId1 = part1
            getUser().mobileLegendsId2 = part2
            UserDataStore.mobileLegendsId1 = part1
            UserDataStore.mobileLegendsId2 = part2
        }

        fun hasMobileLegendsId() : Boolean {
            return (getUser().mobileLegendsId1.isNotEmpty() && getUser().mobileLegendsId2.isNotEmpty())
        }

        /**
         * Applies the increments straight to the server in a transaction, bypassing the delta
         * store, then refetches the document so the cached profile matches the server. Negative
         * values subtract, and a failed refetch also reaches onFailureListener.
         */
        fun adjustCurrencies(
            coins: Long, gems: Long,
            onSuccessListener: (() -> Unit)? = null,
            onFailureListener: (() -> Unit)? = null
        ) {
            getDB().runTransaction(
                CurrencyAdjustTransaction(getDB(), getUserId(), coins, gems)
            ).addOnSuccessListener(
                RefreshUserDataOnSuccess(onSuccessListener, onFailureListener)
            ).addOnFailureListener(
                AdjustCurrenciesFailureHandler(onFailureListener)
            )
        }

        /**
         * With nothing pending, onSuccessListener runs synchronously before returning. Otherwise
         * the deltas are captured once in pendingUpdate, and that same object is later handed to
         * removePushedUpdate.
         */
        fun pushPendingUserDataUpdate(
            onSuccessListener: (() -> Unit)? = null,
            onFailureListener: (() -> Unit)? = null
        ) {
            if (UserDataStore.hasUpdate) {
                val pendingUpdate = UserDataStore.buildUserData()
                getDB().runTransaction(
                    PendingUserDataTransaction(getDB(), getUserId(), pendingUpdate)
                ).addOnSuccessListener(
                    PendingUpdateSuccessListener(pendingUpdate, onSuccessListener, onFailureListener)
                ).addOnFailureListener(
                    PendingUpdateFailureListener(onFailureListener)
                )
            } else {
                onSuccessListener?.invoke()
            }
        }

        /**
         * The merge write keeps any existing fields that UserData does not carry. A new profile
         * starts with startingCoins, startingGems, zero counters and empty ID parts.
         */
        fun createUserDataWithPlayerName(
            uid: String,
            playerName: String,
            successListener: ((UserProfile?) -> Unit),
            failureListener: (() -> Unit)
        ) {
            val userData = UserData(
                uid, playerName, startingCoins, startingGems,
                0L, 0L, 0L, 0L, "", ""
            )
            getDB().collection("users")
                .document(uid)
                .set(userData, SetOptions.merge())
                .addOnSuccessListener(
                    UserDataCreatedListener(userData, successListener)
                )
                .addOnFailureListener(
                    CreateUserDataFailureListener(failureListener)
                )
        }

        /**
         * Needs a signed-in Firebase user, because getCurrentFirebaseUser throws otherwise. A
         * missing document gives successListener(null).
         */
        fun getUserData(
            successListener: ((UserProfile?) -> Unit),
            failureListener: (() -> Unit)
        ) {
            getDB().collection("users")
                .document(getCurrentFirebaseUser().uid)
                .get()
                .addOnSuccessListener(
                    UserDataFetchSuccessListener(successListener, failureListener)
                )
                .addOnFailureListener(
                    UserDataFetchFailureListener(failureListener)
                )
        }

        /**
         * Asks SntpClient for the date with a GMT+8 time zone; ServerTimeCallback delivers either
         * result on the main thread.
         */
        fun getServerTime(
            successListener: (Long, TimeZone) -> Unit,
            failureListener: ((Exception) -> Unit)? = null
        ) {
            SntpClient.getDate(
                TimeZone.getTimeZone("GMT+8"),
                ServerTimeCallback(successListener, failureListener)
            )
        }

        /**
         * The first load creates the profile, and later loads update it in place, so references to
         * it obtained earlier stay current. The store is then initialized for this uid and given
         * the profile, which happens after every load, including the refetch that follows a push.
         */
        fun processUserData(userData: UserData) {
            if (user == null)
                user = UserProfile(userData)
            else
                user!!.updateUserData(userData)
            UserDataStore.initialize(instance, userData.uid)
            UserDataStore.transformUserWithPendingDataUpdate(user!!)
        }

        /**
         * Reads the document before writing, as Firestore transactions require. Counters go out as
         * FieldValue.increment, so concurrent changes add up instead of overwriting. Records are
         * written only when they exceed the server value: a server topScore of 900 and a pending
         * 850 writes nothing.
         */
        private class PendingUserDataTransaction(
            private val db: FirebaseFirestore,
            private val userId: String,
            private val pendingUpdate: UserData
        ) : Transaction.Function<Void?> {
            override fun apply(transaction: Transaction): Void? {
                val userRef = db.collection("users")
                    .document(userId)
                val userDoc = transaction.get(userRef)

                val serverTopScore = userDoc.getLong("topScore") ?: 0L
                val serverHighestLevel = userDoc.getLong("highestLevel") ?: 0L
                val serverLongestStreak = userDoc.getLong("longestStreak") ?: 0L

                val currentData = HashMap<String, Any>()

                if (pendingUpdate.coins != 0L)
                    currentData["coins"] = FieldValue.increment(pendingUpdate.coins)
                if (pendingUpdate.gems != 0L)
                    currentData["gems"] = FieldValue.increment(pendingUpdate.gems)
                if (pendingUpdate.gamesPlayed != 0L)
                    currentData["gamesPlayed"] = FieldValue.increment(pendingUpdate.gamesPlayed)
                // The two ID parts are sent as a pair, gated only on the first part being
                // non-empty.
                if (pendingUpdate.mobileLegendsId1.isNotEmpty()) {
                    currentData["mobileLegendsId1"] = pendingUpdate.mobileLegendsId1
                    currentData["mobileLegendsId2"] = pendingUpdate.mobileLegendsId2
                }
                if (pendingUpdate.topScore > serverTopScore)
                    currentData["topScore"] = pendingUpdate.topScore
                if (pendingUpdate.highestLevel > serverHighestLevel)
                    currentData["highestLevel"] = pendingUpdate.highestLevel
                if (pendingUpdate.longestStreak > serverLongestStreak)
                    currentData["longestStreak"] = pendingUpdate.longestStreak

                // update fails when the document does not exist, which fails the transaction and
                // reaches PendingUpdateFailureListener.
                transaction.update(userRef, currentData)
                return null
            }
        }

        /**
         * Writes both increments every time, even when one is zero; the transaction only groups
         * them into a single write.
         */
        private class CurrencyAdjustTransaction(
            private val db: FirebaseFirestore,
            private val userId: String,
            private val coins: Long,
            private val gems: Long
        ) : Transaction.Function<Void?> {
            override fun apply(transaction: Transaction): Void? {
                val userRef = db.collection("users")
                    .document(userId)
                val currentData = HashMap<String, Any>()
                currentData["coins"] = FieldValue.increment(coins)
                currentData["gems"] = FieldValue.increment(gems)
                transaction.update(userRef, currentData)
                return null
            }
        }

        private class UserDataFetchSuccessListener(
            private val onSuccess: ((UserProfile?) -> Unit),
            private val onFailure: (() -> Unit)
        ) : OnSuccessListener<DocumentSnapshot> {
            override fun onSuccess(documentSnapshot: DocumentSnapshot) {
                try {
                    // Checked before existence, so a cached "not found" is also rejected when
                    // cache use is off.
                    if (documentSnapshot.metadata.isFromCache && !allowUserDataFromCache) {
                        onFailure.invoke()
                        return
                    }
                    if (!documentSnapshot.exists()) {
                        onSuccess.invoke(null)
                        return
                    }
                    // Missing counters fall back to zero, and missing coins or gems to the
                    // starting amounts; missing ID parts become empty strings.
                    val userData = UserData(
                        documentSnapshot.getString("uid")!!,
                        documentSnapshot.getString("playerName")!!,
                        documentSnapshot.getLong("coins") ?: startingCoins,
                        documentSnapshot.getLong("gems") ?: startingGems,
                        documentSnapshot.getLong("gamesPlayed") ?: 0L,
                        documentSnapshot.getLong("topScore") ?: 0L,
                        documentSnapshot.getLong("highestLevel") ?: 0L,
                        documentSnapshot.getLong("longestStreak") ?: 0L,
                        documentSnapshot.getString("mobileLegendsId1") ?: "",
                        documentSnapshot.getString("mobileLegendsId2") ?: ""
                    )
                    processUserData(userData)
                    // Passes the shared cached profile that processUserData just filled, not a
                    // copy built here.
                    onSuccess.invoke(user)
                } catch (err: FirebaseException) {
                    onFailure.invoke()
                }
            }
        }

        private class UserDataFetchFailureListener(
            private val onFailure: () -> Unit
        ) : OnFailureListener {
            override fun onFailure(e: Exception) {
                onFailure.invoke()
            }
        }

        /**
         * Re-posts both NTP outcomes to the main handler so the caller's lambdas run on the UI
         * thread.
         */
        private class ServerTimeCallback(
            private val onSuccess: (Long, TimeZone) -> Unit,
            private val onFailure: ((Exception) -> Unit)?
        ) : SntpClient.NtpListener {
            override fun onTimeReceived(hostDate: Long, defTimeZone: TimeZone) {
                handler.post(object: Runnable {
                    override fun run() {
                        onSuccess.invoke(hostDate, defTimeZone)
                    }
                })
            }

            override fun onError(error: Exception) {
                handler.post(object: Runnable {
                    override fun run() {
                        onFailure?.invoke(error)
                    }
                })
            }
        }

        /**
         * The set call returns no document, so the cache is filled from the locally built userData
         * that was written.
         */
        private class UserDataCreatedListener(
            private val userData: UserData,
            private val onSuccess: ((UserProfile) -> Unit)
        ) : OnSuccessListener<Void?> {
            /**
             * user is non-null here because processUserData has just assigned it.
             */
            override fun onSuccess(void: Void?) {
                processUserData(userData)
                onSuccess.invoke(user!!)
            }
        }

        /**
         * Posted by showToast(String) so toasts can be requested from any thread.
         */
        private class ToastRunnable(
            private val message: String
        ) : Runnable {
            override fun run() {
                Toast.makeText(instance, message, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Runs on the main handler; the Boolean result of fetchAndActivate is ignored, so
         * onSuccess fires whether or not new values were activated.
         */
        private class RemoteConfigFetchTask(
            private val onSuccess: (() -> Unit)?,
            private val onFailure: (() -> Unit)?
        ) : Runnable {
            override fun run() {
                remoteConfig.fetchAndActivate()
                    .addOnSuccessListener(
                        object : OnSuccessListener<Boolean> {
                            override fun onSuccess(result: Boolean?) {
                                remoteConfig.activate()
                                onSuccess?.invoke()
                            }
                        }
                    )
                    .addOnFailureListener(
                        object : OnFailureListener {
                            override fun onFailure(e: Exception) {
                                onFailure?.invoke()
                            }
                        }
                    )
            }
        }

        private class CreateUserDataFailureListener(
            private val onFailure: () -> Unit
        ) : OnFailureListener {
            override fun onFailure(e: Exception) {
                onFailure.invoke()
            }
        }

        /**
         * Removes exactly the deltas that were pushed, so changes recorded during the transaction
         * remain pending. onSuccess fires only after the follow-up refetch succeeds; a refetch
         * failure reports onFailure even though the push itself succeeded.
         */
        private class PendingUpdateSuccessListener(
            private val pushedUpdate: UserData,
            private val onSuccess: (() -> Unit)?,
            private val onFailure: (() -> Unit)?
        ) : OnSuccessListener<Void?> {
            override fun onSuccess(result: Void?) {
                UserDataStore.removePushedUpdate(pushedUpdate)
                getUserData(
                    {
                        onSuccess?.invoke()
                    }, {
                        onFailure?.invoke()
                    }
                )
            }
        }

        private class PendingUpdateFailureListener(
            private val onFailure: (() -> Unit)?
        ) : OnFailureListener {
            override fun onFailure(e: Exception) {
                onFailure?.invoke()
            }
        }

        /**
         * Used after adjustCurrencies, so the caller's success waits until the refreshed profile
         * is cached.
         */
        private class RefreshUserDataOnSuccess(
            private val onSuccess: (() -> Unit)?,
            private val onFailure: (() -> Unit)?
        ) : OnSuccessListener<Void?> {
            override fun onSuccess(result: Void?) {
                getUserData(
                    { onSuccess?.invoke() },
                    { onFailure?.invoke() }
                )
            }
        }

        /**
         * The exception is discarded; callers only learn that the transaction failed.
         */
        private class AdjustCurrenciesFailureHandler(
            private val onFailure: (() -> Unit)?
        ) : OnFailureListener {
            override fun onFailure(e: Exception) {
                onFailure?.invoke()
            }
        }
    }
}
