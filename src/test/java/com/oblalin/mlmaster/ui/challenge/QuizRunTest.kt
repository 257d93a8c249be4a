/*
 * Plays a quiz run on ChallengeActivity from start to finish and checks power-up buying, the
 * countdown, scoring, timer penalties, the game-over summary, coin settlement and the retry and
 * home buttons. open() reaches the activity the way a user would, then stops its frame thread, so
 * game time moves only when tick() calls update(ms) and drains the looper. State changes arrive
 * through later looper work or background threads, so waitUntil polls gameState instead of
 * asserting at once. Answer buttons are chosen by asking the current challengeLevel whether their
 * text is correct, so no test relies on which question gets drawn. Coins are checked in the users
 * document and analytics in FirebaseAnalytics.events.
 */
package com.oblalin.mlmaster.ui.challenge

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import app.analytics.UserDataStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.ui.challenge.ChallengeActivity.GameState
import com.oblalin.mlmaster.ui.main.MainActivity
import com.oblalin.mlmaster.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * One quiz run on ChallengeActivity, opened by the main screen's play button. The frame thread
 * runs on wall-clock time, so each test stops it and feeds the frames itself through update(ms).
 */
@RunWith(RobolectricTestRunner::class)
class QuizRunTest {

    /**
     * Kept so tests can drive the activity's lifecycle, for example pause and resume, after open()
     * has built it.
     */
    private lateinit var controller: ActivityController<ChallengeActivity>
    private lateinit var a: ChallengeActivity

    @Before
    fun setUp() {
        TestSupport.reset()
        // The events list is cleared so that event() and the any() checks only see what this test
        // logged.
        FirebaseAnalytics.events.clear()
    }

    /** Splash -> main -> play, with the given coin balance; the frame thread is stopped. */
    private fun open(coins: Long? = null) {
        TestSupport.signInAndRegister()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Gives the splash screen time to launch the main screen. Without this,
        // nextStartedActivity on the next line would have no intent to build MainActivity from.
        idleFor(600)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        // The balance is overridden only after the main screen has loaded, so the override
        // replaces the loaded value rather than being overwritten by it. With no override, the
        // first test shows the starting balance is 2000.
        coins?.let { App.getUser().secureCoins.value = it }
        main.binding.playButton.performClick()
        controller = Robolectric.buildActivity(ChallengeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        a = controller.get()
        // Interrupting and then joining makes sure the wall-clock frame loop has fully exited.
        // After that, no frame can run at the same time as the tick() calls and change the timer.
        a.loopThread.interrupt()
        a.loopThread.join()
        idleFor(1000)
    }

    /**
     * Moves game time forward by exactly millis in one frame, then runs whatever UI work that
     * frame posted.
     */
    private fun tick(millis: Long) {
        a.update(millis)
        idle()
    }

    /**
     * Tries up to 400 times. Each try sleeps 5 ms of real time so background threads can progress,
     * and moves the looper clock forward by step ms. At the default step this gives up after about
     * 40 s of looper time and 2 s of real time.
     */
    private fun waitUntil(step: Long = 100, condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            Thread.sleep(5)
            idleFor(step)
        }
        fail("condition not reached")
    }

    private fun play() {
        a.binding.startButton.performClick()
        waitUntil { a.gameState == GameState.COUNTDOWN }
        // One 3000 ms frame covers the whole 3-2-1 countdown at once.
        tick(3000)
        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
    }

    /**
     * Leaves out buttons that are GONE in unused rows or INVISIBLE after Clarity hides them, so
     * only the offered choices are returned.
     */
    private fun visibleChoices() = a.choiceButtons.map { it.get()!! }.filter { it.visibility == View.VISIBLE }

    /**
     * Throws if no visible button matches. For example, asking for a wrong choice when only the
     * correct one is left.
     */
    private fun choice(correct: Boolean): Button =
        visibleChoices().first { a.challengeLevel.checkAnswer(it.text.toString()) == correct }

    /**
     * Clicks a right or wrong choice and returns once the next question is on screen.
     */
    private fun answer(correct: Boolean) {
        choice(correct).performClick()
        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
    }

    private fun gameOver() {
        // Draining all remaining time in one frame ends the run, unless Second Chance refills the
        // timer.
        tick(a.remainingTime.value)
        waitUntil { a.gameState == GameState.GAME_OVER }
        // Leaves time for the game-over screen to show up and for the score submission and coin
        // settlement it starts.
        idleFor(2000)
    }

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun userDoc(): DocumentSnapshot {
        // Reads the signed-in user's document fresh from Firestore. The idle lets the get task
        // finish before its result is read.
        val task = FirebaseFirestore.getInstance().collection("users").document(App.getUserId()).get()
        idle()
        return task.result!!
    }

    /**
     * Returns the parameter bundle of the latest event with that name, or null if none was logged.
     */
    private fun event(name: String) = FirebaseAnalytics.events.lastOrNull { it.first == name }?.second

    @Test
    fun powerUpCardsToggleAndStartBeginsTheRun() {
        open()
        val b = a.binding
        assertEquals(View.VISIBLE, b.powerUpsContainer.visibility)
        // The three costs are 300, 400 and 500 coins. The shown balance of 2000 is the starting
        // balance used when open() is given no coins.
        assertEquals(listOf("300", "400", "500"), listOf(b.secondChanceCost, b.clarityCost, b.protectionCost).map { it.text.toString() })
        assertEquals("2000", b.coinsBalanceTextView.text.toString())

        b.secondChanceCard.performClick()
        idleFor(1000)
        assertEquals(View.VISIBLE, b.secondChanceCheck.visibility)
        // Selecting a card takes its cost off the displayed balance right away: 2000 - 300 = 1700.
        // Clicking the card again gives the coins back.
        assertEquals("1700", b.coinsBalanceTextView.text.toString())
        b.secondChanceCard.performClick()
        idleFor(1000)
        assertEquals(View.GONE, b.secondChanceCheck.visibility)
        assertEquals("2000", b.coinsBalanceTextView.text.toString())

        b.clarityCard.performClick()
        b.startButton.performClick()
        waitUntil { a.gameState == GameState.COUNTDOWN }
        assertEquals(View.GONE, b.powerUpsContainer.visibility)
        assertEquals(View.VISIBLE, b.countdownContainer.visibility)
        assertTrue(FirebaseAnalytics.events.any { it.first == "start_game" })
        // Only Clarity was still selected when the run started, so it is the power-up in the
        // latest buy_power_up event.
        assertEquals("Orb of Clarity", event("buy_power_up")!!.getString("power_up"))
    }

    @Test
    fun powerUpNeedsBalanceAboveItsCostAndBackLeaves() {
        // 1200 - 300 for Second Chance - 400 for Clarity leaves 500.
        open(coins = 1200)
        val b = a.binding
        b.secondChanceCard.performClick()
        b.clarityCard.performClick()
        idleFor(1000)
        assertEquals(View.VISIBLE, b.clarityCheck.visibility)
        assertEquals("500", b.coinsBalanceTextView.text.toString())
        // 500 left is not above the protection's 500: refused, and the balance wobbles
        ShadowChoreographer.setPaused(true)
        b.protectionCard.performClick()
        repeat(7) { idleFor(20) }
        assertTrue(b.coinsBalanceTextView.rotation != 0f)
        assertEquals(View.GONE, b.protectionCheck.visibility)
        assertEquals("500", b.coinsBalanceTextView.text.toString())

        b.backToHomeButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun countdownThenQuestionWithImageChoicesAndTimer() {
        open()
        val b = a.binding
        b.startButton.performClick()
        waitUntil { a.gameState == GameState.COUNTDOWN }
        val shown = mutableListOf(b.countdownTextView.text.toString())
        // Each 1000 ms frame moves the label on by one step, ending at "Go!".
        repeat(3) { tick(1000); shown.add(b.countdownTextView.text.toString()) }
        assertEquals(listOf("3", "2", "1", "Go!"), shown)

        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
        val q = a.challengeLevel
        assertEquals(View.VISIBLE, b.image.visibility)
        assertNotNull(b.image.drawable)
        assertEquals(q.question, b.instructionsTextView.text.toString())
        assertEquals(q.choices, visibleChoices().map { it.text.toString() })
        assertEquals(4, q.choices.size)
        // Four choices fill the first two rows of buttons, so the third row stays GONE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), a.choiceRows.map { it.get()!!.visibility })
        assertEquals("1", b.levelTextView.text.toString())

        tick(2500)
        // The bar's maximum is the full 10000 ms per question. After 2500 ms have passed, its
        // progress is 7500.
        assertEquals(10000, b.timerBar.max)
        assertEquals(7500, b.timerBar.progress)
    }

    @Test
    fun correctAnswerScoresAndLevelsUp() {
        open()
        play()
        // Leaves 6000 of the 10000 ms, so the speed bonus in the comment below comes to 60.
        tick(4000)
        val first = a.challengeLevel
        choice(true).performClick()
        idleFor(150)
        // base 100 + speed 100 * 6000 / 10000, no streak points for a streak of 1
        assertEquals(160, a.score.value)
        assertEquals("100", a.binding.pointsTickerTextView.text.toString())
        assertEquals("60", a.binding.timeBonusTickerTextView.text.toString())
        assertEquals(1, a.streak.value)
        assertEquals(1, a.longestStreak.value)

        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
        assertTrue(first !== a.challengeLevel)
        assertEquals("2", a.binding.levelTextView.text.toString())
        assertEquals("160", a.binding.scoreTextView.text.toString())
        // A correct answer moves to a new question at the next level and refills the timer to the
        // full 10000 ms.
        assertEquals(10000, a.remainingTime.value)
    }

    @Test
    fun streakPointsAndBasePointsCap() {
        open()
        play()
        // The level and streak are set directly so that the cap on base points and the streak
        // bonus both apply to the next correct answer, which raises the streak to 5.
        a.level.value = 60
        a.streak.value = 4
        // Leaves 4000 ms, a fraction of 0.4, which gives the speed bonus of 80.
        tick(6000)
        choice(true).performClick()
        idleFor(300)
        // base min(60 / 10 * 20 + 100, 200), speed 0.4 * 200, streak 3 * 0.05 * 1.01^2 * 200
        assertEquals(200 + 80 + 30, a.score.value)
        assertEquals("30", a.binding.streakBonusTickerTextView.text.toString())
        // The longest streak follows the new streak: 4 + 1 = 5.
        assertEquals(5, a.longestStreak.value)
    }

    @Test
    fun wrongAnswerResetsStreakAndCostsTime() {
        open()
        play()
        answer(true)
        // The timer is at 9000 ms when the wrong answer is clicked.
        tick(1000)
        val wrong = choice(false)
        wrong.performClick()
        idleFor(100)
        assertEquals(0, a.streak.value)
        assertEquals(1, a.longestStreak.value)
        // A wrong answer costs 3000 ms: 9000 - 3000 = 6000. The streak drops to 0, but the longest
        // streak keeps its 1.
        assertEquals(6000, a.remainingTime.value)
        assertFalse(wrong.isEnabled)
        assertEquals(View.VISIBLE, a.binding.bigCrossIcon.visibility)

        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
        assertEquals("0", a.binding.streakLevelTransitionTextView.text.toString())
        assertEquals("2", a.binding.levelTextView.text.toString())
        // Moving to the next level after a wrong answer does not refill the timer, unlike a
        // correct answer.
        assertEquals(6000, a.remainingTime.value)
        assertTrue(visibleChoices().all { it.isEnabled })

        controller.pause()
        Thread.sleep(200)
        controller.resume()
        // Wall-clock time that passes while the activity is paused still comes off the timer.
        // After 200 ms of real sleep, at most 5800 ms remain.
        assertTrue(a.remainingTime.value <= 5800)
    }

    @Test
    fun protectionShieldsOneWrongAnswerPerLevel() {
        open()
        a.binding.protectionCard.performClick()
        play()
        answer(true)
        answer(false)
        // The first wrong answer is absorbed: the streak stays 1 and the timer keeps its 10000 ms.
        assertEquals(1, a.streak.value)
        assertEquals(10000, a.remainingTime.value)
        answer(false)
        assertEquals(0, a.streak.value)
        // The next wrong answer is charged in full: 10000 - 3000 = 7000, and the streak drops to
        // 0.
        assertEquals(7000, a.remainingTime.value)
        answer(true)
        answer(false)
        // After a correct answer, the shield absorbs a wrong answer again.
        assertEquals(1, a.streak.value)
        assertEquals(10000, a.remainingTime.value)
    }

    @Test
    fun secondChanceRefillsTheTimerOnce() {
        open()
        a.binding.secondChanceCard.performClick()
        play()
        val question = a.challengeLevel
        // Emptying the timer uses Second Chance up. The same question stays on screen with the
        // timer refilled to 10000.
        tick(10000)
        waitUntil { a.gameState == GameState.CHALLENGE_DISPLAYED }
        assertSame(question, a.challengeLevel)
        assertEquals(10000, a.remainingTime.value)
        // No game has been counted yet, because the run went on instead of ending.
        assertEquals(0, UserDataStore.gamesPlayedDelta)

        // Second Chance works only once, so emptying the timer a second time ends the run.
        gameOver()
        assertEquals(View.VISIBLE, a.binding.gameOverContainer.visibility)
    }

    @Test
    fun penaltyThatEmptiesTheTimerUsesSecondChanceForANewQuestion() {
        open()
        a.binding.secondChanceCard.performClick()
        play()
        val question = a.challengeLevel
        // Leaves 2000 ms, so the 3000 ms penalty would push the timer below zero.
        tick(8000)
        answer(false)
        assertTrue(question !== a.challengeLevel)
        assertEquals(10000, a.remainingTime.value)
        assertTrue(visibleChoices().all { it.isEnabled })
        // The level is still 1, so the question is swapped through Second Chance rather than by
        // moving up a level.
        assertEquals("1", a.binding.levelTextView.text.toString())
    }

    @Test
    fun clarityHidesOneWrongChoicePerLevelBelowHalfTime() {
        open()
        a.binding.clarityCard.performClick()
        play()
        repeat(2) {
            // 5000 of 10000 ms is exactly half, and no choice has been hidden yet.
            tick(5000)
            assertTrue(visibleChoices().all { it.isEnabled })
            // One more millisecond takes the timer below half. The idleFor lets the hiding run,
            // and the tick after it shows that no second choice is hidden.
            tick(1)
            idleFor(1000)
            tick(1000)
            val hidden = a.choiceButtons.map { it.get()!! }.filter { !it.isEnabled }
            assertEquals(1, hidden.size)
            // The hidden choice is disabled and INVISIBLE, not GONE, so the layout of the other
            // buttons does not change.
            assertEquals(View.INVISIBLE, hidden[0].visibility)
            assertFalse(a.challengeLevel.checkAnswer(hidden[0].text.toString()))
            // A correct answer moves to the next level, where the second round checks that Clarity
            // works again.
            answer(true)
        }
    }

    @Test
    fun gameOverShowsSummaryAndSettlesCoins() {
        open()
        a.binding.clarityCard.performClick()
        a.binding.protectionCard.performClick()
        play()
        answer(true)
        answer(true)
        gameOver()
        // Two answers given straight away each earn 100 base points and a full 100 speed bonus. At
        // a streak of 2 there are no streak points, so the total is 400.
        assertEquals("400", a.binding.finalScoreTextView.text.toString())
        // level 3 + 400 / 300 - 1
        assertEquals("3", a.binding.earnedCoinsTextView.text.toString())

        val doc = userDoc()
        // Starting balance, minus Clarity and Protection, plus the 3 coins earned: 1503.
        assertEquals(2000L - 400 - 500 + 3, doc.getLong("coins"))
        assertEquals(1L, doc.getLong("gamesPlayed"))
        assertEquals(400L, doc.getLong("topScore"))
        assertEquals(3L, doc.getLong("highestLevel"))
        assertEquals(2L, doc.getLong("longestStreak"))
        val logged = event("game_over")!!
        assertEquals(listOf(400L, 3L, 2L, 3L), listOf("score", "level", "longest_streak", "coins_earned").map { logged.getLong(it) })
    }

    @Test
    fun doubleCoinsAfterRewardedAd() {
        open()
        play()
        answer(true)
        answer(true)
        gameOver()
        // Read after game over, so the 3 coins already earned are included and only the doubling
        // is measured.
        val coins = App.getCoins()
        assertEquals(View.VISIBLE, a.binding.doubleCoinsButton.visibility)
        a.binding.doubleCoinsButton.performClick()
        assertEquals(a.getString(R.string.message_watch_ad_confirmation), shadowOf(dialog()).message)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(1500)
        // The rewarded ad pays the earned coins again: 3 more coins, and the label shows 6 in
        // total.
        assertEquals(coins + 3, App.getCoins())
        assertEquals("6", a.binding.earnedCoinsTextView.text.toString())
        assertEquals(View.INVISIBLE, a.binding.doubleCoinsButton.visibility)
        assertEquals(3L, event("double_coins")!!.getLong("coins_earned"))
    }

    @Test
    fun noDoubleCoinsWithoutEarnedCoins() {
        open()
        play()
        // No correct answers were given, so the score is 0 and no coins are earned.
        gameOver()
        assertEquals("0", a.binding.earnedCoinsTextView.text.toString())
        assertEquals(View.INVISIBLE, a.binding.doubleCoinsButton.visibility)
        a.binding.doubleCoinsButton.performClick()
        // The button is INVISIBLE, not GONE, so it can still be clicked, but without earned coins
        // it opens no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun retryRestartsWithPowerUpsResetAndHomeCloses() {
        open()
        a.binding.protectionCard.performClick()
        play()
        answer(true)
        gameOver()
        // Retry is only wanted once the score has been submitted. During an ongoing submission the
        // button only shows a toast, as a later test shows.
        waitUntil { a.isScoreSubmitted() }
        a.binding.retryButton.performClick()
        waitUntil { a.gameState == GameState.PREPARATION }
        idleFor(1000)
        assertEquals("1", a.binding.levelTextView.text.toString())
        assertEquals("0", a.binding.scoreTextView.text.toString())
        assertEquals(View.GONE, a.binding.protectionCheck.visibility)
        // Protection was already paid for in the last run and is not selected again, so the
        // balance shown is just the stored coins.
        assertEquals(App.getCoins().toString(), a.binding.coinsBalanceTextView.text.toString())

        play()
        gameOver()
        a.binding.homeButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun retryAndHomeWaitForAnOngoingSubmission() {
        open()
        play()
        answer(true)
        // frames advance only with the clock here, so the submission is caught while it runs
        ShadowChoreographer.setPaused(true)
        tick(a.remainingTime.value)
        // A small step catches the short moment when the game is over but the submission has not
        // finished yet.
        waitUntil(step = 20) { a.gameState == GameState.GAME_OVER && a.isScoreSubmitting() }
        for (button in listOf(a.binding.retryButton, a.binding.homeButton)) {
            ShadowToast.reset()
            button.performClick()
            assertEquals(a.getString(R.string.message_score_submission_ongoing), TestSupport.latestToast())
        }
        // Neither button did anything beyond the toast: the run is still over and the activity is
        // still open.
        assertEquals(GameState.GAME_OVER, a.gameState)
        assertFalse(a.isFinishing)
    }

    @Test
    fun retryAndHomeAskFirstAfterAFailedSubmission() {
        open()
        play()
        answer(true)
        FirebaseFirestore.unavailable = true
        gameOver()
        waitUntil { a.isScoreSubmissionFailed() }

        a.binding.retryButton.performClick()
        assertEquals(a.getString(R.string.message_score_not_yet_submitted_retry), shadowOf(dialog()).message)
        assertEquals(a.getString(R.string.label_proceed), dialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The negative choice submits again instead of retrying, so a new submission starts, which
        // fails again while Firestore is unavailable.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleFor(50)
        assertTrue(a.isScoreSubmitting())
        waitUntil { a.isScoreSubmissionFailed() }

        a.binding.homeButton.performClick()
        assertEquals(a.getString(R.string.message_score_not_yet_submitted_home), shadowOf(dialog()).message)
        // Proceeding from the home dialog leaves even though the score was never stored.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
        assertEquals(GameState.GAME_OVER, a.gameState)
    }
}
