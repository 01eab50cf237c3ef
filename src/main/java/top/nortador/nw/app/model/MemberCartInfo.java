/*
 * Extends a cart row with product, price and timed-sale data, and turns view events into
 * CartListener requests. Quantity and selection changes go to the listener together with a
 * callback that updates this object's own field, so the local value changes only if the listener
 * runs that callback. Every handler returns early when no listener is attached.
 */
package top.nortador.nw.app.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import top.nortador.nw.app.listenter.CartListener;

public class MemberCartInfo extends MemberCart {

    public transient CartListener cartListener;

    public transient Context context;
    public String shorttitle;
    public String title;
    public BigDecimal agentprice;
    public BigDecimal agentprice2;
    public BigDecimal marketprice;
    public BigDecimal marketprice2;
    public BigDecimal saleprice;
    public BigDecimal saleprice2;
    public String thumb;
    public String optiontitle;
    public Integer gstatus;
    public Integer gstock;
    public BigDecimal weight;
    public BigDecimal productprice;
    public int istime;
    public int timestart;
    public int timeend;
    public int createtime;

    /**
     * Ignores the call when checked is true. Otherwise it requests the toggled flag: (1 + 1) % 2 =
     * 0 and (0 + 1) % 2 = 1.
     */
    public void onCheckClick(Boolean checked) {
        if (checked) return;
        if (null == this.cartListener) return;
        this.cartListener.updateSelected(this.id, (this.selected + 1) % 2,
                () -> this.selected = this.selected == 1 ? 0 : 1);

    }

    public void onClick() {
        if (this.cartListener == null) return;
        this.cartListener.itemClick(this);
    }

    public boolean onLongClick() {
        if (this.cartListener == null) return true;
        this.cartListener.itemLongClick(this.id);
        return true;
    }

    public void subNum(Boolean checked) {
        if (checked) return;
        if (this.cartListener == null) return;
        // Keeps the quantity at least 1, so a total of 1 is never sent down to 0.
        if (this.total < 2) return;
        this.cartListener.updateTotal(this.id, this.total - 1, () -> --this.total);
    }

    public void addNum(Boolean checked) {
        if (checked) return;
        if (this.cartListener == null) return;
        this.cartListener.updateTotal(this.id, this.total + 1, () -> ++this.total);
    }

    public void onNumClick(View view) {
        if (this.cartListener == null) return;
        this.cartListener.onNumClick((TextView) view, this);
    }

    public BigDecimal mp() {
        return this.isSaleTime() ? this.marketprice2 : this.marketprice;
    }

    public BigDecimal ap() {
        return this.isSaleTime() ? this.agentprice2 : this.agentprice;
    }

    public BigDecimal sp() {
        return this.isSaleTime() ? this.saleprice2 : this.saleprice;
    }

    /**
     * Sale prices apply only while istime is 1 and the current Unix second lies strictly between
     * timestart and timeend. With 100 and 200, second 150 qualifies and second 200 does not.
     */
    public boolean isSaleTime() {
        long now = System.currentTimeMillis() / 1000L;
        return istime == 1 && now > timestart && now < timeend;
    }
}
