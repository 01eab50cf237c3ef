/*
 * Splash screen that asks for any missing runtime permissions on Android M and later, then
 * schedules a delayed message whose handler binds the push account for the current user and opens
 * MainUI. init() shows an ad image fetched by the ad presenter and can replace the default delay
 * with the ad's own timeout. The isrunning flag, set in onCreate and cleared by the handler and
 * onDestroy, makes sure the jump runs at most once. A separate location path (load, loc,
 * TyLocationListener) starts a single Baidu location fix, also schedules a jump, and cancels
 * pending jumps when valid coordinates arrive for a stored user id.
 */
package top.nortador.nw.app.gui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk
import gmail.refinewang.net.Logger
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.presenter.ad.AdSinglePresenter
import top.nortador.nw.app.presenter.ad.AdSinglePresenterImpl
import java.util.concurrent.TimeUnit

class StartUI : BaseUI(){

    var isrunning = false
    val adPresenter: AdSinglePresenter by lazy { AdSinglePresenterImpl(this) }
    companion object {
        /**
         * Request code that onRequestPermissionsResult matches; any other code goes to the
         * superclass.
         */
        private val REQUEST_PHONE_PERMISSIONS = 0
    }

    /**
     * Every message sent in this class uses what = 0, so removeMessages(0) cancels any pending
     * jump and the next send restarts the countdown.
     */
    val handler = object :Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Only the first jump runs, and none after the screen is gone.
            if (!isrunning) return
            isrunning =false
            userInfo()?.let {
                // The account is bound with the user id as a string, and both callbacks ignore the
                // result, so navigation never waits on the push service.
                PushServiceFactory.getCloudPushService().bindAccount(it.id.toString(),object :CommonCallback{
                    override fun onSuccess(response: String?) {
                    }

                    override fun onFailed(errorCode: String?, errorMessage: String?) {
                    }
                })
            }
            startActivity(Intent(NwApplication.getInstance(), MainUI::class.java))
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_start)
        isrunning = true
        // Collects only the permissions that are not yet granted, so the dialog asks for just
        // those.
        var requestPermission = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
                requestPermission.add(Manifest.permission.INTERNET)
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                requestPermission.add(Manifest.permission.READ_PHONE_STATE)
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                requestPermission.add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                requestPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            // With nothing missing, init runs at once; otherwise init waits for
            // onRequestPermissionsResult.
            if(requestPermission.size==0)
            {
                init()
            }else
            {
                requestPermissions(requestPermission.toTypedArray(), REQUEST_PHONE_PERMISSIONS)
            }
        } else {
            init();
        }
    }

    fun init(){
        // Default 2-second jump, so the splash still closes if the ad request never answers.
        handler.sendEmptyMessageDelayed(0,TimeUnit.SECONDS.toMillis(2));
        // The success callback shows the ad image and may replace the timer; the image load is
        // posted to the view, which puts it on the UI thread.
        adPresenter.initByType("1",{
            findViewById<ImageView>(R.id.img).post(Runnable {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(it.adv_img),findViewById<ImageView>(R.id.img))
            })
            // Timeout values below 1000 are read as seconds and larger ones as milliseconds, e.g.
            // "5" gives 5000 ms and "3000" gives 3000 ms; the old message is removed first so only
            // this delay stays pending.
            it.timeout?.let {
                handler.removeMessages(0);
                if(it.toInt()<1000)
                    handler.sendEmptyMessageDelayed(0,TimeUnit.SECONDS.toMillis(it.toLong()))
                else
                    handler.sendEmptyMessageDelayed(0,it.toLong())
            }
        }
        ,{
                // On failure another 2-second message is queued beside the one from init;
                // whichever fires first jumps, and isrunning makes the second one return early.
                handler.sendEmptyMessageDelayed(0,TimeUnit.SECONDS.toMillis(2));
            })
    }

    /**
     * Built lazily on the application context, so it only exists once loc() first touches it.
     */
    val locationClient: LocationClient by lazy { LocationClient(getApplicationContext()) }
    fun loc(){
        val option = LocationClientOption();
        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)

        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.coorType = "GCJ02"

        //设置发起定位请求的间隔，单位ms，0代表单次定位
        option.scanSpan = 0

        //设置是否使用gps
        option.openGps = true

        option.autoNotifyMinDistance = 0

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
        //设置是否在stop的时候杀死定位进程
        option.isIgnoreKillProcess = true
        //设置是否收集Crash信息
        option.isIgnoreCacheException = true

        //设置是否提醒伪造定位风险
        option.enableSimulateGps = false
        // Options and the listener must be set before start() so the first fix uses them.
        locationClient.setLocOption(option)
        locationClient.registerNotifyLocationListener(locationListener)
        locationClient.start()
    }
    fun load(){
        loc()
        // 5-second fallback jump in case no location arrives.
        handler.sendEmptyMessageDelayed(0,TimeUnit.SECONDS.toMillis(5));
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            // Only the first result decides, so init runs when the first requested permission is
            // granted; otherwise the screen closes.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init()
            } else {
                NwApplication.showToast(getString(R.string.need_permission));
                finish()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun isLocationEnabled(): Boolean {
        // On KitKat and later a missing LOCATION_MODE setting counts as disabled; older versions
        // treat any non-empty allowed-providers string as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            var locationMode = 0
            try {
                locationMode = Settings.Secure.getInt(
                    getContentResolver(),
                    Settings.Secure.LOCATION_MODE
                )

            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF

        } else {
            val locationProviders = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isrunning = false;
        // A null token removes every pending message, so no jump fires after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun translucentStatusBar() = true

    inner class TyLocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // With no stored user id the fix is ignored and the client is left running.
            if(Hawk.get<String>("U.Info.Id","").isNullOrBlank())return
            var latitude = location.latitude;    //获取纬度信息
            var longitude = location.longitude;    //获取经度信息
            var altitude = location.altitude;    //获取高度信息
            Logger.d("latitude:$latitude,longitude:$longitude,altitude:$altitude")
            locationClient.stop();
            // Both coordinates must be positive and not Double.MIN_VALUE; only then is the pending
            // jump cancelled, which keeps the splash on screen.
            if(latitude!=null&&latitude>0&&latitude!=Double.MIN_VALUE)
            {
                if(longitude!=null&&longitude>0&&longitude!=Double.MIN_VALUE)
                {
                    handler.removeMessages(0);
                }
            }
        }

    }
    /**
     * Lazily created and registered with the client in loc().
     */
    val locationListener: TyLocationListener by lazy { TyLocationListener() }
}
