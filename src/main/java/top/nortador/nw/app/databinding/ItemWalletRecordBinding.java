/*
 * Copies a MemberCreditRecord's remark, num and formatCreatetime() result into the three text
 * views of the item_wallet_record layout. setRecord stores the record and sets bit 1 of
 * mDirtyFlags, invalidateAll sets bit 2, and each requests a rebind. executeBindings later takes
 * and clears the bits under the object lock and writes the texts when either bit is set. A missing
 * record writes null to all three views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.MemberCreditRecord;

public class ItemWalletRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView itemRemark;
    public final TextView itemTime;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 1 means a new record and bit 2 a full invalidation; cleared by executeBindings under the
     * lock.
     */
    private long mDirtyFlags;
    @Nullable
    private MemberCreditRecord mRecord;

    static {
        sIncludes = null;
        // Null because every view here is found by its binding tag, so no slot is looked up by id.
        sViewsWithIds = null;
    }

    public ItemWalletRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: 0 is the root, 1 itemTime, 2 itemRemark and 3 the num text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemRemark = (TextView) bindings[2];
        this.itemRemark.setTag(null);
        this.itemTime = (TextView) bindings[1];
        this.itemTime.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Sets the flags to 2, so the first pass writes all three texts even with no record.
        invalidateAll();
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_wallet_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.item_wallet_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemWalletRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWalletRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not the root of item_wallet_record, including a view with no
        // tag.
        if (!"layout/item_wallet_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWalletRecordBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 1; the combined mask 3 in executeBindings still triggers
            // the refresh.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.record is accepted; other ids return false and leave the record untouched.
        boolean result = true;
        if (BR.record == variableId) {
            setRecord((MemberCreditRecord) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setRecord(@Nullable MemberCreditRecord record) {
        this.mRecord = record;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property callbacks, then schedules executeBindings; no view is written here.
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }

    @Nullable
    public MemberCreditRecord getRecord() {
        return this.mRecord;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never anything to handle.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String formatCreatetime;
        String num;
        String remark;
        // Snapshot and clear in one locked step, so a setRecord during the pass gets its own later
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MemberCreditRecord memberCreditRecord = this.mRecord;
        // One test covers both the nothing-dirty case and the null-record case. Example: flags 2
        // with no record give three nulls that are then written; flags 0 give nulls that are never
        // written.
        if ((dirtyFlags & 3) == 0 || memberCreditRecord == null) {
            formatCreatetime = null;
            remark = null;
            num = null;
        } else {
            remark = memberCreditRecord.remark;
            num = memberCreditRecord.num;
            formatCreatetime = memberCreditRecord.formatCreatetime();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.itemRemark, remark);
            TextViewBindingAdapter.setText(this.itemTime, formatCreatetime);
            TextViewBindingAdapter.setText(this.mboundView3, num);
        }
    }
}
