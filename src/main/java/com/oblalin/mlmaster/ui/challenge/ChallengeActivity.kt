/*
 * Runs a timed multiple-choice quiz screen in four phases: a preparation overlay where the coin
 * balance buys power-ups, a three-second countdown, a chain of questions each with a draining
 * timer, and a game-over summary that settles coins and submits the score. gameState gates all of
 * it: update only advances the countdown or drains the level timer in COUNTDOWN and
 * CHALLENGE_DISPLAYED, choice taps only count in CHALLENGE_DISPLAYED, and TRANSITIONING is set
 * before every animated hand-off so neither timers nor taps act mid-animation. A tap goes through
 * selectAnswer to processCorrectAnswer or processIncorrectAnswer, while an empty timer goes
 * through processTimesUp to endGame. Several steps are handed to runnables and action objects
 * built with this activity, and several internal methods, such as loadNextLevel, startLevelTimer
 * and restartGame, have no caller in this class. Power-up purchases change only the displayed
 * balance until processGameOver settles coins with App.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R

import app.ads.AdManager
import app.analytics.AnalyticsLogger
import app.analytics.MaskedLong
import app.databinding.ActivityChallengeBinding
import app.ui.immersive.ImmersiveActivity
import app.update.QuizQuestion


import java.lang.ref.WeakReference

import kotlin.math.pow

class ChallengeActivity : ImmersiveActivity() {

    /**
     * update reacts only to COUNTDOWN and CHALLENGE_DISPLAYED; PREPARATION is the only state where
     * the start button works, GAME_OVER is set once the game-over overlay has faded in, and
     * TRANSITIONING freezes both timers and choice taps while animations run.
     */
    enum class GameState {
        PREPARATION, COUNTDOWN, TRANSITIONING, CHALLENGE_DISPLAYED, GAME_OVER }

    lateinit var binding: ActivityChallengeBinding
    lateinit var glideRequestManager: RequestManager

    /**
     * Built with the no-argument constructor while the activity is constructed, so posted
     * runnables run on that thread's looper; every delayed UI step here (score tickers, summary
     * reveal, score submission) goes through it.
     */
    var handler = Handler()

    var gameState = GameState.PREPARATION

    /**
     * Game counters are MaskedLong fields, always read and written through value; level starts at
     * 1 and feeds question generation, base points and coin rewards.
     */
    var level = MaskedLong(1)
    var score = MaskedLong (0)
    var streak = MaskedLong (0)
    var longestStreak = MaskedLong (0)

    var earnedCoins = MaskedLong (0)
    var bonusCoins = MaskedLong (0)

    /**
     * Level timer in milliseconds: givenTime is the full budget of the current question and
     * remainingTime counts down from it, drained by update, pauses and penalties through
     * consumeRemainingTime, which never subtracts more than is left.
     */
    var givenTime = MaskedLong (0)
    var remainingTime = MaskedLong (0)

    /**
     * Countdown budget in milliseconds, decremented by update during COUNTDOWN; restartGame
     * restores it to 3000.
     */
    var countdownRemainingTime = MaskedLong (3000)
    /**
     * System.nanoTime stamp taken in onPause during a question; 0 means no pause is pending, which
     * onResume checks before charging the gap.
     */
    var pauseTime = MaskedLong (0)

    /**
     * Six buttons and three rows, held weakly but dereferenced with !! everywhere, so these
     * methods assume the views live as long as the activity; displayChallengeDetails shows one row
     * per two choices.
     */
    var choiceButtons = ArrayList<WeakReference<Button>>()
    var choiceRows = ArrayList<WeakReference<ViewGroup>>()

    /**
     * The button tapped for the current question; set before selectAnswer runs so both answer
     * paths can highlight or keep it, and cleared to null when the next question's details are
     * shown.
     */
    var selectedChoiceButton: WeakReference<Button>? = null

    /**
     * Handed to a fresh loop thread on every onStart.
     */
    var loop: Runnable = FrameTimerRunnable(this)
    lateinit var loopThread: Thread

    /**
     * Balance shown on the power-up screen, loaded from App.getCoins; toggling a power-up only
     * moves this local number, and App is charged later in processGameOver.
     */
    var coinsBalance = MaskedLong (0)

    /**
     * For each power-up, Active means bought for this game and Activated means already used; the
     * Cost value is what a toggle takes from or returns to coinsBalance.
     */
    var isSecondChanceActive = false
    var secondChanceCost = 300
    var isSecondChanceActivated = false

    var isClarityActive = false
    var clarityCost = 400
    var isClarityActivated = false

    var isProtectionActive = false
    var protectionCost = 500
    var isProtectionActivated = false

    /**
     * Current question; lateinit, so resetLevelTimer, selectAnswer and displayChallengeDetails
     * throw if reached before loadNextLevel first assigns it.
     */
    lateinit var challengeLevel: QuizQuestion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge)
        // Keep references to the choice buttons and rows
        choiceButtons.add(WeakReference( binding.choiceButton1))
        choiceButtons.add(WeakReference( binding.choiceButton2))
        choiceButtons.add(WeakReference( binding.choiceButton3))
        choiceButtons.add(WeakReference( binding.choiceButton4))
        choiceButtons.add(WeakReference( binding.choiceButton5))
        choiceButtons.add(WeakReference( binding.choiceButton6))

        choiceRows.add(WeakReference( binding.row1))
        choiceRows.add(WeakReference( binding.row2))
        choiceRows.add(WeakReference( binding.row3))

        // All choices share one listener that ignores taps outside CHALLENGE_DISPLAYED; both
        // answer paths leave that state, so a second tap during the following animation does
        // nothing.
        for (choiceButtonWeakReference in choiceButtons) {
            choiceButtonWeakReference.get()?.setOnClickListener { view ->
                if (gameState == GameState.CHALLENGE_DISPLAYED) {
                    // Save the selected choice button
                    val choiceButton = view as Button
                    selectedChoiceButton = WeakReference( choiceButton)
                    // Select the chosen answer
                    selectAnswer(choiceButton.text.toString())
                }
            }
        }
        // Only acts in PREPARATION, and endPreparationPhase leaves that state at once, so repeated
        // taps start the game only once.
        binding.startButton.setOnClickListener {
            if (gameState == GameState.PREPARATION) {
                endPreparationPhase()
            }
        }
        binding.retryButton.setOnClickListener( RetryScoreClickListener(this))
        binding.homeButton.setOnClickListener( ScoreSubmitClickListener(this))
        // The same two conditions gate showing this button in showEarnedCoins; they are checked
        // again at tap time.
        binding.doubleCoinsButton.setOnClickListener {
            if (earnedCoins.value > 0 && AdManager.isRewardedAdReady())
                confirmDoubleCoins()
        }
        binding.secondChanceCard.setOnClickListener { toggleSecondChance() }
        binding.clarityCard.setOnClickListener { toggleClarity() }
        binding.protectionCard.setOnClickListener { toggleProtection() }


        // Tapping the error indicator restarts the submission from a blank state.
        binding.scoreSubmissionErrorIndicator.setOnClickListener { submitScoreToLeaderboard() }
        binding.backToHomeButton.setOnClickListener { finish() }

        // The screen opens in PREPARATION with the power-up overlay, before any question exists.
        startPreparationPhase()

        glideRequestManager = Glide.with(this)

        AdManager.loadGameOverBannerAdInto(binding.adContainer)
    }

    override fun onStart() {
        super.onStart()
        // A Java Thread can be started only once, so each onStart wraps the same loop runnable in
        // a new thread; onStop interrupts it.
        loopThread = Thread(loop)
        loopThread.start()
    }

    override fun onStop() {
        super.onStop()
        loopThread.interrupt()
    }

    override fun onPause() {
        super.onPause()
        if (gameState == GameState.CHALLENGE_DISPLAYED)
            // Only a pause during a live question is stamped; pauses in other states cost no level
            // time.
            pauseTime.value = System.nanoTime()
    }

    override fun onResume() {
        super.onResume()
        if (gameState == GameState.CHALLENGE_DISPLAYED && pauseTime.value > 0) {
            // The paused gap is converted from nanoseconds to milliseconds and charged to the
            // timer, so time away counts against the player: a 2 s pause gives 2_000_000_000 /
            // 1_000_000 = 2000 ms consumed, capped at what remains.
            consumeRemainingTime( (System.nanoTime() - pauseTime.value) / 1000000)
            pauseTime.value = 0
        }
    }

    /**
     * Per-tick step that takes the milliseconds elapsed since the previous tick; the other states
     * ignore the tick entirely.
     */
    internal fun update(actualDuration: Long) {
        when (gameState) {
            GameState.COUNTDOWN -> {
                // Example: with 3000 left and a 16 ms tick the counter drops to 2984 and the label
                // still reads 3; once it reaches 0 or below the label turns to "Go!" and startGame
                // runs in the same tick.
                countdownRemainingTime.value -= actualDuration
                updateCountdown()
                if (countdownRemainingTime.value <= 0)
                    startGame()
            }
            GameState.CHALLENGE_DISPLAYED -> {
                consumeRemainingTime(actualDuration)
                updateTimerBar()
                // Use Clarity once less than half of the time is left
                if (isClarityActive && !isClarityActivated && remainingTime.value.toFloat() / givenTime.value < 0.5)
                    // Clarity fires once the remaining share drops under half, e.g. 4900 of 10000
                    // ms gives 0.49; isClarityActivated stops it from firing again on later ticks.
                    activateClarity()
                // Game Over
                if (isTimesUp())
                    // Checked after the clarity step of the same tick; processTimesUp leaves
                    // CHALLENGE_DISPLAYED, so it runs once per question.
                    processTimesUp()
            }
            else -> {}
        }
    }

    internal fun isTimesUp(): Boolean {
        return remainingTime.value <= 0
    }

    internal fun resetLevelTimer() {
        // Reads the budget from challengeLevel, so it must follow question generation in
        // loadNextLevel.
        givenTime.value = challengeLevel.givenTime
        remainingTime.value = givenTime.value
    }

    private fun consumeRemainingTime(actualDuration: Long) {
        // With 200 ms left and a 500 ms tick only 200 is subtracted, so the timer stops at exactly
        // 0, which isTimesUp treats as finished.
        remainingTime.value -= actualDuration.coerceAtMost(remainingTime.value)
    }

    /**
     * Decreases the remaining time with a time penalty correction.
     */
    private fun decreaseRemainingTime(timePenaltyCorrection: Long) {
        // Show how much time is lost
        showThenHideTimerPenaltyBar(remainingTime.value.toInt(), givenTime.value.toInt())
        // Consume remaining time
        consumeRemainingTime(timePenaltyCorrection)
        // Update
        updateTimerBar()
    }

    private fun processTimesUp() {
        // Leaving CHALLENGE_DISPLAYED first stops update from draining the timer or calling this
        // again while the bar shakes; endGame waits for the shake to end.
        gameState = GameState.TRANSITIONING
        shakeTimerBar {
            endGame()
        }
        // Progress equal to max shows a full penalty bar that then fades, marking that the whole
        // budget is gone.
        showThenHideTimerPenaltyBar(100, 100)
    }

    internal fun updateLevelDisplay() {
        binding.levelTextView.text = level.value.toString()
    }

    internal fun startCountdown() {
        gameState = GameState.COUNTDOWN
    }

    private fun updateCountdown() {
        // Rounds up to whole seconds: 2400 ms shows 3, 1000 ms shows 1, 1 ms shows 1, and only 0
        // or less shows "Go!".
        val countdownText =
            Math.ceil(countdownRemainingTime.value.toDouble() / 1000).toInt()
        binding.countdownTextView.text = if (countdownText > 0) countdownText.toString() else "Go!"
    }

    private fun startGame() {
        // TRANSITIONING stops the countdown branch of update, and the 500 ms delay keeps "Go!" on
        // screen before the finishing runnable runs.
        gameState = GameState.TRANSITIONING
        handler.postDelayed(CountdownFinishRunnable(this), 500)
    }

    internal fun startLevelTimer() {
        gameState = GameState.CHALLENGE_DISPLAYED
    }

    private fun updateScore() {
        binding.scoreTextView.text = score.value.toString()
    }

    /**
     * Runs while still in CHALLENGE_DISPLAYED, so increaseScore reads the remaining time as it was
     * at the tap; startNextLevel at the end is what leaves the state.
     */
    private fun processCorrectAnswer() {
        // Highlight the selected answer
        selectedChoiceButton?.get()!!.isSelected = true

        // Increase current streak
        streak.value += 1

        // Update longest streak
        if (streak.value > longestStreak.value)
            // longestStreak only grows here and is reset only by restartGame; it is passed to
            // App.tryTopScoreAndLevel and the game-over log.
            longestStreak.value = streak.value

        // Update streak level display
        updateStreakDisplay()

        // Increase score
        increaseScore()

        // Start next level
        startNextLevel()
    }

    private fun increaseScore() {
        // Base points rise by 20 every ten levels and cap at 200: level 23 gives 23 / 10 = 2, so 2
        // * 20 + 100 = 140; level 50 and above gives 200.
        val basePoints = (level.value / 10 * 20 + 100).coerceAtMost(200)
        // Share of the level timer still left at the tap, from 0 to 1, so speed points range from
        // none up to a second helping of base points; half the time left with 140 base gives 70.
        val chargePercentage = remainingTime.value.toFloat() / givenTime.value
        val speedPoints = (chargePercentage * basePoints).toLong()
        // Streak points start from the third answer in a row, grow with a small compounding factor
        // and are capped at base points: streak 5 gives factor 3, then 3 * 0.05 * 1.01^2 * 140 ≈
        // 21.4, truncated to 21, so that answer earns 140 + 70 + 21 = 231.
        val streakFactor = (streak.value - 2f).coerceAtLeast(0f)
        val streakPoints = (streakFactor * 0.05f * 1.01f.pow((streakFactor - 1f).coerceAtLeast(0f)) * basePoints).toLong().coerceAtLeast(0).coerceAtMost(
            basePoints
        )

        val oldScore = score.value
        score.value += basePoints + speedPoints + streakPoints

        // score is already raised, so oldScore was captured first as the animation start; the
        // label and timer-bar refill wait 1300 ms, after the tickers posted at 0, 100 and 200 ms.
        handler.postDelayed({
            animateScoreChange(oldScore, score.value)
            animateTimerBarRefill()
        }, 1300)

        handler.postDelayed( ShowPointsTickerRunnable(this, basePoints), 0)
        handler.postDelayed( ShowTimeBonusTickerRunnable(this, speedPoints), 100)
        // Skipped when there are no streak points, that is for streaks of two or less.
        if (streakPoints > 0)
            handler.postDelayed( StreakBonusTickerRunnable(this, streakPoints), 200)
    }

    private fun updateStreakDisplay() {
        binding.streakLevelTransitionTextView.text = streak.value.toString()
    }

    private fun processIncorrectAnswer() {
        // Leaves CHALLENGE_DISPLAYED first so taps and the timer stop during the wrong-answer
        // animations.
        gameState = GameState.TRANSITIONING

        // Remember the previous streak
        val prevStreak = streak.value

        // Shield the streak only, if activated
        if (isProtectionActive && !isProtectionActivated) {
            // An unused protection replaces both the streak reset and the time penalty. If the
            // penalty empties the timer, the level transition below is skipped and only the
            // shake's RoundEndAction follows; otherwise prevStreak goes to StreakChangeAction.
            activateProtection()
        } else {
            // Reset streak
            streak.value = 0
            // Decrease remaining time
            decreaseRemainingTime(challengeLevel.incorrectAnswerTimePenalty)
        }

        // Hide instructions
        hideInstructions()
        // Hide other choices
        hideOtherChoiceButtons()
        // Highlight the wrong answer
        highlightIncorrectChoiceButton()

        // Shake the content view
        shakeContentView( RoundEndAction(this))

        // Continue with a level transition unless the time ran out
        if (!isTimesUp())
            // Show a level transition with streak change, then hide
            showIncorrectAnswerLevelTransition(
                StreakChangeAction(this, prevStreak)
            )
    }

    private fun highlightIncorrectChoiceButton() {
        // A disabled button marks the wrong pick; it is the one button hideOtherChoiceButtons
        // leaves visible.
        selectedChoiceButton?.get()!!.isEnabled = false
    }

    private fun hideOtherChoiceButtons() {
        for (button in choiceButtons) {
            // Fades every other button, including slots already GONE for unused choices; the
            // tapped one stays for highlighting.
            val choiceButton = button.get()!!
            // If the selected button, don't hide
            if (selectedChoiceButton != null && choiceButton == selectedChoiceButton?.get()!!)
                continue

            // Hide
            fadeOutInvisible(choiceButton, 500)
        }
    }

    private fun selectAnswer(answer: String) {
        // If the selected answer is correct
        if (challengeLevel.checkAnswer(answer))
            processCorrectAnswer()
        else
            processIncorrectAnswer()
    }

    /**
     * Uses the second chance if it is active and hasn't been used yet,
     * otherwise ends the game.
     */
    internal fun endGame() {
        // The two tests are exact opposites, so one path runs: an unused bought second chance is
        // spent and processGameOver is skipped for now; otherwise coins and score are settled and
        // the summary shown. isSecondChanceActivated is reset only by restartGame, so this rescue
        // happens at most once per game.
        if (!(isSecondChanceActive && !isSecondChanceActivated))
            processGameOver()

        // If still available, use the second chance instead of showing the summary
        if (isSecondChanceActive && !isSecondChanceActivated)
            activateSecondChance()
        else
            showGameSummary()
    }

    private fun endPreparationPhase() {
        // Leaving PREPARATION before the fade keeps the start button from firing twice; the
        // countdown is shown only after the power-up overlay has faded out.
        gameState = GameState.TRANSITIONING

        hidePowerUps( ShowCountdownAction(this))

        // Log game start
        AnalyticsLogger.logStartGame()

        // Each power-up still selected when the game starts is logged as a purchase; one toggled
        // off before this point is not logged.
        if (isSecondChanceActive)
            AnalyticsLogger.logBuyCrystalOfTime()

        if (isClarityActive)
            AnalyticsLogger.logBuyOrbOfClarity()

        if (isProtectionActive)
            AnalyticsLogger.logBuyGemOfProtection()
    }

    internal fun loadNextLevel(onTransitionEnd: () -> Unit) {
        // Generate next question
        challengeLevel = QuizQuestion.generate(level.value.toInt())

        // Wait for the loading of the image
        binding.image.visibility = View.GONE
        // The question is generated from the current level before these views go GONE, so the old
        // question cannot be seen or tapped while the next one is prepared.
        binding.instructionsTextView.visibility = View.GONE
        binding.choicesContainer.visibility = View.GONE

        // The remaining work runs on its own thread together with onTransitionEnd, so this method
        // returns before it finishes; anything that must follow the new question belongs in that
        // callback.
        val queryThread = Thread(LevelImageLoader(this, onTransitionEnd))
        queryThread.start()
    }

    internal fun replaceChallengeLevel() {
        // Fades the question out, with LoadNextLevelAction as the end callback of the image fade.
        hideLevelDetails( LoadNextLevelAction(this))
    }

    internal fun displayChallengeDetails() {
        // Restores the views that loadNextLevel set to GONE.
        binding.image.visibility = View.VISIBLE
        binding.instructionsTextView.visibility = View.VISIBLE
        binding.choicesContainer.visibility = View.VISIBLE

        // Reset selection
        selectedChoiceButton = null
        // Enable all choice buttons
        for (i in 0 until choiceButtons.size) {
            // Every button is reset, not just the used ones, so a disabled or selected state from
            // the previous question never carries over.
            val choiceButton = choiceButtons[i].get()!!
            choiceButton.isSelected = false
            choiceButton.isEnabled = true
            // Buttons beyond the choice count are blanked and set GONE; showAllChoiceButtons fades
            // in only VISIBLE ones, so they stay out.
            if (i < challengeLevel.choices.size) {
                choiceButton.text = challengeLevel.choices[i]
                choiceButton.visibility = View.VISIBLE
            } else {
                choiceButton.text = ""
                choiceButton.visibility = View.GONE
            }
        }

        // Two choices per row: 4 choices gives 2 rows, so row indices 0 and 1 show and row 2 is
        // GONE; 6 choices shows all three.
        val numberOfChoiceRows = challengeLevel.choices.size / 2
        // Hide the rows that are not needed for the choices
        for (i in 0 until choiceRows.size) {
            val choiceRow = choiceRows[i].get()!!
            choiceRow.visibility = if (numberOfChoiceRows > i) View.VISIBLE else View.GONE
        }

        binding.instructionsTextView.text = challengeLevel.question
    }

    internal fun isScoreSubmitting(): Boolean {
        // Submission status is read back from indicator visibility alone.
        return binding.scoreSubmissionProgressIndicator.visibility == View.VISIBLE
    }
    internal fun isScoreSubmitted(): Boolean {
        // True whenever neither progress nor error is visible, which also holds right after
        // showGameSummary hides both and when no submission starts because the score is zero.
        return binding.scoreSubmissionProgressIndicator.visibility != View.VISIBLE
                && binding.scoreSubmissionErrorIndicator.visibility != View.VISIBLE
    }
    internal fun isScoreSubmissionFailed(): Boolean {
        return binding.scoreSubmissionErrorIndicator.visibility == View.VISIBLE
    }

    // region Power Ups
    private fun updatePowerUpsCards() {
        // Each card shows either its check or its cost, matching its Active flag.
        binding.secondChanceCost.text = secondChanceCost.toString()
        binding.clarityCost.text = clarityCost.toString()
        binding.protectionCost.text = protectionCost.toString()

        if (!isSecondChanceActive) {
            binding.secondChanceCheck.visibility = View.GONE
            binding.secondChanceCost.visibility = View.VISIBLE
        } else {
            binding.secondChanceCheck.visibility = View.VISIBLE
            binding.secondChanceCost.visibility = View.GONE
        }

        if (!isClarityActive) {
            binding.clarityCheck.visibility = View.GONE
            binding.clarityCost.visibility = View.VISIBLE
        } else {
            binding.clarityCheck.visibility = View.VISIBLE
            binding.clarityCost.visibility = View.GONE
        }

        if (!isProtectionActive) {
            binding.protectionCheck.visibility = View.GONE
            binding.protectionCost.visibility = View.VISIBLE
        } else {
            binding.protectionCheck.visibility = View.VISIBLE
            binding.protectionCost.visibility = View.GONE
        }

    }
    private fun updatePowerUpsCoinsBalance() {
        // Reloads the stored balance from App, replacing any local deductions made by toggles.
        coinsBalance.value = App.getCoins()
        binding.coinsBalanceTextView.text = coinsBalance.value.toString()
    }

    private fun toggleSecondChance() {
        if (!isSecondChanceActive) {
            // Buying needs a balance strictly above the cost; with exactly 300 coins the balance
            // shakes instead.
            if (coinsBalance.value > secondChanceCost) {
                isSecondChanceActive = true
                binding.secondChanceCheck.visibility = View.VISIBLE
                binding.secondChanceCost.visibility = View.GONE
                val prevCoinsBalance = coinsBalance.value
                coinsBalance.value -= secondChanceCost
                animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
            } else {
                shakeCoinsBalance()
            }
        }
        else {
            // Turning a power-up off refunds the same cost to the local balance.
            isSecondChanceActive = false
            binding.secondChanceCheck.visibility = View.GONE
            binding.secondChanceCost.visibility = View.VISIBLE
            val prevCoinsBalance = coinsBalance.value
            coinsBalance.value += secondChanceCost
            animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
        }
    }

    private fun activateSecondChance() {
        // Marked used at once; SecondChanceAction runs after the 500 ms flash.
        isSecondChanceActivated = true
        flashSecondChance( SecondChanceAction(this))
    }

    private fun toggleClarity() {
        if (!isClarityActive) {
            if (coinsBalance.value > clarityCost) {
                isClarityActive = true
                binding.clarityCheck.visibility = View.VISIBLE
                binding.clarityCost.visibility = View.GONE
                val prevCoinsBalance = coinsBalance.value
                coinsBalance.value -= clarityCost
                animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
            } else {
                shakeCoinsBalance()
            }
        }
        else {
            isClarityActive = false
            binding.clarityCheck.visibility = View.GONE
            binding.clarityCost.visibility = View.VISIBLE
            val prevCoinsBalance = coinsBalance.value
            coinsBalance.value += clarityCost
            animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
        }
    }

    private fun toggleProtection() {
        if (!isProtectionActive) {
            if (coinsBalance.value > protectionCost) {
                isProtectionActive = true
                binding.protectionCheck.visibility = View.VISIBLE
                binding.protectionCost.visibility = View.GONE
                val prevCoinsBalance = coinsBalance.value
                coinsBalance.value -= protectionCost
                animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
            } else {
                shakeCoinsBalance()
            }
        }
        else {
            isProtectionActive = false
            binding.protectionCheck.visibility = View.GONE
            binding.protectionCost.visibility = View.VISIBLE
            val prevCoinsBalance = coinsBalance.value
            coinsBalance.value += protectionCost
            animateCoinsBalanceChange(prevCoinsBalance, coinsBalance.value)
        }
    }

    /**
     * Makes clarity usable again and brings its indicator back to full opacity; activateClarity
     * dims it to 0.5 after use, so opacity shows whether it is spent.
     */
    internal fun refreshClarityUsageIfActive() {
        if (isClarityActive) {
            isClarityActivated = false
            binding.clarityIndicator.animate().alpha( 1f).setDuration(500).start()
        }
    }

    /**
     * Same reset for protection, allowing one more wrong answer to keep the streak.
     */
    internal fun refreshProtectionUsageIfActive() {
        if (isProtectionActive) {
            isProtectionActivated = false
            binding.protectionIndicator.animate().alpha( 1f).setDuration(500).start()
        }
    }

    /**
     * Hides one randomly chosen wrong answer among the visible choices.
     */
    private fun activateClarity() {
        // Marked used first so later ticks in update do not fire it again.
        isClarityActivated = true

        // Flash the clarity indicator
        flashClarity {
            binding.clarityIndicator.animate().alpha( 0.5f).setDuration(125).start()
        }

        // Hide one of the wrong answers
        val incorrectChoices = ArrayList<WeakReference<Button>>()
        for (choiceButton in choiceButtons) {
            val button = choiceButton.get()!!
            // Only visible choices qualify, which skips the GONE unused slots; checkAnswer decides
            // wrongness by the button text.
            if (button.visibility != View.VISIBLE)
                continue
            if (!challengeLevel.checkAnswer(button.text.toString()))
                incorrectChoices.add(choiceButton)
        }

        // Pick a random wrong choice
        val wrongChoice = incorrectChoices.random().get()!!

        // Disable the choice button
        wrongChoice.isEnabled = false

        // Hide the wrong choice
        fadeOutInvisible(wrongChoice)
    }

    private fun activateProtection() {
        // Only records the use and dims the indicator after its flash; the effect itself is
        // processIncorrectAnswer skipping the streak reset and penalty.
        isProtectionActivated = true

        // Flash the protection indicator
        flashProtection {
            binding.protectionIndicator.animate().alpha( 0.5f).setDuration(125).start()
        }
    }


    /**
     * The three flash helpers differ only in the indicator they play on.
     */
    private fun flashSecondChance(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Flash)
            .duration(500)
            .onStart { }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.secondChanceIndicator)
    }

    private fun flashClarity(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Flash)
            .duration(500)
            .onStart { }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.clarityIndicator)
    }

    private fun flashProtection(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Flash)
            .duration(500)
            .onStart { }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.protectionIndicator)
    }
    // endregion




    // region Animations
    private fun showFinalScore(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.finalScoreTextView, 500,
            { }
        , { onAnimationEnd?.invoke() })
    }

    internal fun showInstructions(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.instructionsTextView, 500,
            { }
        , { onAnimationEnd?.invoke() })
    }

    internal fun hideInstructions(onAnimationEnd: (() -> Unit)? = null) {
        fadeOutInvisible(binding.instructionsTextView, 500,
            { }
        , { onAnimationEnd?.invoke() })
    }

    private fun shakeContentView(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Shake)
            .duration(500)
            .onStart { }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.mainContent)
    }

    /**
     * @param onAnimationEnd An action to be executed
     * after the shake animation finishes.
     */
    private fun shakeTimerBar(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Shake)
            .duration(500)
            .onStart {  }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.gameBar)
    }

    /**
     * @param onAnimationEnd An action to be executed
     * after the shake animation finishes.
     */
    private fun shakeCoinsBalance(onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.Wobble)
            .duration(300)
            .onStart {  }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(binding.coinsBalanceTextView)
    }

    internal fun animateTimerBarRefill(onAnimationEnd: (() -> Unit)? = null) {
        // Animates from the current progress up to max over 1000 ms; the fill is visual only, and
        // updateTimerBar resets both ends from the level timer on its next call.
        val valueAnimator = ValueAnimator.ofInt(binding.timerBar.progress, binding.timerBar.max)
        valueAnimator.duration = 1000
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            binding.timerBar.progress = value
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        valueAnimator.start()
    }
    private fun animateFinalScore(value: Long) {
        // Counts up from 0 to the final score over 1000 ms, truncating the float values for
        // display.
        val scoreAnimator = ValueAnimator.ofFloat(0f, value.toFloat())
        scoreAnimator.duration = 1000
        scoreAnimator.addUpdateListener {
            val finalScoreValue = (it.animatedValue as Float).toLong()
            binding.finalScoreTextView.text = finalScoreValue.toString()
        }
        scoreAnimator.start()
    }
    private fun animateScoreChange(start: Long, end: Long) {
        val scoreAnimator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat())
        scoreAnimator.duration = 1000
        scoreAnimator.addUpdateListener {
            val newScore = (it.animatedValue as Float).toLong()
            binding.scoreTextView.text = newScore.toString()
        }
        scoreAnimator.start()
    }
    private fun animateCoinsBalanceChange(start: Long, end: Long) {
        // Balances are narrowed to Int for the animator.
        val coinsBalanceAnimator = ValueAnimator.ofInt(start.toInt(), end.toInt())
        coinsBalanceAnimator.duration = 500
        coinsBalanceAnimator.addUpdateListener {
            val newCoinsBalance = it.animatedValue.toString()
            binding.coinsBalanceTextView.text = newCoinsBalance
        }
        coinsBalanceAnimator.start()
    }
    internal fun animateStreakChange(start: Long, end: Long) {
        val streakAnimator = ValueAnimator.ofInt(start.toInt(), end.toInt())
        streakAnimator.duration = 500
        streakAnimator.addUpdateListener {
            val newStreak = it.animatedValue as Int
            binding.streakLevelTransitionTextView.text = newStreak.toString()
        }
        streakAnimator.start()
    }
    private fun animateLevelChange(start: Long, end: Long) {
        val levelAnimator = ValueAnimator.ofInt(start.toInt(), end.toInt())
        levelAnimator.duration = 1000
        levelAnimator.addUpdateListener {
            val newLevel = it.animatedValue as Int
            binding.levelTextView.text = newLevel.toString()
        }
        levelAnimator.start()
    }
    private fun animateEarnedCoins(value: Long) {
        val earnedCoinsAnimator = ValueAnimator.ofInt(0, value.toInt())
        earnedCoinsAnimator.duration = 1000
        earnedCoinsAnimator.addUpdateListener {
            val finalEarnedCoins = it.animatedValue as Int
            binding.earnedCoinsTextView.text = finalEarnedCoins.toString()
        }
        earnedCoinsAnimator.start()
    }

    private fun animateBonusCoins(bonusValue: Long) {
        // Counts from the earned coins up to earned plus bonus, so with 9 earned and 9 bonus the
        // label runs from 9 to 18.
        val earnedCoinsBonusAnimator = ValueAnimator.ofInt(earnedCoins.value.toInt(),
            (earnedCoins.value + bonusValue).toInt()
        )
        earnedCoinsBonusAnimator.duration = 1000
        earnedCoinsBonusAnimator.addUpdateListener {
            val finalEarnedCoins = it.animatedValue as Int
            binding.earnedCoinsTextView.text = finalEarnedCoins.toString()
        }
        earnedCoinsBonusAnimator.start()
    }
    // endregion

    // region Screen Showing/Hiding
    internal fun showLevelDetails(onAnimationEnd: (() -> Unit)? = null) {
        // Only the image fade carries onAnimationEnd, so the caller continues once the image is
        // in, whatever the other fades are doing.
        showInstructions()
        showImage(onAnimationEnd)
        showAllChoiceButtons()
    }

    private fun hideLevelDetails(onAnimationEnd: (() -> Unit)? = null) {
        hideInstructions()
        hideImage(onAnimationEnd)
        hideAllChoiceButtons()
    }

    private fun hidePowerUps( onAnimationEnd: (() -> Unit)? = null) {
        // The container goes GONE in the same end lambda that forwards the callback, so the next
        // phase starts with it out of layout.
        fadeOut(binding.overlay, 500, {},
            {
                binding.powerUpsContainer.visibility = View.GONE
                onAnimationEnd?.invoke()
            }
        )
    }

    private fun showPowerUps(onAnimationEnd: (() -> Unit)? = null) {
        // Unlike hidePowerUps, the container change sits in the first lambda, not in the one that
        // forwards onAnimationEnd.
        fadeIn(binding.overlay, 500,
            { binding.powerUpsContainer.visibility = View.VISIBLE }
            , { onAnimationEnd?.invoke() }
        )
    }
    internal fun showPowerUpIndicators(onAnimationEnd: (() -> Unit)? = null) {
        // onAnimationEnd is passed to each active indicator's fade, so it can run up to three
        // times, and never when nothing was bought.
        if (isSecondChanceActive) {
            fadeIn(binding.secondChanceIndicator, 500
                ,   { binding.secondChanceIndicator.visibility = View.VISIBLE }
                ,   { onAnimationEnd?.invoke() })
        } else {
            binding.secondChanceIndicator.visibility = View.GONE
        }

        if (isClarityActive) {
            fadeIn(binding.clarityIndicator, 500, {
                binding.clarityIndicator.visibility = View.VISIBLE
            } ,
                { onAnimationEnd?.invoke() })
        } else {
            binding.clarityIndicator.visibility = View.GONE
        }

        if (isProtectionActive) {
            fadeIn(binding.protectionIndicator, 500, {
                binding.protectionIndicator.visibility = View.VISIBLE
            } ,
                { onAnimationEnd?.invoke() })
        } else {
            binding.protectionIndicator.visibility = View.GONE
        }
    }
    private fun hidePowerUpIndicators() {
        // Only bought indicators fade, by alpha, leaving their visibility unchanged.
        if (isSecondChanceActive)
            binding.secondChanceIndicator.animate().alpha( 0f).setDuration(500).start()
        if (isClarityActive)
            binding.clarityIndicator.animate().alpha( 0f).setDuration(500).start()
        if (isProtectionActive)
            binding.protectionIndicator.animate().alpha( 0f).setDuration(500).start()
    }

    internal fun showCountdown( onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.overlay, 500,
            { binding.countdownContainer.visibility = View.VISIBLE }
            , { onAnimationEnd?.invoke() })
    }

    internal fun hideCountdown( onAnimationEnd: (() -> Unit)? = null) {
        fadeOut(binding.overlay, 500,
            { }
            , {
                binding.countdownContainer.visibility = View.GONE
                onAnimationEnd?.invoke()
            }
        )
    }

    private fun showScoreSubmissionProgress(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.scoreSubmissionProgressIndicator, 500,
            { }, { onAnimationEnd?.invoke() })
    }

    internal fun showImage(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.image, 500,
            { }, { onAnimationEnd?.invoke() })
    }
    internal fun hideImage(onAnimationEnd: (() -> Unit)? = null) {
        fadeOutInvisible(binding.image, 500,
            { }, { onAnimationEnd?.invoke() })
    }

    internal fun showAllChoiceButtons() {
        for (button in choiceButtons) {
            val choiceButton = button.get()!!
            // Only VISIBLE buttons fade in, so slots set GONE by displayChallengeDetails stay
            // hidden.
            if (choiceButton.visibility == View.VISIBLE)
                fadeIn(choiceButton, 500)
        }
    }
    private fun hideAllChoiceButtons() {
        for (button in choiceButtons) {
            val choiceButton = button.get()!!
            fadeOut(choiceButton, 500)
        }
    }
    internal fun hideSelectedChoiceButton() {
        if (selectedChoiceButton != null)
            // The null check covers the reference only; the view behind it is still dereferenced
            // with !!.
            fadeOutInvisible(selectedChoiceButton!!.get()!!, 500)
    }

    /**
     * Shows the level transition info with the check icon.
     *
     * @param onAnimationEnd An action to be executed
     * after the overlay has faded in.
     */
    private fun showCorrectAnswerLevelTransition(onAnimationEnd: (() -> Unit)? = null) {
        // The actual visual transition
        fadeIn(binding.overlay, 500,
            {
                // Shares the overlay with the other transitions, switched to the check icon.
                binding.levelTransitionInfo.visibility = View.VISIBLE
                binding.bigCheckIcon.visibility = View.VISIBLE
                binding.bigCrossIcon.visibility = View.GONE
            }
            , {
                onAnimationEnd?.invoke()
            })
    }
    private fun showIncorrectAnswerLevelTransition(onAnimationEnd: (() -> Unit)? = null) {
        // The actual visual transition
        fadeIn(binding.overlay, 500,
            {
                binding.levelTransitionInfo.visibility = View.VISIBLE
                binding.bigCheckIcon.visibility = View.GONE
                binding.bigCrossIcon.visibility = View.VISIBLE
            }
            , {
                onAnimationEnd?.invoke()
            })
    }
    internal fun hideLevelTransition(onAnimationEnd: (() -> Unit)? = null) {
        fadeOut(binding.overlay, 500,
            { }
            , {
                // levelTransitionInfo goes GONE only once the overlay is out.
                binding.levelTransitionInfo.visibility = View.GONE
                onAnimationEnd?.invoke()
            })
    }

    private fun showGameOver(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.overlay, 500,
            { binding.gameOverContainer.visibility = View.VISIBLE }
            , { onAnimationEnd?.invoke() })
    }

    private fun hideGameOver(onAnimationEnd: (() -> Unit)? = null) {
        fadeOut(binding.overlay, 500,
            { }
            , {
                binding.gameOverContainer.visibility = View.GONE
                onAnimationEnd?.invoke()
            }
        )
    }

    private fun showGameSummary() {
        // Reset the game summary views
        binding.finalScoreTextView.visibility = View.INVISIBLE
        // Summary views start INVISIBLE, keeping their layout space, so the staggered fades below
        // reveal them in place; old submission indicators are cleared for a fresh status.
        binding.earnedCoinsTextView.visibility = View.INVISIBLE
        binding.doubleCoinsButton.visibility = View.INVISIBLE
        binding.retryButton.visibility = View.INVISIBLE
        binding.homeButton.visibility = View.INVISIBLE
        // Hide score submission states
        binding.scoreSubmissionProgressIndicator.visibility = View.GONE
        binding.scoreSubmissionSuccessIndicator.visibility = View.GONE
        binding.scoreSubmissionErrorIndicator.visibility = View.GONE

        hideLevelDetails()

        // GAME_OVER is set only after the overlay is in, followed by the interstitial ad request.
        showGameOver {
            gameState = GameState.GAME_OVER

            AdManager.showManagedInterstitialAd()
        }

        // Staggered reveal: the score and level labels give way to the final score at 500 ms,
        // coins at 600, home at 700 and retry at 800.
        handler.postDelayed({
            hidePowerUpIndicators()
            hideScore()
            hideLevel()
            showFinalScore()
            animateFinalScore(score.value)
        }, 500)

        handler.postDelayed({
            showEarnedCoins()
            animateEarnedCoins(earnedCoins.value)
        }, 600)

        handler.postDelayed({ showHomeButton() }, 700)

        handler.postDelayed({ showRetryButton() }, 800)

    }

    private fun hideLevel(onAnimationEnd: (() -> Unit)? = null) {
        fadeOut(binding.levelTextView, 500
            , {}
            , { onAnimationEnd?.invoke() })
    }
    private fun showLevel(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.levelTextView, 500
            , {}
            , { onAnimationEnd?.invoke() })
    }

    private fun hideScore(onAnimationEnd: (() -> Unit)? = null) {
        fadeOut(binding.scoreTextView, 500
            , {}
            , { onAnimationEnd?.invoke() })
    }
    private fun showScore(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.scoreTextView, 500
            , {}
            , { onAnimationEnd?.invoke() })
    }

    private fun showEarnedCoins(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.earnedCoinsTextView, 500
            , { }
            , { onAnimationEnd?.invoke() })

        // The double-coins button appears only with coins earned and an ad ready; when it does,
        // onAnimationEnd can run twice.
        if (earnedCoins.value > 0 && AdManager.isRewardedAdReady()) {
            fadeIn(binding.doubleCoinsButton, 500
                , { }
                , { onAnimationEnd?.invoke() })
        }
    }

    private fun showHomeButton(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.homeButton, 500
            , { }
            , { onAnimationEnd?.invoke() })
    }


    private fun showRetryButton(onAnimationEnd: (() -> Unit)? = null) {
        fadeIn(binding.retryButton, 500
            , { }
            , { onAnimationEnd?.invoke() })
    }

    private fun startNextLevel() {
        // Leaves CHALLENGE_DISPLAYED before the animations; the instructions fade carries
        // HideChoiceAndImageAction and the check transition carries HideTransitionAction.
        gameState = GameState.TRANSITIONING

        hideInstructions(HideChoiceAndImageAction(this))
        hideOtherChoiceButtons()
        showCorrectAnswerLevelTransition(HideTransitionAction(this))
    }
    // endregion

    // region Game States
    private fun startPreparationPhase() {
        gameState = GameState.PREPARATION

        // Show background
        binding.overlay.visibility = View.VISIBLE

        // Labels are set directly here; restartGame animates them back beforehand.
        updateLevelDisplay()
        updateStreakDisplay()
        updateScore()
        updatePowerUpsCoinsBalance()
        updatePowerUpsCards()

        showPowerUps()
    }

    internal fun restartGame() {
        // Old level and score are saved before the reset so their labels can animate down to 1 and
        // 0.
        gameState = GameState.TRANSITIONING

        val oldLevel = level.value
        val oldScore = score.value

        // Reset the game values
        countdownRemainingTime.value = 3000
        // The timer is refilled from the previous question's budget.
        remainingTime.value = givenTime.value
        level.value = 1
        score.value = 0
        streak.value = 0
        longestStreak.value = 0

        // Reset the power ups
        isSecondChanceActive = false
        // Clearing the flags drops any power-up selection; updatePowerUpsCoinsBalance then
        // re-reads the balance from App.
        isClarityActive = false
        isProtectionActive = false
        isSecondChanceActivated = false
        isClarityActivated = false
        isProtectionActivated = false

        updatePowerUpsCoinsBalance()
        updatePowerUpsCards()
        updateCountdown()

        showScore()
        showLevel()
        animateTimerBarRefill()
        animateScoreChange(oldScore, score.value)
        animateLevelChange(oldLevel, level.value)

        // Preparation starts again only after the game-over overlay has faded out.
        hideGameOver {
            startPreparationPhase()
        }

        // Log retry
        AnalyticsLogger.logRetryGame()
    }

    private fun processGameOver( ) {
        // Submit score to leaderboard
        if (score.value > 0)
            // Zero scores are never submitted; the 500 ms delay lets the summary begin first.
            handler.postDelayed({ submitScoreToLeaderboard() }, 500)

        // Only power-ups still selected are charged, in one deduction: second chance plus
        // protection costs 300 + 500 = 800.
        val powerUpsCoinsCost = 0L +
                (if (isSecondChanceActive)  secondChanceCost else 0) +
                (if (isClarityActive)       clarityCost else 0) +
                (if (isProtectionActive)    protectionCost else 0)
        // Subtract spent coins
        App.subtractCoins(powerUpsCoinsCost)

        // Add earned coins to balance
        earnedCoins.value =
            level.value + score.value / 300 - 1
        // Earned coins are level + score / 300 - 1 with integer division, e.g. level 5 and score
        // 1500 give 5 + 5 - 1 = 9; level 1 with a score under 300 gives 0.
        App.addCoins(earnedCoins.value)

        // Top ranks
        App.tryTopScoreAndLevel(score.value, level.value, longestStreak.value)

        // Increment games played count
        App.incrementGamesPlayed()

        // Push pending user data changes
        App.pushPendingUserDataUpdate()

        // Log game over
        AnalyticsLogger.logGameOver(score.value, level.value, longestStreak.value, earnedCoins.value)
    }

    private fun submitScoreToLeaderboard() {
        // All three indicators are cleared so a retry after an error starts from a blank state.
        binding.scoreSubmissionProgressIndicator.visibility = View.GONE
        binding.scoreSubmissionSuccessIndicator.visibility = View.GONE
        binding.scoreSubmissionErrorIndicator.visibility = View.GONE

        // The current score is written into the anchor view before the progress fade;
        // SubmitScoreAction runs after that fade.
        findViewById<AppCompatTextView>(R.id.scoreSubmissionIndicatorAnchor).text = score.value.toString()
        showScoreSubmissionProgress( SubmitScoreAction(this))
    }
    // endregion


    private fun confirmDoubleCoins() {
        // Only the positive choice leads to the rewarded ad.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.message_watch_ad_confirmation))
            .setPositiveButton(R.string.label_watch_ad) { _, _ -> showRewardedAd() }
            .setNegativeButton(R.string.label_cancel, NullCheckDialogClickListener)
            .create()
            .show()
    }

    internal fun promptScoreNotYetSubmitted(message: String, onProceed: (() -> Unit)?) {
        // Not cancelable, so the user must choose proceed, which runs onProceed, or submit, which
        // restarts the submission.
        val builder = AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.label_proceed) { _, _ -> onProceed?.invoke() }
        builder.setNegativeButton(R.string.label_submit_score) { _, _ -> submitScoreToLeaderboard() }
        builder.create().show()
    }

    private fun showRewardedAd() {
        AdManager.showRewardedAd(this, object : RewardedAdCallback() {
            override fun onRewardedAdClosed() {
                super.onRewardedAdClosed()
                // The button is hidden and a new rewarded ad requested whether or not a reward was
                // earned.
                binding.doubleCoinsButton.visibility = View.INVISIBLE
                AdManager.createAndLoadRewardedAd()
                // If rewarded, proceed earning bonus coins
                if (bonusCoins.value > 0) {
                    // The bonus recorded by onUserEarnedReward is animated and then zeroed, so a
                    // later close without a reward animates nothing.
                    animateBonusCoins(bonusCoins.value)
                    bonusCoins.value = 0
                }
            }

            // The bonus equals earnedCoins, doubling the game's coin income; App is credited here,
            // while the label update waits for the ad to close.
            override fun onUserEarnedReward(rewardItem: RewardItem) {
                // Remember bonus coins
                bonusCoins.value = earnedCoins.value
                // Add bonus coins to balance
                App.addCoins(bonusCoins.value)
                // Log watched ad
                AnalyticsLogger.logDoubleCoins(bonusCoins.value)
            }
        })
    }

    private fun showThenHideTimerPenaltyBar(progress: Int, max: Int) {
        // max is set before progress so the new progress is not clamped against the old max; the
        // bar then shows at once and fades, uncovering the timer bar's lower value.
        binding.timerPenaltyBar.max = max
        binding.timerPenaltyBar.progress = progress
        // Show immediately
        binding.timerPenaltyBar.visibility = View.VISIBLE
        // Fade out
        fadeOut(binding.timerPenaltyBar, 500)
    }

    private fun updateTimerBar() {
        // Max is the level budget and progress the time left, both narrowed to Int; 4000 of 10000
        // ms shows a 40% fill.
        binding.timerBar.max = givenTime.value.toInt()
        binding.timerBar.progress = remainingTime.value.toInt()

    }
}
