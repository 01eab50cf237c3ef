/*
 * Collects a refund request for one order and submits it. The order arrives as JSON in the "data"
 * extra; onCreate turns it into the refund draft and the goods list, and sets up a reason picker
 * and a picture grid. The grid has a trailing add tile; picking an image uploads it, and each
 * completed upload inserts a picture before that tile. apply reads the draft, the typed text and
 * the uploaded keys, and closes the screen once the presenter's callback runs.
 */
package top.nortador.nw.app.gui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.nostra13.universalimageloader.core.ImageLoader
import com.pizidea.imagepicker.AndroidImagePicker
import com.pizidea.imagepicker.bean.ImageItem

import gmail.refinewang.presenter.oss.OssPresenter
import gmail.refinewang.presenter.oss.OssPresenterImpl
import gmail.refinewang.presenter.oss.OssView
import gmail.refinewang.utils.ImageUrlUtil

import java.io.File

import kotlinx.android.synthetic.main.item_orderinfo_goods.view.*
import kotlinx.android.synthetic.main.ui_refund_apply.*

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.MarginDecoration4Home
import top.nortador.nw.app.adapters.RefundPicAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.listenter.RefundPicListener
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.RefundApply
import top.nortador.nw.app.model.RefundPic
import top.nortador.nw.app.presenter.RefundApplyPresenter
import top.nortador.nw.app.presenter.impl.RefundApplyPresenterImpl

/**
 * Serves as the picture adapter's click and delete listener and as the upload presenter's view, so
 * the item list changes through both paths.
 */
class RefundApplyUI : BaseUI(), RefundPicListener,OssView{


    /**
     * Filled in onCreate and changed by the reason picker; apply reads it, so it must not run
     * before onCreate.
     */
    lateinit var refund: RefundApply


    companion object {
        fun newIntent(context: Context,data:String): Intent {
            return Intent(context, RefundApplyUI::class.java)
                    .putExtra("data", data)
        }
    }

    val ossPresenter: OssPresenter by lazy {
        OssPresenterImpl(this)
    }

    private val presenter: RefundApplyPresenter by lazy {
        RefundApplyPresenterImpl(this)
    }

    private val itemDecoration by lazy {
        MarginDecoration4Home(this@RefundApplyUI)
    }

    /**
     * Built when the activity is, so it is bound to that thread's looper; callers post here
     * instead of refreshing the adapter directly.
     */
    private val handler = object :Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Uploaded pictures in order, plus at most one add tile, kept last.
     */
    public val items: ArrayList<RefundPic> = ArrayList<RefundPic>()

    public val adapter: RefundPicAdapter by lazy {
        RefundPicAdapter(this@RefundApplyUI, items, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_refund_apply)

        val order = Gson().fromJson(intent.getStringExtra("data"), OrderInfo::class.java);

        refund = RefundApply()
        refund.ordersn = order.ordersn
        // -1 means no reason chosen yet; apply refuses to submit while it stays -1.
        refund.rtype = -1
        refund.applyprice = order.price.toString()

        for (item in order.goodsList) {
            val view = layoutInflater.inflate(R.layout.item_orderinfo_goods, null)
            order_goods.addView(view)
            ImageLoader.getInstance().displayImage(
                    ImageUrlUtil.url(item.thumb), view.goods_thumb,
                    NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)
            view.goods_title.text = item.title
            view.goods_num.text = "x${item.total}"
            if (item.optionname != null) {
                view.goods_option.text = "规格：${item.optionname}"
            }
            view.goods_price.text = item.formatRp();
        }

        val reasons = ArrayList<String>();
        reasons.add("仅退款");
        reasons.add("退货退款");
        reasons.add("换货");

        //退款原因
        val reasonPicker=OptionsPickerView<String>(
                OptionsPickerView.Builder(this@RefundApplyUI,
                object :OptionsPickerView.OnOptionsSelectListener{
                    // The first wheel index doubles as rtype, so reasons must keep its order: 0
                    // refund only, 1 return and refund, 2 exchange.
                    override fun onOptionsSelect(rtype: Int, option2: Int, option3: Int, v: View?) {

                        refund.rtype=rtype
                        refund.reason=reasons[rtype]
                        tv_reason.text=refund.reason
                        refund.content=refund.content
                    }
                }).setCyclic(false,false,false)
                .setTitleText("退款原因").setContentTextSize(16));

        reasonPicker.setPicker(reasons);

        val layoutManager=GridLayoutManager(this@RefundApplyUI,4)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager=layoutManager

        // Starts the grid with only the add tile, which opens the image picker.
        val addPic= RefundPic()
        addPic.isAdd=true
        items.add(addPic)

        recyclerView.adapter=adapter

        btn_reason.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                reasonPicker.show()
            }
        })

        btn_ok.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                apply()
            }
        })

    }

    /**
     * The local file is deleted once uploaded, and the object key is kept as the picture's url.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val objectKey = request?.objectKey as String
        File(request.uploadFilePath).delete()
        val p= RefundPic()
        p.isAdd=false
        p.url=objectKey
        // Inserting at size-1 keeps the add tile last.
        items.add(items.size-1,p)
        // Caps the grid at five pictures: with 4 pictures plus the tile there are 5 items, an
        // upload makes 6, and index 5, the tile, is removed.
        if(items.size==6){
            //删除添加图标
            items.removeAt(5)
        }
        handler.sendEmptyMessage(0)
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {

    }

    /**
     * Only the add tile reacts; tapping an uploaded picture does nothing here.
     */
    override fun click(rp: RefundPic) {
        if(rp.isAdd){
            AndroidImagePicker.getInstance()
                    .pickSingle(this@RefundApplyUI,false,object :AndroidImagePicker.OnImagePickCompleteListener{
                        override fun onImagePickComplete(images: MutableList<ImageItem>?) {
                            // Single pick, so only the first returned path is uploaded.
                            ossPresenter.uploadFile(images!![0].path)
                        }
                    })
        }
    }

    /**
     * Removes by the index the picture carries, so that index must match its current place in
     * items.
     */
    override fun delete(rp: RefundPic) {
        items.removeAt(rp.index)
        // Brings the add tile back once below the cap: deleting one of 5 pictures leaves 4 with no
        // tile, so a tile is appended; if the tile is already last, nothing is added.
        if (items.size<5){
            if(!items[items.size-1].isAdd){
                var p= RefundPic()
                p.isAdd=true
                items.add(p)
            }
        }
        handler.sendEmptyMessage(0)
    }

    fun apply() {
        if (refund.rtype==-1) {
            NwApplication.showToast("请选择退款原因")
            return
        }
        refund.content = et_content.text.toString()
        // Sends only the uploaded object keys; the add tile is filtered out.
        refund.images = items.filter { !it.isAdd }.map { it.url }
        // The lambda runs only when the presenter calls it back, and it returns RESULT_OK to the
        // caller and closes this screen.
        presenter.apply(refund){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
