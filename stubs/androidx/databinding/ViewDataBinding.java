// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served here).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the layout bindings: holds the root view, runs a subclass's executeBindings on the main
 * looper after a change is requested, and watches the LiveData fields the subclass registers.
 */
public abstract class ViewDataBinding {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final View root;
    private final FieldObserver[] fields;
    private final Runnable rebind = this::runPostedRebind;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;
    private boolean executing;
    /** True while a pass starts observing a LiveData: its first delivery is the value just bound. */
    private boolean registering;

    /**
     * The component only matters to generated binding adapters, which this project has none of.
     * localFieldCount is the number of LiveData slots the subclass may register.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fields = new FieldObserver[localFieldCount];
        for (int i = 0; i < localFieldCount; i++) {
            fields[i] = new FieldObserver(i);
        }
    }

    public View getRoot() {
        return root;
    }

    /** Marks the root as bound by this binding. */
    protected void setRootTag(View view) {
        // The library stores the binding under its own tag key; this stub replaces the view's
        // plain tag instead.
        view.setTag(this);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /** Returns true when the change of the field at localFieldId needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Schedules one pass of executePendingBindings on the main looper; repeated calls share it. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        // The library skips the request while the lifecycle owner is not yet started and waits for
        // the next frame; this stub always posts to the main looper.
        main.post(rebind);
    }

    private void runPostedRebind() {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    }

    /** Writes pending changes to the views now. A request made during a pass gets another pass. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Bindings have no property listeners in this project, so there is no one to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData fields are observed only while an owner is set, and follow a new owner. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        for (FieldObserver field : fields) {
            field.stop();
        }
        // The library also adds a listener to the owner's lifecycle that runs pending bindings
        // when it starts; this stub adds none.
        lifecycleOwner = owner;
        for (FieldObserver field : fields) {
            field.start();
        }
    }

    /**
     * Watches liveData in slot localFieldId instead of what the slot watched before; null stops
     * watching. Returns false when the slot already held it.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        FieldObserver field = fields[localFieldId];
        if (field.data == liveData) {
            return false;
        }
        field.stop();
        field.data = liveData;
        registering = true;
        try {
            field.start();
        } finally {
            registering = false;
        }
        return true;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    /**
     * Fills a slot per bound view: a view tagged "layout/<name>_<n>" or "binding_<n>" goes to slot
     * n, any other view whose id is a key of viewsWithIds to that key's slot.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // The library stops at a view that already carries another binding; this stub walks into
        // it and maps its children too.
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (text.startsWith("layout/") || text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Inflates the layout, then binds its root; with attach the root is added to parent. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attach, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    /** Builds the binding class the project's mapper names for the layout. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBinderMapperImpl.getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** The project's layouts include no other binding layouts, so this holds nothing. */
    public static class IncludedLayouts {
    }

    /** Watches one LiveData slot and reports its changes to onFieldChange. */
    private final class FieldObserver implements Observer<Object> {
        final int id;
        LiveData<?> data;

        FieldObserver(int id) {
            this.id = id;
        }

        void start() {
            if (data != null && lifecycleOwner != null) {
                data.observe(lifecycleOwner, this);
            }
        }

        void stop() {
            if (data != null) {
                data.removeObserver(this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!registering && onFieldChange(id, data, 0)) {
                requestRebind();
            }
        }
    }
}
