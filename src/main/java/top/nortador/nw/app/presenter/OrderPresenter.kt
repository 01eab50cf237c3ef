/*
 * Load-more presenter that adds no members of its own.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface OrderPresenter:BaseLoadMorePresenter {


}
