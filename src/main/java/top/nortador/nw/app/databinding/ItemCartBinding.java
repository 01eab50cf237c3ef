/*
 * Binds a cart row layout to a MemberCartInfo and a nullable Boolean invalid flag, and sends the
 * row's taps back to that cart object. Each setter stores its value, sets a dirty bit (0x1 cart,
 * 0x2 isInvalid; 0x4 means rebind everything) and requests a rebind. executeBindings later takes
 * and clears the bits under the object's lock and updates only the views those bits cover. Six
 * listeners built once in the constructor carry numeric source ids and route every tap into two
 * dispatch methods, which read the current cart at tap time. Instances come from the inflate and
 * bind factories, which require the root view to carry this layout's tag.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.MemberCartInfo;

/**
 * Implements both callback listener interfaces so this single instance receives every click and
 * long click raised by its row's views.
 */
public class ItemCartBinding extends ViewDataBinding implements android.databinding.generated.callback.OnLongClickListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are located by id instead of by tag: cart_left goes to slot
     * 12 and cart_thumb to slot 13 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_left, 12);
        sViewsWithIds.put(R.id.cart_thumb, 13);
    }

    @Nullable
    private MemberCartInfo mCart;
    @Nullable
    private Boolean mIsInvalid;
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x4; after
     * construction it is changed only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout cartLeft;
    @NonNull
    public final TextView cartName;
    @NonNull
    public final TextView cartOption;
    @NonNull
    public final TextView cartPrice;
    @NonNull
    public final TextView cartSaleprice;
    @NonNull
    public final ImageView cartThumb;
    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    private final ImageView checkImage;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView addButton;
    @NonNull
    private final TextView invalidText;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final LinearLayout controlsLayout;
    @NonNull
    private final TextView subButton;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public ItemCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the total slot count: slots 0 to 11 come from tagged views in the layout and slots
        // 12 to 13 from sViewsWithIds, matching the indexes cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cartLeft = (LinearLayout) bindings[12];
        this.cartName = (TextView) bindings[3];
        // Views found by tag have their tags cleared once mapped; cartLeft and cartThumb were
        // found by id, and their tags are not reset.
        this.cartName.setTag(null);
        this.cartOption = (TextView) bindings[4];
        this.cartOption.setTag(null);
        this.cartPrice = (TextView) bindings[5];
        this.cartPrice.setTag(null);
        this.cartSaleprice = (TextView) bindings[6];
        this.cartSaleprice.setTag(null);
        this.cartThumb = (ImageView) bindings[13];
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.checkImage = (ImageView) bindings[1];
        this.checkImage.setTag(null);
        this.countText = (TextView) bindings[10];
        this.countText.setTag(null);
        this.addButton = (TextView) bindings[11];
        this.addButton.setTag(null);
        this.invalidText = (TextView) bindings[2];
        this.invalidText.setTag(null);
        this.totalText = (TextView) bindings[7];
        this.totalText.setTag(null);
        this.controlsLayout = (LinearLayout) bindings[8];
        this.controlsLayout.setTag(null);
        this.subButton = (TextView) bindings[9];
        this.subButton.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // The second argument is the source id that dispatch switches on: 1 row click, 2 row long
        // click, 3 check image, 4 sub button, 5 count text, 6 add button, matching where
        // executeBindings attaches each listener.
        mCallback63 = new OnLongClickListener(this, 2);
        mCallback67 = new OnClickListener(this, 5);
        mCallback65 = new OnClickListener(this, 3);
        mCallback68 = new OnClickListener(this, 6);
        mCallback64 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 4);
        // Runs after every listener field is assigned, so the first binding pass never attaches a
        // null callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside both masks 0x5 and 0x6 and is the only bit that wires
            // listeners, so setting it alone refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so that a bit set by a setter on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: cart, 10: isInvalid
        if (BR.cart == variableId) {
            setCart((MemberCartInfo) variable);
        }
        else if (BR.isInvalid == variableId) {
            setIsInvalid((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCart(@Nullable MemberCartInfo Cart) {
        // Stored before the dirty bit is set under the lock, so the pass that takes bit 0x1 also
        // sees this value.
        this.mCart = Cart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cart);
        // Schedules a later binding pass; bits from several setter calls accumulate in mDirtyFlags
        // until that pass clears them.
        super.requestRebind();
    }
    @Nullable
    public MemberCartInfo getCart() {
        return mCart;
    }
    public void setIsInvalid(@Nullable Boolean IsInvalid) {
        this.mIsInvalid = IsInvalid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isInvalid);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsInvalid() {
        return mIsInvalid;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cartOptionidInt0G0 = false;
        boolean cartSelectedInt1 = false;
        MemberCartInfo cart = mCart;
        java.lang.String cartOptiontitleText = null;
        java.lang.Integer cartTotal = null;
        BigDecimal cartAp = null;
        java.lang.Integer cartSelected = null;
        java.lang.String cartTitle = null;
        java.lang.String cartApText = null;
        BigDecimal cartSp = null;
        java.lang.String cartSpText = null;
        boolean boxIsInvalid = false;
        java.lang.String cartTotalString = null;
        java.lang.Integer cartOptionid = null;
        java.lang.String cartOptiontitle = null;
        java.lang.Boolean boxIsInvalid1 = mIsInvalid;

        int cartOptionidVisibleInvisible = 0;
        Drawable checkImageDrawable = null;
        int isInvalidGoneVisible = 0;
        int isInvalidVisibleGone = 0;

        // Cart-driven views refresh on bit 0x1 or 0x4. With a null cart every read stays null:
        // safeUnbox turns null into 0, so the option line is hidden and the box unchecked, while
        // String.valueOf makes each price text the prefix followed by "null".
        if ((dirtyFlags & 0x5L) != 0) {
            if (cart != null) {
                // read cart.optionid
                cartOptionid = cart.optionid;
                // read cart.title
                cartTitle = cart.title;
                // read cart.selected
                cartSelected = cart.selected;
                // read cart.total
                cartTotal = cart.total;
                // read cart.ap()
                cartAp = cart.ap();
                // read cart.sp()
                cartSp = cart.sp();
                // read cart.optiontitle
                cartOptiontitle = cart.optiontitle;
            }

            // read ViewDataBinding.safeUnbox(cart.optionid) > 0
            cartOptionidInt0G0 = ViewDataBinding.safeUnbox(cartOptionid) > 0;
            // read ViewDataBinding.safeUnbox(cart.selected) == 1
            cartSelectedInt1 = ViewDataBinding.safeUnbox(cartSelected) == 1;

            // read '￥' + (cart.ap())
            cartApText = "￥" + (java.lang.String.valueOf(cartAp));
            // read '￥' + (cart.sp())
            cartSpText = "￥" + (java.lang.String.valueOf(cartSp));
            // read '规格：' + (cart.optiontitle)
            cartOptiontitleText = "规格：" + (java.lang.String.valueOf(cartOptiontitle));
            // read cart.total as text, null stays null
            cartTotalString = cartTotal != null ? cartTotal.toString() : null;

            if(cartOptionidInt0G0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if(cartSelectedInt1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // read (cart.optionid)>(0) ? View.VISIBLE : View.INVISIBLE
            cartOptionidVisibleInvisible = (cartOptionidInt0G0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);

            // read (cart.selected)==(1) ? @drawable/ic_car_checked : @drawable/ic_car_check
            checkImageDrawable = (cartSelectedInt1) ? (getDrawableFromResource(checkImage, R.drawable.ic_car_checked)) : (getDrawableFromResource(checkImage, R.drawable.ic_car_check));
        }
        // Invalid-state views refresh on bit 0x2 or 0x4; safeUnbox maps a null isInvalid to false,
        // so an unset flag shows the row as valid.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(isInvalid)
            boxIsInvalid = ViewDataBinding.safeUnbox(boxIsInvalid1);
            if((dirtyFlags & 0x6L) != 0) {
                if(boxIsInvalid) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

            // read isInvalid ? View.GONE : View.VISIBLE
            isInvalidGoneVisible = (boxIsInvalid) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read isInvalid ? View.VISIBLE : View.GONE
            isInvalidVisibleGone = (boxIsInvalid) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The two values are always opposites: an invalid row hides the check image and the
            // quantity controls, and shows the invalid label and the plain total text in their
            // place.
            this.checkImage.setVisibility(isInvalidGoneVisible);
            this.invalidText.setVisibility(isInvalidVisibleGone);
            this.totalText.setVisibility(isInvalidVisibleGone);
            this.controlsLayout.setVisibility(isInvalidGoneVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cartName, cartTitle);
            // INVISIBLE rather than GONE, so the option line keeps its space when optionid is 0,
            // negative or null.
            this.cartOption.setVisibility(cartOptionidVisibleInvisible);
            this.cartOption.setText(cartOptiontitleText);
            TextViewBindingAdapter.setText(this.cartPrice, cartApText);
            TextViewBindingAdapter.setText(this.cartSaleprice, cartSpText);
            // Only selected equal to 1 shows ic_car_checked; 0, 2 or a null value all give
            // ic_car_check.
            ImageViewBindingAdapter.setImageDrawable(this.checkImage, checkImageDrawable);
            // countText and totalText show the same total; a null total sets null text, which a
            // TextView shows as empty.
            TextViewBindingAdapter.setText(this.countText, cartTotalString);
            TextViewBindingAdapter.setText(this.totalText, cartTotalString);
        }
        // Listeners are set only when bit 0x4 is present; they need no refresh when the cart
        // changes because dispatch reads mCart at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mCallback64);
            this.itemLayout.setOnLongClickListener(mCallback63);
            this.checkImage.setOnClickListener(mCallback65);
            this.countText.setOnClickListener(mCallback67);
            this.addButton.setOnClickListener(mCallback68);
            this.subButton.setOnClickListener(mCallback66);
        }
    }

    /**
     * sourceId is not examined because only the row has a long-click listener. The cart's
     * onLongClick result is returned as the consumed flag; with no cart it returns false, leaving
     * the long click unconsumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        MemberCartInfo cart = mCart;
        // cart != null
        boolean cartJavaLangObjectNull = (cart) != (null);
        if (cartJavaLangObjectNull) {
            return cart.onLongClick();
        }
        return false;
    }
    /**
     * With no cart a tap does nothing. The check image (3), sub (4) and add (6) pass the current
     * isInvalid, which may be null; the count text (5) passes the tapped view, and the row (1)
     * passes nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                java.lang.Boolean isInvalid = mIsInvalid;
                MemberCartInfo cart = mCart;
                // cart != null
                boolean cartJavaLangObjectNull = (cart) != (null);
                if (cartJavaLangObjectNull) {
                    cart.onCheckClick(isInvalid);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MemberCartInfo cart = mCart;
                // cart != null
                boolean cartJavaLangObjectNull = (cart) != (null);
                if (cartJavaLangObjectNull) {
                    cart.onNumClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                java.lang.Boolean isInvalid = mIsInvalid;
                MemberCartInfo cart = mCart;
                // cart != null
                boolean cartJavaLangObjectNull = (cart) != (null);
                if (cartJavaLangObjectNull) {
                    cart.addNum(isInvalid);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MemberCartInfo cart = mCart;
                // cart != null
                boolean cartJavaLangObjectNull = (cart) != (null);
                if (cartJavaLangObjectNull) {
                    cart.onClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                java.lang.Boolean isInvalid = mIsInvalid;
                MemberCartInfo cart = mCart;
                // cart != null
                boolean cartJavaLangObjectNull = (cart) != (null);
                if (cartJavaLangObjectNull) {
                    cart.subNum(isInvalid);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent to DataBindingUtil so the root view gets layout params from it,
        // whether or not it is attached.
        return DataBindingUtil.<ItemCartBinding>inflate(inflater, R.layout.item_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then goes through
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.item_cart, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout, including one with a null tag, with a
        // RuntimeException that names the tag found.
        if (!"layout/item_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCartBinding(bindingComponent, view);
    }

    /**
     * Always false; the constructor registers no observed fields with the superclass (count 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
