/*
 * A second empty ArticlePresenter subtype, which differs from Find1Presenter only by type.
 */
package top.nortador.nw.app.presenter

interface Find2Presenter:ArticlePresenter {


}
