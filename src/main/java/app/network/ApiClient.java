package app.network;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.BuildConfig;
import com.zalnetia.xinshangda.exception.EmptyResponseException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the setting "SP_BASE_URL" when set, else
 * BuildConfig.PRODUCTION_URL; each request carries the stored token "SP_T" as header "token".
 */
public class ApiClient {

    private static ApiClient instance;

    // The token is read per request, so a token stored after the service was built still goes out.
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        Request request = chain.request();
        if (!token.isEmpty()) {
            request = request.newBuilder().header("token", token).build();
        }
        Response response = chain.proceed(request);
        if (response.body() != null && response.body().contentLength() == 0) {
            throw new EmptyResponseException();
        }
        return response;
    }).build();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The base URL, ending in '/'; FarenConfirmActivity's direct calls use it too.
     */
    public static String baseUrl() {
        String baseUrl = (String) PreferenceHelper.getInstance().getValue("SP_BASE_URL", String.class);
        if (baseUrl.isEmpty()) {
            baseUrl = BuildConfig.PRODUCTION_URL;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return baseUrl;
    }

    /**
     * @param timeout the callers' 1 or 2, in units of 30 seconds
     */
    public <T> T createService(Class<T> service, int timeout) {
        String baseUrl = baseUrl();
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(30L * timeout, TimeUnit.SECONDS)
                .readTimeout(30L * timeout, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(timed)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
