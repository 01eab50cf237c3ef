/*
 * Load-more presenter declared without a body, so it adds nothing.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface StoreOrderPresenter:BaseLoadMorePresenter
