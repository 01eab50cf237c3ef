/*
 * Binds one exchange-goods order row to an ExchangeOrderGoods: six text views receive the results
 * of its format methods, while the two RecyclerViews and the image are only exposed for callers to
 * fill. setOrder and invalidateAll set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings takes and clears the bits and, when either bit is set, writes all six
 * texts. No clicks are handled and no fields are observed, so a change inside the order appears
 * only after setOrder or invalidateAll runs again.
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
import top.nortador.nw.app.model.ExchangeOrderGoods;

public class ItemExchangeOrderGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * goodsRecyclerView, imgAddress and recyclerView are found by Android id and land in slots 8,
     * 7 and 9, after the tagged slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_recyclerView, 8);
        sViewsWithIds.put(R.id.img_address, 7);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView goodsRecyclerView;
    @NonNull
    public final ImageView imgAddress;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows the text from formatOrdersn().
     */
    @NonNull
    private final android.widget.TextView boundView1;
    /**
     * Shows the text from formatGoodsPrice().
     */
    @NonNull
    private final android.widget.TextView boundView4;
    /**
     * Shows the text from formatGoodsNum().
     */
    @NonNull
    private final android.widget.TextView boundView5;
    /**
     * Shows the text from formatExchange().
     */
    @NonNull
    private final android.widget.TextView boundView6;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView txtAddress;
    @NonNull
    public final android.widget.TextView txtPaytime;
    // variables
    @Nullable
    private ExchangeOrderGoods mOrder;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root that bind has already checked. mapBindings fills 10 slots, and the tag of
     * each bound view is reset to null once its field is set. setRootTag and invalidateAll come
     * last, so the first pass sees every field assigned.
     */
    public ItemExchangeOrderGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goodsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.imgAddress = (ImageView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (android.widget.TextView) bindings[6];
        this.boundView6.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.txtAddress = (android.widget.TextView) bindings[2];
        this.txtAddress.setTag(null);
        this.txtPaytime = (android.widget.TextView) bindings[3];
        this.txtPaytime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value with 0x2. Here that bit only counts through the 0x3 mask,
     * so its effect is to rewrite every text on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; executeBindings clears them as soon as it starts.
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
     * Accepts only BR.order; other ids return false and change nothing, and a value of another
     * type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setOrder((ExchangeOrderGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null order is allowed, and the next pass then sets all six texts to null.
     */
    public void setOrder(@Nullable ExchangeOrderGoods Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Nullable
    public ExchangeOrderGoods getOrder() {
        return mOrder;
    }

    /**
     * Nothing observable is registered, so field changes are never reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setOrder made during the pass causes
     * another pass. With bit 0x1 or 0x2 set, each format method is called once and its result
     * written. With neither bit set, no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field availability
        java.lang.String ordersnOrderFormatOrdersn = null;
        java.lang.String orderFormatAddress = null;
        java.lang.String orderFormatExchange = null;
        java.lang.String orderFormatPaytime = null;
        java.lang.String orderFormatGoodsNum = null;
        ExchangeOrderGoods order = mOrder;
        java.lang.String orderFormatGoodsPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order every local stays null, so each text view below is cleared.
                if (order != null) {
                    // read order.formatOrdersn()
                    ordersnOrderFormatOrdersn = order.formatOrdersn();
                    // read order.formatGoodsPrice()
                    orderFormatGoodsPrice = order.formatGoodsPrice();
                    // read order.formatPaytime()
                    orderFormatPaytime = order.formatPaytime();
                    // read order.formatAddress()
                    orderFormatAddress = order.formatAddress();
                    // read order.formatGoodsNum()
                    orderFormatGoodsNum = order.formatGoodsNum();
                    // read order.formatExchange()
                    orderFormatExchange = order.formatExchange();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, ordersnOrderFormatOrdersn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView4, orderFormatGoodsPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView5, orderFormatGoodsNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView6, orderFormatExchange);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, orderFormatAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPaytime, orderFormatPaytime);
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot go through unchanged.
     */
    @NonNull
    public static ItemExchangeOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExchangeOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemExchangeOrderGoodsBinding>inflate(inflater, R.layout.item_exchange_order_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemExchangeOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the root's tag in bind.
     */
    @NonNull
    public static ItemExchangeOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_exchange_order_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemExchangeOrderGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that names the actual tag when the view does not carry this
     * layout's marker, so only a view from this layout reaches the constructor.
     */
    @NonNull
    public static ItemExchangeOrderGoodsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_exchange_order_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExchangeOrderGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
