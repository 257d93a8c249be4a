/*
 * Exposes the activity_splash layout's registration and loading views as public final fields, plus
 * a UserViewModel slot that a subclass fills. Static factories inflate that layout or wrap a view
 * already inflated from it. Forms without a component forward to deprecated forms with
 * DataBindingUtil's default component, and each casts the ViewDataBinding result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.mlmaster.R;

public abstract class SplashBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    /**
     * Set through the abstract setViewModel and returned as is by getViewModel; it is null until
     * assigned.
     */
    public app.ui.user.UserViewModel mViewModel;
    public final ProgressBar loadingIndicator;
    public final AppCompatImageView logOutButton;
    public final AppCompatImageView logo;
    public final AppCompatButton okButton;
    public final AppCompatEditText playerNameField;
    public final LinearLayout registrationContainer;
    public final TextView welcomeTextView;

    /**
     * Java requires the super call first, so ViewDataBinding receives root and localFieldCount
     * before any field is set. Each view parameter is then stored in the field of the same name.
     */
    public SplashBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , ProgressBar loadingIndicator
            , AppCompatImageView logOutButton
            , AppCompatImageView logo
            , AppCompatButton okButton
            , AppCompatEditText playerNameField
            , LinearLayout registrationContainer
            , TextView welcomeTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.loadingIndicator = loadingIndicator;
        this.logOutButton = logOutButton;
        this.logo = logo;
        this.okButton = okButton;
        this.playerNameField = playerNameField;
        this.registrationContainer = registrationContainer;
        this.welcomeTextView = welcomeTextView;
    }

    /**
     * Subclasses decide whether storing the model also requests a rebind.
     */
    public abstract void setViewModel(app.ui.user.UserViewModel ViewModel);

    public app.ui.user.UserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing a parent with attachToRoot true adds the inflated tree to that parent; the binding
     * is returned either way.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes ViewDataBinding built a subclass of this type for
        // R.layout.activity_splash.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent.
     */
    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, Object component) {
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_splash. A binding of another type fails at the
     * cast with ClassCastException.
     */
    public static SplashBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding bind(View view, Object component) {
        return (SplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
