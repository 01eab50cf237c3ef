/*
 * Binds one OrderInfo to an order row. The constructor caches the tagged views and the nested
 * RecyclerView and creates seven click listeners, each with its own id. setOrder() marks the data
 * dirty, and executeBindings() writes the store, status, order number and tips and shows only the
 * action buttons that fit the status. _internalCallbackOnClick() routes each click id to one
 * OrderInfo method, on the order bound when the click happens. The nested list is exposed for the
 * adapter to fill.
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
import top.nortador.nw.app.model.OrderInfo;

/**
 * Binds one OrderInfo to item_order: store, status, order number, totals and the action buttons
 * that fit the status. Each click calls back into the order, read at click time.
 */
public class ItemOrderBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has only an id and no expression; it sits in slot 10 and its adapter is
        // set from outside.
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Read fresh in each pass and in each click, so listeners set once keep working after the row
     * is rebound to another order.
     */
    @Nullable
    private OrderInfo mOrder;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    /**
     * Ids 1 to 7 map to the views as follows: the row, the order number, then the five action
     * buttons in slots 5 to 9.
     */
    private final View.OnClickListener mCallback7;
    /**
     * Bit 1 means the order changed and bit 2 means a full rebind that also attaches the seven
     * listeners. The constructor's invalidateAll replaces the start value of -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: tagged views 0 to 9 plus the RecyclerView in slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView = (RecyclerView) bindings[10];
        setRootTag(root);
        // Each listener keeps its id and passes it back as sourceId. Changing an id here means
        // changing its case in the switch below.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        // Last, so the scheduled first pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 over a pending 1 loses nothing, because the mask 3 block runs for either
            // bit.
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
        // Only BR.order is accepted. For anything else, false tells the caller the variable does
        // not belong to this layout.
        if (BR.order == variableId) {
            setOrder((OrderInfo) variable);
            return true;
        }
        return false;
    }

    public void setOrder(@Nullable OrderInfo order) {
        this.mOrder = order;
        synchronized (this) {
            // OR keeps a pending full rebind: 2 after construction becomes 3 here, and the next
            // pass attaches listeners and writes data.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public OrderInfo getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are swapped out under the lock so that a setOrder during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderInfo order = mOrder;
        // Listeners are attached only on a full rebind; they never change afterwards.
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
            mboundView3.setOnClickListener(mCallback2);
            mboundView5.setOnClickListener(mCallback3);
            mboundView6.setOnClickListener(mCallback4);
            mboundView7.setOnClickListener(mCallback5);
            mboundView8.setOnClickListener(mCallback6);
            mboundView9.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 3L) != 0) {
            String storename = null;
            String status = null;
            String ordersn = null;
            CharSequence tips = null;
            // When no order is bound, this stays 0 and the visibility rules below run with status
            // 0.
            int orderStatus = 0;
            boolean showRoutes = false;
            if (order != null) {
                storename = order.formatStorename();
                status = order.formatStatus();
                ordersn = order.ordersn;
                tips = order.formatTips();
                orderStatus = order.status;
                showRoutes = order.showRoutes();
            }
            // The text values go through formatting methods on OrderInfo, except the order number,
            // which is read raw.
            TextViewBindingAdapter.setText(mboundView1, storename);
            TextViewBindingAdapter.setText(mboundView2, status);
            // A fixed prefix joined to the order number.
            TextViewBindingAdapter.setText(mboundView3, "订单号：" + ordersn);
            TextViewBindingAdapter.setText(mboundView4, tips);
            // The button in slot 5, which calls cancel(), shows for status 0 or 1.
            mboundView5.setVisibility(orderStatus == 0 || orderStatus == 1 ? View.VISIBLE : View.GONE);
            // The button in slot 6, which calls delete(), shows for any negative status or for 3.
            // For example, status -1 shows only this button among slots 5, 6, 7 and 9.
            mboundView6.setVisibility(orderStatus < 0 || orderStatus == 3 ? View.VISIBLE : View.GONE);
            // The button in slot 7, which calls pay(), shows only for status 0, so status 0 shows
            // both slots 5 and 7.
            mboundView7.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
            // The button in slot 8, which calls routes(), depends on showRoutes() rather than on
            // the status code.
            mboundView8.setVisibility(showRoutes ? View.VISIBLE : View.GONE);
            // The button in slot 9, which calls finish(), shows only for status 2.
            mboundView9.setVisibility(orderStatus == 2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no order bound, every click is dropped.
        OrderInfo order = mOrder;
        if (order == null) {
            return;
        }
        // An id outside 1 to 7 falls through and does nothing.
        switch (sourceId) {
            case 1:
                order.info();
                break;
            case 2:
                order.copyOrdersn();
                break;
            case 3:
                order.cancel();
                break;
            case 4:
                order.delete();
                break;
            case 5:
                order.pay();
                break;
            case 6:
                order.routes();
                break;
            case 7:
                order.finish();
                break;
        }
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects this binding inside DataBindingUtil.
        return DataBindingUtil.<ItemOrderBinding>inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then tag-checked by bind().
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a root view that does not carry this layout's tag.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
