/*
 * Binds one MemberAddress to an address row: three text views show the name, phone and full
 * address, two views are shown or hidden from the isdefault and iskaixian values, and clicks on
 * the row and icon are passed back to the bound address. Setting the address or invalidating sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the object lock and writes the values to the views. Bit 0x1 means the address changed and
 * bit 0x2 means a full refresh, which is the only case that attaches listeners. The static inflate
 * and bind methods all end in the constructor, which maps the views and starts with a full
 * refresh.
 */
package top.nortador.nw.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements both listener callbacks, so this one instance receives every click and long click
 * from its row, told apart by the source id each listener was built with.
 */
public class ItemAddressBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    /**
     * Both are null, so every bound view is found by its binding tag rather than by resource id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView addressContent;
    @NonNull
    public final android.widget.TextView addressDefault;
    @NonNull
    public final android.widget.TextView addressKaixian;
    @NonNull
    public final android.widget.TextView addressName;
    @NonNull
    public final android.widget.TextView addressPhone;
    @NonNull
    private final android.widget.LinearLayout addressRoot;
    @NonNull
    private final android.widget.ImageView addressIcon;
    /**
     * Read both during binding and at click time; while null, the texts are empty, both flag views
     * are hidden and every click does nothing.
     */
    @Nullable
    private top.nortador.nw.app.model.MemberAddress mAddress;

    /**
     * The three listeners are built once in the constructor and keep their source ids for the life
     * of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener infoListener;
    @Nullable
    private final android.view.View.OnClickListener choseListener;
    @Nullable
    private final android.view.View.OnLongClickListener deleteListener;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots; each index comes from the tag the layout gave that view, for example slot 5
        // is the full-address text and slot 6 the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressContent = (android.widget.TextView) bindings[5];
        // Clearing the tag that mapBindings used to find the view leaves the tag free for other
        // code; the same is done for each bound view below.
        this.addressContent.setTag(null);
        this.addressDefault = (android.widget.TextView) bindings[1];
        this.addressDefault.setTag(null);
        this.addressKaixian = (android.widget.TextView) bindings[2];
        this.addressKaixian.setTag(null);
        this.addressName = (android.widget.TextView) bindings[3];
        this.addressName.setTag(null);
        this.addressPhone = (android.widget.TextView) bindings[4];
        this.addressPhone.setTag(null);
        this.addressRoot = (android.widget.LinearLayout) bindings[0];
        this.addressRoot.setTag(null);
        this.addressIcon = (android.widget.ImageView) bindings[6];
        this.addressIcon.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // listeners
        infoListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // These numbers are the sourceId values the callbacks receive: 3 for the icon click, 2 for
        // the row long click, 1 for the row click.
        deleteListener = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        choseListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings both fills the views and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; 0x2 alone still passes
                // the 0x3 test, so the address is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it asks for a later executeBindings rather than writing the
        // views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, telling the caller this layout declares no such
        // variable.
        boolean variableSet = true;
        if (top.nortador.nw.app.BR.address == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setAddress((top.nortador.nw.app.model.MemberAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setAddress(@Nullable top.nortador.nw.app.model.MemberAddress Address) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its address changed, then requests the view
        // update.
        notifyPropertyChanged(top.nortador.nw.app.BR.address);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.MemberAddress getAddress() {
        return mAddress;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a setAddress that arrives
            // while binding is running sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fulladdressAddressFulladdress = null;
        int addressKaixianVisibilityGone1Visible0 = 0;
        java.lang.String addressMobile = null;
        java.lang.String addressRealname = null;
        top.nortador.nw.app.model.MemberAddress address = mAddress;
        int addressDefaultVisibilityGone = 0;
        int addressidefaultInt0 = 0;
        int addressiskaixianInt1 = 0;
        boolean booleanAddressIdefault1 = false;
        boolean booleanAddressIskaixian1 = false;

        // True for either bit: a new address (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With no address, every read keeps its default: the texts stay null and both
                // flags stay 0, so both badges end up hidden.
                if (address != null) {
                    // read address.isdefault
                    addressidefaultInt0 = address.isdefault;
                    // read address.mobile
                    addressMobile = address.mobile;
                    // read address.iskaixian
                    addressiskaixianInt1 = address.iskaixian;
                    // read address.fulladdress()
                    fulladdressAddressFulladdress = address.fulladdress();
                    // read address.realname
                    addressRealname = address.realname;
                }

                // read address.isdefault == 1
                booleanAddressIdefault1 = (addressidefaultInt0) == (1);
                // read address.iskaixian == 1
                booleanAddressIskaixian1 = (addressiskaixianInt1) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanAddressIdefault1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanAddressIskaixian1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read address.isdefault == 1 ? View.VISIBLE : View.GONE
                addressDefaultVisibilityGone = ((booleanAddressIdefault1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read address.iskaixian == 1 ? View.VISIBLE : View.GONE
                addressKaixianVisibilityGone1Visible0 = ((booleanAddressIskaixian1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isdefault 1 and iskaixian 0 show addressDefault and set addressKaixian to GONE,
        // which also removes its space; only the value 1 counts, so isdefault 2 hides the badge
        // too.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressContent, fulladdressAddressFulladdress);
            this.addressDefault.setVisibility(addressDefaultVisibilityGone);
            this.addressKaixian.setVisibility(addressKaixianVisibilityGone1Visible0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, addressRealname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressPhone, addressMobile);
        }
        // Listeners are attached only on a full refresh, so a new address leaves them as they are;
        // they read mAddress when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addressRoot.setOnClickListener(choseListener);
            this.addressRoot.setOnLongClickListener(deleteListener);
            this.addressIcon.setOnClickListener(infoListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given in the constructor: 1 is the row click and 3 the icon
        // click.
        switch(sourceId) {
            case 1: {
                // address
                top.nortador.nw.app.model.MemberAddress address = mAddress;
                // address != null
                boolean addressJavaLangObjectNull = false;



                // The address is read at click time, so a click after a rebind acts on the newly
                // bound address, and a null address makes the click do nothing.
                addressJavaLangObjectNull = (address) != (null);
                if (addressJavaLangObjectNull) {


                    address.chose();
                }
                break;
            }
            case 3: {
                // address
                top.nortador.nw.app.model.MemberAddress address = mAddress;
                // address != null
                boolean addressJavaLangObjectNull = false;



                addressJavaLangObjectNull = (address) != (null);
                if (addressJavaLangObjectNull) {


                    address.info();
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // address
        top.nortador.nw.app.model.MemberAddress address = mAddress;
        // address != null
        boolean addressJavaLangObjectNull = false;



        addressJavaLangObjectNull = (address) != (null);
        if (addressJavaLangObjectNull) {

            // The result of delete becomes the long-click result; with no address, false is
            // returned and the event is not consumed.
            return address.delete();
        }
        return false;
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_address under the given parent, attaching it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<top.nortador.nw.app.databinding.ItemAddressBinding>inflate(inflater, top.nortador.nw.app.R.layout.item_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the new view
        // through the tag check below.
        return bind(inflater.inflate(top.nortador.nw.app.R.layout.item_address, null, false), bindingComponent);
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemAddressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this string, such as the root of another layout, raises a
        // RuntimeException instead of being bound.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new top.nortador.nw.app.databinding.ItemAddressBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
