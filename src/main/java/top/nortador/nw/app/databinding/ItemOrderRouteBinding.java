/*
 * Binds one OrderRoute to a two-text row: the step and its time. The constructor caches the root
 * and both texts and schedules a first pass. setRoute() marks the data dirty, and
 * executeBindings() copies the two strings straight from the route without formatting. The row has
 * no listeners and observes no fields, so it changes only when setRoute() or invalidateAll() is
 * called again.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.OrderRoute;

/**
 * Binds one OrderRoute step and its time to item_order_route.
 */
public class ItemOrderRouteBinding extends ViewDataBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view the binding needs carries a binding tag; none are found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Read once per pass in executeBindings.
     */
    @Nullable
    private OrderRoute mRoute;
    /**
     * Bit 1 means the route changed and bit 2 means invalidateAll. With no listeners to attach,
     * the two bits lead to the same work. The constructor's invalidateAll replaces the start value
     * of -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderRouteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout and the two tagged texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after both text fields are assigned, because it schedules a pass that writes to
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 over a pending 1 is harmless here: either bit rebinds both texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than BR.route, so callers can tell the layout
        // lacks it.
        if (BR.route == variableId) {
            setRoute((OrderRoute) variable);
            return true;
        }
        return false;
    }

    public void setRoute(@Nullable OrderRoute route) {
        this.mRoute = route;
        synchronized (this) {
            // OR keeps any pending bit. After construction, 2 becomes 3, and the next pass still
            // writes the texts only once.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.route);
        super.requestRebind();
    }

    @Nullable
    public OrderRoute getRoute() {
        return mRoute;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a setRoute during the pass raises a bit for the next
        // one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderRoute route = mRoute;
        // Mask 3 covers both bits. No pass skips this block while anything is pending.
        if ((dirtyFlags & 3L) != 0) {
            String step = null;
            String time = null;
            // With no route, both texts are set to null and the row shows blank.
            if (route != null) {
                step = route.step;
                time = route.time;
            }
            // Step and time are shown as stored, with no formatting.
            TextViewBindingAdapter.setText(mboundView1, step);
            TextViewBindingAdapter.setText(mboundView2, time);
        }
    }

    @NonNull
    public static ItemOrderRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil matches the layout id to this binding.
        return DataBindingUtil.<ItemOrderRouteBinding>inflate(inflater, R.layout.item_order_route, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached; bind() then verifies the root tag.
        return bind(inflater.inflate(R.layout.item_order_route, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderRouteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderRouteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws rather than being bound to the wrong views.
        if (!"layout/item_order_route_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderRouteBinding(bindingComponent, view);
    }
}
