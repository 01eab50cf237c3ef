/*
 * Binds R.layout.fragment_cart to twenty typed view fields plus its root, with no variables or
 * expressions. The static factories either inflate the layout or take an existing view, bind
 * checks the root's layout tag, and the constructor maps the tree into fields once through
 * mapBindings. The dirty-flag methods keep ViewDataBinding's rebind cycle working, but
 * executeBindings has nothing to write, so a rebind only clears the flag.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;

/**
 * Holds the id'd views of R.layout.fragment_cart (CartFragment) plus its root. No variables are
 * bound.
 */
public class FragmentCartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // slots run from 1 to 20 and must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cars_num, 1);
        sViewsWithIds.put(R.id.lbl_cars_num, 2);
        sViewsWithIds.put(R.id.btn_clear, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
        sViewsWithIds.put(R.id.carts, 7);
        sViewsWithIds.put(R.id.ll_invalid, 8);
        sViewsWithIds.put(R.id.lbl_invalid, 9);
        sViewsWithIds.put(R.id.btn_clean_invalid, 10);
        sViewsWithIds.put(R.id.invalid, 11);
        sViewsWithIds.put(R.id.ll_rec, 12);
        sViewsWithIds.put(R.id.res, 13);
        sViewsWithIds.put(R.id.sale_tips, 14);
        sViewsWithIds.put(R.id.tools, 15);
        sViewsWithIds.put(R.id.btn_check, 16);
        sViewsWithIds.put(R.id.cart_check, 17);
        sViewsWithIds.put(R.id.lbl_price, 18);
        sViewsWithIds.put(R.id.lbl_mprice, 19);
        sViewsWithIds.put(R.id.btn_buy, 20);
    }
    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final LinearLayout btnCheck;
    @NonNull
    public final TextView btnCleanInvalid;
    @NonNull
    public final TextView btnClear;
    @NonNull
    public final LinearLayout carsNum;
    @NonNull
    public final ImageView cartCheck;
    @NonNull
    public final RecyclerView carts;
    @NonNull
    public final RecyclerView invalid;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView lblCarsNum;
    @NonNull
    public final TextView lblInvalid;
    @NonNull
    public final TextView lblMprice;
    @NonNull
    public final TextView lblPrice;
    @NonNull
    public final LinearLayout llInvalid;
    @NonNull
    public final LinearLayout llRec;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView res;
    @NonNull
    public final TextView saleTips;
    @NonNull
    public final LinearLayout tools;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L marks every bit dirty before any call. invalidateAll then narrows it to 1L, the only bit
     * used, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids, because nothing observable is bound.
        super(bindingComponent, root, 0);
        // 21 slots, the root plus the 20 ids in sViewsWithIds; an id that the layout lacks leaves
        // its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, because mapping is finished.
        this.mboundView0.setTag(null);
        this.carsNum = (LinearLayout) bindings[1];
        this.lblCarsNum = (TextView) bindings[2];
        this.btnClear = (TextView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.ivEmpty = (ImageView) bindings[5];
        this.tvEmpty = (TextView) bindings[6];
        this.carts = (RecyclerView) bindings[7];
        this.llInvalid = (LinearLayout) bindings[8];
        this.lblInvalid = (TextView) bindings[9];
        this.btnCleanInvalid = (TextView) bindings[10];
        this.invalid = (RecyclerView) bindings[11];
        this.llRec = (LinearLayout) bindings[12];
        this.res = (RecyclerView) bindings[13];
        this.saleTips = (TextView) bindings[14];
        this.tools = (LinearLayout) bindings[15];
        this.btnCheck = (LinearLayout) bindings[16];
        this.cartCheck = (ImageView) bindings[17];
        this.lblPrice = (TextView) bindings[18];
        this.lblMprice = (TextView) bindings[19];
        this.btnBuy = (TextView) bindings[20];
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is always read and written under this binding's monitor: here, in
        // hasPendingBindings and in executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Reports any variable id as handled and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component was set on DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the layout id to this class through DataBinderMapper;
        // attachToRoot has LayoutInflater's usual meaning.
        return DataBindingUtil.<FragmentCartBinding>inflate(inflater, R.layout.fragment_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout parameters of the layout's root element are not
        // applied, and then binds the result directly.
        return bind(inflater.inflate(R.layout.fragment_cart, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not exactly this layout's marker, such as a view from
        // another layout. A root that was already bound has had its tag cleared by the
        // constructor, so binding it a second time also throws.
        if (!"layout/fragment_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartBinding(bindingComponent, view);
    }
}
