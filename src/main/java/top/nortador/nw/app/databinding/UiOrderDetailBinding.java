/*
 * Connects the order-detail layout to one OrderInfo object. It finds the layout's views, turns the
 * order's prices, times, status, remark and address into label text and visibility, and routes
 * taps on action views back to methods on the order. setOrder and invalidateAll mark dirty bits
 * under the object's lock and request a rebind; executeBindings later takes and clears those bits
 * in one step and pushes the derived values to the views. Bit 0x1 means the order changed, and bit
 * 0x2 means a full refresh that also attaches the click listeners. Each listener carries a small
 * id, and _internalCallbackOnClick turns that id into one call on the current order, or into
 * nothing when no order is set.
 */
package top.nortador.nw.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class UiOrderDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No binding layouts are nested inside this one, so mapBindings receives null for included
     * layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID that is looked up only by ID to its slot in the bindings array. These
     * views fill slots 25 to 40, while slots 0 to 24 hold the views that expressions write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the indexes the constructor reads back. For example,
        // title_template is stored in slot 25 and read as bindings[25] into titleTemplate, so
        // changing one side without the other breaks the cast or picks the wrong view.
        sViewsWithIds.put(top.nortador.nw.app.R.id.title_template, 25);
        sViewsWithIds.put(top.nortador.nw.app.R.id.status_time, 26);
        sViewsWithIds.put(top.nortador.nw.app.R.id.route_label, 27);
        sViewsWithIds.put(top.nortador.nw.app.R.id.route_step, 28);
        sViewsWithIds.put(top.nortador.nw.app.R.id.route_datetime, 29);
        sViewsWithIds.put(top.nortador.nw.app.R.id.route_arrow, 30);
        sViewsWithIds.put(top.nortador.nw.app.R.id.address_label, 31);
        sViewsWithIds.put(top.nortador.nw.app.R.id.order_goods, 32);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_p1, 33);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_p2, 34);
        sViewsWithIds.put(top.nortador.nw.app.R.id.sales, 35);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_dispath, 36);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_price, 37);
        sViewsWithIds.put(top.nortador.nw.app.R.id.btn_server, 38);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_invoice, 39);
        sViewsWithIds.put(top.nortador.nw.app.R.id.lbl_invoice_status, 40);
    }
    // views
    @NonNull
    public final android.widget.TextView addressContent;
    @NonNull
    public final android.widget.TextView addressLabel;
    @NonNull
    public final android.widget.TextView addressName;
    @NonNull
    public final android.widget.TextView addressPhone;
    @NonNull
    public final android.widget.LinearLayout btnInvoice;
    @NonNull
    public final android.widget.TextView btnServer;
    @NonNull
    public final android.widget.TextView lblDispath;
    @NonNull
    public final android.widget.TextView lblInvoice;
    @NonNull
    public final android.widget.TextView lblInvoiceStatus;
    @NonNull
    public final android.widget.TextView lblP1;
    @NonNull
    public final android.widget.TextView lblP2;
    @NonNull
    public final android.widget.TextView lblPrice;
    /**
     * The private mboundView fields are views without an ID that expressions still drive, and each
     * name's number is its slot: mboundView18 is bindings[18]. Slot 17 is btnInvoice, and slots 2
     * to 8 are public fields, which is why the numbering has gaps.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.LinearLayout orderGoods;
    @NonNull
    public final android.widget.RelativeLayout rlRoute;
    @NonNull
    public final android.widget.ImageView routeArrow;
    @NonNull
    public final android.widget.TextView routeDatetime;
    @NonNull
    public final android.widget.TextView routeLabel;
    @NonNull
    public final android.widget.TextView routeStep;
    @NonNull
    public final android.widget.LinearLayout sales;
    @NonNull
    public final android.widget.TextView statusTime;
    /**
     * A view type outside the platform, handled here only by casting its slot.
     */
    @NonNull
    public final gmail.refinewang.view.TemplateTitle titleTemplate;
    @NonNull
    public final android.widget.TextView tvDispath;
    @NonNull
    public final android.widget.TextView tvP1;
    @NonNull
    public final android.widget.TextView tvP2;
    // variables
    @Nullable
    private top.nortador.nw.app.model.OrderInfo mOrder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback wraps this binding with a fixed id, and that id, not the field name, picks the
     * action. Each field's number is its id plus 36: mCallback37 carries id 1, and mCallback45
     * carries id 9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding around an already inflated root whose tree must match this layout. The
     * bind method checks the root's tag before calling this.
     */
    public UiOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero tells the base class that no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 41 slots, numbered 0 to 40. A cast below throws
        // ClassCastException if a slot holds a view of a different type than the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.addressContent = (android.widget.TextView) bindings[5];
        // Views that expressions write to have their tags cleared once found. Views taken only by
        // ID, such as addressLabel on the next line, keep whatever tag they have.
        this.addressContent.setTag(null);
        this.addressLabel = (android.widget.TextView) bindings[31];
        this.addressName = (android.widget.TextView) bindings[3];
        this.addressName.setTag(null);
        this.addressPhone = (android.widget.TextView) bindings[4];
        this.addressPhone.setTag(null);
        this.btnInvoice = (android.widget.LinearLayout) bindings[17];
        this.btnInvoice.setTag(null);
        this.btnServer = (android.widget.TextView) bindings[38];
        this.lblDispath = (android.widget.TextView) bindings[36];
        this.lblInvoice = (android.widget.TextView) bindings[39];
        this.lblInvoiceStatus = (android.widget.TextView) bindings[40];
        this.lblP1 = (android.widget.TextView) bindings[33];
        this.lblP2 = (android.widget.TextView) bindings[34];
        this.lblPrice = (android.widget.TextView) bindings[37];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.orderGoods = (android.widget.LinearLayout) bindings[32];
        this.rlRoute = (android.widget.RelativeLayout) bindings[2];
        this.rlRoute.setTag(null);
        this.routeArrow = (android.widget.ImageView) bindings[30];
        this.routeDatetime = (android.widget.TextView) bindings[29];
        this.routeLabel = (android.widget.TextView) bindings[27];
        this.routeStep = (android.widget.TextView) bindings[28];
        this.sales = (android.widget.LinearLayout) bindings[35];
        this.statusTime = (android.widget.TextView) bindings[26];
        this.titleTemplate = (gmail.refinewang.view.TemplateTitle) bindings[25];
        this.tvDispath = (android.widget.TextView) bindings[8];
        this.tvDispath.setTag(null);
        this.tvP1 = (android.widget.TextView) bindings[6];
        this.tvP1.setTag(null);
        this.tvP2 = (android.widget.TextView) bindings[7];
        this.tvP2.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback40 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback41 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Requests a full first rebind, so text, visibility and listeners all get set. Until then
        // mDirtyFlags starts at -1L, with every bit set, so hasPendingBindings is already true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so views change only when the
        // rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (top.nortador.nw.app.BR.order == variableId) {
            setOrder((top.nortador.nw.app.model.OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new order, which may be null, marks bit 0x1 and requests a rebind. The screen
     * changes only on the next executeBindings, not during this call.
     */
    public void setOrder(@Nullable top.nortador.nw.app.model.OrderInfo Order) {
        // The field is written before the flag is set. The rebind reads mOrder only after taking
        // the flags, so it sees this value.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding that the order variable
        // changed.
        notifyPropertyChanged(top.nortador.nw.app.BR.order);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.OrderInfo getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOrder is read once into a local, so every value below comes from the same order even if
        // setOrder runs meanwhile.
        top.nortador.nw.app.model.OrderInfo order = mOrder;
        // These defaults remain when the 0x3 bits are clear. In that case the blocks that would
        // push them to views do not run either.
        java.lang.String orderPriceStr = null;
        java.lang.String orderGoodspriceStr = null;
        java.lang.String orderDiscountpriceStr = null;
        java.lang.String orderDispatchpriceStr = null;
        java.lang.String orderSendtimeStr = null;
        java.lang.String orderFinishtimeStr = null;
        java.lang.String orderPaytimeStr = null;
        java.lang.String orderCreatetimeStr = null;
        java.lang.String orderOrdersnStr = null;
        java.lang.String orderRemarkStr = null;
        java.lang.String orderFormatStatus = null;
        java.lang.String orderAddressMobile = null;
        java.lang.String orderAddressRealname = null;
        java.lang.String orderAddressFulladdress = null;
        boolean orderStatusLtZero = false;
        boolean orderStatusEqThree = false;
        boolean orderStatusLtZeroOrEqThree = false;
        int orderShowRoutesVisibility = 0;
        int orderStatusEqZeroVisibility = 0;
        int orderStatusEqOneVisibility = 0;
        int orderStatusEqTwoVisibility = 0;
        int orderStatusEqThreeVisibility = 0;
        int orderStatusEqThirtyVisibility = 0;
        int orderStatusGtZeroVisibility = 0;
        int orderStatusGtOneVisibility = 0;
        int orderRemarkVisibility = 0;
        int orderDeleteVisibility = 0;

        // Mask 0x3 covers both a changed order and a full refresh. Only in those cases are the
        // texts and visibilities recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                java.math.BigDecimal orderPrice = null;
                java.math.BigDecimal orderGoodsprice = null;
                java.math.BigDecimal orderDiscountprice = null;
                java.math.BigDecimal orderDispatchprice = null;
                top.nortador.nw.app.model.MemberAddress orderAddress = null;
                java.lang.String orderFormatSendtime = null;
                java.lang.String orderFormatFinishtime = null;
                java.lang.String orderFormatPaytime = null;
                java.lang.String orderFormatCreatetime = null;
                java.lang.String orderOrdersn = null;
                java.lang.String orderRemark = null;
                boolean orderShowRoutes = false;
                // With a null order every field below keeps its default, so the status counts as
                // 0, showRoutes as false and the remark as null.
                int orderStatus = 0;

                // When order is null the reads are skipped, but the string joins further down
                // still run, so the price label reads "￥null". With a price of 12.50 the label
                // reads "￥12.50", because concatenation uses BigDecimal.toString, which keeps the
                // scale. A discount of 3 gives "-￥3".
                if (order != null) {
                    // read order.price
                    orderPrice = order.price;
                    // read order.goodsprice
                    orderGoodsprice = order.goodsprice;
                    // read order.discountprice
                    orderDiscountprice = order.discountprice;
                    // read order.address
                    orderAddress = order.address;
                    // read order.formatSendtime()
                    orderFormatSendtime = order.formatSendtime();
                    // read order.showRoutes()
                    orderShowRoutes = order.showRoutes();
                    // read order.formatFinishtime()
                    orderFormatFinishtime = order.formatFinishtime();
                    // read order.dispatchprice
                    orderDispatchprice = order.dispatchprice;
                    // read order.formatStatus()
                    orderFormatStatus = order.formatStatus();
                    // read order.formatPaytime()
                    orderFormatPaytime = order.formatPaytime();
                    // read order.ordersn
                    orderOrdersn = order.ordersn;
                    // read order.status
                    orderStatus = order.status;
                    // read order.remark
                    orderRemark = order.remark;
                    // read order.formatCreatetime()
                    orderFormatCreatetime = order.formatCreatetime();
                }

            // Records which side of the showRoutes test applies, 0x20 for true and 0x10 for false.
            // These bits, like every pair set below, go only into the local copy of the flags, and
            // the visibility values come straight from the booleans.
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderShowRoutes) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }


                // read "￥" + order.price
                orderPriceStr = "￥" + orderPrice;
                // read "￥" + order.goodsprice
                orderGoodspriceStr = "￥" + orderGoodsprice;
                // read "-￥" + order.discountprice
                orderDiscountpriceStr = "-￥" + orderDiscountprice;
                // read "发货时间：" + order.formatSendtime()
                orderSendtimeStr = "发货时间：" + orderFormatSendtime;
                // read order.showRoutes() ? View.VISIBLE : View.GONE
                orderShowRoutesVisibility = ((orderShowRoutes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "确认收货时间：" + order.formatFinishtime()
                orderFinishtimeStr = "确认收货时间：" + orderFormatFinishtime;
                // read "￥" + order.dispatchprice
                orderDispatchpriceStr = "￥" + orderDispatchprice;
                // read "付款时间：" + order.formatPaytime()
                orderPaytimeStr = "付款时间：" + orderFormatPaytime;
                // read "订单号：" + order.ordersn
                orderOrdersnStr = "订单号：" + orderOrdersn;

                // read order.status == 0
                boolean orderStatusEqZero = orderStatus == 0;
                // read order.status == 2
                boolean orderStatusEqTwo = orderStatus == 2;
                // read order.status > 1
                boolean orderStatusGtOne = orderStatus > 1;
                // read order.status == 30
                boolean orderStatusEqThirty = orderStatus == 30;
                // read order.status < 0
                orderStatusLtZero = orderStatus < 0;
                // read order.status == 1
                boolean orderStatusEqOne = orderStatus == 1;
                // read order.status == 3
                orderStatusEqThree = orderStatus == 3;
                // read order.status > 0
                boolean orderStatusGtZero = orderStatus > 0;
                // read "订单备注：" + order.remark
                orderRemarkStr = "订单备注：" + orderRemark;
                // read order.remark == null
                boolean orderRemarkIsNull = orderRemark == null;
                // read "创建时间：" + order.formatCreatetime()
                orderCreatetimeStr = "创建时间：" + orderFormatCreatetime;
            // Status 0 sets 0x8 and any other status sets 0x4. The same two-bit pattern repeats
            // for each test that follows.
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusEqZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusEqTwo) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusGtOne) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusEqThirty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
            }
            // The less-than-zero test is combined further down with the equals-three test to
            // decide whether the delete view shows.
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusLtZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusEqOne) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusEqThree) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusGtZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            // The remark test looks only for null. An empty remark still counts as present, so its
            // view stays visible and shows just the fixed prefix.
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderRemarkIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }

                // A null address, including the case of a null order, leaves all three address
                // strings null, and the address views then show no text.
                if (orderAddress != null) {
                    // read order.address.mobile
                    orderAddressMobile = orderAddress.mobile;
                    // read order.address.realname
                    orderAddressRealname = orderAddress.realname;
                    // read order.address.fulladdress()
                    orderAddressFulladdress = orderAddress.fulladdress();
                }

                // read order.status == 2 ? View.VISIBLE : View.GONE
                orderStatusEqTwoVisibility = ((orderStatusEqTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status > 1 ? View.VISIBLE : View.GONE
                orderStatusGtOneVisibility = ((orderStatusGtOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status == 3 ? View.VISIBLE : View.GONE
                orderStatusEqThreeVisibility = ((orderStatusEqThree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status > 0 ? View.VISIBLE : View.GONE
                orderStatusGtZeroVisibility = ((orderStatusGtZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.remark == null ? View.GONE : View.VISIBLE
                orderRemarkVisibility = ((orderRemarkIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read order.status == 0 ? View.VISIBLE : View.GONE
                orderStatusEqZeroVisibility = ((orderStatusEqZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status == 30 ? View.VISIBLE : View.GONE
                orderStatusEqThirtyVisibility = ((orderStatusEqThirty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status == 1 ? View.VISIBLE : View.GONE
                orderStatusEqOneVisibility = ((orderStatusEqOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Delete visibility, worked through: status -1 or 3 gives VISIBLE, while status 0, 2 or 30
        // gives GONE. This block runs under the same 0x3 condition as the one above, so it always
        // uses booleans computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // read order.status < 0 || order.status == 3
                orderStatusLtZeroOrEqThree = orderStatusLtZero || orderStatusEqThree;
            // Records 0x200 or 0x100 for the combined test, in the same way as the single-status
            // pairs.
            if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusLtZeroOrEqThree) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
                // read (order.status < 0 || order.status == 3) ? View.VISIBLE : View.GONE
                orderDeleteVisibility = ((orderStatusLtZeroOrEqThree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Pushes every computed value in one pass. For status 3: btnInvoice, finish time and
        // mboundView16 show; pay time (status above 0) and send time (status above 1) show; delete
        // shows. Views 18, 19, 21, 22 and 24 are gone.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressContent, orderAddressFulladdress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, orderAddressRealname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressPhone, orderAddressMobile);
            // btnInvoice, mboundView14 and mboundView16 share the status-equals-3 visibility, so
            // they appear and disappear together.
            this.btnInvoice.setVisibility(orderStatusEqThreeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderFormatStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, orderOrdersnStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, orderCreatetimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, orderPaytimeStr);
            // Pay time shows for status 1 and above, and send time for status 2 and above. For
            // status -1 both are hidden while the delete view shows.
            this.mboundView12.setVisibility(orderStatusGtZeroVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, orderSendtimeStr);
            this.mboundView13.setVisibility(orderStatusGtOneVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, orderFinishtimeStr);
            this.mboundView14.setVisibility(orderStatusEqThreeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, orderRemarkStr);
            // Unlike the other labels, the remark's visibility depends on whether the remark is
            // null, not on the status.
            this.mboundView15.setVisibility(orderRemarkVisibility);
            this.mboundView16.setVisibility(orderStatusEqThreeVisibility);
            // mboundView18 and mboundView21 share the status-0 visibility. A null order also
            // counts as status 0, so both show, but a tap on them then does nothing.
            this.mboundView18.setVisibility(orderStatusEqZeroVisibility);
            this.mboundView19.setVisibility(orderStatusEqOneVisibility);
            this.mboundView20.setVisibility(orderDeleteVisibility);
            this.mboundView21.setVisibility(orderStatusEqZeroVisibility);
            this.mboundView22.setVisibility(orderStatusEqThirtyVisibility);
            // The route view follows the order's showRoutes result, not its status.
            this.mboundView23.setVisibility(orderShowRoutesVisibility);
            this.mboundView24.setVisibility(orderStatusEqTwoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderPriceStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDispath, orderDispatchpriceStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvP1, orderGoodspriceStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvP2, orderDiscountpriceStr);
        }
        // Listeners are attached only on a full refresh. setOrder sets only 0x1, but that is
        // enough because each listener reads mOrder when tapped, so a new order needs no new
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            // The order-number view gets id 2, which copies the order number.
            this.mboundView10.setOnClickListener(mCallback38);
            // Views 18 and 19 get ids 3 and 4, which both cancel. View 20 gets delete, 21 pay, 22
            // refund, 23 routes and 24 finish.
            this.mboundView18.setOnClickListener(mCallback39);
            this.mboundView19.setOnClickListener(mCallback40);
            this.mboundView20.setOnClickListener(mCallback41);
            this.mboundView21.setOnClickListener(mCallback42);
            this.mboundView22.setOnClickListener(mCallback43);
            this.mboundView23.setOnClickListener(mCallback44);
            this.mboundView24.setOnClickListener(mCallback45);
            // The route block gets id 1, which opens the routes, the same action as view 23.
            this.rlRoute.setOnClickListener(mCallback37);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the listener id, and ids outside 1 to 9 do nothing. Each case reads mOrder
        // into a local once, so the null check and the call use the same object even if
        // setOrder(null) runs in between.
        switch(sourceId) {
            // Id 1 comes from rlRoute. Id 8, from mboundView23, calls the same routes method.
            case 1:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.routes();
                    }
                    break;
                }
            case 2:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.copyOrdersn();
                    }
                    break;
                }
            // Id 3 comes from mboundView18, shown for status 0, and id 4 from mboundView19, shown
            // for status 1. Both call cancel.
            case 3:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.cancel();
                    }
                    break;
                }
            case 4:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.cancel();
                    }
                    break;
                }
            // Id 5 comes from mboundView20, which shows for status below 0 or equal to 3.
            case 5:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.delete();
                    }
                    break;
                }
            // Id 6 comes from mboundView21, shown for status 0.
            case 6:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.pay();
                    }
                    break;
                }
            // Id 7 comes from mboundView22, shown only for status 30.
            case 7:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.refund();
                    }
                    break;
                }
            case 8:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.routes();
                    }
                    break;
                }
            // Id 9 comes from mboundView24, shown only for status 2.
            case 9:
                {
                    // localize variables for thread safety
                    // order
                    top.nortador.nw.app.model.OrderInfo order = mOrder;
                    // order != null
                    boolean orderNotNull = false;
                    // order
                    top.nortador.nw.app.model.OrderInfo orderValue = null;



                    orderNotNull = (order) != (null);
                    if(orderNotNull) {


                        orderValue = order;

                        orderValue.finish();
                    }
                    break;
                }
        }
    }
    /**
     * Inflates the order-detail layout with the default binding component. attachToRoot decides
     * whether the new view is added to root.
     */
    public static UiOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UiOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation and binding creation are both left to DataBindingUtil, which returns the
        // binding for the new root view.
        return android.databinding.DataBindingUtil.<UiOrderDetailBinding>inflate(inflater, top.nortador.nw.app.R.layout.ui_order_detail, root, attachToRoot, bindingComponent);
    }
    public static UiOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UiOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching. The result then goes through bind, so
        // its root tag is checked like any other view's.
        return bind(inflater.inflate(top.nortador.nw.app.R.layout.ui_order_detail, null, false), bindingComponent);
    }
    public static UiOrderDetailBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UiOrderDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. A view from another layout, or one
        // with no tag, throws a RuntimeException whose message includes the tag that was found.
        if (!"layout/ui_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Every call creates a new binding, and its constructor requests a full rebind for that
        // view.
        return new UiOrderDetailBinding(bindingComponent, view);
    }
}
