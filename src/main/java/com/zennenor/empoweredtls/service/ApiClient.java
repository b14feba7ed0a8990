package com.zennenor.empoweredtls.service;

import b.d.b.f_2;
import b.d.b.g_2;

import com.zennenor.empoweredtls.utils.DebugLog;

import g.f0;
import g.k;
import g.x;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily built Retrofit singletons, each with its own HTTP client; baseUrl must be set before the
 * first getter runs, and later changes to it do not affect instances already built.
 */
public class ApiClient {

    /**
     * None of these lazy initialisations is synchronised, so concurrent first calls can build more
     * than one instance.
     */
    private static Retrofit plainRetrofit, gsonRetrofit, vimeoRetrofit, defaultRetrofit, secondaryRetrofit, plainRetrofitAlt, tertiaryRetrofit, gsonRetrofitAlt;

    static f_2 gson = new g_2().c().a();

    public static  String baseUrl;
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

    private static x createHttpClient() {
        x.b_2 httpClient;
        // Only the "AZURE" backend gets pinning and the TLS 1.2 connection spec; any other name
        // gets a client with plain timeouts only.
        if (backendName.equalsIgnoreCase("AZURE")) {
            httpClient = new x.b_2();
            httpClient
                    .b(120, TimeUnit.SECONDS)
                    .a(120, TimeUnit.SECONDS);

            g.g_2.a_2 certificatePinner = new g.g_2.a_2()
                    .a(baseUrl, "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=");

            g.g_2 pins = certificatePinner.a();


            k cs = new k.a_2(k.f)
                    .a(f0.TLS_1_2)
                    .a();

            final TrustManagerProvider trustManagerProvider;
            // If trust manager setup fails, the error is logged and the client continues with the
            // default socket factory, while pinning and the connection spec are still applied.
            try {
                trustManagerProvider = new TrustManagerProvider();
                httpClient.a(trustManagerProvider, trustManagerProvider.getTrustManager());

            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                DebugLog.logInfo("Zennenor api", "Failed to create Socket connection ");
                e.printStackTrace();
            }
            httpClient.a(pins);
            // A single connection spec means only connections that satisfy it are attempted.
            httpClient.a(Collections.singletonList(cs));

        } else {
            httpClient = new x.b_2();
            httpClient
                    .a(120, TimeUnit.SECONDS)
                    .c(0, TimeUnit.SECONDS)
                    .b(120, TimeUnit.SECONDS);
        }
        return httpClient
                .a();
    }


    /**
     * Every backend name currently yields the same baseUrl.
     */
    public static String getBaseUrl() {
        switch (backendName) {
            case "AZURE":
                return baseUrl;
        }
        return baseUrl;
    }

    public static Retrofit getVimeoRetrofit() {
        // Uses a fixed host, yet on "AZURE" it still gets the pin built from baseUrl.
        if (vimeoRetrofit == null) {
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
