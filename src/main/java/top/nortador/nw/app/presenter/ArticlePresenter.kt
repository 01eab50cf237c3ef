/*
 * Load-more presenter adding collect and uncollect calls whose success lambdas receive an Article.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

import top.nortador.nw.app.model.Article

interface ArticlePresenter:BaseLoadMorePresenter {

    fun addCollect(data:Article,success:(Article)->Unit)

    fun deleteCollect(data:Article,success:(Article)->Unit)

}
