/*
 * Binds one order-goods row to an OrderGoods. The title, a price text from formatRp, a quantity
 * and an option name fill text views, and two views are shown or hidden based on the item's
 * fields. setGoods stores the item, sets bit 0x1 and requests a pass. executeBindings reads and
 * clears the dirty bits under a lock and recomputes every value whenever the goods bit or the
 * full-refresh bit 0x2 is set. Instances come from the static inflate and bind methods, which
 * check the root's layout tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.OrderGoods;

public class ItemOrdersGoodsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only goods_thumb is found by id, in slot 6 after the six tagged views.
        sViewsWithIds.put(R.id.goods_thumb, 6);
    }
    // views
    @NonNull
    public final TextView goodsNum;
    @NonNull
    public final TextView goodsOption;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView goodsTag;
    @NonNull
    public final ImageView goodsThumb;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private OrderGoods mGoods;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrdersGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, five bound text views and the thumbnail; the casts below depend
        // on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.goodsNum = (TextView) bindings[4];
        // Clears the tag that was used to locate this view, freeing the view's tag for other use.
        this.goodsNum.setTag(null);
        this.goodsOption = (TextView) bindings[3];
        this.goodsOption.setTag(null);
        this.goodsPrice = (TextView) bindings[5];
        this.goodsPrice.setTag(null);
        this.goodsTag = (TextView) bindings[1];
        this.goodsTag.setTag(null);
        this.goodsThumb = (ImageView) bindings[6];
        this.goodsTitle = (TextView) bindings[2];
        this.goodsTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass fills all views with default values while no goods is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 alone makes the next pass recompute everything.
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
        // Only the goods id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 7: the "goods" variable id
        if (BR.goods == variableId) {
            setGoods((OrderGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable OrderGoods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // Bit 0x1 marks the goods value as changed for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    @Nullable
    public OrderGoods getGoods() {
        return mGoods;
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
            // Copying and clearing under the lock keeps a setGoods made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When goods is null these defaults remain: 0 for numbers and null for strings, which
        // hides both conditional views.
        boolean goodsIsExchangeEqual1 = false;
        top.nortador.nw.app.model.OrderGoods goods = mGoods;
        int goodsOptionid = 0;
        boolean goodsOptionidGT0 = false;
        java.lang.String goodsOptionname = null;
        java.lang.String goodsTitle = null;
        int goodsTotal = 0;
        java.lang.String goodsFormatRp = null;
        java.lang.String goodsTotalText = null;
        java.lang.String goodsOptionnameText = null;
        int goodsIsExchange = 0;
        int androidViewViewGONEGoodsIsExchangeEqual1AndroidViewViewVISIBLE = 0;
        int goodsOptionVisibility = 0;

        // Mask 0x3: recompute when goods changed or a full refresh is pending.
        if ((dirtyFlags & 0x3L) != 0) {

                if (goods != null) {
                    // read goods.title/goods.isexchange/goods.total/goods.formatRp()/goods.optionid/goods.optionname
                    goodsTitle = goods.title;
                    goodsIsExchange = goods.isexchange;
                    goodsTotal = goods.total;
                    // read goods.formatRp()
                    goodsFormatRp = goods.formatRp();
                    goodsOptionid = goods.optionid;
                    goodsOptionname = goods.optionname;
                }


                // goodsTag is shown only when isexchange is exactly 1; 0, 2 or any other value
                // hides it.
                goodsIsExchangeEqual1 = (goodsIsExchange) == (1);


            // Example: total 3 gives "x3"; with no goods the text is "x0".
            goodsTotalText = ("x" + goodsTotal);
            // goodsOption is shown only for an option id above 0: optionid 5 shows it, while 0 or
            // a negative id hides it even when optionname is set.
            goodsOptionidGT0 = (goodsOptionid) > (0);
            // The option name follows a fixed label. A null name prints as "null" after the label,
            // and the view stays hidden unless optionid is above 0.
            goodsOptionnameText = ("规格：" + goodsOptionname);
        if((dirtyFlags & 0x3L) != 0) {
            if(goodsIsExchangeEqual1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(goodsOptionidGT0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        androidViewViewGONEGoodsIsExchangeEqual1AndroidViewViewVISIBLE = ((goodsIsExchangeEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        goodsOptionVisibility = ((goodsOptionidGT0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six updates run together whenever goods changed or a full refresh is pending;
            // goodsThumb is not touched here.
            TextViewBindingAdapter.setText(this.goodsNum, goodsTotalText);
            TextViewBindingAdapter.setText(this.goodsOption, goodsOptionnameText);
            this.goodsOption.setVisibility(goodsOptionVisibility);
            TextViewBindingAdapter.setText(this.goodsPrice, goodsFormatRp);
            this.goodsTag.setVisibility(androidViewViewGONEGoodsIsExchangeEqual1AndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.goodsTitle, goodsTitle);
        }
    }
    @NonNull
    public static ItemOrdersGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemOrdersGoodsBinding>inflate(inflater, R.layout.item_orders_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrdersGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.item_orders_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrdersGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag raises RuntimeException.
        if (!"layout/item_orders_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrdersGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
        flag 2 (0x4L): goods.isexchange == 1 is false
        flag 3 (0x8L): goods.isexchange == 1 is true
        flag 4 (0x10L): goods.optionid > 0 is false
        flag 5 (0x20L): goods.optionid > 0 is true
    flag mapping end*/
}
