package tv.mobile.football.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import tv.mobile.football.R;

/**
 * Builds the Retrofit ApiClient. All clients share one OkHttp client and its disk cache; each one
 * marks responses cacheable for the given number of seconds.
 */
public class ServiceGenerator {

    private static final String CACHE_DIR_NAME = "http-cache";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static final Gson sGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private static OkHttpClient sBaseClient;

    public static ApiClient getApiClient(Context context, int maxAgeSeconds) {
        OkHttpClient client = getBaseClient(context).newBuilder()
                .addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAgeSeconds)
                        .build())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(sGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(ApiClient.class);
    }

    // One Cache per directory: two open Cache instances on the same folder would corrupt it.
    private static synchronized OkHttpClient getBaseClient(Context context) {
        if (sBaseClient == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR_NAME);
            sBaseClient = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .build();
        }
        return sBaseClient;
    }
}
