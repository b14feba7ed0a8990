/*
 * Builds and caches Retrofit instances for the app's HTTP calls. Each instance is created lazily
 * on its first request and reused after that. Every instance gets its own OkHttpClient from
 * createHttpClient, whose setup depends on the static backendName. For "AZURE" it pins the base
 * URL's host to one certificate hash, allows only TLS 1.2 and installs a custom socket factory;
 * for any other value it only sets timeouts. baseUrl must be assigned before the first getter
 * runs, because each instance captures the value current at that moment and later changes do not
 * reach instances already built.
 */
package com.zennenor.empoweredtls.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zennenor.empoweredtls.utils.DebugLog;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Each field stays null until its getter first runs; from then on the getter returns the same
     * object and never rebuilds it, even if baseUrl or backendName change later.
     */
    private static Retrofit plainRetrofit, gsonRetrofit, vimeoRetrofit, defaultRetrofit, secondaryRetrofit, plainRetrofitAlt, tertiaryRetrofit, gsonRetrofitAlt;

    /**
     * Lenient Gson shared by the getGsonRetrofit, getVimeoRetrofit and getGsonRetrofitMain
     * converters; the other getters use a default Gson instead.
     */
    static Gson gson = new GsonBuilder().setLenient().create();

    public static  String baseUrl;
   /**
    * Read on every createHttpClient call: "AZURE", compared ignoring case, selects the pinned TLS
    * client, and any other value selects the timeout-only client.
    */
   public static String backendName = "AZURE";


    public static Retrofit getDefaultRetrofit() {
        if (defaultRetrofit == null) {
            defaultRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return defaultRetrofit;
    }

    public static Retrofit getGsonRetrofit() {
        if (gsonRetrofit == null) {
            gsonRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return gsonRetrofit;
    }

    public static Retrofit getPlainRetrofit() {
        if (plainRetrofit == null) {
            plainRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return plainRetrofit;
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClient;
        if (backendName.equalsIgnoreCase("AZURE")) {
            httpClient = new OkHttpClient.Builder();
            httpClient
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS);

            // The pin is keyed by the host of baseUrl, so HttpUrl.get needs baseUrl to be a valid
            // http or https URL here even when the Vimeo instance is being built. Requests to
            // other hosts are not checked against this hash.
            CertificatePinner.Builder certificatePinner = new CertificatePinner.Builder()
                    .add(HttpUrl.get(baseUrl).host(), "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=");

            CertificatePinner pins = certificatePinner.build();


            // Starts from OkHttp's MODERN_TLS cipher suites but allows only TLS 1.2; since this is
            // the only spec set below, cleartext connections and other TLS versions are refused.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            final TrustManagerProvider trustManagerProvider;
            try {
                trustManagerProvider = new TrustManagerProvider();
                // If creating the provider throws, this line is skipped and the builder keeps
                // OkHttp's default socket factory; the pinning and the TLS spec below are still
                // applied.
                httpClient.sslSocketFactory(trustManagerProvider, trustManagerProvider.getTrustManager());

            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                DebugLog.logInfo("Zennenor api", "Failed to create Socket connection ");
                e.printStackTrace();
            }
            httpClient.certificatePinner(pins);
            httpClient.connectionSpecs(Collections.singletonList(cs));

        } else {
            httpClient = new OkHttpClient.Builder();
            // In OkHttp a write timeout of zero means writes have no time limit; connects and
            // reads still time out after 120 seconds.
            httpClient
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS);
        }
        return httpClient
                .build();
    }


    public static String getBaseUrl() {
        // Both the single case and the fallthrough return baseUrl, so for any non-null backendName
        // the result is the same.
        switch (backendName) {
            case "AZURE":
                return baseUrl;
        }
        return baseUrl;
    }

    public static Retrofit getVimeoRetrofit() {
        if (vimeoRetrofit == null) {
            // This base URL is fixed and does not depend on baseUrl. The client still comes from
            // createHttpClient, so in the AZURE setup it carries the baseUrl host pin and the TLS
            // 1.2-only spec.
            vimeoRetrofit = new Retrofit.Builder()
                    .baseUrl("https://player.vimeo.com/")
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return vimeoRetrofit;
    }

    public static  Retrofit getSecondaryRetrofit() {
        if (secondaryRetrofit == null) {
            secondaryRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return secondaryRetrofit;
    }

    public static Retrofit getPlainRetrofitAlt() {
        if (plainRetrofitAlt == null) {
            plainRetrofitAlt = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return plainRetrofitAlt;
    }

    public static Retrofit getTertiaryRetrofit() {
        if (tertiaryRetrofit == null) {
            tertiaryRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return tertiaryRetrofit;
    }

    public static  Retrofit getGsonRetrofitMain() {
        if (gsonRetrofitAlt == null) {
            gsonRetrofitAlt = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return gsonRetrofitAlt;
    }

}
