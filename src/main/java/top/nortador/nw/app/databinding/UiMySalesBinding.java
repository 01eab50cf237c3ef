/*
 * Binds a MemberSaleStatistics object to the ui_my_sales screen, copying twelve of its string
 * fields and its formatNPrice result into thirteen text views. setSale stores the object, sets bit
 * 1 of mDirtyFlags and requests a rebind, and invalidateAll sets bit 2. executeBindings takes and
 * clears the bits under the lock and rewrites all thirteen views when either bit is set. The title
 * template, refresh layout, scroll view, tips, pb bar and barTop are only exposed as public fields
 * for other code to drive; this class writes nothing to them.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gmail.refinewang.view.RecyclerViewScrollView;
import gmail.refinewang.view.TemplateTitle;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.MemberSaleStatistics;
import top.nortador.nw.app.view.BarPercentView;

public class UiMySalesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found by id in slot 14 and typed as a plain View; like the other id-found fields it is never
     * written here.
     */
    @NonNull
    public final View barTop;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final BarPercentView pb;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerViewScrollView scrollView;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TemplateTitle titleTemplate;
    /**
     * Bit 1 marks a new sale object and bit 2 a full invalidation; read and reset only under
     * synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private MemberSaleStatistics mSale;

    /**
     * Always false, matching the 0 observed-field count passed to super in the constructor.
     */
    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // Slots 14 to 19 are views found by id because they carry no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_top, 14);
        // This id is taken from the com.hhl.library R class instead of the app's own R.
        sViewsWithIds.put(com.hhl.library.R.id.title_template, 15);
        sViewsWithIds.put(R.id.refresh_layout, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.tips, 18);
        sViewsWithIds.put(R.id.pb, 19);
    }

    public UiMySalesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll below narrows the flags to 2.
        this.mDirtyFlags = -1;
        // Twenty slots: 0 to 13 are the tagged root and text views, 14 to 19 the id-found views.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.barTop = (View) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pb = (BarPercentView) bindings[19];
        // Id-found views keep their tags; only the tagged views above had theirs cleared.
        this.refreshLayout = (SwipeRefreshLayout) bindings[16];
        this.scrollView = (RecyclerViewScrollView) bindings[17];
        this.tips = (TextView) bindings[18];
        this.titleTemplate = (TemplateTitle) bindings[15];
        // Stores this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // The first pass after construction therefore writes null to all thirteen texts until
        // setSale supplies data.
        invalidateAll();
    }

    @NonNull
    public static UiMySalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiMySalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.ui_my_sales, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UiMySalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiMySalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and reuses bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.ui_my_sales, null, false), bindingComponent);
    }

    @NonNull
    public static UiMySalesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiMySalesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Same tag rule as the other bindings, with the test written positively: a view without
        // exactly this tag, or with none, throws.
        if ("layout/ui_my_sales_0".equals(view.getTag())) {
            return new UiMySalesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, dropping a pending bit 1; the mask 3 test still refreshes every
            // text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.sale; any other id returns false, and a value of another type fails the
        // cast.
        boolean result = true;
        if (BR.sale == variableId) {
            setSale((MemberSaleStatistics) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setSale(@Nullable MemberSaleStatistics Sale) {
        this.mSale = Sale;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property callbacks and schedules a rebind; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(BR.sale);
        super.requestRebind();
    }

    @Nullable
    public MemberSaleStatistics getSale() {
        return this.mSale;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String pMonth;
        CharSequence nPrice;
        String pTotal;
        String tP22;
        String tTotal;
        String tP11;
        String tToday;
        String tP21;
        String pToday;
        String tP12;
        String pBonus;
        String tMonth;
        String tBonus;
        // Reads and clears the flags atomically, so a setSale arriving mid-pass sets bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MemberSaleStatistics Sale = this.mSale;
        // Mask 3 is bit 1 or bit 2; either recomputes all thirteen values.
        if ((dirtyFlags & 3) != 0) {
            // Only nPrice comes from a method; the other twelve are read straight from public
            // fields.
            if (Sale != null) {
                tTotal = Sale.t_total;
                // formatNPrice returns a CharSequence, so nPrice is declared as one and may carry
                // more than plain text.
                nPrice = Sale.formatNPrice();
                tP11 = Sale.t_p11;
                pMonth = Sale.p_month;
                pTotal = Sale.p_total;
                tP22 = Sale.t_p22;
                tToday = Sale.t_today;
                tP21 = Sale.t_p21;
                pToday = Sale.p_today;
                tP12 = Sale.t_p12;
                pBonus = Sale.p_bonus;
                tBonus = Sale.t_bonus;
                tMonth = Sale.t_month;
            } else {
                // A null sale makes every view receive null.
                pMonth = null;
                nPrice = null;
                pTotal = null;
                tP22 = null;
                tTotal = null;
                tP11 = null;
                tToday = null;
                tP21 = null;
                pToday = null;
                tP12 = null;
                pBonus = null;
                tMonth = null;
                tBonus = null;
            }
        } else {
            // Never applied: the writes below test the same mask, so when it is clear no view is
            // touched.
            pMonth = null;
            nPrice = null;
            pTotal = null;
            tP22 = null;
            tTotal = null;
            tP11 = null;
            tToday = null;
            tP21 = null;
            pToday = null;
            tP12 = null;
            pBonus = null;
            tMonth = null;
            tBonus = null;
        }
        // Slot to value: views 1 to 3 get p_today, p_total and p_month, 4 to 6 get t_today,
        // t_total and t_month, 7 and 8 the two bonus fields, 9 and 10 t_p12 and t_p11, 11 nPrice,
        // and 12 and 13 t_p22 and t_p21.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pToday);
            TextViewBindingAdapter.setText(this.mboundView10, tP11);
            TextViewBindingAdapter.setText(this.mboundView11, nPrice);
            TextViewBindingAdapter.setText(this.mboundView12, tP22);
            TextViewBindingAdapter.setText(this.mboundView13, tP21);
            TextViewBindingAdapter.setText(this.mboundView2, pTotal);
            TextViewBindingAdapter.setText(this.mboundView3, pMonth);
            TextViewBindingAdapter.setText(this.mboundView4, tToday);
            TextViewBindingAdapter.setText(this.mboundView5, tTotal);
            TextViewBindingAdapter.setText(this.mboundView6, tMonth);
            TextViewBindingAdapter.setText(this.mboundView7, pBonus);
            TextViewBindingAdapter.setText(this.mboundView8, tBonus);
            TextViewBindingAdapter.setText(this.mboundView9, tP12);
        }
    }
}
