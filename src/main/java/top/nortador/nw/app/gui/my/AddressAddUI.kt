/*
 * Screen for adding a new delivery address or editing an existing one. A "data" extra holding JSON
 * switches it to edit mode: the JSON is parsed into a MemberAddress and used to fill the form, and
 * without the extra a blank MemberAddress is used. onCreate then asks the areas presenter to load
 * the region tree. The region picker and every click handler are wired only once onAreaInit
 * receives that tree. The picker, the default toggle and the confirm button all write into the
 * shared addressData, which is sent for add or update; on success a "refresh" flag is stored in
 * Hawk and the screen closes.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import gmail.refinewang.view.TemplateTitle

import java.util.ArrayList
import java.util.Locale

import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.MemberAddress
import top.nortador.nw.app.model.address.AddressBean
import top.nortador.nw.app.model.address.ProvinceList
import top.nortador.nw.app.presenter.AddressPresenter
import top.nortador.nw.app.presenter.PublicAreasPresenter
import top.nortador.nw.app.presenter.impl.AddressPresenterImpl
import top.nortador.nw.app.presenter.impl.PublicAreasPresenterImpl
import top.nortador.nw.app.view.BaseSuccessView
import top.nortador.nw.app.view.PublicAreasView

class AddressAddUI : BaseUI(), PublicAreasView, BaseSuccessView {
    /**
     * These three lists run in parallel for the picker: options2Items[i] holds the cities of
     * province i, and options3Items[i][j] holds the areas of city j in province i.
     */
    private val options1Items = ArrayList<AddressBean>()
    private val options2Items = ArrayList<List<AddressBean>>()
    private val options3Items = ArrayList<List<List<AddressBean>>>()

    internal var pvAreaOptions: OptionsPickerView<AddressBean>? = null

    private val publicAreasPresenter: PublicAreasPresenter by lazy {
        PublicAreasPresenterImpl(this@AddressAddUI)
    }

    private val addressPresenter: AddressPresenter by lazy {
        AddressPresenterImpl(this@AddressAddUI)
    }

    /**
     * This is assigned on both branches of onCreate before any listener can run, so later reads
     * never hit an uninitialised lateinit.
     */
    private lateinit var addressData: MemberAddress

    companion object {
        /**
         * 前往 ThisActivity
         * @param context Context
         */
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, AddressAddUI::class.java))
        }

        /**
         * The data string is parsed as MemberAddress JSON in onCreate, and its presence alone
         * selects edit mode.
         */
        fun navToThisUI(context: Context, data: String) {
            context.startActivity(Intent(context, AddressAddUI::class.java).putExtra("data", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_address_add)

        if (intent.hasExtra("data")) {
            addressData = Gson().fromJson(intent.getStringExtra("data"), MemberAddress::class.java)
            findViewById<TemplateTitle>(R.id.title_template).setTitleText("修改地址")
            findViewById<EditText>(R.id.et_name).setText(addressData.realname)
            findViewById<EditText>(R.id.et_mobile).setText(addressData.mobile)
            findViewById<EditText>(R.id.et_address).setText(addressData.address)
            // Only a value of 0 changes the radio group here; any other value leaves the layout's
            // default selection.
            if(addressData.iskaixian == 0){
                findViewById<RadioButton>(R.id.r2).isChecked = true
            }
            // An isdefault of 0 shows ic_car_check, and any other value shows ic_car_checked; the
            // same rule is reused by the toggle below.
            if (addressData.isdefault == 0)
                findViewById<ImageView>(R.id.cart_check).setImageResource(R.drawable.ic_car_check)
            else
                findViewById<ImageView>(R.id.cart_check).setImageResource(R.drawable.ic_car_checked)
            // The region names are joined by spaces, e.g. province A, city B and area C show as "A
            // B C"; datavalue keeps whatever the parsed JSON carried.
            findViewById<TextView>(R.id.et_pac).text = String.format(
                    Locale.CHINA,
                    "%1\$s %2\$s %3\$s",
                    addressData.province,
                    addressData.city,
                    addressData.area)
        } else {
            addressData = MemberAddress()
        }

        publicAreasPresenter.loadAreas()
    }

    /**
     * This flattens the province → city → area tree into the parallel picker lists, in the same
     * order as pl.provinces.
     */
    override fun onAreaInit(pl: ProvinceList) {
        for (province in pl.provinces) {
            options1Items.add(province)

            val options2CurrentProvince = ArrayList<AddressBean>()
            options2Items.add(options2CurrentProvince)

            val options3CurrentProvince = ArrayList<List<AddressBean>>()
            options3Items.add(options3CurrentProvince)

            for (city in province.cities) {
                options2CurrentProvince.add(city)

                val options3CurrentCity = ArrayList<AddressBean>()
                options3CurrentProvince.add(options3CurrentCity)

                for (area in city.areas) {
                    options3CurrentCity.add(area)
                }
            }
        }

        // The listener indexes pl.provinces directly, which works only because the lists above
        // were built from it in the same order.
        val builder = OptionsPickerView.Builder(this,
                OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, _ ->
                    val province = pl.provinces[options1]
                    val city = province.cities[options2]
                    val area = city.areas[options3]

                    addressData.province = province.name
                    addressData.city = city.name
                    addressData.area = area.name
                    // The codes are stored space-joined in the same order as the names, e.g. codes
                    // 1, 2 and 3 become "1 2 3".
                    addressData.datavalue = String.format(
                            Locale.CHINA,
                            "%1\$s %2\$s %3\$s",
                            province.code,
                            city.code,
                            area.code)

                    findViewById<TextView>(R.id.et_pac).text =
                            String.format(Locale.CHINA,
                                    "%1\$s %2\$s %3\$s",
                                    addressData.province,
                                    addressData.city,
                                    addressData.area)

                })
                .setCyclic(false, false, false)
                .setTitleText("所在地区")
                .setContentTextSize(16)
        pvAreaOptions = OptionsPickerView<AddressBean>(builder)
        pvAreaOptions!!.setPicker(options1Items, options2Items, options3Items)

        // The confirm button and the default toggle have no listeners until the areas have loaded.
        findViewById<TextView>(R.id.et_pac).setOnClickListener({
            pvAreaOptions?.show()
        })
        findViewById<LinearLayout>(R.id.btn_check).setOnClickListener({
            // This flips between 0 and 1: 0 becomes 1, and 1 becomes 0; a value such as 2 from the
            // server becomes 1.
            addressData.isdefault = (addressData.isdefault + 1) % 2
            if (addressData.isdefault == 0)
                findViewById<ImageView>(R.id.cart_check).setImageResource(R.drawable.ic_car_check)
            else
                findViewById<ImageView>(R.id.cart_check).setImageResource(R.drawable.ic_car_checked)
        })

        findViewById<TextView>(R.id.btn_ok).setOnClickListener({
            addressData.realname = findViewById<EditText>(R.id.et_name).text.toString()
            addressData.mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            addressData.address = findViewById<EditText>(R.id.et_address).text.toString()
            // Street is cleared on every save, including edits.
            addressData.street = ""
            // When r1 is checked the value is 1; otherwise it is 0, mirroring the prefill check on
            // iskaixian above.
            addressData.iskaixian = if(findViewById<RadioButton>(R.id.r1).isChecked) 1 else 0

            // A positive id, which comes only from the parsed JSON, means update; an id of zero or
            // less is sent as a new address.
            if (addressData.id > 0) {
                addressPresenter.updateAddress(addressData)
            } else {
                addressPresenter.addAddress(addressData)
            }
        })
    }

    override fun onBaseSuccess() {
        // A true "refresh" flag is written to Hawk before this screen closes.
        Hawk.put("refresh", true)
        finish()
    }
}
