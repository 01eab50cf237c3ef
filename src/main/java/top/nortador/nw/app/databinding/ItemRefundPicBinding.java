/*
 * Binds one RefundPic to a picture tile. The constructor caches the root, the picture and the
 * delete mark and creates two listeners with ids 1 and 2. setRp() marks the data dirty, and
 * executeBindings() attaches the listeners on a full rebind and hides the delete mark for the add
 * entry. Clicks are routed by id to the RefundPic bound at click time, and the picture image
 * itself is set by the adapter through the public pic field.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.RefundPic;

/**
 * Binds one RefundPic to item_refund_pic. The adapter sets the picture; a tap on it calls click(),
 * and the delete mark (hidden on the add entry) calls delete().
 */
public class ItemRefundPicBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views carry binding tags, so none are found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Public so the adapter can load the picture; the binding itself sets only its click listener.
     */
    @NonNull
    public final ImageView pic;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Read in each pass and in each click, so a recycled tile acts on its current RefundPic.
     */
    @Nullable
    private RefundPic mRp;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 means the RefundPic changed and bit 2 means a full rebind that attaches both
     * listeners. The constructor's invalidateAll replaces the start value of -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemRefundPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the picture at 1 and the delete mark at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pic = (ImageView) bindings[1];
        this.pic.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as sourceId and select click() and delete() in the switch below.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Called after all fields are set, since it schedules a pass that uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 2 over a pending 1 loses nothing, because the visibility block runs for either
        // bit.
        synchronized (this) {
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
        // Only BR.rp belongs to this layout; any other id returns false.
        if (BR.rp == variableId) {
            setRp((RefundPic) variable);
            return true;
        }
        return false;
    }

    public void setRp(@Nullable RefundPic rp) {
        this.mRp = rp;
        synchronized (this) {
            // OR keeps a pending full rebind. For example, 2 becomes 3, so the next pass attaches
            // listeners and sets visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.rp);
        super.requestRebind();
    }

    @Nullable
    public RefundPic getRp() {
        return mRp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapped out under the lock, so a setRp that arrives during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundPic rp = mRp;
        // Listeners are attached only on a full rebind and stay in place after that.
        if ((dirtyFlags & 2L) != 0) {
            pic.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 3L) != 0) {
            boolean isAdd = false;
            // With no RefundPic, isAdd stays false and the delete mark is shown.
            if (rp != null) {
                isAdd = rp.isAdd;
            }
            // The add entry hides its delete mark; every other tile shows it.
            mboundView2.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RefundPic rp = mRp;
        // With nothing bound, both clicks are ignored.
        if (rp == null) {
            return;
        }
        // Any id other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1:
                rp.click();
                break;
            case 2:
                rp.delete();
                break;
        }
    }

    @NonNull
    public static ItemRefundPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRefundPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects this binding in DataBindingUtil.
        return DataBindingUtil.<ItemRefundPicBinding>inflate(inflater, R.layout.item_refund_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRefundPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRefundPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind().
        return bind(inflater.inflate(R.layout.item_refund_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRefundPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRefundPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root missing this layout's tag throws before any cast.
        if (!"layout/item_refund_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRefundPicBinding(bindingComponent, view);
    }
}
