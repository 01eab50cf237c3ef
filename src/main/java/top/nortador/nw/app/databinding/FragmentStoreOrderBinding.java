/*
 * Maps the fragment_store_order layout's views into typed fields: four TextViews, a
 * SwipeRefreshLayout and a RecyclerView, around a private root LinearLayout. Six ids take slots 1
 * to 6 of a seven-entry array, which mapBindings fills and the constructor casts into fields. The
 * static bind methods check the root's layout tag before constructing. The inflate methods either
 * delegate to DataBindingUtil or inflate detached and call bind. One lock-guarded flag word tracks
 * pending rebinds; no variables or observed fields exist.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.nortador.nw.app.R;

public class FragmentStoreOrderBinding extends ViewDataBinding {

    /**
     * No included layouts are registered, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six entries plus root slot 0 give the seven-entry array. The slot numbers here, not the
        // field order, decide which view each field receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.money_wait, 1);
        sViewsWithIds.put(R.id.num_wait, 2);
        sViewsWithIds.put(R.id.money_already, 3);
        sViewsWithIds.put(R.id.num_already, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final TextView moneyAlready;
    @NonNull
    public final TextView moneyWait;
    @NonNull
    public final TextView numAlready;
    @NonNull
    public final TextView numWait;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Field order differs from slot order. moneyAlready reads bindings[3] and moneyWait reads
     * bindings[1], because R.id.money_already maps to 3 and R.id.money_wait to 1 in sViewsWithIds.
     * Changing a slot number in the table without changing the matching index here would put the
     * wrong view in a field.
     */
    public FragmentStoreOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.moneyAlready = (TextView) bindings[3];
        this.moneyWait = (TextView) bindings[1];
        this.numAlready = (TextView) bindings[4];
        this.numWait = (TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag string after mapping, so a repeat call to bind on this view
        // throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        // The binding is attached to the root only after every field holds its view, and then a
        // rebind is marked pending.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 under the lock, then requests a rebind from the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means work is pending. From construction until the first executeBindings,
     * this returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step, leaving all views untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports success for any id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    
    /**
     * Returns false for every field, so data changes never prompt a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_store_order into root, attaching only when attachToRoot is
     * true, and the result is cast to this class.
     */
    @NonNull
    public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentStoreOrderBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_store_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, and the view then goes through the tag check in bind.
     */
    @NonNull
    public static FragmentStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_store_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStoreOrderBinding bind(@NonNull android.view.View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException quoting the found tag unless it is exactly
     * "layout/fragment_store_order_0", which also rejects a null tag.
     */
    @NonNull
    public static FragmentStoreOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent)  {
        if (!"layout/fragment_store_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoreOrderBinding(bindingComponent, view);
    }
}
