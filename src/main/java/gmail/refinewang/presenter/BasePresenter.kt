package gmail.refinewang.presenter

/**
 * Marker of every presenter.
 */
interface BasePresenter
