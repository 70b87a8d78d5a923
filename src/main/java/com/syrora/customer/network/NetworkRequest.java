package com.syrora.customer.network;

import android.content.Context;

import com.syrora.customer.R;
import com.syrora.customer.utils.CustomerApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static factory of the {@link RestApi} instances. Each base URL is a string resource of
 * res/values/config.xml; one Retrofit is built per base URL and kept for later calls.
 */
public class NetworkRequest {

    private static final long TIMEOUT_SECONDS = 30;

    private static final Map<String, RestApi> INSTANCES = new ConcurrentHashMap<>();

    private static OkHttpClient httpClient;

    private NetworkRequest() {
    }

    /** The app backend. */
    public static RestApi getInstance() {
        return forBaseUrl(R.string.base_url_api);
    }

    /** The backend's profile calls (feedback, emailed receipts). */
    public static RestApi getInstanceProfile() {
        return forBaseUrl(R.string.base_url_profile);
    }

    /** Reverse geocoding, and the server time read from the reply's Date header. */
    public static RestApi getInstanceGeocode() {
        return forBaseUrl(R.string.base_url_google);
    }

    /** Time zone of a point. */
    public static RestApi getInstanceTimeZone() {
        return forBaseUrl(R.string.base_url_google);
    }

    /** Place details (coordinates of a place id). */
    public static RestApi getInstanceLatitudeLongitude() {
        return forBaseUrl(R.string.base_url_google);
    }

    /** Runs the request on the io scheduler and delivers the result on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** As {@link #applySchedulers()}, for a call made from the given screen. */
    public static <T> Observable.Transformer<T, T> applySchedulers(Context context) {
        return applySchedulers();
    }

    private static RestApi forBaseUrl(int urlResId) {
        String baseUrl = CustomerApp.getAppContext().getString(urlResId);
        RestApi api = INSTANCES.get(baseUrl);
        if (api == null) {
            synchronized (NetworkRequest.class) {
                api = INSTANCES.get(baseUrl);
                if (api == null) {
                    api = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build()
                            .create(RestApi.class);
                    INSTANCES.put(baseUrl, api);
                }
            }
        }
        return api;
    }

    /** One OkHttp client (connection pool and dispatcher) for every instance; also used by PlaceApi. */
    static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }
}
