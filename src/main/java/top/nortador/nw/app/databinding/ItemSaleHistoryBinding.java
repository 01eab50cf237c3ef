/*
 * Binds a SaleHistory row. setItem stores the item and marks bit 1 dirty, invalidateAll marks bit
 * 2, and both ask for a rebind. executeBindings then takes and clears the flags under the lock,
 * attaches the root's click listener when bit 2 is set, and refreshes both texts when either bit
 * is set. A tap goes through mCallback1 into _internalCallbackOnClick, which reads mItem at that
 * moment. The factory methods either inflate item_sale_history or wrap a view already inflated
 * from it, checking its layout tag first.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import top.nortador.nw.app.model.SaleHistory;

/**
 * Binds one SaleHistory month and its text to item_sale_history. A tap on the row calls click().
 */
public class ItemSaleHistoryBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private SaleHistory mItem;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemSaleHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so changing month or text on the bound
        // item in place shows nothing until setItem or invalidateAll is called again.
        super(bindingComponent, root, 0);
        // Collects the 3 tagged views into bindings[0..2]; no included layouts or extra ids are
        // needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root to this binding so DataBindingUtil can find the binding from the view.
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because executeBindings tests 2 for the listener and 3 for
            // the texts, so both steps run.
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
        if (BR.item == variableId) {
            setItem((SaleHistory) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable SaleHistory item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 refreshes only the texts; the click listener stays as it was set.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Nullable
    public SaleHistory getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem during this pass leaves its bit for the next
            // one.
            mDirtyFlags = 0;
        }
        SaleHistory item = mItem;
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
        // Example: flags 1 after setItem or 2 after invalidateAll both pass, since 1 & 3 and 2 & 3
        // are non-zero.
        if ((dirtyFlags & 3L) != 0) {
            String month = null;
            String text = null;
            if (item != null) {
                month = item.month;
                text = item.text;
            }
            TextViewBindingAdapter.setText(mboundView1, month);
            TextViewBindingAdapter.setText(mboundView2, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SaleHistory item = mItem;
        // With no item bound the tap does nothing.
        if (item != null) {
            item.click();
        }
    }

    @NonNull
    public static ItemSaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSaleHistoryBinding>inflate(inflater, R.layout.item_sale_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSaleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from one.
        return bind(inflater.inflate(R.layout.item_sale_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSaleHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSaleHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from item_sale_history lack this tag and are refused.
        if (!"layout/item_sale_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSaleHistoryBinding(bindingComponent, view);
    }
}
