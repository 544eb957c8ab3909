/*
 * Builds one shared Retrofit instance for the app's HTTP API and hands it out through a lazily
 * created singleton. The constructor calls initRetrofit once. That method combines four parts: a
 * Gson converter with a custom adapter for Map<String, Object> values, a custom call adapter
 * factory, an OkHttp client with three interceptors, and fixed timeouts. Callers use
 * getInstance().getRetrofit() to create service interfaces.
 */
package app.network.client;

import app.network.interceptor.EncryptInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoggingInterceptor;
import bjdh.mhVk.ugnI.oRJf.network.impl.AdapterFactory;
import com.channel.config.ChannelConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.strings.codec.StringDecoder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.device.info.ObjectTypeAdapter;

public class ApiClient {

    private static ApiClient instance;
    /**
     * Field initializers run before the constructor body, so baseUrl (the channel id followed by a
     * decoded suffix) is already set when initRetrofit reads it.
     */
    private final String baseUrl = ChannelConfig.getChannelId() + StringDecoder.decode("");
    private Retrofit retrofit;

    private ApiClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        // Registering ObjectTypeAdapter for exactly Map<String, Object> makes Gson use it wherever
        // that type is declared, such as GameInfo.deviceInfo and SyncData.userInfo.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new ObjectTypeAdapter()).create();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new AdapterFactory())
                .baseUrl(baseUrl)
                .client(
                        new OkHttpClient.Builder()
                                .addInterceptor(new EncryptInterceptor())
                                .addInterceptor(new HeaderInterceptor())
                                .addInterceptor(new LoggingInterceptor())
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(15, TimeUnit.SECONDS)
                                .build()
                )
                .build();
    }

    static class SingletonHolder {
        static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        // SingletonHolder is initialized by the JVM on first access, so INSTANCE is built once;
        // the instance field only caches that reference.
        if (instance == null) {
            instance = SingletonHolder.INSTANCE;
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
