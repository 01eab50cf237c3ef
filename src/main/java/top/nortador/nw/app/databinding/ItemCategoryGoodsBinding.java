/*
 * Binds a goods list item layout to a single GoodsInfo and sends its two taps back to it. setGoods
 * stores the item, sets dirty bit 0x1 and requests a rebind; bit 0x2 stands for a full rebind and
 * is the only bit that attaches listeners. executeBindings takes and clears the bits under the
 * lock and turns the goods' title, price strings and integer badge flags into texts and
 * visibilities. It then applies them in one block. A tap on the row or on the add-to-cart image
 * reaches _internalCallbackOnClick, which reads the current goods at that moment.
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
import top.nortador.nw.app.model.GoodsInfo;

/**
 * Implements the click callback listener so this single instance receives both taps from its
 * views.
 */
public class ItemCategoryGoodsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * goods_thumb carries no binding expression and is found by id, landing in slot 11 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_thumb, 11);
    }

    @Nullable
    private GoodsInfo mGoods;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2; later changes
     * happen only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView goodsMark;
    @NonNull
    public final ImageView goodsThumb;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView addCartButton;
    @NonNull
    private final TextView saleTimeView;
    @NonNull
    private final TextView newView;
    @NonNull
    private final TextView hotView;
    @NonNull
    private final TextView recommendView;
    @NonNull
    private final TextView discountView;
    @NonNull
    private final TextView freeSendView;
    @NonNull
    private final TextView agentPriceText;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    public ItemCategoryGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: 0 to 10 come from tagged views and 11 from sViewsWithIds; tagged views have
        // their tags cleared below, goodsThumb does not.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.goodsMark = (TextView) bindings[9];
        this.goodsMark.setTag(null);
        this.goodsThumb = (ImageView) bindings[11];
        this.goodsTitle = (TextView) bindings[1];
        this.goodsTitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addCartButton = (ImageView) bindings[10];
        this.addCartButton.setTag(null);
        this.saleTimeView = (TextView) bindings[2];
        this.saleTimeView.setTag(null);
        this.newView = (TextView) bindings[3];
        this.newView.setTag(null);
        this.hotView = (TextView) bindings[4];
        this.hotView.setTag(null);
        this.recommendView = (TextView) bindings[5];
        this.recommendView.setTag(null);
        this.discountView = (TextView) bindings[6];
        this.discountView.setTag(null);
        this.freeSendView = (TextView) bindings[7];
        this.freeSendView.setTag(null);
        this.agentPriceText = (TextView) bindings[8];
        this.agentPriceText.setTag(null);
        setRootTag(root);
        // Source id 1 is the whole row and leads to gotoInfo; id 2 is the add-cart image and leads
        // to addCart.
        mCallback77 = new OnClickListener(this, 2);
        mCallback76 = new OnClickListener(this, 1);
        // Called last so both listener fields are set before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies within mask 0x3, so it refreshes every goods-driven view and also attaches
            // the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so that bits set by setGoods on another thread are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: goods
        if (BR.goods == variableId) {
            setGoods((GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable GoodsInfo Goods) {
        // Stored before bit 0x1 is set under the lock, so the pass that takes that bit reads this
        // value; bits from repeated calls accumulate until one pass clears them.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    @Nullable
    public GoodsInfo getGoods() {
        return mGoods;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setGoods call during the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean goodsIssendfree1 = false;
        boolean goodsIsnew1 = false;
        boolean goodsIshot1 = false;
        GoodsInfo goods = mGoods;
        int booleanGoodsishotVisibleGone = 0;
        int booleanGoodsissendfreeVisibleGone = 0;
        int booleanGoodsrecommandVisibleGone = 0;
        java.lang.String goodsFormatAgentprice = null;
        java.lang.String goodsFormatMarketprice = null;
        boolean goodsNVip = false;
        int booleanGoodsdiscountVisibleGone = 0;
        boolean goodsIsSaleTime = false;
        boolean goodsIsdiscount1 = false;
        int goodsIsnew = 0;
        boolean goodsIsrecommand1 = false;
        int goodsMarkVisibility = 0;
        int saleTimeVisibility = 0;
        int goodsIssendfree = 0;
        int goodsIsrecommand = 0;
        int goodsIsdiscount = 0;
        int goodsIshot = 0;
        java.lang.String title = null;
        int booleanGoodsnewVisibleGone = 0;

        // Goods-driven values are computed on bit 0x1 or 0x2. With null goods every int stays 0,
        // every boolean false and every string null, so all badges end up GONE, goodsMark
        // INVISIBLE and the texts empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (goods != null) {
                // read goods.formatAgentprice()
                goodsFormatAgentprice = goods.formatAgentprice();
                // read goods.isdiscount
                goodsIsdiscount = goods.isdiscount;
                // read goods.isSaleTime()
                goodsIsSaleTime = goods.isSaleTime();
                // read goods.title
                title = goods.title;
                // read goods.isrecommand
                goodsIsrecommand = goods.isrecommand;
                // read goods.formatMarketprice()
                goodsFormatMarketprice = goods.formatMarketprice();
                // read goods.isNVip()
                goodsNVip = goods.isNVip();
                // read goods.issendfree
                goodsIssendfree = goods.issendfree;
                // read goods.ishot
                goodsIshot = goods.ishot;
                // read goods.isnew
                goodsIsnew = goods.isnew;
            }

            if(goodsIsSaleTime) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if(goodsNVip) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // read (goods.isdiscount)==(1)
            goodsIsdiscount1 = (goodsIsdiscount) == (1);
            // read goods.isSaleTime() ? View.VISIBLE : View.GONE
            saleTimeVisibility = (goodsIsSaleTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read (goods.isrecommand)==(1)
            goodsIsrecommand1 = (goodsIsrecommand) == (1);
            // read goods.isNVip() ? View.VISIBLE : View.INVISIBLE
            goodsMarkVisibility = (goodsNVip) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            // read (goods.issendfree)==(1)
            goodsIssendfree1 = (goodsIssendfree) == (1);
            // read (goods.ishot)==(1)
            goodsIshot1 = (goodsIshot) == (1);
            // read (goods.isnew)==(1)
            goodsIsnew1 = (goodsIsnew) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsIsdiscount1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // A badge shows only when its flag equals exactly 1: isdiscount 1 gives VISIBLE, while 0
        // or 2 give GONE. The same rule applies to isrecommand, issendfree, ishot and isnew below.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (goods.isdiscount)==(1) ? View.VISIBLE : View.GONE
            booleanGoodsdiscountVisibleGone = (goodsIsdiscount1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            if(goodsIsrecommand1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

                // read (goods.isrecommand)==(1) ? View.VISIBLE : View.GONE
            booleanGoodsrecommandVisibleGone = (goodsIsrecommand1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            if(goodsIssendfree1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                // read (goods.issendfree)==(1) ? View.VISIBLE : View.GONE
            booleanGoodsissendfreeVisibleGone = (goodsIssendfree1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            if(goodsIshot1) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }

                // read (goods.ishot)==(1) ? View.VISIBLE : View.GONE
            booleanGoodsishotVisibleGone = (goodsIshot1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            if(goodsIsnew1) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }

                // read (goods.isnew)==(1) ? View.VISIBLE : View.GONE
            booleanGoodsnewVisibleGone = (goodsIsnew1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // goodsMark alone uses INVISIBLE when isNVip() is false, so its slot keeps its space; the
        // sale-time view and the five badges use GONE and collapse. goodsMark shows
        // formatMarketprice() and agentPriceText shows formatAgentprice().
        if ((dirtyFlags & 0x3L) != 0) {
            this.goodsMark.setVisibility(goodsMarkVisibility);
            TextViewBindingAdapter.setText(this.goodsMark, goodsFormatMarketprice);
            TextViewBindingAdapter.setText(this.goodsTitle, title);
            this.saleTimeView.setVisibility(saleTimeVisibility);
            this.newView.setVisibility(booleanGoodsnewVisibleGone);
            this.hotView.setVisibility(booleanGoodsishotVisibleGone);
            this.recommendView.setVisibility(booleanGoodsrecommandVisibleGone);
            this.discountView.setVisibility(booleanGoodsdiscountVisibleGone);
            this.freeSendView.setVisibility(booleanGoodsissendfreeVisibleGone);
            TextViewBindingAdapter.setText(this.agentPriceText, goodsFormatAgentprice);
        }
        // Listeners are attached only when bit 0x2 is present; they read mGoods at tap time, so
        // swapping the goods needs no rewiring.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback76);
            this.addCartButton.setOnClickListener(mCallback77);
        }
    }

    /**
     * With null goods either tap does nothing; neither case passes the tapped view on to the
     * goods.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                GoodsInfo goods = mGoods;
                // goods != null
                boolean goodsJavaLangObjectNull = (goods) != (null);
                if (goodsJavaLangObjectNull) {
                    goods.gotoInfo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                GoodsInfo goods = mGoods;
                // goods != null
                boolean goodsJavaLangObjectNull = (goods) != (null);
                if (goodsJavaLangObjectNull) {
                    goods.addCart();
                }
                break;
            }
        }
    }
    /**
     * The overloads that take a parent inflate through DataBindingUtil; the others inflate with no
     * parent and then pass through bind.
     */
    @NonNull
    public static ItemCategoryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCategoryGoodsBinding>inflate(inflater, R.layout.item_category_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_category_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, throwing a RuntimeException that names
        // the tag found.
        if (!"layout/item_category_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryGoodsBinding(bindingComponent, view);
    }

    /**
     * Always false; the constructor registers no observed fields with the superclass (count 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
