/*
 * Load-more presenter with an empty body, so it adds nothing.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface RefundsPresenter:BaseLoadMorePresenter {

}
