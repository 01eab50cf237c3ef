/*
 * Presenter contract for uploading a local file given by its path.
 */
package gmail.refinewang.presenter.oss

import gmail.refinewang.presenter.BasePresenter

interface OssPresenter : BasePresenter {
    fun uploadFile(path: String)
}
