/*
 * Lists the member's saved addresses with search, add, edit and delete. It works in two modes set
 * by the "chose" extra. Browse mode is opened with navToThisUI(context): tapping an address opens
 * it for editing. Picking mode is opened with navToThisUI(activity, requestCode): tapping returns
 * the address as JSON to the caller, and delete does nothing. The presenter loads data into the
 * adapter, and onResume reloads it when the Hawk "refresh" flag is set.
 */
package top.nortador.nw.app.gui.my

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.ui_my_address.*
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.AddressAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.listenter.AddressListener
import top.nortador.nw.app.model.MemberAddress
import top.nortador.nw.app.presenter.MyAddressPresenter
import top.nortador.nw.app.presenter.impl.MyAddressPresenterImpl

class MyAddressUI : BaseUI(), AddressListener, android.text.TextWatcher {

    val adapter: AddressAdapter by lazy { AddressAdapter(this, this) }
    val presenter: MyAddressPresenter by lazy {
        MyAddressPresenterImpl(layoutInflater, adapter, recyclerView, this)
    }
    /**
     * Picking mode flag, read from the "chose" intent extra, with false as the default.
     */
    var isChose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_address)
        recyclerView.layoutManager = LinearLayoutManager(this)
        presenter.setRefreshLayout(refreshLayout)
        presenter.getData()
        btn_add.setOnClickListener { AddressAddUI.navToThisUI(this) }
        isChose = intent.getBooleanExtra("chose", false)
        tv_search.addTextChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // another screen flags "refresh" when the address list has changed
        if (Hawk.get<Boolean>("refresh", false)) {
            // The flag is removed before reloading, so later resumes do not reload again until
            // another screen sets it.
            Hawk.delete("refresh")
            presenter.getData()
        }
    }

    override fun info(address: MemberAddress) {
        // The address goes to AddressAddUI as a Gson JSON string for editing.
        AddressAddUI.navToThisUI(this, Gson().toJson(address))
    }

    override fun chose(address: MemberAddress) {
        if (isChose) {
            // The caller gets the picked address in the "data" extra as Gson JSON and must parse
            // it back into a MemberAddress.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", Gson().toJson(address)))
            finish()
        } else {
            info(address)
        }
    }

    override fun delete(address: MemberAddress) {
        // Deleting is blocked in picking mode, so that mode can only select.
        if (isChose) return
        // The address is removed only after the user confirms. The list reloads from the presenter
        // in the delete callback, and "取消" just closes the dialog.
        val dialog = AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("确认刪除该地址？")
                .setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                                        presenter.deleteAddress(address) {
                                            presenter.getData()
                                        }
                                    })
                .setNegativeButton("取消", null)
                .create()
        dialog.show()
    }


    companion object {

        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyAddressUI::class.java))
        }

        fun navToThisUI(context: Activity, requestCode: Int) {
            context.startActivityForResult(Intent(context, MyAddressUI::class.java).putExtra("chose", true), requestCode)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Every edit, including clearing the field, sends the trimmed text to the presenter, which
        // handles the empty query itself.
        presenter.search(s.trim().toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


}
