/*
 * Binds one exchange-goods list row to a GoodsExchangeInfo. The item's title, two prices and
 * exchange rule go into text views, and clicks on the row and on a second text view are sent back
 * to the item. setGoods stores the item, sets a dirty bit and asks for a rebind; executeBindings
 * later reads and clears the dirty bits under a lock and updates only the parts those bits mark.
 * Clicks come back through _internalCallbackOnClick with the id given to each listener, and act on
 * the item held at click time. Instances come from the static inflate and bind methods, which
 * check the root view's layout tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.GoodsExchangeInfo;

public class ItemOrdersExchangeGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array: slots 6 to 8 follow the six bound views at slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_thumb, 6);
        sViewsWithIds.put(R.id.tag_title, 7);
        sViewsWithIds.put(R.id.goods_option, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView goodsNum;
    @NonNull
    public final TextView goodsOption;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final ImageView goodsThumb;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tagTitle;
    // variables
    @Nullable
    private GoodsExchangeInfo mGoods;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Listener id 1, attached to the root row; mCallback25 above has id 2 and is attached to
     * mboundView5. The id picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrdersExchangeGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 9 slots, filled from the layout's binding tags and
        // from the id table above; the casts below depend on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.goodsNum = (TextView) bindings[2];
        // Clears the tag that was used to locate this view, so the view's tag is free again once
        // binding is set up.
        this.goodsNum.setTag(null);
        this.goodsOption = (TextView) bindings[8];
        this.goodsPrice = (TextView) bindings[3];
        this.goodsPrice.setTag(null);
        this.goodsThumb = (ImageView) bindings[6];
        this.goodsTitle = (TextView) bindings[1];
        this.goodsTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tagTitle = (TextView) bindings[7];
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass fills the texts and attaches both click
        // listeners. The texts are empty while no goods is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of adding to them. Bit 0x2
                // alone is enough, because executeBindings lets it cover the text work that bit
                // 0x1 drives as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setGoods until the next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the goods variable id is accepted; any other id leaves state unchanged and returns
        // false to show the value was not used.
        boolean variableSet = true;
        // 7: the "goods" variable id
        if (BR.goods == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setGoods((GoodsExchangeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable GoodsExchangeInfo Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // Bit 0x1 marks the goods value as changed, so the next pass refreshes the four texts
            // but does not attach the listeners again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the goods property changed, then schedules a pass.
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    @Nullable
    public GoodsExchangeInfo getGoods() {
        return mGoods;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a setGoods that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object goodsMarketprice = null;
        BigDecimal goodsProductprice = null;
        java.lang.String goodsTitle = null;
        top.nortador.nw.app.model.GoodsExchangeInfo goods = mGoods;
        java.lang.String rule = null;
        java.lang.String goodsMarketpriceText = null;
        java.lang.String goodsProductpriceText = null;

        // Mask 0x3: recompute when goods changed or a full refresh is pending. With goods null
        // every value stays null, and Java string concatenation then gives "¥null" for both
        // prices.
        if ((dirtyFlags & 0x3L) != 0) {



                if (goods != null) {
                    // read goods.title/goods.marketprice/goods.productprice/goods.formatExchangeRule()
                    goodsTitle = goods.title;
                    goodsMarketprice = goods.marketprice;
                    goodsProductprice = goods.productprice;
                    rule = goods.formatExchangeRule();
                }

            goodsMarketpriceText = ("¥" + goodsMarketprice);
            // The price's toString sets the format, so a BigDecimal keeps its scale: 12.50 shows
            // as "¥12.50".
            goodsProductpriceText = ("¥" + goodsProductprice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // goodsNum shows the market price and goodsPrice the product price; the exchange rule
            // goes to the view in slot 4.
            TextViewBindingAdapter.setText(this.goodsNum, goodsMarketpriceText);
            TextViewBindingAdapter.setText(this.goodsPrice, goodsProductpriceText);
            TextViewBindingAdapter.setText(this.goodsTitle, goodsTitle);
            TextViewBindingAdapter.setText(this.mboundView4, rule);
        }
        // Listeners are attached only on a full refresh, which happens at construction and on
        // invalidateAll; a plain setGoods leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
            this.mboundView5.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id passed when each listener was created: 1 for the row, 2 for
        // mboundView5.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // goods != null
                boolean goodsJavaLangObjectNull = false;
                // goods
                top.nortador.nw.app.model.GoodsExchangeInfo goods = mGoods;


                // mGoods is read once into a local, so the null check and the call see the same
                // object even if setGoods runs on another thread. With no goods set, the click
                // does nothing.
                goodsJavaLangObjectNull = (goods) != (null);
                if (goodsJavaLangObjectNull) {




                    goods.info();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // goods != null
                boolean goodsJavaLangObjectNull = false;
                // goods
                top.nortador.nw.app.model.GoodsExchangeInfo goods = mGoods;


                goodsJavaLangObjectNull = (goods) != (null);
                if (goodsJavaLangObjectNull) {




                    // Same guard as the row click, but this branch calls goExchange.
                    goods.goExchange();
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that is set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent using the attach flag, and returns the binding built on
        // the inflated root.
        return DataBindingUtil.<ItemOrdersExchangeGoodsBinding>inflate(inflater, R.layout.item_orders_exchange_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.item_orders_exchange_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersExchangeGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag,
        // raises RuntimeException.
        if (!"layout/item_orders_exchange_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrdersExchangeGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
