/*
 * Screen contract that receives the raw response after an add-to-cart request.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.BaseResponse

interface AddCartView : BaseView {
    fun addCartCallback(response: BaseResponse)
}
