/*
 * Shows a read-only invoice passed in as JSON and lets the user save its image. onCreate parses
 * the "data" extra with Gson into an OrderInvoice and binds it to the layout. It then loads the
 * image into the view and wires the button to download the same URL.
 */
package top.nortador.nw.app.gui.order

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.google.gson.Gson
import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.DownloadSaveImg
import gmail.refinewang.utils.ImageUrlUtil

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.UiOrderInvoceDetailBinding
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.OrderInvoice

class InvoiceInfoUI : BaseUI(){
    companion object{
        fun navToThisUI(context:Activity,data:String){
            context.startActivityForResult(Intent(context,InvoiceInfoUI::class.java).putExtra("data",data),101)
        }
    }

    private lateinit var binding:UiOrderInvoceDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.ui_order_invoce_detail)
        // The JSON field names must match OrderInvoice for the bound values to be filled.
        val invoice = Gson().fromJson(intent.getStringExtra("data"),OrderInvoice::class.java)
        binding.invoice = invoice
        // Applies the bound values now instead of on the next frame.
        binding.executePendingBindings()
        // post defers the image load until the view has been attached; both the image and the
        // download resolve the path through ImageUrlUtil.url.
        binding.img.post { ImageLoader.getInstance().displayImage(ImageUrlUtil.url(invoice.img),binding.img) }
        binding.btnOk.setOnClickListener { DownloadSaveImg.downloadImg(this,ImageUrlUtil.url(invoice.img)) }
    }
}
