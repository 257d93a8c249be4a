/*
 * Holds typed references to the activity_leaderboards views, plus one bindable value: a nullable
 * Long score stored in mUserLeaderboardScore. The static inflate and bind overloads mirror the
 * challenge binding: they fill in DataBindingUtil's default component and forward to
 * inflateInternal or bind with R.layout.activity_leaderboards. The setter is abstract, so the
 * concrete binding for this layout supplies how a new score is stored and shown. The getter reads
 * the field directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.mlmaster.R;

@SuppressWarnings("unchecked")
public abstract class ActivityLeaderboardsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView fetchResultTextView;

    @NonNull
    public final AppCompatTextView leaderboardDateRange;

    @NonNull
    public final AppCompatTextView leaderboardTitleTextView;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final AppCompatImageView nextDateRangeButton;

    @NonNull
    public final AppCompatImageView previousDateRangeButton;

    @NonNull
    public final AppCompatImageView refreshButton;

    @NonNull
    public final RecyclerView scoresRecyclerView;

    @NonNull
    public final AppCompatTextView userLeaderboardScoreTextView;

    /**
     * Boxed Long, so null is a valid value and means no score. It stays null until
     * setUserLeaderboardScore assigns it.
     */
    @Bindable
    public Long mUserLeaderboardScore;

    /**
     * Parameters follow the fields in alphabetical order, and a subclass must pass views in
     * exactly that order. _localFieldCount goes straight to ViewDataBinding.
     */
    public ActivityLeaderboardsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView backButton, ConstraintLayout container,
        AppCompatTextView fetchResultTextView, AppCompatTextView leaderboardDateRange,
        AppCompatTextView leaderboardTitleTextView, ProgressBar loadingIndicator,
        AppCompatImageView nextDateRangeButton, AppCompatImageView previousDateRangeButton,
        AppCompatImageView refreshButton, RecyclerView scoresRecyclerView,
        AppCompatTextView userLeaderboardScoreTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.fetchResultTextView = fetchResultTextView;
        this.leaderboardDateRange = leaderboardDateRange;
        this.leaderboardTitleTextView = leaderboardTitleTextView;
        this.loadingIndicator = loadingIndicator;
        this.nextDateRangeButton = nextDateRangeButton;
        this.previousDateRangeButton = previousDateRangeButton;
        this.refreshButton = refreshButton;
        this.scoresRecyclerView = scoresRecyclerView;
        this.userLeaderboardScoreTextView = userLeaderboardScoreTextView;
    }

    /**
     * Left to the concrete subclass, which keeps mUserLeaderboardScore and the displayed score in
     * step.
     */
    public abstract void setUserLeaderboardScore(@Nullable Long userLeaderboardScore);

    @Nullable
    public Long getUserLeaderboardScore() {
        // May return null, before any score is set or after null is set.
        return mUserLeaderboardScore;
    }

    @NonNull
    public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null root, attachToRoot false and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Ties this binding type to R.layout.activity_leaderboards.
        return ViewDataBinding.<ActivityLeaderboardsBinding>inflateInternal(inflater, R.layout.activity_leaderboards, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityLeaderboardsBinding>inflateInternal(inflater, R.layout.activity_leaderboards, null, false, bindingComponent);
    }

    public static ActivityLeaderboardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeaderboardsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the general binding type. The view must come from activity_leaderboards
        // for the lookup to match.
        return (ActivityLeaderboardsBinding)bind(bindingComponent, view, R.layout.activity_leaderboards);
    }
}
