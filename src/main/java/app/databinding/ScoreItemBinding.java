/*
 * Binds a LeaderboardEntry onto a score row: rank, score, player name, level and longest streak,
 * each formatted from string resources. setScore stores the entry, marks the dirty flag and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and writes
 * the text of all five views in one batch. The level decides the other texts: when it is missing
 * or not above zero, both level and streak show "unknown" labels, and the streak is not read at
 * all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public class ScoreItemBinding extends ItemScoreBinding {

    /**
     * Both are null, so mapBindings finds the views only through their layout binding tags and no
     * plain id lookups are needed.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final LinearLayout mboundView0;

    public ScoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's six tagged views into an array by index, and the second
        // constructor then splits that array into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ScoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the binding tags after mapping gives these views an untagged state for the code
        // that binds them later.
        this.levelTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rankTextView.setTag(null);
        this.scoreTextView.setTag(null);
        this.streakTextView.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass writes every text, even before any score is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, leaving only the full-invalidate flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is the score. Any other id returns false, telling the caller that this
     * layout does not use that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setScore((app.update.LeaderboardEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScore(@Nullable app.update.LeaderboardEntry Score) {
        this.mScore = Score;
        synchronized(this) {
            // Changed under the lock because executeBindings reads and clears the flags under the
            // same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of binding right away, so several changes can merge
        // into one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and then clearing means a setScore during this pass sets a fresh
            // flag and schedules another pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streakLabel = null;
        java.lang.Long scoreLevel = null;
        long scoreScore = 0L;
        app.update.LeaderboardEntry score = mScore;
        java.lang.String stringFormatGetStringScoreScoreS = null;
        java.lang.String stringFormatGetStringRankScoreRankS = null;
        long safeUnboxScoreLevel = 0L;
        java.lang.String levelLabel = null;
        java.lang.String stringFormatGetStringLevelScoreLevelS = null;
        java.lang.String scorePlayerName = null;
        int scoreRank = 0;
        boolean scoreLevelAboveZero = false;
        java.lang.Long scoreLongestStreak = null;
        java.lang.String stringFormatGetStringStreakScoreLongestStreakS = null;

        // Mask 0x3 is true when the score changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null score, rank and score format as 0, the name is null and the level
                // stays null, so it unboxes to 0 and the "unknown" labels are used.
                if (score != null) {
                    // read score.level
                    scoreLevel = score.getLevel();
                    // read score.score
                    scoreScore = score.getScore();
                    // read score.playerName
                    scorePlayerName = score.getPlayerName();
                    // read score.rank
                    scoreRank = score.getRank();
                }


                // read @java.lang.String/label_template_rank
                stringFormatGetStringRankScoreRankS = rankTextView.getResources().getString(R.string.label_template_rank, scoreRank);
                // read @java.lang.String/label_template_score
                stringFormatGetStringScoreScoreS = scoreTextView.getResources().getString(R.string.label_template_score, scoreScore);
                // read safe_unbox(scoreLevel)
                safeUnboxScoreLevel = androidx.databinding.ViewDataBinding.safeUnbox(scoreLevel);
                // read safe_unbox(scoreLevel) > 0
                scoreLevelAboveZero = (safeUnboxScoreLevel) > (0L);
            // Records the chosen branch in the local flag copy. Bit 0x20, set only for a level
            // above zero, gates the streak read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreLevelAboveZero) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // For example, level 3 formats label_template_level with 3, while level 0 or null uses
            // label_unknown_level.
            if (scoreLevelAboveZero) {
                    // read @java.lang.String/label_template_level
                    stringFormatGetStringLevelScoreLevelS = levelTextView.getResources().getString(R.string.label_template_level, scoreLevel);
            }
            else {
                    // read @java.lang.String/label_unknown_level
                    levelLabel = levelTextView.getResources().getString(R.string.label_unknown_level);
            }
        }
        // The streak is read and formatted only when the level is above zero. Otherwise its
        // formatted string stays null and is not used.
        if ((dirtyFlags & 0x20L) != 0) {


                if (score != null) {
                    // read score.longestStreak
                    scoreLongestStreak = score.getLongestStreak();
                }


                // read @java.lang.String/label_template_streak
                stringFormatGetStringStreakScoreLongestStreakS = streakTextView.getResources().getString(R.string.label_template_streak, scoreLongestStreak);
        }
        if ((dirtyFlags & 0x3L) != 0) {



            if (scoreLevelAboveZero) {
                levelLabel = stringFormatGetStringLevelScoreLevelS;
            }
            if (scoreLevelAboveZero) {
                streakLabel = stringFormatGetStringStreakScoreLongestStreakS;
            }
            else {
                // read @java.lang.String/label_unknown_streak
                streakLabel = streakTextView.getResources().getString(R.string.label_unknown_streak);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five texts are written together, and only when this pass had the score or
            // full-invalidate flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTextView, levelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, scorePlayerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTextView, stringFormatGetStringRankScoreRankS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTextView, stringFormatGetStringScoreScoreS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streakTextView, streakLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): score
        flag 1 (0x2L): null
        flag 2 (0x4L): scoreLevelAboveZero false (level)
        flag 3 (0x8L): scoreLevelAboveZero true (level)
        flag 4 (0x10L): scoreLevelAboveZero false (streak)
        flag 5 (0x20L): scoreLevelAboveZero true (streak)
    flag mapping end*/
}
