/*
 * Shows one Invitation as a member-apply row: nickname, mobile and formatted apply time. setInv
 * stores the invitation, sets dirty bit 1, notifies observers and schedules a rebind, and
 * executeBindings then writes the three texts. Bit 2, from invalidateAll, attaches two listeners
 * to text views 4 and 5. Their clicks reach _internalCallbackOnClick as source ids 1 and 2, which
 * call refuse and sure on whatever invitation is bound then.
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
import top.nortador.nw.app.model.Invitation;

/**
 * Binds one pending Invitation to item_member_apply: name, mobile and apply time, with refuse and
 * accept buttons that call back into the invitation.
 */
public class ItemMemberApplyBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // avatar is the only view found by id, in slot 6, and it is never written here.
        sViewsWithIds.put(R.id.avatar, 6);
    }
    @NonNull
    public final ImageView avatar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private Invitation mInv;
    /**
     * Attached to the TextView in slot 4; its clicks arrive as source id 1 and call refuse.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Attached to the TextView in slot 5; its clicks arrive as source id 2 and call sure.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 means the invitation changed; bit 2 means a full rebind, which also attaches the
     * listeners.
     */
    private long mDirtyFlags = -1L;

    public ItemMemberApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root, nickname, mobile, apply time, refuse button, accept button and
        // avatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.avatar = (ImageView) bindings[6];
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Both listeners are created before invalidateAll so the first pass can attach them.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, yet the texts are still refreshed because executeBindings tests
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
        if (BR.inv == variableId) {
            setInv((Invitation) variable);
            return true;
        }
        return false;
    }

    public void setInv(@Nullable Invitation inv) {
        // Null is allowed and leads to null texts on the next pass; the buttons then do nothing
        // when clicked.
        this.mInv = inv;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding learn that inv changed, and the view update follows later
        // through the scheduled rebind.
        notifyPropertyChanged(BR.inv);
        super.requestRebind();
    }

    @Nullable
    public Invitation getInv() {
        return mInv;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset together under the lock, so a setInv racing this pass
            // still leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Invitation inv = mInv;
        // Worked case: flags 2 after construction attach both listeners and fill the texts. Flags
        // 1 after setInv give 1 & 2 = 0, so the listeners stay as they are, and 1 & 3 = 1
        // refreshes the texts.
        if ((dirtyFlags & 2L) != 0) {
            mboundView4.setOnClickListener(mCallback1);
            mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 3L) != 0) {
            String nickname = null;
            String mobile = null;
            String applyTime = null;
            // Without an invitation, all three texts are set to null.
            if (inv != null) {
                nickname = inv.nickname;
                mobile = inv.mobile;
                applyTime = inv.formatApplyTime();
            }
            TextViewBindingAdapter.setText(mboundView1, nickname);
            TextViewBindingAdapter.setText(mboundView2, mobile);
            TextViewBindingAdapter.setText(mboundView3, applyTime);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The invitation is read at click time, so a click acts on the latest setInv value, and on
        // nothing if none is bound.
        Invitation inv = mInv;
        if (inv == null) {
            return;
        }
        // Source ids come from the OnClickListener instances made in the constructor; any other id
        // is ignored.
        switch (sourceId) {
            case 1:
                inv.refuse();
                break;
            case 2:
                inv.sure();
                break;
        }
    }

    @NonNull
    public static ItemMemberApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberApplyBinding>inflate(inflater, R.layout.item_member_apply, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMemberApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then requires the item_member_apply marker tag through bind.
        return bind(inflater.inflate(R.layout.item_member_apply, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMemberApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_member_apply is accepted; anything else throws with the tag
        // found.
        if (!"layout/item_member_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberApplyBinding(bindingComponent, view);
    }
}
