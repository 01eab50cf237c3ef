/*
 * Binds one coupon row to a Coupon model. Five TextViews and the action button show strings
 * formatted by the Coupon, while its flags choose backgrounds, an icon, the button's text color
 * and which views are visible. setCoupon or setVariable store the model and set bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings then swaps out the flags
 * under the object lock, reads every value from one snapshot of the coupon and applies them.
 * Tapping the button (mboundView7) calls clickGet() on the coupon stored at tap time.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;

public class ItemCouponBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both stay null because there are no included layouts and no id-only views, so every bound
     * view is found through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView couponDesc;
    @NonNull
    public final android.widget.TextView couponT1;
    @NonNull
    public final android.widget.TextView couponT2;
    @NonNull
    public final android.widget.TextView couponTime;
    @NonNull
    public final android.widget.TextView couponTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // variables
    @Nullable
    private top.nortador.nw.app.model.Coupon mCoupon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;


    /**
     * Bit 0x1 marks a new coupon, and bit 0x2 marks a full rebind that also attaches the button
     * listener. The constructor's invalidateAll overwrites the all-ones starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings resolves nine tagged views. Their index order differs from the field order (for
     * example couponT1 is index 2, couponTitle index 4 and couponDesc index 5), so the casts below
     * must match the layout's tags. Passing 0 to super registers no observed fields.
     */
    public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.couponDesc = (android.widget.TextView) bindings[5];
        this.couponDesc.setTag(null);
        this.couponT1 = (android.widget.TextView) bindings[2];
        this.couponT1.setTag(null);
        this.couponT2 = (android.widget.TextView) bindings[3];
        this.couponT2.setTag(null);
        this.couponTime = (android.widget.TextView) bindings[6];
        this.couponTime.setTag(null);
        this.couponTitle = (android.widget.TextView) bindings[4];
        this.couponTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first pass attaches the listener to the button.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, which still passes every 0x3 test, so a pending model change is
     * still applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings zeroes the flags.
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
     * Only BR.coupon is accepted; any other id returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.coupon == variableId) {
            setCoupon((top.nortador.nw.app.model.Coupon) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and binds as a blank coupon, as traced in executeBindings.
     */
    public void setCoupon(@Nullable top.nortador.nw.app.model.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.Coupon getCoupon() {
        return mCoupon;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setCoupon during this pass
        // sets 0x1 anew and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Taking mCoupon once keeps every read below on the same object, even if another thread
        // replaces the coupon mid-pass.
        top.nortador.nw.app.model.Coupon coupon = mCoupon;
        java.lang.String couponFormatT1 = null;
        java.lang.String couponFormatT2 = null;
        java.lang.String couponName = null;
        java.lang.String couponFormatDesc = null;
        java.lang.String couponFormatUseOrGet = null;
        java.lang.String couponFormatTime = null;
        boolean couponIsUse = false;
        boolean couponIsUseForColor = false;
        boolean couponShowStatus = false;
        int couponUsed = 0;
        boolean couponShowGet = false;
        boolean couponShowDisBg = false;
        boolean couponUsedNot1 = false;
        int couponIsUseTextColor = 0;
        int couponShowGetViewVISIBLEViewGONE = 0;
        int couponShowStatusViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable couponShowDisBgDrawableBgCouponLeftDisDrawableBgCouponLeft = null;
        android.graphics.drawable.Drawable couponIsUseDrawableBgBtnBigRedTvDrawableBgBtnBigRed = null;
        android.graphics.drawable.Drawable couponUsedNot1DrawableIcCouponGetDrawableIcCouponUsed = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // isUse() is called twice: its first result picks the button's text color and its
                // second picks the button's background.
                if (coupon != null) {
                    // read coupon.isUse()
                    couponIsUseForColor = coupon.isUse();
                    // read coupon.showStatus()
                    couponShowStatus = coupon.showStatus();
                    // read coupon.used
                    couponUsed = coupon.used;
                    // read coupon.formatT2()
                    couponFormatT2 = coupon.formatT2();
                    // read coupon.showGet()
                    couponShowGet = coupon.showGet();
                    // read coupon.name
                    couponName = coupon.name;
                    // read coupon.formatT1()
                    couponFormatT1 = coupon.formatT1();
                    // read coupon.showDisBg()
                    couponShowDisBg = coupon.showDisBg();
                    // read coupon.formatDesc()
                    couponFormatDesc = coupon.formatDesc();
                    // read coupon.formatUseOrGet()
                    couponFormatUseOrGet = coupon.formatUseOrGet();
                    // read coupon.formatTime()
                    couponFormatTime = coupon.formatTime();
                    // read coupon.isUse()
                    couponIsUse = coupon.isUse();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponIsUseForColor) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponShowStatus) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponShowGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponShowDisBg) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponIsUse) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                        // read coupon.isUse() ? 0xfff50246 : 0xffffffff
                        couponIsUseTextColor = ((couponIsUseForColor) ? (0xfff50246) : (0xffffffff));
                        // read coupon.showStatus() ? View.VISIBLE : View.GONE
                        couponShowStatusViewVISIBLEViewGONE = ((couponShowStatus) ? (View.VISIBLE) : (View.GONE));
                        // read coupon.used != 1
                        couponUsedNot1 = (couponUsed) != (1);
                        // read coupon.showGet() ? View.VISIBLE : View.GONE
                        couponShowGetViewVISIBLEViewGONE = ((couponShowGet) ? (View.VISIBLE) : (View.GONE));
                        // read coupon.showDisBg() ? @drawable/bg_coupon_left_dis : @drawable/bg_coupon_left
                        couponShowDisBgDrawableBgCouponLeftDisDrawableBgCouponLeft = ((couponShowDisBg) ? (getDrawableFromResource(mboundView1, R.drawable.bg_coupon_left_dis)) : (getDrawableFromResource(mboundView1, R.drawable.bg_coupon_left)));
                        // read coupon.isUse() ? @drawable/bg_btn_big_red_tv : @drawable/bg_btn_big_red
                        couponIsUseDrawableBgBtnBigRedTvDrawableBgBtnBigRed = ((couponIsUse) ? (getDrawableFromResource(mboundView7, R.drawable.bg_btn_big_red_tv)) : (getDrawableFromResource(mboundView7, R.drawable.bg_btn_big_red)));
            if((dirtyFlags & 0x3L) != 0) {
                if(couponUsedNot1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                        // read coupon.used != 1 ? @drawable/ic_coupon_get : @drawable/ic_coupon_used
                        couponUsedNot1DrawableIcCouponGetDrawableIcCouponUsed = ((couponUsedNot1) ? (getDrawableFromResource(mboundView8, R.drawable.ic_coupon_get)) : (getDrawableFromResource(mboundView8, R.drawable.ic_coupon_used)));
                }
        // The click listener is attached only on a full bind, because it looks up the coupon when
        // tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView7.setOnClickListener(mCallback55);
        }
        // This block runs for either bit, so a new coupon or a full rebind refreshes all texts,
        // backgrounds, the icon and both visibilities.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponDesc, couponFormatDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponT1, couponFormatT1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponT2, couponFormatT2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponTime, couponFormatTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponTitle, couponName);
            // mboundView1's background comes from showDisBg(): true gives
            // @drawable/bg_coupon_left_dis and false gives @drawable/bg_coupon_left.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, couponShowDisBgDrawableBgCouponLeftDisDrawableBgCouponLeft);
            // The button takes its background, text, text color and visibility from separate
            // values. isUse() true gives bg_btn_big_red_tv and color 0xfff50246, while false gives
            // bg_btn_big_red and 0xffffffff. Whether the button shows depends only on showGet().
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, couponIsUseDrawableBgBtnBigRedTvDrawableBgBtnBigRed);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, couponFormatUseOrGet);
            this.mboundView7.setTextColor(couponIsUseTextColor);
            this.mboundView7.setVisibility(couponShowGetViewVISIBLEViewGONE);
            // The icon's image and its visibility come from different inputs (used and
            // showStatus()), so the image may be set while the icon stays hidden.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, couponUsedNot1DrawableIcCouponGetDrawableIcCouponUsed);
            this.mboundView8.setVisibility(couponShowStatusViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // coupon
        top.nortador.nw.app.model.Coupon coupon = mCoupon;
        // coupon != null
        boolean couponJavaLangObjectNull = false;



        // mCoupon was read into a local once, so the null check and clickGet() use the same
        // object. The source id is not consulted, and with no coupon the tap does nothing.
        couponJavaLangObjectNull = (coupon) != (null);
        if (couponJavaLangObjectNull) {






            coupon.clickGet();
        }
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_coupon through DataBindingUtil, which attaches the view to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static ItemCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException naming the tag found when the view is not this layout's root, for
     * example a view inflated from another item layout.
     */
    @NonNull
    public static ItemCouponBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponBinding(bindingComponent, view);
    }

    /**
     * Always returns false, because no observable fields are registered with the base class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
