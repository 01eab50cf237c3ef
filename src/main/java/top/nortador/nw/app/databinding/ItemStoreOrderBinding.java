/*
 * Fills the views of the item_store_order layout from one OrderInfo and routes three click targets
 * back to it. setOrder stores the order and sets bit 1 of mDirtyFlags, invalidateAll sets bit 2,
 * and each asks the framework to rebind. executeBindings then takes and clears the bits under the
 * object lock and updates the views. Text and the visibility of view 9 follow bit 1 or bit 2,
 * while click listeners are attached only under bit 2. Clicks pass through three OnClickListener
 * callbacks into _internalCallbackOnClick, which acts on whatever order is set at that moment.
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
import android.text.Spanned;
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
 * Implements OnClickListener.Listener so the callback objects made in the constructor hand clicks
 * back here with source ids 1, 2 and 3.
 */
public class ItemStoreOrderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry no binding expression; mapBindings puts
     * them in slots 10 to 13, after the tagged views in 0 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView lblCp;
    public final TextView lblCt;
    public final TextView lblSp;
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
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final RecyclerView recyclerView;
    public final TextView tips;
    // callback impls
    private final OnClickListener mCallback49;
    private final OnClickListener mCallback50;
    private final OnClickListener mCallback51;
    /**
     * Bit 1 marks a new order and bit 2 a full invalidation; zero means the views already show the
     * current state. Always read and written inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Read without the lock by executeBindings and the click handler; null is allowed and makes
     * every text view receive null.
     */
    @Nullable
    private OrderInfo mOrder;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lbl_sp, 10);
        sViewsWithIds.put(R.id.lbl_cp, 11);
        sViewsWithIds.put(R.id.lbl_ct, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }

    public ItemStoreOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Finds all 14 views in one pass: tagged views fill slots 0 to 9 and the ids in
        // sViewsWithIds fill 10 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.lblCp = (TextView) bindings[11];
        this.lblCt = (TextView) bindings[12];
        this.lblSp = (TextView) bindings[10];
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
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView = (RecyclerView) bindings[13];
        // tips sits in tagged slot 6, so unlike the labels it is cleared here and written on each
        // text refresh.
        this.tips = (TextView) bindings[6];
        this.tips.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId switched on in _internalCallbackOnClick;
        // executeBindings attaches these to the root, mboundView1 and mboundView9.
        this.mCallback49 = new OnClickListener(this, 1);
        this.mCallback50 = new OnClickListener(this, 2);
        this.mCallback51 = new OnClickListener(this, 3);
        // Sets the flags to 2, so the first executeBindings attaches listeners and writes null
        // texts even before setOrder is called.
        invalidateAll();
    }

    @NonNull
    public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_store_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_store_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemStoreOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_store_order carries this tag; any other view, including one whose
        // tag is null, makes bind throw a RuntimeException.
        if (!"layout/item_store_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStoreOrderBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; that loses nothing because
            // the text refresh tests the combined mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.order == variableId) {
            setOrder((OrderInfo) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setOrder(@Nullable OrderInfo order) {
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells registered property-change callbacks the order changed, then requests a rebind;
        // the view writes happen later in executeBindings, not here.
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public OrderInfo getOrder() {
        return this.mOrder;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean showRoutes;
        String formatCp;
        String formatStatus;
        String formatSaleprice;
        String formatCommisionprice;
        String formatCommissionprice;
        Spanned formatTipsV2;
        String formatSaleprice2;
        int visibility;
        String ordersnText;
        // Takes and clears the bits in one locked step; a setOrder that arrives during this pass
        // sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderInfo order = this.mOrder;
        // Mask 3 is bit 1 or bit 2: either a new order or a full invalidation recomputes every
        // value.
        if ((dirtyFlags & 3) != 0) {
            if (order != null) {
                showRoutes = order.showRoutes();
                formatCp = order.formatCp();
                formatStatus = order.formatStatus();
                formatSaleprice = order.formatSaleprice();
                formatCommisionprice = order.formatCommisionprice();
                formatTipsV2 = order.formatTipsV2();
                ordersnText = order.ordersn;
                formatCommissionprice = order.formatCommissionprice();
                formatSaleprice2 = order.formatSaleprice2();
            } else {
                showRoutes = false;
                ordersnText = null;
                formatCommissionprice = null;
                formatCp = null;
                formatSaleprice2 = null;
                formatSaleprice = null;
                formatCommisionprice = null;
                formatTipsV2 = null;
                formatStatus = null;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showRoutes ? 8 : 4;
            }
            // The view in slot 9 shows only when showRoutes is true, and a null order hides it.
            visibility = showRoutes ? View.VISIBLE : View.GONE;
            // Prepends a fixed label; Java string concatenation turns a null ordersn, including
            // the null-order case, into the label followed by the text null.
            ordersnText = "订单编号: " + ordersnText;
        } else {
            // Placeholders only: every view write below tests the same mask, so these are never
            // applied.
            formatCommisionprice = null;
            formatSaleprice2 = null;
            formatTipsV2 = null;
            formatStatus = null;
            visibility = 0;
            formatCp = null;
            formatCommissionprice = null;
            ordersnText = null;
            formatSaleprice = null;
        }
        // Listeners are attached only under bit 2, that is on the first pass and after
        // invalidateAll; a new order needs no rewiring because the handlers read mOrder when
        // clicked. Example: after construction the flags are 2, setOrder makes them 3 and the pass
        // wires listeners and writes text; a later setOrder gives 1, so only the text changes.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback49);
            this.mboundView1.setOnClickListener(this.mCallback50);
            this.mboundView9.setOnClickListener(this.mCallback51);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, ordersnText);
            TextViewBindingAdapter.setText(this.mboundView2, formatStatus);
            TextViewBindingAdapter.setText(this.mboundView3, formatSaleprice2);
            TextViewBindingAdapter.setText(this.mboundView4, formatCommissionprice);
            TextViewBindingAdapter.setText(this.mboundView5, formatCp);
            TextViewBindingAdapter.setText(this.mboundView7, formatSaleprice);
            TextViewBindingAdapter.setText(this.mboundView8, formatCommisionprice);
            this.mboundView9.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.tips, formatTipsV2);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case re-reads mOrder, so a click acts on the order bound at that moment; with no
        // order the click is ignored.
        switch (sourceId) {
            case 1:
                OrderInfo infoOrder = this.mOrder;
                if (infoOrder != null) {
                    infoOrder.info();
                    return;
                }
                return;
            // Source 2 comes from mboundView1, the view showing the prefixed ordersn.
            case 2:
                OrderInfo copyOrder = this.mOrder;
                if (copyOrder != null) {
                    copyOrder.copyOrdersn();
                    return;
                }
                return;
            // Source 3 comes from mboundView9, which is GONE when showRoutes is false, so in
            // normal use this fires only while that view is shown.
            case 3:
                OrderInfo routesOrder = this.mOrder;
                if (routesOrder != null) {
                    routesOrder.routes();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
