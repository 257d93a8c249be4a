/*
 * Keeps the main screen's profile, store and header views in step with a UserViewModel whose user
 * LiveData holds a UserProfile. setViewModel and each change of the observed UserProfile set a bit
 * in mDirtyFlags and lead to a rebind. executeBindings later takes and clears those bits, reads
 * the profile once, and pushes names, ids, balances, the top score and visibilities into the
 * views. The constructor maps the inflated layout into a 51-slot array, hands most views to the
 * superclass, clears their binding tags and marks everything dirty, so the first pass fills every
 * bound view. After construction, reads and writes of mDirtyFlags are synchronized on this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LiveData;

import app.update.UserProfile;

import com.oblalin.mlmaster.R;

/**
 * The three low dirty bits are inputs: 0x1 means the user value changed, 0x2 means the view model
 * was replaced, and 0x4 means a full invalidation. The bits from 0x8 to 0x100 are set only on the
 * local copy inside executeBindings, to record which branch each derived value took.
 */
public class ProfileBindingImpl extends MainActivityBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array. Slots 0 to 13 have no entry here: slot 0
     * is the root, and the rest are views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 14);
        sViewsWithIds.put(R.id.playButton, 15);
        sViewsWithIds.put(R.id.viewLeaderboardsButton, 16);
        sViewsWithIds.put(R.id.facebookIcon, 17);
        sViewsWithIds.put(R.id.profileScreen, 18);
        sViewsWithIds.put(R.id.updateProfileButton, 19);
        sViewsWithIds.put(R.id.closeProfileButton, 20);
        sViewsWithIds.put(R.id.logOutButton, 21);
        sViewsWithIds.put(R.id.store, 22);
        sViewsWithIds.put(R.id.coins20Card, 23);
        sViewsWithIds.put(R.id.coins20Icon, 24);
        sViewsWithIds.put(R.id.coins20Title, 25);
        sViewsWithIds.put(R.id.coins20Details, 26);
        sViewsWithIds.put(R.id.coins20Cost, 27);
        sViewsWithIds.put(R.id.coins100Card, 28);
        sViewsWithIds.put(R.id.coins100Icon, 29);
        sViewsWithIds.put(R.id.coins100Title, 30);
        sViewsWithIds.put(R.id.coins100Details, 31);
        sViewsWithIds.put(R.id.coins100Cost, 32);
        sViewsWithIds.put(R.id.coins1000Card, 33);
        sViewsWithIds.put(R.id.coins1000Icon, 34);
        sViewsWithIds.put(R.id.coins1000Title, 35);
        sViewsWithIds.put(R.id.coins1000Details, 36);
        sViewsWithIds.put(R.id.coins1000Cost, 37);
        sViewsWithIds.put(R.id.randomGemsCard, 38);
        sViewsWithIds.put(R.id.randomGemsIcon, 39);
        sViewsWithIds.put(R.id.randomGemsTitle, 40);
        sViewsWithIds.put(R.id.randomGemsDetails, 41);
        sViewsWithIds.put(R.id.randomGemsCost, 42);
        sViewsWithIds.put(R.id.offerWallCard, 43);
        sViewsWithIds.put(R.id.offerWallIcon, 44);
        sViewsWithIds.put(R.id.offerWallTitle, 45);
        sViewsWithIds.put(R.id.offerWallDetails, 46);
        sViewsWithIds.put(R.id.offerWallCost, 47);
        sViewsWithIds.put(R.id.closeStore, 48);
        sViewsWithIds.put(R.id.adContainer, 49);
        sViewsWithIds.put(R.id.loadingIndicator, 50);
    }

    // views
    public final AppCompatTextView mboundView1;
    /**
     * Views bound by expressions but given no field by the superclass are kept here. mboundView7
     * shows the player name and mboundView1 a label string.
     */
    public final TextView mboundView7;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Finds the 51 views (slots 0 to 50) under the inflated root and passes the array to the main
     * constructor.
     */
    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed as localFieldCount reserves one observable slot, index 0, for viewModel.user.
     * Each cast takes one slot from the array. If a view in the layout has a different class, the
     * cast throws ClassCastException during construction.
     */
    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[49]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[50]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.appcompat.widget.AppCompatButton) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        );
        // mapBindings has already used these views' binding tags to place them in the array, so
        // the tags are cleared afterwards.
        this.coinsBalanceTextView.setTag(null);
        this.coinsTextView.setTag(null);
        this.container.setTag(null);
        this.gemsBalanceTextView.setTag(null);
        this.gemsTextView.setTag(null);
        // Slots 1 and 7 are read here directly because the superclass constructor call above does
        // not receive them.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mobileLegendsId1.setTag(null);
        this.mobileLegendsId2.setTag(null);
        this.personalTopScoreTextView.setTag(null);
        this.playerNameTextView.setTag(null);
        this.profileAlertIcon.setTag(null);
        this.shopButton.setTag(null);
        this.userIdTextView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Must come last, because the pass it schedules reads every view assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that also refreshes mboundView1. Since 0x4 lies inside the 0x7
            // mask, every other bound view is recomputed as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((app.ui.user.UserViewModel) variable);
        } else {
            // Ids other than 3 are not part of this layout, and returning false tells the caller
            // so.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.ui.user.UserViewModel ViewModel) {
        // The reference is stored before the dirty bit is set, so the next pass reads this view
        // model. A null model is accepted, and every profile value then binds as absent.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x7 mask, so the whole profile block is recomputed.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding that variable 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it inline.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable slot, because localFieldCount is 1. It holds
                // whatever LiveData was last passed to updateLiveDataRegistration(0, ...), which
                // is why the unchecked cast holds.
                return onChangeViewModelUser((LiveData<UserProfile>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUser(LiveData<UserProfile> ViewModelUser, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets the binding schedule a rebind. Other field ids return false and
            // leave the flags unchanged.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts at its empty default. With a null view model or null profile,
        // the views get null text, "0" for each number and hidden user views.
        boolean viewModelUserGetValueIsNull = false;
        int mobileLegendsId1Length = 0;
        java.lang.String viewModelUserGetValuePlayerName = null;
        boolean mobileLegendsId2Filled = false;
        boolean bothMobileLegendsIdsFilled = false;
        int mobileLegendsId2Length = 0;
        java.lang.String viewModelUserGetValueGetUid = null;
        app.analytics.MaskedLong viewModelUserGetValueSecureTopScore = null;
        java.lang.String viewModelUserGetValueGetMobileLegendsId1 = null;
        int userInfoVisibility = 0;
        java.lang.String joinResourcesGetStringLabelUserIdViewModelUserGetValueUid = null;
        java.lang.String viewModelUserGetValueSecureCoinsGetValueJavaLangString = null;
        java.lang.String viewModelUserGetValueSecureTopScoreGetValueJavaLangString = null;
        java.lang.String viewModelUserGetValueGetMobileLegendsId2 = null;
        app.analytics.MaskedLong viewModelUserGetValueSecureCoins = null;
        long viewModelUserGetValueSecureTopScoreGetValue = 0L;
        long viewModelUserGetValueSecureCoinsGetValue = 0L;
        boolean mobileLegendsId1Filled = false;
        app.update.UserProfile viewModelUser = null;
        int updateAlertVisible = 0;
        java.lang.String viewModelUserGetValueSecureGemsGetValueJavaLangString = null;
        app.analytics.MaskedLong viewModelUserGetValueSecureGems = null;
        long viewModelUserGetValueSecureGemsGetValue = 0L;
        androidx.lifecycle.LiveData<app.update.UserProfile> viewModelUser1 = null;

        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        app.ui.user.UserViewModel viewModel = mViewModel;

        // Any of the bits 0x1, 0x2 or 0x4 causes every profile-derived value to be recomputed;
        // there is no finer split between them.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.user
                viewModelUser1 = viewModel.getUser();
            }
            // Re-registers slot 0 on each pass, so the binding observes whatever LiveData the
            // current view model returns. Passing null drops the previous observation.
            updateLiveDataRegistration(0, viewModelUser1);


            if (viewModelUser1 != null) {
                // read viewModel.user.getValue()
                viewModelUser = viewModelUser1.getValue();
            }


            if (viewModelUser != null) {
                // read viewModel.user.getValue().getPlayerName()
                viewModelUserGetValuePlayerName = viewModelUser.getPlayerName();
                // read viewModel.user.getValue().getMobileLegendsId1()
                viewModelUserGetValueGetMobileLegendsId1 = viewModelUser.getMobileLegendsId1();
                // read viewModel.user.getValue().getMobileLegendsId2()
                viewModelUserGetValueGetMobileLegendsId2 = viewModelUser.getMobileLegendsId2();
                // read viewModel.user.getValue().getSecureTopScore()
                viewModelUserGetValueSecureTopScore = viewModelUser.getSecureTopScore();
                // read viewModel.user.getValue().getSecureGems()
                viewModelUserGetValueSecureGems = viewModelUser.getSecureGems();
                // read viewModel.user.getValue().getSecureCoins()
                viewModelUserGetValueSecureCoins = viewModelUser.getSecureCoins();
                // read viewModel.user.getValue().getUid()
                viewModelUserGetValueGetUid = viewModelUser.getUid();
            }


            // read viewModel.user.getValue() == null
            viewModelUserGetValueIsNull = (viewModelUser) == (null);

            // Records on the local copy whether the profile was null (0x100) or present (0x80).
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelUserGetValueIsNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // A null first id leaves the length at 0, which counts as not filled.
            if (viewModelUserGetValueGetMobileLegendsId1 != null) {
                // read viewModel.user.getValue().getMobileLegendsId1().length()
                mobileLegendsId1Length = viewModelUserGetValueGetMobileLegendsId1.length();
            }

            // Each MaskedLong is unwrapped with getValue only when present. A missing one leaves
            // 0, which String.valueOf turns into "0".
            if (viewModelUserGetValueSecureTopScore != null) {
                // read viewModel.user.getValue().getSecureTopScore().getValue()
                viewModelUserGetValueSecureTopScoreGetValue = viewModelUserGetValueSecureTopScore.getValue();
            }
            if (viewModelUserGetValueSecureGems != null) {
                // read viewModel.user.getValue().getSecureGems().getValue()
                viewModelUserGetValueSecureGemsGetValue = viewModelUserGetValueSecureGems.getValue();
            }
            if (viewModelUserGetValueSecureCoins != null) {
                // read viewModel.user.getValue().getSecureCoins().getValue()
                viewModelUserGetValueSecureCoinsGetValue = viewModelUserGetValueSecureCoins.getValue();
            }
            // read @string/label_user_id
            joinResourcesGetStringLabelUserIdViewModelUserGetValueUid = userIdTextView.getResources().getString(R.string.label_user_id, viewModelUserGetValueGetUid);

            // read viewModel.user.getValue() == null ? View.GONE : View.VISIBLE
            userInfoVisibility = viewModelUserGetValueIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            // read viewModel.user.getValue().getMobileLegendsId1().length() > 0
            mobileLegendsId1Filled = (mobileLegendsId1Length) > (0);

            // read @{String.valueOf(viewModel.user.getValue().getSecureTopScore().getValue())}
            viewModelUserGetValueSecureTopScoreGetValueJavaLangString = java.lang.String.valueOf(viewModelUserGetValueSecureTopScoreGetValue);
            // read @{String.valueOf(viewModel.user.getValue().getSecureGems().getValue())}
            viewModelUserGetValueSecureGemsGetValueJavaLangString = java.lang.String.valueOf(viewModelUserGetValueSecureGemsGetValue);
            // read @{String.valueOf(viewModel.user.getValue().getSecureCoins().getValue())}
            viewModelUserGetValueSecureCoinsGetValueJavaLangString = java.lang.String.valueOf(viewModelUserGetValueSecureCoinsGetValue);

            // Bit 0x40 marks a non-empty first id and gates the length check of the second id
            // below, while 0x20 marks the empty case. For mobileLegendsId1 "12345", length 5 > 0
            // sets 0x40.
            if ((dirtyFlags & 0x7L) != 0) {
                if (mobileLegendsId1Filled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // Reached only when the first id is non-empty. Otherwise the second id's length is never
        // read and mobileLegendsId2Filled stays false.
        if ((dirtyFlags & 0x40L) != 0) {


            // read viewModel.user.getValue().getMobileLegendsId2().length()
            mobileLegendsId2Length = viewModelUserGetValueGetMobileLegendsId2 != null ? viewModelUserGetValueGetMobileLegendsId2.length() : 0;


            // read viewModel.user.getValue().getMobileLegendsId2().length() > 0
            mobileLegendsId2Filled = (mobileLegendsId2Length) > (0);
        }
        // Worked case: id1 "12345" with id2 "" sets 0x40 and gives length 0, so both is false and
        // the alert stays VISIBLE. With id2 "678" instead, both is true and the alert becomes
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // both Mobile Legends ids are filled in
            bothMobileLegendsIdsFilled = mobileLegendsId1Filled ? mobileLegendsId2Filled : false;

            // 0x10 and 0x8 record the outcome on the local copy only.
            if ((dirtyFlags & 0x7L) != 0) {
                if (bothMobileLegendsIdsFilled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // the profile alert is hidden once both ids are filled in
            updateAlertVisible = bothMobileLegendsIdsFilled ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Applies every value computed above from the same UserProfile read, so each view's text
        // and visibility agree with one another.
        if ((dirtyFlags & 0x7L) != 0) {

            // Both coin views get the same string and both hide when the profile is null. The gem
            // views below follow the same pattern.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsBalanceTextView, viewModelUserGetValueSecureCoinsGetValueJavaLangString);
            this.coinsBalanceTextView.setVisibility(userInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsTextView, viewModelUserGetValueSecureCoinsGetValueJavaLangString);
            this.coinsTextView.setVisibility(userInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gemsBalanceTextView, viewModelUserGetValueSecureGemsGetValueJavaLangString);
            this.gemsBalanceTextView.setVisibility(userInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gemsTextView, viewModelUserGetValueSecureGemsGetValueJavaLangString);
            this.gemsTextView.setVisibility(userInfoVisibility);
            // mboundView7 gets the player name but no visibility binding, so it stays visible when
            // playerNameTextView is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserGetValuePlayerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileLegendsId1, viewModelUserGetValueGetMobileLegendsId1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileLegendsId2, viewModelUserGetValueGetMobileLegendsId2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalTopScoreTextView, viewModelUserGetValueSecureTopScoreGetValueJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNameTextView, viewModelUserGetValuePlayerName);
            this.playerNameTextView.setVisibility(userInfoVisibility);
            // The profile alert uses its own visibility and ignores userInfoVisibility.
            this.profileAlertIcon.setVisibility(updateAlertVisible);
            this.shopButton.setVisibility(userInfoVisibility);
            // The text comes from the label_user_id string with the uid as its argument. With no
            // profile, that argument is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdTextView, joinResourcesGetStringLabelUserIdViewModelUserGetValueUid);
        }
        // Only bit 0x4 reaches here, so this label is written on invalidateAll and not when the
        // view model or profile changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The label depends on no variable, only on a resource and a fixed argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.label_template_version, "0.6.0-beta"));
        }
    }

}
