/*
 * ArticlePresenter subtype that adds no members, so it offers exactly ArticlePresenter's
 * operations.
 */
package top.nortador.nw.app.presenter

interface Find1Presenter:ArticlePresenter {


}
