/*
 * Turns one GoodsInfo into a recommended-goods row. setGoods marks dirty bit 1, notifies observers
 * and schedules a rebind. executeBindings reads the title, both formatted prices and three flags
 * from the goods, then sets the texts and three visibilities. Bit 2, from invalidateAll, attaches
 * two listeners that share one callback. The row reports source id 1 and the cart image reports id
 * 2. Each click acts on the goods bound at the time of the click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.GoodsInfo;

/**
 * Binds one GoodsInfo to item_home_rec_goods: title, sale-time mark, prices and the cart button
 * (shown while showCart is set). A tap on the row opens the goods, the cart button adds it.
 */
public class ItemHomeRecGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // thumb is the only view found by id, in slot 6, and no value is ever written to it here.
        sViewsWithIds.put(R.id.thumb, 6);
    }
    @NonNull
    public final TextView goodsMark;
    @NonNull
    public final ImageView thumb;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private GoodsInfo mGoods;
    /**
     * Reports clicks on the row root as source id 1.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Reports clicks on the cart image in slot 5 as source id 2.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 means the goods changed; bit 2 means a full rebind. Both listeners hang on bit 2, and
     * every text and visibility hangs on either bit.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeRecGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root, title, sale-time mark, agent price, market mark, cart image and
        // thumb.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.goodsMark = (TextView) bindings[4];
        this.goodsMark.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.thumb = (ImageView) bindings[6];
        setRootTag(root);
        // Both listeners exist before invalidateAll, so the first executeBindings can attach them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call leaves 2, which covers the listeners and, through mask 3, the
            // texts too.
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
            setGoods((GoodsInfo) variable);
            return true;
        }
        return false;
    }

    public void setGoods(@Nullable GoodsInfo goods) {
        // A null goods is allowed: every text is then set to null and all three optional views are
        // hidden.
        this.mGoods = goods;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.goods);
        // The rebind is scheduled, so several setGoods calls before it runs are merged into one
        // pass over the latest goods.
        super.requestRebind();
    }

    @Nullable
    public GoodsInfo getGoods() {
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
            // Copying and clearing the flags under the lock keeps a change that arrives mid-pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfo goods = mGoods;
        // Worked case: flags 2 attach both listeners and refresh the content; flags 1 from
        // setGoods skip the listeners (1 & 2 is 0) but still refresh (1 & 3 is 1).
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
            mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 3L) != 0) {
            String title = null;
            String agentprice = null;
            String marketprice = null;
            boolean saleTime = false;
            boolean nvip = false;
            boolean showCart = false;
            // Each getter runs once per pass. Without goods, saleTime, nvip and showCart stay
            // false.
            if (goods != null) {
                title = goods.title;
                agentprice = goods.formatAgentprice();
                marketprice = goods.formatMarketprice();
                saleTime = goods.isSaleTime();
                nvip = goods.isNVip();
                showCart = goods.showCart;
            }
            TextViewBindingAdapter.setText(mboundView1, title);
            // GONE frees the sale-time mark's space outside sale time, while the market mark below
            // uses INVISIBLE and keeps its space.
            mboundView2.setVisibility(saleTime ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(mboundView3, agentprice);
            TextViewBindingAdapter.setText(goodsMark, marketprice);
            goodsMark.setVisibility(nvip ? View.VISIBLE : View.INVISIBLE);
            // A cart button that is GONE cannot be clicked, so source id 2 only arrives while
            // showCart was true at the last pass.
            mboundView5.setVisibility(showCart ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GoodsInfo goods = mGoods;
        // Both click sources need bound goods, so neither does anything before setGoods or after
        // it is given null.
        if (goods == null) {
            return;
        }
        // Any other source id falls through the switch with no action.
        switch (sourceId) {
            case 1:
                goods.gotoInfo();
                break;
            case 2:
                goods.addCart();
                break;
        }
    }

    @NonNull
    public static ItemHomeRecGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeRecGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeRecGoodsBinding>inflate(inflater, R.layout.item_home_rec_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeRecGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeRecGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach; bind then requires the item_home_rec_goods marker on the root.
        return bind(inflater.inflate(R.layout.item_home_rec_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeRecGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeRecGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on a root from any other layout, including the similar item_home_dis_goods.
        if (!"layout/item_home_rec_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeRecGoodsBinding(bindingComponent, view);
    }
}
