/*
 * Sets up the app process at startup and offers static helpers that the rest of the app calls
 * through this class. The static block builds shared image display options; onCreate then
 * initialises push, analytics and sharing, the key-value store, the upgrade module, the HTTP
 * client and the image loader, and applies the saved locale. The instance saved by the constructor
 * is the context behind getAppContext, getLiteOrmInstance, setLocale and every toast. A
 * weak-reference map passes objects between screens, and the toast helpers share the last-shown
 * text and time to drop quick repeats.
 */
package top.nortador.nw.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v4.util.SimpleArrayMap;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.litesuits.orm.LiteOrm;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.OkLogger;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.settings.AboutUI;
import top.nortador.nw.app.util.FlexibleRoundedBitmapDisplayer;
import top.nortador.nw.app.util.Utils;

public class NwApplication extends Application {
    public final static String TAG = "TY/Ty2Application";
    /**
     * Shared display presets for image loading; they differ in whether bitmaps stay in memory, in
     * corner radius (4, 8 or 12 dp) and in the displayer used, and all but the CODE preset also
     * cache on disk.
     */
    public static final DisplayImageOptions HOME_DISPLAY_IMAGE_OPTIONS;
    public static final DisplayImageOptions DEFAULT_DISPLAY_IMAGE_OPTIONS;
    public static final DisplayImageOptions CATEGORY_DISPLAY_IMAGE_OPTIONS;
    public static final DisplayImageOptions FIND2_DISPLAY_IMAGE_OPTIONS;
    public static final DisplayImageOptions DEFAULT_DISPLAY_IMAGE_OPTIONS_SUBITEM;
    public static final DisplayImageOptions DEFAULT_DISPLAY_EXIMAGE_OPTIONS_SUBITEM;
    public static final DisplayImageOptions DEFAULT_DISPLAY_IMAGE_OPTIONS_CODE;
    /**
     * Hand-off store of weak references, so a stored object is still freed once nothing else holds
     * it.
     */
    private static SimpleArrayMap<String, WeakReference<Object>> sDataMap = new SimpleArrayMap<>();
    private static SharedPreferences sSettings;
    /**
     * Written by the constructor and read by every static helper, so those helpers need the
     * application object to exist first.
     */
    private static volatile NwApplication instance = null;
    /**
     * Text and time of the last toast shown; showToast reads them to skip repeats.
     */
    static String lastToast = "";
    static long lastToastTime = 0l;
    static LiteOrm liteOrm;

    static {
        // Each preset falls back to the launcher icon on a failed or empty URI and rounds corners
        // with a radius converted from dp through Utils.dip2px.
        HOME_DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(Utils.dip2px(instance, 12)))
                .build();
        DEFAULT_DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(Utils.dip2px(instance, 4)))
                .build();
        CATEGORY_DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(Utils.dip2px(instance, 8)))
                .build();
        FIND2_DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new FlexibleRoundedBitmapDisplayer(Utils.dip2px(instance, 8),3))
                .build();
        DEFAULT_DISPLAY_IMAGE_OPTIONS_SUBITEM = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(Utils.dip2px(instance, 4)))
                .build();
        DEFAULT_DISPLAY_EXIMAGE_OPTIONS_SUBITEM = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(Utils.dip2px(instance, 8)))
                .build();
        // No memory or disk caching and no rounding, so each display loads the image again.
        DEFAULT_DISPLAY_IMAGE_OPTIONS_CODE = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher).build();
    }
    /**
     * Builds the database on first call, under the name "ty2.json", and hands back the same object
     * after that.
     */
    public static LiteOrm getLiteOrmInstance() {
        if (liteOrm == null) {//判空优化
            liteOrm = LiteOrm.newSingleInstance(instance, "ty2.json");
        }
        return liteOrm;
    }
    /**
     * Saving this here, rather than in onCreate, makes the static helpers usable as soon as the
     * object exists.
     */
    public NwApplication() {
        instance = this;
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        // The factory must be initialised before getCloudPushService is used; the register result
        // is only logged, so a failure does not stop startup.
        PushServiceFactory.init(applicationContext);
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, the earliest hook, so classes in secondary dex files can load
        // before onCreate needs them.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // From API 24 the VM policy is replaced by one built from an empty builder, so no VM
        // checks or penalties are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());}
        //初始化阿里云通道
        initCloudChannel(this);

        // Set before setLocale at the end of onCreate, so setLocale finds the preferences ready.
        sSettings = PreferenceManager.getDefaultSharedPreferences(this);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");//QQ分享
	// Hawk must be built before any code reads or writes through it.
	Hawk.init(this).build();
        betaUpdate();
        // Directory on external storage that becomes the image loader's unlimited disk cache
        // below; it is created here so the cache has a folder to write to.
        File dir=new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "ty/images/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file=new File(Environment.getExternalStorageDirectory().getPath() +
                "/ty", "S");
        if (!file.exists()) {
            file.mkdirs();
        }
        OkLogger.debug(false);
        OkGo.init(this);
        StorageUtils.getOwnCacheDirectory(this,dir.getAbsolutePath());
        ImageLoader imageLoader=ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // Three loader threads just below normal priority, a 2 MiB memory cache, a disk cache of
        // 1024 * 1024 * 1024 bytes (1 GiB) with MD5 file names, and LIFO order, so the newest
        // requests load first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .diskCache(new UnlimitedDiskCache(dir))
                .diskCacheSize(1024 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        // Must run before any ImageLoader display call, or the loader has no configuration.
        imageLoader.init(configuration);
        // Applied last, after sSettings is loaded.
        setLocale();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the saved language again, because a new configuration from the system can bring
        // back the system locale.
        setLocale();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.w(TAG, "System is running low on memory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.w(TAG, "onTrimMemory, level: " + level);
    }

    /**
     * Returns null if called before the application object is constructed.
     */
    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static SharedPreferences getSettings() {
        return sSettings;
    }

    /**
     * Replaces any entry under the same key; the value may be collected before getData is called.
     */
    public static void storeData(String key, Object data) {
        sDataMap.put(key, new WeakReference<>(data));
    }

    /**
     * Removes the entry, so each stored object is handed out once; a second call with the same key
     * returns null, as does a collected referent.
     */
    public static Object getData(String key) {
        WeakReference<Object> ref = sDataMap.remove(key);
        return ref != null ? ref.get() : null;
    }

    /**
     * True while the key is stored, even if its referent was already collected and getData would
     * return null.
     */
    public static boolean hasData(String key) {
        return sDataMap.containsKey(key);
    }

    public static void clearData() {
        sDataMap.clear();
    }

    /**
     * Reads the "set_locale" preference and maps it to a Locale; an empty value keeps the system
     * language and nothing changes.
     */
    public static void setLocale() {
        if (sSettings == null) {
            sSettings = PreferenceManager.getDefaultSharedPreferences(instance);
        }
        String lid = sSettings.getString("set_locale", "");
        if (lid.equals("")) {
            // 当前设置项为空，保持系统当前语言设置不变
            return;
        }
        Locale locale;
        // Examples: "zh-TW" gives traditional Chinese, "zh-HK" or "zh" give Locale.CHINA, "pt-BR"
        // gives pt_BR, any "bn..." gives bn_IN.
        if (lid.equals("zh-TW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (lid.startsWith("zh")) {
            locale = Locale.CHINA;
        } else if (lid.equals("pt-BR")) {
            // 巴西语展示的时候要将国家地区分开
            locale = new Locale("pt", "BR");
        } else if (lid.equals("bn-IN") || lid.startsWith("bn")) {
            locale = new Locale("bn", "IN");
        } else  {
            // Any other code keeps only the language part: "fr-CA" becomes "fr" and "de" stays
            // "de".
            String language;
            if (lid.contains("-")) {
                // 只取"-"前的语言码
                language = lid.substring(0, lid.indexOf('-'));
            } else {
                // 其他语言直接使用同样的语言码
                language = lid;
            }
            locale = new Locale(language);
        }
        // Sets both the JVM default and the app resources, so formatting and string lookups use
        // the same language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getAppResources().updateConfiguration(config, getAppResources().getDisplayMetrics());
    }

    public static synchronized NwApplication getInstance() {
        return instance;
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_LONG, 0);
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG, 0, Gravity.BOTTOM);
    }

    public static void showToast(int resId, int resIcon) {
        showToast(resId, Toast.LENGTH_LONG, resIcon);
    }

    public static void showToast(String msg, int resIcon) {
        showToast(msg, Toast.LENGTH_LONG, resIcon, Gravity.BOTTOM);
    }

    public static void showToastShort(int resId) {
        showToast(resId, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void showToastShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void showToastShort(int resId, Object... args) {
        showToast(resId, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM, args);
    }

    public static void showToast(int resId, int duration, int resIcon) {
        showToast(resId, duration, resIcon, Gravity.BOTTOM);
    }

    /**
     * Resolves the text through the application object, so this works without an Activity.
     */
    public static void showToast(int resId, int duration, int resIcon, int gravity) {
        showToast(getInstance().getString(resId), duration, resIcon, gravity);
    }

    public static void showToast(int resId, int duration, int resIcon, int gravity,
                                 Object... args) {
        showToast(getInstance().getString(resId, args), duration, resIcon, gravity);
    }

    /**
     * Every overload ends here; the exact word 成功, null and empty text are never shown.
     */
    public static void showToast(String msg, int duration, int resIcon, int gravity) {
        if ("成功".equals(msg)) {
            return;
        }
        if (msg == null || msg.equalsIgnoreCase("")) {
            return;
        }
        // 相同内容两秒内不重复显示
        long currentTime = System.currentTimeMillis();
        // Text equal to the last one, ignoring case, is skipped for 2000 ms: last shown at 10000
        // ms, a repeat at 11500 is dropped and one at 12100 is shown; abs keeps a backward clock
        // jump from blocking toasts.
        if (!msg.equalsIgnoreCase(lastToast) || Math.abs(currentTime - lastToastTime) > 2000) {
            LayoutInflater inflater = LayoutInflater.from(getInstance());

            View view = inflater.inflate(R.layout.view_toast, null);

            TextView titleTV = (TextView) view.findViewById(R.id.title_tv);
            // Newlines become <br> so they survive the HTML parse.
            titleTV.setText(Html.fromHtml(msg.replaceAll("\n", "<br>")));

            // An icon of 0 means none, and the icon view is left as the layout defines it.
            if (resIcon != 0) {
                ImageView iconIV = (ImageView) view.findViewById(R.id.icon_iv);
                iconIV.setImageResource(resIcon);
                iconIV.setVisibility(View.VISIBLE);
            }

            Toast toast = new Toast(getInstance());
            toast.setView(view);

            // 0 and BOTTOM both keep the toast's default position; other values are centred with
            // no offset.
            if (gravity != 0 && gravity != Gravity.BOTTOM) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.setDuration(duration);
            toast.show();
            // Updated only when a toast is actually shown, so suppressed calls do not extend the
            // 2000 ms window.
            lastToast = msg;
            lastToastTime = System.currentTimeMillis();
        }
    }
    /**
     * Sets the upgrade module fields first and then calls Bugly.init with them; it starts one
     * second after init, checks automatically, saves APKs to the public Downloads folder and shows
     * a prompt again on the next launch if it was left unfinished.
     */
    void betaUpdate() {
        /***** 升级设置 *****/
        // true表示app启动自动初始化升级模块; false不会自动初始化;
        Beta.autoInit = true;
        // true表示初始化时自动检查升级; false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
        Beta.autoCheckUpgrade = true;
        // 初始化延迟(单位为毫秒)
        Beta.initDelay = 1000L;
        // 设置通知栏大图标，largeIconId为项目中的资源
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置通知栏小图标，smallIconId为项目中的资源
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
        Beta.defaultBannerId = R.mipmap.ic_launcher;

        // 设置自定义存储apk的地方
        Beta.storageDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 点击过确认的弹窗在App下次启动自动检查更新时会再次显示。
        Beta.showInterruptedStrategy = true;
        // 添加可显示升级弹窗的Activity
        Beta.canShowUpgradeActs.add(MainUI.class);
        // Upgrade prompts appear only on these two screens.
        Beta.canShowUpgradeActs.add(AboutUI.class);
        /***** 统一初始化Bugly产品，包含Beta *****/
        BuglyStrategy strategy=new BuglyStrategy();
        strategy.setAppChannel("V1");
        // Runs last so the Beta settings above are already in place, with channel "V1" from the
        // strategy.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
    }
}
