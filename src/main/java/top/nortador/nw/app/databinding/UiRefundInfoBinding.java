/*
 * Binds a RefundOrder to the ui_refund_info layout. setOrder stores the order and marks it dirty,
 * and executeBindings reads price, reason, order number, creation time and tips from it and writes
 * them into six text views, three of them behind a fixed prefix. The factories create the binding
 * from a fresh inflation or an existing tagged view, and four id-only views, including a
 * TemplateTitle header, are exposed as public fields for callers to wire up. Rebinds are
 * coordinated through a dirty-flag word guarded by the binding's monitor.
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

import gmail.refinewang.view.TemplateTitle;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.RefundOrder;

public class UiRefundInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title id is taken from the com.hhl.library R class; slots 7 to 10 follow the root at
        // 0 and the six bound text views at 1 to 6.
        sViewsWithIds.put(com.hhl.library.R.id.title_template, 7);
        sViewsWithIds.put(R.id.status_time, 8);
        sViewsWithIds.put(R.id.order_goods, 9);
        sViewsWithIds.put(R.id.btn_server, 10);
    }

    @NonNull
    public final TextView btnServer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RefundOrder mOrder;
    /**
     * Bit 0x1 marks a new order and 0x2 marks invalidateAll; the all-ones start value is
     * overwritten when the constructor invalidates.
     */
    private long mDirtyFlags = -1L;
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
    public final LinearLayout orderGoods;
    @NonNull
    public final TextView statusTime;
    @NonNull
    public final TemplateTitle titleTemplate;

    public UiRefundInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots hold the root, six expression-bound text views and four views reached by
        // id; the casts rely on the layout's view types at those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnServer = (TextView) bindings[10];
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
        this.orderGoods = (LinearLayout) bindings[9];
        this.statusTime = (TextView) bindings[8];
        this.titleTemplate = (TemplateTitle) bindings[7];
        // Attaching this binding to the root and invalidating makes the first pass run even if
        // setOrder is never called.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UiRefundInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiRefundInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout with a RuntimeException that includes the
        // tag actually found.
        if (!"layout/ui_refund_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UiRefundInfoBinding(bindingComponent, view);
    }

    @NonNull
    public static UiRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.ui_refund_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UiRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent and false means no parent layout params are applied; bind then
        // checks the root tag.
        return bind(inflater.inflate(R.layout.ui_refund_info, null, false), bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids other than order, leaving that variable for the caller to handle.
        if (BR.order == variableId) {
            setOrder((RefundOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable RefundOrder Order) {
        this.mOrder = Order;
        synchronized (this) {
            // Set under the monitor shared with executeBindings, so a change racing a rebind is
            // kept for the next pass.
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2; because executeBindings tests the 0x3 mask, this
            // redraws every field just as a new order does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a set bit has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, then reads mOrder outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundOrder Order = mOrder;
        Object orderPrice = null;
        String price = null;
        String tips = null;
        String reason = null;
        String orderSn = null;
        String sprice = null;
        String createTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null order every read value stays null, so sprice, reason and tips clear
            // their text views.
            if (Order != null) {
                // read order.price
                orderPrice = Order.price;
                // read order.sprice()
                sprice = Order.sprice();
                // read order.ordersn
                orderSn = Order.ordersn;
                // read order.formatCreatetime()
                createTime = Order.formatCreatetime();
                // read order.sreason()
                reason = Order.sreason();
                // read order.formatTips()
                tips = Order.formatTips();
            }
            // read ("￥")+(order.price)
            price = ("￥") + (orderPrice);
            // read ("订单号：")+(order.ordersn)
            orderSn = ("订单号：") + (orderSn);
            // read ("申请时间：")+(order.formatCreatetime())
            createTime = ("申请时间：") + (createTime);
        }
        // A null order still shows the three prefixed texts as the prefix followed by null,
        // because Java string concatenation renders a null operand as the word null; a non-null
        // price object is rendered through its toString after the prefix.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tips);
            TextViewBindingAdapter.setText(this.mboundView2, price);
            TextViewBindingAdapter.setText(this.mboundView3, reason);
            TextViewBindingAdapter.setText(this.mboundView4, orderSn);
            TextViewBindingAdapter.setText(this.mboundView5, sprice);
            TextViewBindingAdapter.setText(this.mboundView6, createTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }
}
