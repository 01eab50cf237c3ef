/*
 * Binds one refund-list row to a RefundOrder. The order number, shown after a fixed label, and the
 * text from formatTips fill two text views, and clicks on the row and on the order-number view go
 * back to the order. setOrder stores the value, sets bit 0x1 and requests a pass. executeBindings
 * reads and clears the dirty bits under a lock, attaches listeners only on a full refresh (bit
 * 0x2) and refreshes the text when either bit is set. Clicks arrive in _internalCallbackOnClick,
 * keyed by each listener's id, and act on the order held at click time.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.RefundOrder;

public class ItemRefundBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view is found by id in slot 3; this binding exposes it but never fills it.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private RefundOrder mOrder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRefundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, two bound text views and the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Id 1 goes to the row and id 2 (mCallback3) to the order-number view; these ids select
        // the branches in _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass attaches the listeners and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 covers both the listener and text work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the order id is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        // 13: the "order" variable id
        if (BR.order == variableId) {
            setOrder((RefundOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable RefundOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x1 refreshes the two texts on the next pass without attaching the listeners
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Nullable
    public RefundOrder getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setOrder made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderTips = null;
        top.nortador.nw.app.model.RefundOrder order = mOrder;
        java.lang.String orderOrdersn = null;
        java.lang.String orderOrdersnText = null;

        // With order null, the number text is the label followed by "null" and the tips view gets
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (order != null) {
                    // read order.ordersn/order.formatTips()
                    orderOrdersn = order.ordersn;
                    orderTips = order.formatTips();
                }

            // Example: ordersn "A100" shows as the label followed by "A100".
            orderOrdersnText = ("订单编号: " + orderOrdersn);
        }
        // Runs only on a full refresh, at construction or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
            // mboundView1 both shows the order number and takes its own click (id 2). Because it
            // has its own listener, a tap on it goes to copyOrdersn rather than to the row's
            // listener.
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, orderOrdersnText);
            TextViewBindingAdapter.setText(this.mboundView2, orderTips);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener at construction: 1 for the row, 2 for the
        // order-number view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // order != null
                boolean orderJavaLangObjectNull = false;
                // order
                top.nortador.nw.app.model.RefundOrder order = mOrder;


                // mOrder is read once into a local, so the check and the call use the same object
                // even if setOrder runs on another thread. With no order set, the click does
                // nothing.
                orderJavaLangObjectNull = (order) != (null);
                if (orderJavaLangObjectNull) {




                    order.info();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // order != null
                boolean orderJavaLangObjectNull = false;
                // order
                top.nortador.nw.app.model.RefundOrder order = mOrder;


                orderJavaLangObjectNull = (order) != (null);
                if (orderJavaLangObjectNull) {




                    // Same guard as the row click, but this branch calls copyOrdersn.
                    order.copyOrdersn();
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRefundBinding>inflate(inflater, R.layout.item_refund, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.item_refund, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown before any
        // binding is created.
        if (!"layout/item_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRefundBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
