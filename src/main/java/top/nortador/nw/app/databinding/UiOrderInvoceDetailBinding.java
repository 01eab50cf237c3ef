/*
 * Binds an OrderInvoice to the views of the ui_order_invoce_detail layout. The static inflate and
 * bind factories build the binding, setInvoice stores the model and marks it dirty, and
 * executeBindings later copies six strings into text views and shows or hides two rows. A
 * dirty-flag word, guarded by the binding's own monitor, is shared between the setter,
 * invalidateAll and executeBindings, so either a new invoice or a full invalidation leads to one
 * rebind pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.OrderInvoice;

/**
 * Holds the root LinearLayout, two id-addressed views exposed to callers (btnOk and img) and
 * private views bound by index 1 to 8; updates come from setInvoice or invalidateAll, since no
 * observable fields are tracked.
 */
public class UiOrderInvoceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression are placed in the bindings array at
        // these slots, 9 and 10, after the tagged views at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OrderInvoice mInvoice;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final ImageView img;
    /**
     * Bit 0x1 means the invoice changed and bit 0x2 means everything was invalidated; the all-ones
     * start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public UiOrderInvoceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 11 slots for the nine tagged views plus the two id-only views mapped
        // above; each cast below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnOk = (TextView) bindings[10];
        this.img = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags on the child views removes their layout markers; setRootTag below then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 alone still
                // passes the 0x3 test in executeBindings and rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.invoice == variableId) {
            setInvoice((OrderInvoice) variable);
        }
        else {
            // Unknown variable ids are ignored and reported by returning false, so the caller can
            // tell the layout does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoice(@Nullable OrderInvoice Invoice) {
        this.mInvoice = Invoice;
        synchronized(this) {
            // The flag is set under the lock that executeBindings uses to read and clear it, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoice);
        super.requestRebind();
    }
    @Nullable
    public OrderInvoice getInvoice() {
        return mInvoice;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means any setter call after this point
            // re-marks the flags and schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderInvoice Invoice = mInvoice;
        int extraRowsVisibility = 0;
        String sendTime = null;
        String content = null;
        String createTime = null;
        String name = null;
        String mail = null;
        String code = null;

        if ((dirtyFlags & 0x3L) != 0) {
            int invoiceNametype = 0;
            // With a null invoice all strings stay null, which clears the texts, and the name type
            // stays 0.
            if (Invoice != null) {
                sendTime = Invoice.formatSendtime();
                content = Invoice.content;
                createTime = Invoice.formatCreatetime();
                mail = Invoice.mail;
                code = Invoice.code;
                name = Invoice.name;
                invoiceNametype = Invoice.nametype;
            }

            // the extra invoice rows are only shown for name type 2
            final boolean invoiceNametypeEquals2 = invoiceNametype == 2;
            if (invoiceNametypeEquals2) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            // For example nametype 2 makes view 4 and linear layout 5 VISIBLE, while 1, 0 or a
            // null invoice yields GONE, so those rows take no space.
            extraRowsVisibility = ((invoiceNametypeEquals2) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, createTime);
            TextViewBindingAdapter.setText(this.mboundView2, sendTime);
            TextViewBindingAdapter.setText(this.mboundView3, name);
            this.mboundView4.setVisibility(extraRowsVisibility);
            this.mboundView5.setVisibility(extraRowsVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, code);
            TextViewBindingAdapter.setText(this.mboundView7, mail);
            TextViewBindingAdapter.setText(this.mboundView8, content);
        }

    }

    @NonNull
    public static UiOrderInvoceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UiOrderInvoceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.ui_order_invoce_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UiOrderInvoceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UiOrderInvoceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind, so the root tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.ui_order_invoce_detail, null, false), bindingComponent);
    }
    @NonNull
    public static UiOrderInvoceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UiOrderInvoceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies this layout; a view from any other layout fails with a
        // RuntimeException naming the tag found.
        if (!"layout/ui_order_invoce_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UiOrderInvoceDetailBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass got zero local fields), so no
        // field-change callback can request a rebind.
        return false;
    }
}
