/*
 * Gives typed field access to the views of the fragment_home layout, with no data variables to
 * evaluate. A static table gives each of seventeen view ids a slot in an eighteen-entry array. The
 * constructor has mapBindings fill that array from the view tree, then casts each slot into its
 * field, with slot 0 holding the root. The bind methods check the root's layout tag before
 * constructing. A single lock-guarded flag word records whether a rebind is pending, and
 * executeBindings only clears it.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.nortador.nw.app.R;

public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * No included layouts are registered, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot its view lands in. A view whose id is not listed here
     * gets no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 17 without gaps because slot 0 is the root, which is why the
        // constructor asks mapBindings for 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.vpager, 3);
        sViewsWithIds.put(R.id.indircator, 4);
        sViewsWithIds.put(R.id.home_notice, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.tips_more, 7);
        sViewsWithIds.put(R.id.home_skill, 8);
        sViewsWithIds.put(R.id.home_coupons, 9);
        sViewsWithIds.put(R.id.discount_tips, 10);
        sViewsWithIds.put(R.id.recyclerViewDiscount, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.bar_top, 13);
        sViewsWithIds.put(R.id.rl_top, 14);
        sViewsWithIds.put(R.id.tv_search, 15);
        sViewsWithIds.put(R.id.btn_qr, 16);
        sViewsWithIds.put(R.id.home_copy, 17);
    }
    // views
    @NonNull
    public final android.view.View barTop;
    @NonNull
    public final android.widget.ImageView btnQr;
    @NonNull
    public final TextView discountTips;
    @NonNull
    public final android.widget.LinearLayout homeCopy;
    @NonNull
    public final android.widget.RelativeLayout homeCoupons;
    @NonNull
    public final TextView homeNotice;
    @NonNull
    public final android.widget.RelativeLayout homeSkill;
    @NonNull
    public final com.viewpagerindicator.LinePageIndicator indircator;
    /**
     * The root RelativeLayout from slot 0. It stays private, and the code here uses it only to
     * clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewDiscount;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout rlTop;
    @NonNull
    public final gmail.refinewang.view.RecyclerViewScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout tips;
    @NonNull
    public final TextView tipsMore;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final gmail.refinewang.view.ChildViewPager vpager;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the binding over an already-inflated root. mapBindings walks the tree and returns 18
     * views indexed by sViewsWithIds. For example, R.id.vpager maps to 3, so bindings[3] is cast
     * to ChildViewPager and stored in vpager. If the layout's view is a different class than the
     * cast, construction fails with ClassCastException.
     */
    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.barTop = (android.view.View) bindings[13];
        this.btnQr = (android.widget.ImageView) bindings[16];
        this.discountTips = (TextView) bindings[10];
        this.homeCopy = (android.widget.LinearLayout) bindings[17];
        this.homeCoupons = (android.widget.RelativeLayout) bindings[9];
        this.homeNotice = (TextView) bindings[5];
        this.homeSkill = (android.widget.RelativeLayout) bindings[8];
        this.indircator = (com.viewpagerindicator.LinePageIndicator) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag string from the root once mapping has used it, so a later call to
        // bind on this same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[12];
        this.recyclerViewDiscount = (RecyclerView) bindings[11];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.rlTop = (android.widget.LinearLayout) bindings[14];
        this.scrollView = (gmail.refinewang.view.RecyclerViewScrollView) bindings[2];
        this.tips = (android.widget.LinearLayout) bindings[6];
        this.tipsMore = (TextView) bindings[7];
        this.tvSearch = (TextView) bindings[15];
        this.vpager = (gmail.refinewang.view.ChildViewPager) bindings[3];
        // Attaches this binding to the root only after every field has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with the single bit 0x1 under the lock, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag word counts as pending. The field starts as all ones and the constructor
     * leaves it at 0x1, so this returns true until executeBindings has run once.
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
     * Swaps the flags for zero in one locked step, so an invalidateAll arriving afterward leaves a
     * nonzero word for the next pass. No view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and reports it as set, without storing the value or touching the
     * dirty flags.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    
    /**
     * Always returns false, so no observed field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_home into root, attaching it only when attachToRoot is
     * true, and the result is cast to this class.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then passes the view to bind for its tag
     * check.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not exactly "layout/fragment_home_0". A null tag also fails,
     * and the message then ends in "null".
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent)  {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
