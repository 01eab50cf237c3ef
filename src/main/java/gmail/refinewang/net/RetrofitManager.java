/*
 * Hands out Retrofit service proxies with Gson conversion and RxJava call adapters, all over one
 * shared OkHttp client that carries HeaderInterceptor's headers. Each manager caches its Retrofit
 * and rebuilds it whenever server() plus its path no longer equals the cached base URL, so a
 * runtime change to nw.server takes effect on the next api call.
 */
package gmail.refinewang.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services over one OkHttp client. The server is the system property nw.server;
 * getInstance() serves nw.server + "api/", getInstance(3) nw.server itself (static files).
 */
public class RetrofitManager {
    public static final RetrofitManager instance = new RetrofitManager("api/");
    private static final RetrofitManager files = new RetrofitManager("");
    /**
     * Assigned after instance and files are constructed, so the constructor must not read client;
     * api only reads it once class setup has finished.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor("Android")).build();
    private final String path;
    private Retrofit retrofit;

    private RetrofitManager(String path) {
        this.path = path;
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    public static RetrofitManager getInstance(int type) {
        // Only 3 selects the root-path manager; every other value returns the api manager.
        return type == 3 ? files : instance;
    }

    public static String server() {
        return System.getProperty("nw.server", "http://localhost:8080/");
    }

    public synchronized <T> T api(Class<T> service) {
        String base = server() + path;
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            retrofit = new Retrofit.Builder().baseUrl(base).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        }
        return retrofit.create(service);
    }
}
