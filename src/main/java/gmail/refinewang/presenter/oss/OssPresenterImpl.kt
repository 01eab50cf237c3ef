/*
 * Uploads a local image to Alibaba Cloud OSS in two steps. A MemberApi call first fetches
 * temporary STS credentials, and on success the file is put under a new date-stamped random key.
 * The put runs asynchronously and reports completion or failure straight to the view, which is
 * itself the OSS completion callback. Failures of the credential request go to BaseSubscriber, and
 * no upload is started.
 */
package gmail.refinewang.presenter.oss

import android.annotation.SuppressLint

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest

import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.presenter.BasePresenterImpl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.OssCredential

class OssPresenterImpl(ossView: OssView) : BasePresenterImpl<OssView>(ossView), OssPresenter {

    override fun uploadFile(path: String) {
        RetrofitManager.instance.api(MemberApi::class.java).oss()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<OssCredential>> {
                    override fun requestSuccess(resp: BaseResp<OssCredential>) {
                        upload(resp.data, path)
                    }
                }))
    }

    private fun upload(credential: OssCredential, path : String) {
        // The pattern uses the device's default time zone, so the folder name is the local date.
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyyMMdd")
        val date = format.format(Date())
        val uuid = UUID.randomUUID()
        // Gives keys of the form u/avatar/<yyyyMMdd>/<32 hex characters>.jpg, because the UUID's
        // hyphens are removed, so two uploads on the same day do not clash.
        val objectKey = "u/avatar/$date/${uuid.toString().replace("-", "")}.jpg"
        // 构造上传请求
        val put = PutObjectRequest("nwlsyimg", objectKey, path)

        // 访问凭证
        val accessKeyId = credential.accessKeyId
        val accessKeySecret = credential.accessKeySecret
        val securityToken = credential.securityToken
        // The key id, secret and security token come together from one credential response, and
        // OSS accepts them only as a set.
        val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)

        // 配置
        val conf = ClientConfiguration()
        // Connect and socket timeouts of 15 seconds each, at most 5 concurrent requests, and up to
        // 2 retries after an error.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2

        // 访问OSS
        val oss = OSSClient(NwApplication.getInstance(), RetrofitManager.server().removeSuffix("/"), credentialProvider, conf)
        // Runs on the OSS client's own threads and calls the view back on success or failure, so
        // the view must handle both outcomes.
        oss.asyncPutObject(put, mView)
    }
}
