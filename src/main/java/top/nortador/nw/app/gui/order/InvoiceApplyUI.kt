/*
 * Lets the user enter invoice details for one order and submit them through the presenter.
 * onCreate creates the shared OrderInvoice with nametype 1 and the order number from the intent.
 * The type dialog switches nametype between 1 and 2 and shows or hides the tax-code row to match.
 * apply checks the fields, copies them into the same invoice and hands it to the presenter, whose
 * callback sets RESULT_OK and closes the screen.
 */
package top.nortador.nw.app.gui.order

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.OrderInvoice
import top.nortador.nw.app.presenter.InvoiceApplyPresenter
import top.nortador.nw.app.presenter.impl.InvoiceApplyPresenterImpl

class InvoiceApplyUI : BaseUI(), DialogInterface.OnClickListener {
    /**
     * Created in onCreate and changed by both onClick and apply, so neither may run before
     * onCreate.
     */
    lateinit var invoice: OrderInvoice
    /**
     * Lazy, so the presenter is built on the first apply call, after the activity exists.
     */
    private val presenter: InvoiceApplyPresenter by lazy {
        InvoiceApplyPresenterImpl(this)
    }

    companion object {
        /**
         * The caller sees RESULT_OK in onActivityResult only after a submission whose presenter
         * callback ran.
         */
        fun navToThisUI(context: Activity, ordersn: String) {
            context.startActivityForResult(Intent(context, InvoiceApplyUI::class.java)
                    .putExtra("ordersn", ordersn), 101)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_order_invoce_apply)
        invoice = OrderInvoice()
        // Starts as type 1, so the tax code stays optional until the dialog's second item is
        // picked.
        invoice.nametype = 1
        val ordersn = intent.getStringExtra("ordersn")
        findViewById<TextView>(R.id.tv_ordersn).text = ordersn
        invoice.ordersn = ordersn
        findViewById<LinearLayout>(R.id.btn_nametype).setOnClickListener { nameTypeDialog.show() }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener { apply() }
    }

    /**
     * Checks run in order: title, then code only for nametype 2, then email; the first blank one
     * shows a toast and returns before the invoice is changed.
     */
    fun apply() {
        val text = findViewById<EditText>(R.id.et_name).text.toString()
        if (text.isBlank()) {
            NwApplication.showToast("发票抬头不能为空")
            return
        }
        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (invoice.nametype == 2 && code.isBlank()) {
            NwApplication.showToast("纳税人识别号不能为空")
            return
        }
        val mail = findViewById<EditText>(R.id.et_email).text.toString()
        if (mail.isBlank()) {
            NwApplication.showToast("邮箱不能为空")
            return
        }
        invoice.name = text
        invoice.mail = mail
        // The code is stored whatever the type is, so with nametype 1 it may be blank or hold
        // leftover text.
        invoice.code = code
        // The lambda is the presenter's completion callback; the result is set before finish so
        // the caller receives it.
        presenter.apply(invoice) {
            setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    /**
     * Built once and reused; the activity itself receives the item taps.
     */
    private val nameTypeDialog: AlertDialog by lazy { AlertDialog.Builder(this).setTitle("抬头类型").setItems(arrayOf("个人", "公司"), this).setNegativeButton("取消", null).create() }
    /**
     * which is the tapped item index: 0 sets nametype 1 and hides the code row; any other index
     * sets 2 and shows it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == 0) {
            findViewById<View>(R.id.line_code).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_code).visibility = View.GONE
            invoice.nametype = 1
            findViewById<TextView>(R.id.lbl_name).text = "个人"
        } else {
            invoice.nametype = 2
            findViewById<TextView>(R.id.lbl_name).text = "公司"
            findViewById<View>(R.id.line_code).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rl_code).visibility = View.VISIBLE
        }
    }
}
