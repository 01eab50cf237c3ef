/*
 * Callback contract of five operations, each receiving the Article the event concerns.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.Article

interface ArticleListener {

    fun clickItem(data:Article)

    fun addCollect(data:Article)

    fun deleteCollect(data:Article)

    fun copy(data:Article)

    fun share(data:Article)

}
