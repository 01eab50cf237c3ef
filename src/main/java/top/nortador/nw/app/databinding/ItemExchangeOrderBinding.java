/*
 * Binds one exchange-order list row to an OrderInfo: it fills text views from the order's format
 * methods, shows or hides action views by the order's status and showRoutes(), and sends clicks
 * back to the order. setOrder and invalidateAll set bits in mDirtyFlags under the object lock and
 * ask for a rebind. executeBindings later takes and clears those bits, reads the order once, and
 * writes text and visibility to the views. Click listeners are installed only on a full
 * invalidation, and each one reads mOrder when clicked, so swapping the order needs no new
 * listeners.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.OrderInfo;

/**
 * Serves as the Listener for its own click wrappers: each wrapper carries a small source id, and
 * _internalCallbackOnClick turns that id into a call on the order.
 */
public class ItemExchangeOrderBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by Android id rather than by binding tag are placed by this table into slots 12
     * and 13 of the array that mapBindings fills, after the tagged slots 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_address, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }
    // views
    @NonNull
    public final ImageView imgAddress;
    /**
     * Root of the row; a click on it calls info() on the order.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Visible only when status is 2; a click calls finish().
     */
    @NonNull
    private final android.widget.TextView boundView10;
    /**
     * Visible only when status is 1; it gets no click listener.
     */
    @NonNull
    private final android.widget.TextView boundView11;
    /**
     * Shows the text from formatStatus().
     */
    @NonNull
    private final android.widget.TextView boundView4;
    /**
     * Visible only when status is 0; a click calls cancel().
     */
    @NonNull
    private final android.widget.TextView boundView5;
    /**
     * Visible only when status is 1; a click also calls cancel().
     */
    @NonNull
    private final android.widget.TextView boundView6;
    /**
     * Visible when status is negative or exactly 3; a click calls delete().
     */
    @NonNull
    private final android.widget.TextView boundView7;
    /**
     * Visible only when status is 0; a click calls pay().
     */
    @NonNull
    private final android.widget.TextView boundView8;
    /**
     * Visible only when showRoutes() is true; a click calls routes().
     */
    @NonNull
    private final android.widget.TextView boundView9;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tips;
    @NonNull
    public final android.widget.TextView txtAddress;
    @NonNull
    public final android.widget.TextView txtPaytime;
    // variables
    @Nullable
    private OrderInfo mOrder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Each callback field keeps the source id given to it in the constructor; the number in the
     * field name is not that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root view that bind has already checked. mapBindings collects 14 views into one
     * array by tag and by sViewsWithIds, and the tag of each bound view is reset to null once its
     * field is set. The views are assigned before the click wrappers are built, and invalidateAll
     * runs last, so the first pass sees every field in place.
     */
    public ItemExchangeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the number of observable fields tracked, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.imgAddress = (ImageView) bindings[12];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundView10 = (android.widget.TextView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (android.widget.TextView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (android.widget.TextView) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (android.widget.TextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView8 = (android.widget.TextView) bindings[8];
        this.boundView8.setTag(null);
        this.boundView9 = (android.widget.TextView) bindings[9];
        this.boundView9.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.tips = (android.widget.TextView) bindings[3];
        this.tips.setTag(null);
        this.txtAddress = (android.widget.TextView) bindings[1];
        this.txtAddress.setTag(null);
        this.txtPaytime = (android.widget.TextView) bindings[2];
        this.txtPaytime.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback56 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Wrapper ids 1 to 7 are the source ids switched on in _internalCallbackOnClick; for
        // example, mCallback59 carries id 4, which calls delete().
        mCallback59 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback60 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback58 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback61 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first pass,
        // which installs the listeners as well as the values.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. That bit alone makes executeBindings install the
     * listeners, and since it lies inside the 0x3 mask it also recomputes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so several changes made in a row
        // are bound in a single pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains; executeBindings clears the bits as soon as
     * it starts.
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
     * Accepts only BR.order; any other id leaves state unchanged and returns false, so a caller
     * binding by id can tell the variable was not taken. A value that is not an OrderInfo fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setOrder((OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order before setting bit 0x1 so the next pass reads the new value. Null is
     * allowed and binds as if status were 0. Listeners are not touched here.
     */
    public void setOrder(@Nullable OrderInfo Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Nullable
    public OrderInfo getOrder() {
        return mOrder;
    }

    /**
     * No observable fields are registered, so no change is ever reported from one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a setOrder that arrives mid-pass
     * marks a fresh pass instead of being lost. Any bit in 0x3 recomputes every value from one
     * read of the order. Example with status 1 and showRoutes false: boundView11 and boundView6
     * become VISIBLE, while boundView5, boundView8, boundView10, boundView9 and boundView7 become
     * GONE. With a null order each local keeps its default, so status 0 shows boundView5 and
     * boundView8 and every text is set to null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field availability
        int androidViewVisibleStatusInt0ViewVISIBLEViewGONE = 0;
        int androidViewVisibleStatusInt1ViewVISIBLEViewGONE = 0;
        int androidViewVisibleStatusInt2ViewVISIBLEViewGONE = 0;
        int boundView8AndroidVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int androidViewVisibleShowRoutesViewVISIBLEViewGONE = 0;
        boolean statusLessThan0 = false;
        boolean statusInt3 = false;
        OrderInfo order = mOrder;
        java.lang.String statusText = null;
        boolean showRoutes = false;
        android.text.Spanned tipsText = null;
        int status = 0;
        java.lang.String orderAddress = null;
        java.lang.String paytimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (order != null) {
                    // read order.showRoutes()
                    showRoutes = order.showRoutes();
                    // read order.formatStatus()
                    statusText = order.formatStatus();
                    // read order.formatTipsV2()
                    tipsText = order.formatTipsV2();
                    // read order.status
                    status = order.status;
                    // read order.formatAddress()
                    orderAddress = order.formatAddress();
                    // read order.formatPpaytime()
                    paytimeText = order.formatPpaytime();
                }
            // The bits from 0x4 to 0x2000 record which side of each condition was taken; of these,
            // only 0x100 is tested later in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(showRoutes) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read status < 0
                statusLessThan0 = status < 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(status == 2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // A negative status sets 0x200 instead of 0x100, so the status == 3 test further
                // down is skipped and showDelete comes from the negative check alone.
                if(statusLessThan0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(status == 1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(status == 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read showRoutes ? android.view.View.VISIBLE : android.view.View.GONE
                androidViewVisibleShowRoutesViewVISIBLEViewGONE = (showRoutes) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read status == 2 ? android.view.View.VISIBLE : android.view.View.GONE
                androidViewVisibleStatusInt2ViewVISIBLEViewGONE = (status == 2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read status == 1 ? android.view.View.VISIBLE : android.view.View.GONE
                androidViewVisibleStatusInt1ViewVISIBLEViewGONE = (status == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read status == 0 ? android.view.View.VISIBLE : android.view.View.GONE
                androidViewVisibleStatusInt0ViewVISIBLEViewGONE = (status == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // status == 3 is only evaluated when status is not negative
        if (((dirtyFlags & 0x100L) != 0) && (status == 3)) {

                // Example: status 3 is not negative, so 0x100 is set and this line runs; status 4
                // also sets 0x100 but fails the equality and leaves false.
                statusInt3 = true;
        }

        // showDelete is true for any negative status or for exactly 3. For example, -1 is true
        // through the first branch, 3 is true through statusInt3, and 2 is false.
        if (((dirtyFlags & 0x3L) != 0)) {

                // read status < 0 ? true : status == 3
                boolean showDelete = (statusLessThan0) ? (true) : (statusInt3);
            if((dirtyFlags & 0x3L) != 0) {
                if(showDelete) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // This value drives boundView7, the view whose click calls delete().
                boundView8AndroidVisibilityAndroidViewViewGONEViewVISIBLE = (showDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Listeners are attached only after invalidateAll, not after setOrder; they never need
        // refreshing because each click reads mOrder at that moment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback56);
            this.boundView10.setOnClickListener(mCallback62);
            this.boundView5.setOnClickListener(mCallback57);
            this.boundView6.setOnClickListener(mCallback58);
            this.boundView7.setOnClickListener(mCallback59);
            this.boundView8.setOnClickListener(mCallback60);
            this.boundView9.setOnClickListener(mCallback61);
        }
        // Both uses of the status-0 result go to boundView5 and boundView8, and both uses of the
        // status-1 result go to boundView11 and boundView6, so each pair always shows or hides
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.boundView10.setVisibility(androidViewVisibleStatusInt2ViewVISIBLEViewGONE);
            this.boundView11.setVisibility(androidViewVisibleStatusInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView4, statusText);
            this.boundView5.setVisibility(androidViewVisibleStatusInt0ViewVISIBLEViewGONE);
            this.boundView6.setVisibility(androidViewVisibleStatusInt1ViewVISIBLEViewGONE);
            this.boundView7.setVisibility(boundView8AndroidVisibilityAndroidViewViewGONEViewVISIBLE);
            this.boundView8.setVisibility(androidViewVisibleStatusInt0ViewVISIBLEViewGONE);
            this.boundView9.setVisibility(androidViewVisibleShowRoutesViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tips, tipsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, orderAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaytime, paytimeText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mOrder once, so the null check and the call use the same reference even if
        // setOrder runs in between; a click with no order does nothing.
        boolean orderNotNull = false;
        OrderInfo order = mOrder;

        orderNotNull = order != null;
        // Source ids match the wrappers built in the constructor: 1 root, 2 boundView5, 3
        // boundView6, 4 boundView7, 5 boundView8, 6 boundView9, 7 boundView10. Any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                if (orderNotNull) {
                    order.info();
                }
                break;
            }
            case 2: {
                if (orderNotNull) {
                    order.cancel();
                }
                break;
            }
            // Ids 2 and 3 both call cancel(); they come from boundView5, shown at status 0, and
            // boundView6, shown at status 1.
            case 3: {
                if (orderNotNull) {
                    order.cancel();
                }
                break;
            }
            case 4: {
                if (orderNotNull) {
                    order.delete();
                }
                break;
            }
            case 5: {
                if (orderNotNull) {
                    order.pay();
                }
                break;
            }
            case 6: {
                if (orderNotNull) {
                    order.routes();
                }
                break;
            }
            case 7: {
                if (orderNotNull) {
                    order.finish();
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument overload lets a caller pass its own
     * component.
     */
    @NonNull
    public static ItemExchangeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot through to the inflater, so the new row's layout params come
     * from root when one is given.
     */
    @NonNull
    public static ItemExchangeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemExchangeOrderBinding>inflate(inflater, R.layout.item_exchange_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemExchangeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then runs the tag check in bind.
     */
    @NonNull
    public static ItemExchangeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_exchange_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemExchangeOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, throwing a RuntimeException that
     * names the actual tag, so a view from another layout is never cast into these fields.
     */
    @NonNull
    public static ItemExchangeOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_exchange_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExchangeOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
        flag 2 (0x4L): status == 0 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 3 (0x8L): status == 0 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 4 (0x10L): status == 2 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): status == 2 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 6 (0x40L): showRoutes ? android.view.View.VISIBLE : android.view.View.GONE
        flag 7 (0x80L): showRoutes ? android.view.View.VISIBLE : android.view.View.GONE
        flag 8 (0x100L): status < 0 ? true : status == 3
        flag 9 (0x200L): status < 0 ? true : status == 3
        flag 10 (0x400L): status < 0 || status == 3 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 11 (0x800L): status < 0 || status == 3 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 12 (0x1000L): status == 1 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 13 (0x2000L): status == 1 ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
