/*
 * View contract that also serves as the OSS completion callback for each put-object upload.
 */
package gmail.refinewang.presenter.oss

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import top.nortador.nw.app.view.BaseView

interface OssView : BaseView, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
}
