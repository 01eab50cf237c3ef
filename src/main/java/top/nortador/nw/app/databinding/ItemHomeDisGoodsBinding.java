/*
 * Turns one GoodsInfo into a home list row showing title, agent price and market price. setGoods
 * stores the goods, sets dirty bit 1, notifies observers and schedules a rebind. executeBindings
 * then reads mGoods once and writes the texts and the market mark's visibility. Bit 2, set by
 * invalidateAll, also attaches the row click listener. When the row is clicked, the listener acts
 * on whatever goods is bound at that moment.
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
 * Binds one GoodsInfo to item_home_dis_goods: title and prices; the market price shows only to
 * NVIP members. A tap on the row opens the goods.
 */
public class ItemHomeDisGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only thumb is found by id, in slot 4. Slots 0 to 3 hold the views that executeBindings
        // writes to, and thumb is never written here.
        sViewsWithIds.put(R.id.thumb, 4);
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
    @Nullable
    private GoodsInfo mGoods;
    /**
     * Made once in the constructor and attached in executeBindings. It forwards clicks to
     * _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the goods changed; bit 2 means a full rebind was requested through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeDisGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root, title, agent price, market mark and thumb, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.goodsMark = (TextView) bindings[3];
        this.goodsMark.setTag(null);
        this.thumb = (ImageView) bindings[4];
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first
        // executeBindings has a listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, yet the texts are still refreshed, because executeBindings tests
            // them against mask 3.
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
        // Null is accepted. The next pass then writes null texts and hides the market mark.
        this.mGoods = goods;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that goods changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.goods);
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
            // Reading and zeroing the flags in one locked step means a setGoods that lands after
            // this point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfo goods = mGoods;
        // Worked case: after construction the flags are 2, so 2 & 2 attaches the listener and 2 &
        // 3 fills the texts. After a later setGoods the flags are 1, so 1 & 2 is 0 and the
        // listener is not attached again, while 1 & 3 still refreshes the texts.
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 3L) != 0) {
            String title = null;
            String agentprice = null;
            String marketprice = null;
            boolean nvip = false;
            // With no goods, every value keeps its null or false default.
            if (goods != null) {
                title = goods.title;
                agentprice = goods.formatAgentprice();
                marketprice = goods.formatMarketprice();
                nvip = goods.isNVip();
            }
            TextViewBindingAdapter.setText(mboundView1, title);
            TextViewBindingAdapter.setText(mboundView2, agentprice);
            TextViewBindingAdapter.setText(goodsMark, marketprice);
            // INVISIBLE rather than GONE keeps the mark's space in the row whether or not isNVip
            // is true.
            goodsMark.setVisibility(nvip ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mGoods is read at click time, so the click follows the most recent setGoods. With no
        // goods bound, the click does nothing.
        GoodsInfo goods = mGoods;
        if (goods != null) {
            goods.gotoInfo();
        }
    }

    @NonNull
    public static ItemHomeDisGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDisGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeDisGoodsBinding>inflate(inflater, R.layout.item_home_dis_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeDisGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDisGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then checks the marker tag through bind.
        return bind(inflater.inflate(R.layout.item_home_dis_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeDisGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDisGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as item_home_dis_goods passes. Anything else throws with the tag
        // found.
        if (!"layout/item_home_dis_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeDisGoodsBinding(bindingComponent, view);
    }
}
