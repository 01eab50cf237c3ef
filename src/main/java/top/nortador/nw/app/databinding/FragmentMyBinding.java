/*
 * Gives typed access to the views of the fragment_my layout. Thirty-one ids each get a slot in a
 * thirty-two-entry array, and the constructor copies those slots into fields after mapBindings has
 * filled them from the view tree. The root LinearLayout takes slot 0 and is held privately. The
 * static inflate overloads either delegate to DataBindingUtil or inflate detached and call bind,
 * which verifies the view's layout tag before constructing. One flag word, guarded by the instance
 * lock, records whether a rebind is pending, and executeBindings clears it without touching any
 * view.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import top.nortador.nw.app.R;

public class FragmentMyBinding extends ViewDataBinding {

    /**
     * No included layouts are registered, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id and valued by slot index. A view whose id is not listed here is not
     * captured into a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bar_top is slot 1 here and is cast to ImageView, while FragmentHomeBinding gives the
        // same id slot 13 and a plain View. Slot numbers and field types belong to each layout
        // alone.
        sViewsWithIds.put(R.id.bar_top, 1);
        sViewsWithIds.put(R.id.ic_my_head, 2);
        sViewsWithIds.put(R.id.my_name, 3);
        sViewsWithIds.put(R.id.img_nvip, 4);
        sViewsWithIds.put(R.id.my_setttings, 5);
        sViewsWithIds.put(R.id.my_iv_code, 6);
        sViewsWithIds.put(R.id.btn_mini, 7);
        sViewsWithIds.put(R.id.btn_qr, 8);
        sViewsWithIds.put(R.id.btn_wallet, 9);
        sViewsWithIds.put(R.id.btn_orders, 10);
        sViewsWithIds.put(R.id.btn_order0, 11);
        sViewsWithIds.put(R.id.btn_order1, 12);
        sViewsWithIds.put(R.id.btn_order2, 13);
        sViewsWithIds.put(R.id.btn_order3, 14);
        sViewsWithIds.put(R.id.btn_order_r, 15);
        sViewsWithIds.put(R.id.btn_find_a, 16);
        sViewsWithIds.put(R.id.lbl_01, 17);
        sViewsWithIds.put(R.id.lbl_11, 18);
        sViewsWithIds.put(R.id.btn_find_b, 19);
        sViewsWithIds.put(R.id.lbl_02, 20);
        sViewsWithIds.put(R.id.lbl_21, 21);
        sViewsWithIds.put(R.id.btn_invitation, 22);
        sViewsWithIds.put(R.id.btn_my_store, 23);
        sViewsWithIds.put(R.id.btn_exchange, 24);
        sViewsWithIds.put(R.id.btn_server, 25);
        sViewsWithIds.put(R.id.btn_my_coupons, 26);
        sViewsWithIds.put(R.id.btn_address, 27);
        sViewsWithIds.put(R.id.btn_my_collect, 28);
        sViewsWithIds.put(R.id.btn_more_qa, 29);
        // qa_rg and qas take the last two slots, 30 and 31, so the count passed to mapBindings
        // must be 32. Adding an id here means raising that count as well.
        sViewsWithIds.put(R.id.qa_rg, 30);
        sViewsWithIds.put(R.id.qas, 31);
    }
    // views
    @NonNull
    public final android.widget.ImageView barTop;
    @NonNull
    public final android.widget.TextView btnAddress;
    @NonNull
    public final android.widget.TextView btnExchange;
    @NonNull
    public final android.widget.RelativeLayout btnFindA;
    @NonNull
    public final android.widget.RelativeLayout btnFindB;
    @NonNull
    public final android.widget.TextView btnInvitation;
    @NonNull
    public final android.widget.TextView btnMini;
    @NonNull
    public final android.widget.TextView btnMoreQa;
    @NonNull
    public final android.widget.TextView btnMyCollect;
    @NonNull
    public final android.widget.TextView btnMyCoupons;
    @NonNull
    public final android.widget.TextView btnMyStore;
    @NonNull
    public final android.widget.TextView btnOrder0;
    @NonNull
    public final android.widget.TextView btnOrder1;
    @NonNull
    public final android.widget.TextView btnOrder2;
    @NonNull
    public final android.widget.TextView btnOrder3;
    @NonNull
    public final android.widget.TextView btnOrderR;
    @NonNull
    public final android.widget.TextView btnOrders;
    /**
     * Typed TextView here, whereas btnQr in FragmentHomeBinding is an ImageView, so code handling
     * both screens cannot treat the two fields as the same type.
     */
    @NonNull
    public final android.widget.TextView btnQr;
    @NonNull
    public final android.widget.TextView btnServer;
    @NonNull
    public final android.widget.TextView btnWallet;
    /**
     * Cast from slot 2 to CircleImageView. The layout's view with id ic_my_head must be that
     * class, or construction fails.
     */
    @NonNull
    public final gmail.refinewang.view.CircleImageView icMyHead;
    @NonNull
    public final android.widget.ImageView imgNvip;
    @NonNull
    public final android.widget.TextView lbl01;
    @NonNull
    public final android.widget.TextView lbl02;
    @NonNull
    public final android.widget.TextView lbl11;
    @NonNull
    public final android.widget.TextView lbl21;
    /**
     * Slot 0, the root LinearLayout. It is private, and the code here uses it only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView myIvCode;
    @NonNull
    public final android.widget.TextView myName;
    @NonNull
    public final android.widget.TextView mySetttings;
    @NonNull
    public final android.widget.RadioGroup qaRg;
    @NonNull
    public final android.widget.TextView qas;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Receives a root whose tag bind has already checked. mapBindings returns 32 entries. For
     * instance, R.id.btn_wallet maps to 9, so bindings[9] becomes btnWallet, and R.id.lbl_21 maps
     * to 21, giving lbl21. Every assignment is a cast, so a type mismatch between the layout and a
     * field throws ClassCastException here.
     */
    public FragmentMyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.barTop = (android.widget.ImageView) bindings[1];
        this.btnAddress = (android.widget.TextView) bindings[27];
        this.btnExchange = (android.widget.TextView) bindings[24];
        this.btnFindA = (android.widget.RelativeLayout) bindings[16];
        this.btnFindB = (android.widget.RelativeLayout) bindings[19];
        this.btnInvitation = (android.widget.TextView) bindings[22];
        this.btnMini = (android.widget.TextView) bindings[7];
        this.btnMoreQa = (android.widget.TextView) bindings[29];
        this.btnMyCollect = (android.widget.TextView) bindings[28];
        this.btnMyCoupons = (android.widget.TextView) bindings[26];
        this.btnMyStore = (android.widget.TextView) bindings[23];
        this.btnOrder0 = (android.widget.TextView) bindings[11];
        this.btnOrder1 = (android.widget.TextView) bindings[12];
        this.btnOrder2 = (android.widget.TextView) bindings[13];
        this.btnOrder3 = (android.widget.TextView) bindings[14];
        this.btnOrderR = (android.widget.TextView) bindings[15];
        this.btnOrders = (android.widget.TextView) bindings[10];
        this.btnQr = (android.widget.TextView) bindings[8];
        this.btnServer = (android.widget.TextView) bindings[25];
        this.btnWallet = (android.widget.TextView) bindings[9];
        this.icMyHead = (gmail.refinewang.view.CircleImageView) bindings[2];
        this.imgNvip = (android.widget.ImageView) bindings[4];
        this.lbl01 = (android.widget.TextView) bindings[17];
        this.lbl02 = (android.widget.TextView) bindings[20];
        this.lbl11 = (android.widget.TextView) bindings[18];
        this.lbl21 = (android.widget.TextView) bindings[21];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root's tag string cleared, passing this same view to bind again throws, since
        // null does not equal "layout/fragment_my_0".
        this.mboundView0.setTag(null);
        this.myIvCode = (android.widget.TextView) bindings[6];
        this.myName = (android.widget.TextView) bindings[3];
        this.mySetttings = (android.widget.TextView) bindings[5];
        this.qaRg = (android.widget.RadioGroup) bindings[30];
        this.qas = (android.widget.TextView) bindings[31];
        // Stores the binding on the root only once all fields hold their views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces whatever flags were set with the single bit 0x1 before requesting a rebind, so
     * hasPendingBindings sees the pending state at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it always
     * sees a completed write of the long.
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
     * Takes and zeroes the flag word in one locked step. After a pass, hasPendingBindings reports
     * false until the next invalidateAll.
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
     * Returns true for every variable id, even though the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    
    /**
     * Reports no change for any field, so observed data never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * First step of a two-step delegation: this overload adds the default component, then the next
     * one inflates fragment_my.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if DataBindingUtil yields this binding class for fragment_my. The view
     * is attached to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMyBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent, and hands the view to bind, which then checks its
     * tag.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull android.view.View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal "layout/fragment_my_0" exactly. A view from another layout, or one
     * already bound, throws a RuntimeException that quotes its tag.
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent)  {
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}
