// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served here).
package androidx.databinding;

/** Carries binding-adapter instances to the bindings; the project's layouts need none. */
public interface DataBindingComponent {
}
