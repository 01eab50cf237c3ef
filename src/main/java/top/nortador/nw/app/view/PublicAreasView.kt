/*
 * Receives the ProvinceList once the area data has been initialised.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.address.ProvinceList

interface PublicAreasView : BaseView {
    fun onAreaInit(pl : ProvinceList)
}
