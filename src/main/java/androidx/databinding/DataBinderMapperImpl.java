/*
 * Maps a layout resource id to a new binding object for a view inflated from that layout.
 * getDataBinder switches on the id, and each case first passes the view through root, which checks
 * the root tag that names the layout. A binding is therefore built only over a view whose tag
 * matches the layout asked for; any other view throws before a binding exists.
 */
package androidx.databinding;

import android.view.View;

import com.oblalin.mlmaster.R;

import app.databinding.ActivityChallengeBindingImpl;
import app.databinding.LeaderboardBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.ScoreItemBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.WelcomeBindingImpl;

/**
 * The project's data-binding mapper, the table that generated code would hold: it names the
 * binding class of each binding layout. ViewDataBinding.bind asks it.
 */
public class DataBinderMapperImpl {

    /** Returns null for a layout without a binding. */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each call builds a new binding and nothing is cached; activity_main is bound by
        // ProfileBindingImpl.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ProfileBindingImpl(component, root(view, "activity_main"));
            case R.layout.activity_challenge:
                return new ActivityChallengeBindingImpl(component, root(view, "activity_challenge"));
            case R.layout.activity_leaderboards:
                return new LeaderboardBindingImpl(component, root(view, "activity_leaderboards"));
            case R.layout.item_score:
                return new ScoreItemBinding(component, root(view, "item_score"));
            case R.layout.activity_splash:
                return new SplashBindingImpl(component, root(view, "activity_splash"));
            case R.layout.activity_welcome:
                return new WelcomeBindingImpl(component, root(view, "activity_welcome"));
            default:
                return null;
        }
    }

    /** The view must be the root of an inflation of the layout, tagged "layout/<name>_0". */
    private static View root(View view, String layout) {
        Object tag = view.getTag();
        // For item_score the tag must equal "layout/item_score_0". A view with no tag fails as
        // well, and the message then reads "Received: null".
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        return view;
    }
}
