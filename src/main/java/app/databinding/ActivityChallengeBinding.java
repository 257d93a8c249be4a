/*
 * Holds typed references to the views of the activity_challenge layout and offers static entry
 * points that create or attach a binding. Inflate overloads that lack a component fill in
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with
 * R.layout.activity_challenge. Bind overloads go the same way through ViewDataBinding.bind for a
 * view that is already inflated. The class is abstract, so the object returned is a concrete
 * subclass such as ActivityChallengeBindingImpl, whose constructor passes the views it found into
 * this constructor in a fixed parameter order. Every field is final and set once, so it points at
 * the same view for the binding's whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

/**
 * Silences unchecked-conversion warnings raised by the generic inflateInternal calls and the cast
 * in the static factories.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityChallengeBinding extends ViewDataBinding {

    /**
     * The Impl fills this from slot 56 of its bindings array. Like every field here it is final
     * and is assigned once, in the constructor.
     */
    @NonNull
    public final LinearLayoutCompat adContainer;

    /**
     * Typed as a plain View, so callers get only the base View API for it. The Impl fills it from
     * slot 8.
     */
    @NonNull
    public final View anchor1;

    @NonNull
    public final AppCompatImageView backToHomeButton;

    @NonNull
    public final AppCompatImageView bigCheckIcon;

    @NonNull
    public final AppCompatImageView bigCrossIcon;

    /**
     * The six choice buttons take Impl slots 11, 12, 14, 15, 17 and 18. Slots 10, 13 and 16, which
     * fall between them, go to row1, row2 and row3.
     */
    @NonNull
    public final AppCompatButton choiceButton1;

    @NonNull
    public final AppCompatButton choiceButton2;

    @NonNull
    public final AppCompatButton choiceButton3;

    @NonNull
    public final AppCompatButton choiceButton4;

    @NonNull
    public final AppCompatButton choiceButton5;

    @NonNull
    public final AppCompatButton choiceButton6;

    @NonNull
    public final LinearLayoutCompat choicesContainer;

    /**
     * The clarity, protection and second-chance groups each expose a Card, Icon, Title, Cost,
     * Check and Indicator view. Their Indicator views sit apart at slots 57 to 59, so slot numbers
     * do not follow group order.
     */
    @NonNull
    public final ConstraintLayout clarityCard;

    @NonNull
    public final AppCompatImageView clarityCheck;

    @NonNull
    public final AppCompatTextView clarityCost;

    @NonNull
    public final AppCompatImageView clarityIcon;

    @NonNull
    public final AppCompatImageView clarityIndicator;

    @NonNull
    public final AppCompatTextView clarityTitle;

    /**
     * Declared as TextView rather than AppCompatTextView. The Impl's cast of each slot must match
     * the class the layout actually creates, or the Impl constructor throws ClassCastException.
     */
    @NonNull
    public final TextView coinsBalanceTextView;

    /**
     * The Impl passes bindings[0] here, which is the root view handed to mapBindings. The Impl
     * constructor also clears this view's tag.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout countdownContainer;

    @NonNull
    public final TextView countdownTextView;

    @NonNull
    public final AppCompatTextView doubleCoinsButton;

    @NonNull
    public final AppCompatTextView earnedCoinsTextView;

    @NonNull
    public final AppCompatTextView finalScoreTextView;

    @NonNull
    public final ConstraintLayout gameBar;

    @NonNull
    public final ConstraintLayout gameOverContainer;

    @NonNull
    public final AppCompatTextView homeButton;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView instructionsTextView;

    @NonNull
    public final TextView levelTextView;

    @NonNull
    public final ConstraintLayout levelTransitionInfo;

    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final AppCompatTextView pointsTickerTextView;

    @NonNull
    public final ConstraintLayout powerUpsContainer;

    @NonNull
    public final ConstraintLayout protectionCard;

    @NonNull
    public final AppCompatImageView protectionCheck;

    @NonNull
    public final AppCompatTextView protectionCost;

    @NonNull
    public final AppCompatImageView protectionIcon;

    @NonNull
    public final AppCompatImageView protectionIndicator;

    @NonNull
    public final AppCompatTextView protectionTitle;

    @NonNull
    public final AppCompatTextView retryButton;

    @NonNull
    public final LinearLayoutCompat row1;

    @NonNull
    public final LinearLayoutCompat row2;

    @NonNull
    public final LinearLayoutCompat row3;

    /**
     * The three score-submission indicators take slots 49 to 51. The anchor view they are named
     * for is at slot 48.
     */
    @NonNull
    public final AppCompatImageView scoreSubmissionErrorIndicator;

    @NonNull
    public final AppCompatTextView scoreSubmissionIndicatorAnchor;

    @NonNull
    public final ProgressBar scoreSubmissionProgressIndicator;

    @NonNull
    public final AppCompatImageView scoreSubmissionSuccessIndicator;

    @NonNull
    public final TextView scoreTextView;

    @NonNull
    public final ConstraintLayout secondChanceCard;

    @NonNull
    public final AppCompatImageView secondChanceCheck;

    @NonNull
    public final AppCompatTextView secondChanceCost;

    @NonNull
    public final AppCompatImageView secondChanceIcon;

    @NonNull
    public final AppCompatImageView secondChanceIndicator;

    @NonNull
    public final AppCompatTextView secondChanceTitle;

    @NonNull
    public final AppCompatTextView startButton;

    @NonNull
    public final AppCompatTextView streakBonusTickerTextView;

    @NonNull
    public final AppCompatTextView streakLevelTransitionTextView;

    @NonNull
    public final AppCompatTextView timeBonusTickerTextView;

    /**
     * timerBar takes slot 3 and timerPenaltyBar takes slot 2, so both ProgressBars are reached
     * through separate fields even though they share a type.
     */
    @NonNull
    public final ProgressBar timerBar;

    @NonNull
    public final ProgressBar timerPenaltyBar;

    /**
     * Parameters follow the fields in alphabetical order, and every subclass call must pass views
     * in that same order. Swapping two parameters of the same type still compiles but wires the
     * wrong views to the fields. _localFieldCount goes to ViewDataBinding; the Impl passes 0.
     */
    public ActivityChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat adContainer, View anchor1, AppCompatImageView backToHomeButton,
        AppCompatImageView bigCheckIcon, AppCompatImageView bigCrossIcon,
        AppCompatButton choiceButton1, AppCompatButton choiceButton2, AppCompatButton choiceButton3,
        AppCompatButton choiceButton4, AppCompatButton choiceButton5, AppCompatButton choiceButton6,
        LinearLayoutCompat choicesContainer, ConstraintLayout clarityCard,
        AppCompatImageView clarityCheck, AppCompatTextView clarityCost,
        AppCompatImageView clarityIcon, AppCompatImageView clarityIndicator,
        AppCompatTextView clarityTitle, TextView coinsBalanceTextView, ConstraintLayout container,
        LinearLayout countdownContainer, TextView countdownTextView,
        AppCompatTextView doubleCoinsButton, AppCompatTextView earnedCoinsTextView,
        AppCompatTextView finalScoreTextView, ConstraintLayout gameBar,
        ConstraintLayout gameOverContainer, AppCompatTextView homeButton, AppCompatImageView image,
        TextView instructionsTextView, TextView levelTextView,
        ConstraintLayout levelTransitionInfo, ConstraintLayout mainContent, RelativeLayout overlay,
        AppCompatTextView pointsTickerTextView, ConstraintLayout powerUpsContainer,
        ConstraintLayout protectionCard, AppCompatImageView protectionCheck,
        AppCompatTextView protectionCost, AppCompatImageView protectionIcon,
        AppCompatImageView protectionIndicator, AppCompatTextView protectionTitle,
        AppCompatTextView retryButton, LinearLayoutCompat row1, LinearLayoutCompat row2,
        LinearLayoutCompat row3, AppCompatImageView scoreSubmissionErrorIndicator,
        AppCompatTextView scoreSubmissionIndicatorAnchor,
        ProgressBar scoreSubmissionProgressIndicator,
        AppCompatImageView scoreSubmissionSuccessIndicator, TextView scoreTextView,
        ConstraintLayout secondChanceCard, AppCompatImageView secondChanceCheck,
        AppCompatTextView secondChanceCost, AppCompatImageView secondChanceIcon,
        AppCompatImageView secondChanceIndicator, AppCompatTextView secondChanceTitle,
        AppCompatTextView startButton, AppCompatTextView streakBonusTickerTextView,
        AppCompatTextView streakLevelTransitionTextView,
        AppCompatTextView timeBonusTickerTextView, ProgressBar timerBar,
        ProgressBar timerPenaltyBar) {
        // Java requires the super call to come first. Only after it do the final fields get their
        // single assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.anchor1 = anchor1;
        this.backToHomeButton = backToHomeButton;
        this.bigCheckIcon = bigCheckIcon;
        this.bigCrossIcon = bigCrossIcon;
        this.choiceButton1 = choiceButton1;
        this.choiceButton2 = choiceButton2;
        this.choiceButton3 = choiceButton3;
        this.choiceButton4 = choiceButton4;
        this.choiceButton5 = choiceButton5;
        this.choiceButton6 = choiceButton6;
        this.choicesContainer = choicesContainer;
        this.clarityCard = clarityCard;
        this.clarityCheck = clarityCheck;
        this.clarityCost = clarityCost;
        this.clarityIcon = clarityIcon;
        this.clarityIndicator = clarityIndicator;
        this.clarityTitle = clarityTitle;
        this.coinsBalanceTextView = coinsBalanceTextView;
        this.container = container;
        this.countdownContainer = countdownContainer;
        this.countdownTextView = countdownTextView;
        this.doubleCoinsButton = doubleCoinsButton;
        this.earnedCoinsTextView = earnedCoinsTextView;
        this.finalScoreTextView = finalScoreTextView;
        this.gameBar = gameBar;
        this.gameOverContainer = gameOverContainer;
        this.homeButton = homeButton;
        this.image = image;
        this.instructionsTextView = instructionsTextView;
        this.levelTextView = levelTextView;
        this.levelTransitionInfo = levelTransitionInfo;
        this.mainContent = mainContent;
        this.overlay = overlay;
        this.pointsTickerTextView = pointsTickerTextView;
        this.powerUpsContainer = powerUpsContainer;
        this.protectionCard = protectionCard;
        this.protectionCheck = protectionCheck;
        this.protectionCost = protectionCost;
        this.protectionIcon = protectionIcon;
        this.protectionIndicator = protectionIndicator;
        this.protectionTitle = protectionTitle;
        this.retryButton = retryButton;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.scoreSubmissionErrorIndicator = scoreSubmissionErrorIndicator;
        this.scoreSubmissionIndicatorAnchor = scoreSubmissionIndicatorAnchor;
        this.scoreSubmissionProgressIndicator = scoreSubmissionProgressIndicator;
        this.scoreSubmissionSuccessIndicator = scoreSubmissionSuccessIndicator;
        this.scoreTextView = scoreTextView;
        this.secondChanceCard = secondChanceCard;
        this.secondChanceCheck = secondChanceCheck;
        this.secondChanceCost = secondChanceCost;
        this.secondChanceIcon = secondChanceIcon;
        this.secondChanceIndicator = secondChanceIndicator;
        this.secondChanceTitle = secondChanceTitle;
        this.startButton = startButton;
        this.streakBonusTickerTextView = streakBonusTickerTextView;
        this.streakLevelTransitionTextView = streakLevelTransitionTextView;
        this.timeBonusTickerTextView = timeBonusTickerTextView;
        this.timerBar = timerBar;
        this.timerPenaltyBar = timerPenaltyBar;
    }

    /**
     * Goes through the two-argument overload with the default component. That overload inflates
     * with a null root and attachToRoot false.
     */
    @NonNull
    public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater rules: when attachToRoot is true the inflated view is added to root.
     * When it is false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_challenge and returns the binding for it, so
        // this binding type is always tied to that layout id.
        return ViewDataBinding.<ActivityChallengeBinding>inflateInternal(inflater, R.layout.activity_challenge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passing a null root with attachToRoot false means no parent layout parameters are
        // applied to the inflated root.
        return ViewDataBinding.<ActivityChallengeBinding>inflateInternal(inflater, R.layout.activity_challenge, null, false, bindingComponent);
    }

    /**
     * Use for a view inflated elsewhere from activity_challenge. It forwards to the two-argument
     * overload with the default component.
     */
    public static ActivityChallengeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChallengeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type. The
        // view must come from activity_challenge, since that layout id is what the lookup uses.
        return (ActivityChallengeBinding)bind(bindingComponent, view, R.layout.activity_challenge);
    }
}
