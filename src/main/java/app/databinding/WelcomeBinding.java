/*
 * Gives typed access to the activity_welcome layout's sign-in and loading views, and offers static
 * factories that inflate that layout or wrap a view already inflated from it. It declares no
 * variable field, so a caller has nothing to set after inflating or binding. Forms without a
 * component forward to deprecated forms with DataBindingUtil's default component, each ending in a
 * cast of the ViewDataBinding result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public abstract class WelcomeBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout container;
    public final AppCompatImageView facebookSignInButton;
    public final AppCompatImageView googleSignInButton;
    /**
     * This loading indicator is a RelativeLayout, unlike the ProgressBar of the same name in
     * SplashBinding.
     */
    public final RelativeLayout loadingIndicator;
    public final LinearLayout loginOptionsContainer;
    public final AppCompatImageView logo;

    /**
     * After the required super call, each view parameter is stored in the field of the same name.
     */
    public WelcomeBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , AppCompatImageView facebookSignInButton
            , AppCompatImageView googleSignInButton
            , RelativeLayout loadingIndicator
            , LinearLayout loginOptionsContainer
            , AppCompatImageView logo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.facebookSignInButton = facebookSignInButton;
        this.googleSignInButton = googleSignInButton;
        this.loadingIndicator = loadingIndicator;
        this.loginOptionsContainer = loginOptionsContainer;
        this.logo = logo;
    }

    /**
     * Passing a parent with attachToRoot true adds the inflated tree to it; the binding is
     * returned either way.
     */
    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent.
     */
    public static WelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WelcomeBinding inflate(LayoutInflater inflater, Object component) {
        return (WelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_welcome. A binding of another type fails at the
     * cast.
     */
    public static WelcomeBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WelcomeBinding bind(View view, Object component) {
        return (WelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
