/*
 * Binds one Invitation to a team-member row. inflate() or bind() builds the binding, the
 * constructor caches the row's views and schedules a first pass, and setInv() marks the data
 * dirty. executeBindings() then writes the nickname, mobile and formatted time, the toggle label
 * and the visibility of the sales block. One click listener on the toggle reads the current
 * Invitation when it fires, so the same binding works after the row is recycled for another item.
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
 * Binds one team member (Invitation) to item_member_team. The sales block is shown while showMore
 * is set; the adapter fills its texts. The toggle calls clickShowMore().
 */
public class ItemMemberTeamBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No other layouts are included in this row, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 6 to 10 of the bindings array. These views carry no binding
        // expressions; they are exposed as public fields so the adapter can fill the avatar and
        // sales figures itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.sale_num, 7);
        sViewsWithIds.put(R.id.sale_today, 8);
        sViewsWithIds.put(R.id.sale_month, 9);
        sViewsWithIds.put(R.id.sale_total, 10);
    }
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView saleMonth;
    @NonNull
    public final TextView saleNum;
    @NonNull
    public final TextView saleToday;
    @NonNull
    public final TextView saleTotal;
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
    private final LinearLayout mboundView5;
    /**
     * Read both in executeBindings and at click time, so listeners set once always act on whatever
     * item is bound now.
     */
    @Nullable
    private Invitation mInv;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the Invitation changed and bit 2 means a full rebind that also attaches the
     * listener. The start value of -1 is replaced by 2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMemberTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 slots are the six tagged views (0 to 5) plus the five id-only views (6 to 10).
        // The indexes must stay in step with sViewsWithIds and the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.avatar = (ImageView) bindings[6];
        this.saleNum = (TextView) bindings[7];
        this.saleToday = (TextView) bindings[8];
        this.saleMonth = (TextView) bindings[9];
        this.saleTotal = (TextView) bindings[10];
        setRootTag(root);
        // A single listener instance with id 1, attached to the toggle and reused on every rebind;
        // the id comes back as sourceId.
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after every field is set, so the first pass never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1. Nothing is lost, because executeBindings rebinds
            // the texts for either bit.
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
        this.mInv = inv;
        synchronized (this) {
            // OR keeps a pending full-rebind bit. Right after construction the flags are 2; setInv
            // makes them 3, so the next pass attaches the listener and writes the texts.
            mDirtyFlags |= 1L;
        }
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
        // The flags are copied and cleared under the lock. A setInv that arrives during the pass
        // then sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Invitation inv = mInv;
        if ((dirtyFlags & 2L) != 0) {
            mboundView4.setOnClickListener(mCallback1);
        }
        // Mask 3 runs this block for a data change or a full rebind.
        if ((dirtyFlags & 3L) != 0) {
            String nickname = null;
            String mobile = null;
            String sureTime = null;
            boolean showMore = false;
            // With no Invitation the texts are set to null and showMore stays false, so the sales
            // block is hidden.
            if (inv != null) {
                nickname = inv.nickname;
                mobile = inv.mobile;
                sureTime = inv.formatSureTime();
                showMore = inv.showMore;
            }
            TextViewBindingAdapter.setText(mboundView1, nickname);
            TextViewBindingAdapter.setText(mboundView2, mobile);
            TextViewBindingAdapter.setText(mboundView3, sureTime);
            // One of two fixed labels, chosen by showMore.
            TextViewBindingAdapter.setText(mboundView4, showMore ? "收起" : "查看业绩");
            // GONE rather than INVISIBLE, so a collapsed row takes no space for the sales block.
            mboundView5.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because this row has only one callback.
        Invitation inv = mInv;
        if (inv != null) {
            // This binding observes no fields of the model, so the label and block change on the
            // next rebind, not on the flip itself.
            inv.clickShowMore();
        }
    }

    @NonNull
    public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil build the binding for item_member_team.
        return DataBindingUtil.<ItemMemberTeamBinding>inflate(inflater, R.layout.item_member_team, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; bind() then checks the root tag before wrapping the view.
        return bind(inflater.inflate(R.layout.item_member_team, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMemberTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws instead of
        // being cast wrongly.
        if (!"layout/item_member_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberTeamBinding(bindingComponent, view);
    }
}
