/*
 * Holds the four text views of one item_score row and the LeaderboardEntry shown in it, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. Each chain ends in a ViewDataBinding call whose result is cast to this type.
 * The entry is supplied through setScore and read back through getScore.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public abstract class ItemScoreBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView levelTextView;
    public final AppCompatTextView rankTextView;
    public final AppCompatTextView scoreTextView;
    public final AppCompatTextView streakTextView;
    // variables
    public app.update.LeaderboardEntry mScore;

    public ItemScoreBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView levelTextView
            , AppCompatTextView rankTextView
            , AppCompatTextView scoreTextView
            , AppCompatTextView streakTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.levelTextView = levelTextView;
        this.rankTextView = rankTextView;
        this.scoreTextView = scoreTextView;
        this.streakTextView = streakTextView;
    }

    public abstract void setScore(app.update.LeaderboardEntry Score);

    /**
     * Returns the mScore field as stored, so it is null until something assigns it.
     */
    public app.update.LeaderboardEntry getScore() {
        return mScore;
    }

    public static ItemScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent(). With attachToRoot false, a list row is
        // inflated against its parent without being added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // ViewDataBinding builds the concrete binding for R.layout.item_score, and the cast
        // assumes that binding extends this class.
        return (ItemScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_score, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the row's root gets no layout params from
     * a parent. Use the three-argument form when the parent is at hand.
     */
    public static ItemScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_score, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_score. If the binding found for it is of another
     * type, the cast throws ClassCastException.
     */
    public static ItemScoreBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreBinding bind(View view, Object component) {
        return (ItemScoreBinding)bind(component, view, R.layout.item_score);
    }
}
