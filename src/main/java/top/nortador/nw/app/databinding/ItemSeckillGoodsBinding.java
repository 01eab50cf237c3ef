/*
 * Binds a SeckillGoodsInfo row. setGoods marks bit 1, invalidateAll marks bit 2, and
 * executeBindings copies and clears the flags under the lock before using them. Bit 2 attaches the
 * buy button's click callback, and either bit rewrites the title, the sales and total line and
 * both prices from the goods. A tap on btnBuy reaches _internalCallbackOnClick, which calls buy()
 * on whatever goods are bound at that moment. btnBuy, img and oldPrice are public fields that the
 * code holding the binding can reach; the other views stay private.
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

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.SeckillGoodsInfo;

/**
 * Binds one SeckillGoodsInfo to item_seckill_goods: title, sold count, flash price (agentprice) and
 * the struck old price. The buy button calls buy(); the adapter sets its text and state.
 */
public class ItemSeckillGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // img carries an id but no expression, so it is located by id and placed at index 6, after
        // the six tagged views.
        sViewsWithIds.put(R.id.img, 6);
    }
    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView oldPrice;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private SeckillGoodsInfo mGoods;
    private final View.OnClickListener mCallback1;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemSeckillGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked, so editing the bound goods in place, such as its
        // sales, shows nothing until setGoods or invalidateAll runs again.
        super(bindingComponent, root, 0);
        // 7 slots: the six tagged views at 0 to 5 and img at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.oldPrice = (TextView) bindings[4];
        this.oldPrice.setTag(null);
        this.btnBuy = (TextView) bindings[5];
        this.btnBuy.setTag(null);
        // img is found through sViewsWithIds rather than a binding tag, and its tag is left as it
        // is.
        this.img = (ImageView) bindings[6];
        setRootTag(root);
        // Source id 1 is the only callback, so _internalCallbackOnClick ignores sourceId.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 covers both branches of executeBindings: 2 & 2 re-attaches the buy listener
            // and 2 & 3 rewrites the texts.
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
        if (BR.goods == variableId) {
            // Any other type passed under BR.goods fails this cast with a ClassCastException.
            setGoods((SeckillGoodsInfo) variable);
            return true;
        }
        // Returning false tells the caller this layout has no such variable.
        return false;
    }

    public void setGoods(@Nullable SeckillGoodsInfo goods) {
        this.mGoods = goods;
        synchronized (this) {
            // Bit 1 refreshes only the texts; btnBuy's listener stays as attached.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    @Nullable
    public SeckillGoodsInfo getGoods() {
        return mGoods;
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
            mDirtyFlags = 0;
        }
        SeckillGoodsInfo goods = mGoods;
        if ((dirtyFlags & 2L) != 0) {
            // The listener goes on btnBuy, not the root, so only the button triggers buy().
            btnBuy.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 3L) != 0) {
            String title = null;
            Integer sales = null;
            Integer total = null;
            java.math.BigDecimal agentprice = null;
            java.math.BigDecimal productprice = null;
            if (goods != null) {
                title = goods.title;
                sales = goods.sales;
                total = goods.total;
                agentprice = goods.agentprice;
                productprice = goods.productprice;
            }
            TextViewBindingAdapter.setText(mboundView1, title);
            // The Integer values are joined by string concatenation, so the counts appear as plain
            // decimal numbers without grouping.
            TextViewBindingAdapter.setText(mboundView2, "已抢" + sales + "件　限量" + total + "件");
            // BigDecimal joins through toString, so the price keeps the scale it arrived with; for
            // example, 9.90 stays 9.90.
            TextViewBindingAdapter.setText(mboundView3, "￥" + agentprice);
            TextViewBindingAdapter.setText(oldPrice, "￥" + productprice);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SeckillGoodsInfo goods = mGoods;
        // With no goods bound, the tap is dropped.
        if (goods != null) {
            goods.buy();
        }
    }

    @NonNull
    public static ItemSeckillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSeckillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSeckillGoodsBinding>inflate(inflater, R.layout.item_seckill_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSeckillGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSeckillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.item_seckill_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSeckillGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSeckillGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_seckill_goods carries this tag; any other view throws.
        if (!"layout/item_seckill_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSeckillGoodsBinding(bindingComponent, view);
    }
}
