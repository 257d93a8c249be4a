/*
 * Concrete binding for the activity_challenge layout. Its static block maps 62 view ids to slot
 * numbers 1 to 62. The first constructor calls mapBindings to walk the view tree and fill a
 * 63-slot array. The second constructor casts each slot into the matching typed parameter of
 * ActivityChallengeBinding. The layout declares no variables and no observed fields, so
 * setVariable, onFieldChange and executeBindings touch no views. The only shared state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public class ActivityChallengeBindingImpl extends ActivityChallengeBinding {

    /**
     * Null because no included layouts take part in binding; the value is passed as is to
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index of the bindings array slot that mapBindings fills with that
     * view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in this map; it holds the root view. That leaves slots 1 to 62 for ids,
        // which gives the total of 63 passed at construction.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the second constructor reads for the same
        // field. For example, R.id.gameBar maps to 1 and the constructor passes bindings[1] as
        // gameBar.
        sViewsWithIds.put(R.id.gameBar, 1);
        sViewsWithIds.put(R.id.timerPenaltyBar, 2);
        sViewsWithIds.put(R.id.timerBar, 3);
        sViewsWithIds.put(R.id.scoreTextView, 4);
        sViewsWithIds.put(R.id.levelTextView, 5);
        sViewsWithIds.put(R.id.mainContent, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.anchor1, 8);
        sViewsWithIds.put(R.id.choicesContainer, 9);
        sViewsWithIds.put(R.id.row1, 10);
        sViewsWithIds.put(R.id.choiceButton1, 11);
        sViewsWithIds.put(R.id.choiceButton2, 12);
        sViewsWithIds.put(R.id.row2, 13);
        sViewsWithIds.put(R.id.choiceButton3, 14);
        sViewsWithIds.put(R.id.choiceButton4, 15);
        sViewsWithIds.put(R.id.row3, 16);
        sViewsWithIds.put(R.id.choiceButton5, 17);
        sViewsWithIds.put(R.id.choiceButton6, 18);
        sViewsWithIds.put(R.id.instructionsTextView, 19);
        sViewsWithIds.put(R.id.overlay, 20);
        sViewsWithIds.put(R.id.powerUpsContainer, 21);
        sViewsWithIds.put(R.id.coinsBalanceTextView, 22);
        sViewsWithIds.put(R.id.secondChanceCard, 23);
        sViewsWithIds.put(R.id.secondChanceIcon, 24);
        sViewsWithIds.put(R.id.secondChanceTitle, 25);
        sViewsWithIds.put(R.id.secondChanceCost, 26);
        sViewsWithIds.put(R.id.secondChanceCheck, 27);
        sViewsWithIds.put(R.id.clarityCard, 28);
        sViewsWithIds.put(R.id.clarityIcon, 29);
        sViewsWithIds.put(R.id.clarityTitle, 30);
        sViewsWithIds.put(R.id.clarityCost, 31);
        sViewsWithIds.put(R.id.clarityCheck, 32);
        sViewsWithIds.put(R.id.protectionCard, 33);
        sViewsWithIds.put(R.id.protectionIcon, 34);
        sViewsWithIds.put(R.id.protectionTitle, 35);
        sViewsWithIds.put(R.id.protectionCost, 36);
        sViewsWithIds.put(R.id.protectionCheck, 37);
        sViewsWithIds.put(R.id.startButton, 38);
        sViewsWithIds.put(R.id.backToHomeButton, 39);
        sViewsWithIds.put(R.id.countdownContainer, 40);
        sViewsWithIds.put(R.id.countdownTextView, 41);
        sViewsWithIds.put(R.id.levelTransitionInfo, 42);
        sViewsWithIds.put(R.id.bigCheckIcon, 43);
        sViewsWithIds.put(R.id.bigCrossIcon, 44);
        sViewsWithIds.put(R.id.streakLevelTransitionTextView, 45);
        sViewsWithIds.put(R.id.gameOverContainer, 46);
        sViewsWithIds.put(R.id.finalScoreTextView, 47);
        sViewsWithIds.put(R.id.scoreSubmissionIndicatorAnchor, 48);
        sViewsWithIds.put(R.id.scoreSubmissionProgressIndicator, 49);
        sViewsWithIds.put(R.id.scoreSubmissionErrorIndicator, 50);
        sViewsWithIds.put(R.id.scoreSubmissionSuccessIndicator, 51);
        sViewsWithIds.put(R.id.earnedCoinsTextView, 52);
        sViewsWithIds.put(R.id.doubleCoinsButton, 53);
        sViewsWithIds.put(R.id.homeButton, 54);
        sViewsWithIds.put(R.id.retryButton, 55);
        sViewsWithIds.put(R.id.adContainer, 56);
        // The three Indicator views get slots 57 to 59, after the rest of their groups in 23 to
        // 37.
        sViewsWithIds.put(R.id.secondChanceIndicator, 57);
        sViewsWithIds.put(R.id.clarityIndicator, 58);
        sViewsWithIds.put(R.id.protectionIndicator, 59);
        sViewsWithIds.put(R.id.pointsTickerTextView, 60);
        sViewsWithIds.put(R.id.timeBonusTickerTextView, 61);
        sViewsWithIds.put(R.id.streakBonusTickerTextView, 62);
    }

    /**
     * Entry used with a freshly inflated root. It resolves every mapped view once, then hands the
     * array to the second constructor.
     */
    public ActivityChallengeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 is the array size: 62 mapped ids plus slot 0 for the root. Every index in
        // sViewsWithIds must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view class declared for its field and passes them in
     * ActivityChallengeBinding's parameter order.
     */
    public ActivityChallengeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is bound. adContainer comes first, from
        // bindings[56], because sViewsWithIds maps R.id.adContainer to 56.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[56]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (android.widget.ProgressBar) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root, so the binding
        // can later be found from the view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a first binding pass right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under this object's lock, the same lock that hasPendingBindings
        // and executeBindings take.
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means an invalidation has not yet been executed. After construction the
            // value is 0x1 until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags. The field's
        // all-ones start value is replaced by 0x1 during construction, before any check reads it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
