/*
 * Keeps the leaderboard screen's views in step with one nullable score value. The constructor maps
 * the inflated views into a 12-slot array, hands them to the superclass and schedules a first full
 * bind. Setters and invalidation record work as bits in mDirtyFlags under the instance lock, then
 * ask for a rebind. executeBindings later takes and clears those bits and, if any relevant bit is
 * set, shows the score as text or hides both score views when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public class LeaderboardBindingImpl extends ActivityLeaderboardsBinding  {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has only an id to its slot in the bindings array. Slots 0 to 2 hold the
     * root and the two views bound by expression, so the ids here start at 3 and the highest slot,
     * 11, explains the array size of 12 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboardTitleTextView, 3);
        sViewsWithIds.put(R.id.leaderboardDateRange, 4);
        sViewsWithIds.put(R.id.previousDateRangeButton, 5);
        sViewsWithIds.put(R.id.nextDateRangeButton, 6);
        sViewsWithIds.put(R.id.scoresRecyclerView, 7);
        sViewsWithIds.put(R.id.loadingIndicator, 8);
        sViewsWithIds.put(R.id.fetchResultTextView, 9);
        sViewsWithIds.put(R.id.refreshButton, 10);
        sViewsWithIds.put(R.id.backButton, 11);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public LeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags that marked these views for binding lookup leaves their tag free for
        // other use once the mapping is done.
        this.container.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.userLeaderboardScoreTextView.setTag(null);
        setRootTag(root);
        // Forces a first bind even if no score is ever set, so both score views start hidden when
        // the score is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. It replaces any pending bits rather than adding to
                // them, because a full rebind covers them all.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and leaves state untouched,
        // while a value that is not a Long throws ClassCastException at the cast.
        if (2 == variableId) {
            setUserLeaderboardScore((java.lang.Long) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUserLeaderboardScore(@Nullable java.lang.Long UserLeaderboardScore) {
        this.mUserLeaderboardScore = UserLeaderboardScore;
        synchronized(this) {
            // Bit 0x1 marks the score as changed. It is ORed in so that a pending full rebind is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter that runs after
            // this point sets a fresh bit and schedules another pass instead of being swallowed by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long userLeaderboardScore = mUserLeaderboardScore;
        int userLeaderboardScoreVisible = 0;
        boolean userLeaderboardScoreNonNull = false;
        String userLeaderboardScoreTextViewUserLeaderboardScore = null;
        long userLeaderboardScoreLong = 0;

        // Mask 0x3 matches a changed score or a full rebind. With neither bit set, the views keep
        // their current state.
        if ((dirtyFlags & 0x3L) != 0) {
                userLeaderboardScoreNonNull = (userLeaderboardScore) != (null);

            if ((dirtyFlags & 0x3L) != 0) {
                if(userLeaderboardScoreNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // safeUnbox turns null into 0, so a null score still yields the text "0", but both
                // views are then GONE. For example, 1500L gives "1500" and VISIBLE.
                userLeaderboardScoreLong = androidx.databinding.ViewDataBinding.safeUnbox(userLeaderboardScore);
            userLeaderboardScoreVisible = userLeaderboardScoreNonNull ? View.VISIBLE : View.GONE;
                userLeaderboardScoreTextViewUserLeaderboardScore = java.lang.String.valueOf(userLeaderboardScoreLong);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view in slot 1 has no text binding, only the score's visibility, so it appears
            // and disappears together with the score.
            this.mboundView1.setVisibility(userLeaderboardScoreVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLeaderboardScoreTextView, userLeaderboardScoreTextViewUserLeaderboardScore);
            this.userLeaderboardScoreTextView.setVisibility(userLeaderboardScoreVisible);
        }
    }
    // dirty flag: 0x1L userLeaderboardScore changed, 0x2L full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
