/*
 * Declares the binding for the activity_main layout: one final, non-null reference for each view
 * that has an id, plus a bindable UserViewModel. A concrete subclass supplies setViewModel and
 * passes every view into the constructor, in the same order as its parameters. Callers get an
 * instance through the static inflate or bind methods, which all end in ViewDataBinding's
 * inflateInternal or bind for R.layout.activity_main and cast the result. Fields are set once in
 * the constructor and never reassigned, so they remain valid for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

import app.ui.user.UserViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Each view field is final, so code that swaps a view out of the layout cannot make this
     * binding point at the new one. The view must be looked up again.
     */
    @NonNull
    public final LinearLayoutCompat adContainer;
    @NonNull
    public final AppCompatImageView closeProfileButton;
    @NonNull
    public final AppCompatImageView closeStore;
    /**
     * The coins1000, coins100 and coins20 entries, like the offerWall and randomGems entries
     * below, each form a group of five views: a card container plus its cost, details, icon and
     * title. Code that adds a group must add all five here, in the constructor parameters and in
     * the subclass call.
     */
    @NonNull
    public final ConstraintLayout coins1000Card;
    @NonNull
    public final AppCompatTextView coins1000Cost;
    @NonNull
    public final AppCompatTextView coins1000Details;
    @NonNull
    public final AppCompatImageView coins1000Icon;
    @NonNull
    public final AppCompatTextView coins1000Title;
    @NonNull
    public final ConstraintLayout coins100Card;
    @NonNull
    public final AppCompatTextView coins100Cost;
    @NonNull
    public final AppCompatTextView coins100Details;
    @NonNull
    public final AppCompatImageView coins100Icon;
    @NonNull
    public final AppCompatTextView coins100Title;
    @NonNull
    public final ConstraintLayout coins20Card;
    @NonNull
    public final AppCompatTextView coins20Cost;
    @NonNull
    public final AppCompatTextView coins20Details;
    @NonNull
    public final AppCompatImageView coins20Icon;
    @NonNull
    public final AppCompatTextView coins20Title;
    /**
     * This field is declared as a plain TextView rather than an AppCompat subclass, as are
     * gemsBalanceTextView and userIdTextView. Only TextView methods are available on them without
     * a cast.
     */
    @NonNull
    public final TextView coinsBalanceTextView;
    @NonNull
    public final AppCompatTextView coinsTextView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView facebookIcon;
    @NonNull
    public final TextView gemsBalanceTextView;
    @NonNull
    public final AppCompatTextView gemsTextView;
    /**
     * This is a RelativeLayout, not a ProgressBar, so it can only be shown or hidden through its
     * visibility as a container. It has no progress API.
     */
    @NonNull
    public final RelativeLayout loadingIndicator;
    /**
     * Declared as a text view despite acting as a button, so it takes clicks through a listener
     * set on a TextView.
     */
    @NonNull
    public final AppCompatTextView logOutButton;
    @NonNull
    public final AppCompatImageView logo;
    /**
     * Two separate edit fields are kept. Whatever combines their text lies outside this binding.
     */
    @NonNull
    public final AppCompatEditText mobileLegendsId1;
    @NonNull
    public final AppCompatEditText mobileLegendsId2;
    @NonNull
    public final ConstraintLayout offerWallCard;
    @NonNull
    public final AppCompatTextView offerWallCost;
    @NonNull
    public final AppCompatTextView offerWallDetails;
    @NonNull
    public final AppCompatImageView offerWallIcon;
    @NonNull
    public final AppCompatTextView offerWallTitle;
    @NonNull
    public final AppCompatTextView personalTopScoreTextView;
    @NonNull
    public final AppCompatImageButton playButton;
    /**
     * Typed as AppCompatButton despite the TextView suffix in its name, so button styling and
     * click handling apply to it.
     */
    @NonNull
    public final AppCompatButton playerNameTextView;
    @NonNull
    public final AppCompatImageView profileAlertIcon;
    @NonNull
    public final ConstraintLayout profileScreen;
    @NonNull
    public final ConstraintLayout randomGemsCard;
    @NonNull
    public final AppCompatTextView randomGemsCost;
    @NonNull
    public final AppCompatTextView randomGemsDetails;
    @NonNull
    public final AppCompatImageView randomGemsIcon;
    @NonNull
    public final AppCompatTextView randomGemsTitle;
    @NonNull
    public final AppCompatButton shopButton;
    @NonNull
    public final ConstraintLayout store;
    @NonNull
    public final AppCompatButton updateProfileButton;
    @NonNull
    public final TextView userIdTextView;
    @NonNull
    public final AppCompatImageView viewLeaderboardsButton;
    /**
     * Holds the current view model for expressions in the layout. It is null until setViewModel is
     * called, and getViewModel returns it as is.
     */
    @Bindable
    public UserViewModel mViewModel;

    /**
     * The parameter order must match the field list exactly. The subclass passes views by
     * position, so swapping two parameters of the same type would compile but bind the wrong
     * views.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat adContainer
        , AppCompatImageView closeProfileButton
        , AppCompatImageView closeStore
        , ConstraintLayout coins1000Card
        , AppCompatTextView coins1000Cost
        , AppCompatTextView coins1000Details
        , AppCompatImageView coins1000Icon
        , AppCompatTextView coins1000Title
        , ConstraintLayout coins100Card
        , AppCompatTextView coins100Cost
        , AppCompatTextView coins100Details
        , AppCompatImageView coins100Icon
        , AppCompatTextView coins100Title
        , ConstraintLayout coins20Card
        , AppCompatTextView coins20Cost
        , AppCompatTextView coins20Details
        , AppCompatImageView coins20Icon
        , AppCompatTextView coins20Title
        , TextView coinsBalanceTextView
        , AppCompatTextView coinsTextView
        , ConstraintLayout container
        , AppCompatImageView facebookIcon
        , TextView gemsBalanceTextView
        , AppCompatTextView gemsTextView
        , RelativeLayout loadingIndicator
        , AppCompatTextView logOutButton
        , AppCompatImageView logo
        , AppCompatEditText mobileLegendsId1
        , AppCompatEditText mobileLegendsId2
        , ConstraintLayout offerWallCard
        , AppCompatTextView offerWallCost
        , AppCompatTextView offerWallDetails
        , AppCompatImageView offerWallIcon
        , AppCompatTextView offerWallTitle
        , AppCompatTextView personalTopScoreTextView
        , AppCompatImageButton playButton
        , AppCompatButton playerNameTextView
        , AppCompatImageView profileAlertIcon
        , ConstraintLayout profileScreen
        , ConstraintLayout randomGemsCard
        , AppCompatTextView randomGemsCost
        , AppCompatTextView randomGemsDetails
        , AppCompatImageView randomGemsIcon
        , AppCompatTextView randomGemsTitle
        , AppCompatButton shopButton
        , ConstraintLayout store
        , AppCompatButton updateProfileButton
        , TextView userIdTextView
        , AppCompatImageView viewLeaderboardsButton
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks,
        // so it can size its listener storage.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.closeProfileButton = closeProfileButton;
        this.closeStore = closeStore;
        this.coins1000Card = coins1000Card;
        this.coins1000Cost = coins1000Cost;
        this.coins1000Details = coins1000Details;
        this.coins1000Icon = coins1000Icon;
        this.coins1000Title = coins1000Title;
        this.coins100Card = coins100Card;
        this.coins100Cost = coins100Cost;
        this.coins100Details = coins100Details;
        this.coins100Icon = coins100Icon;
        this.coins100Title = coins100Title;
        this.coins20Card = coins20Card;
        this.coins20Cost = coins20Cost;
        this.coins20Details = coins20Details;
        this.coins20Icon = coins20Icon;
        this.coins20Title = coins20Title;
        this.coinsBalanceTextView = coinsBalanceTextView;
        this.coinsTextView = coinsTextView;
        this.container = container;
        this.facebookIcon = facebookIcon;
        this.gemsBalanceTextView = gemsBalanceTextView;
        this.gemsTextView = gemsTextView;
        this.loadingIndicator = loadingIndicator;
        this.logOutButton = logOutButton;
        this.logo = logo;
        this.mobileLegendsId1 = mobileLegendsId1;
        this.mobileLegendsId2 = mobileLegendsId2;
        this.offerWallCard = offerWallCard;
        this.offerWallCost = offerWallCost;
        this.offerWallDetails = offerWallDetails;
        this.offerWallIcon = offerWallIcon;
        this.offerWallTitle = offerWallTitle;
        this.personalTopScoreTextView = personalTopScoreTextView;
        this.playButton = playButton;
        this.playerNameTextView = playerNameTextView;
        this.profileAlertIcon = profileAlertIcon;
        this.profileScreen = profileScreen;
        this.randomGemsCard = randomGemsCard;
        this.randomGemsCost = randomGemsCost;
        this.randomGemsDetails = randomGemsDetails;
        this.randomGemsIcon = randomGemsIcon;
        this.randomGemsTitle = randomGemsTitle;
        this.shopButton = shopButton;
        this.store = store;
        this.updateProfileButton = updateProfileButton;
        this.userIdTextView = userIdTextView;
        this.viewLeaderboardsButton = viewLeaderboardsButton;
    }

    /**
     * Implementations are expected to store the model in mViewModel and request a rebind. This
     * base class only declares the contract.
     */
    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Binds an already inflated view, which should be the root of an activity_main layout, so that
     * the cast below matches.
     */
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
    }
}
