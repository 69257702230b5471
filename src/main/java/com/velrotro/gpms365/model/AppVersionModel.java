package com.velrotro.gpms365.model;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppVersionModel {

    /**
     * Функция вернет версию приложения.
     * @return строка версии.
     */
    public static String getAppVersion() {
        return "1.12.2951";
    }

    //
    // Inner classes
    //

    public interface Callback {
        /**
         * Call when get success response
         * @param version string version
         */
        void onSuccess(String version);

        /**
         * Call when get web maintenance response
         */
        void onWebMaintenance();

        /**
         * Call when get upgrade response
         * @param apkUrl string apk url
         */
        void onUpgrade(String apkUrl);

        /**
         * Call when get fail response
         * @param error string error
         */
        void onError(String error);

        boolean callNewVersionCheck();
    }

    //
    // Static fields
    //

    /** Class tag */
    private static String TAG = AppVersionModel.class.getSimpleName();

    /**
     * Non-null only while a retry timer is pending.
     */
    private static Disposable mCheckoutAppVersionDisposable;

    //
    // Static methods
    //

    /**
     * Check if need to upgrade application.
     * Retries after 5 seconds while the API domain is not set.
     * @param callback result callback
     */
    @SuppressLint("CheckResult")
    public static void checkoutAppVersion(@NonNull final Callback callback) {
        // Until the API domain is set, no request is made and a retry is scheduled 5 seconds
        // later.
        if (HttpConfig.getApiDomain().isEmpty()) {
            // Keeps at most one pending timer, so calls during the wait add no retries and only
            // the first caller's callback is kept.
            if (mCheckoutAppVersionDisposable == null) {
                mCheckoutAppVersionDisposable = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) throws Exception {
                                // Cleared before retrying so that, if the domain is still empty, a
                                // new timer can be scheduled.
                                mCheckoutAppVersionDisposable = null;
                                checkoutAppVersion(callback);
                            }
                        });
            }
            return;
        }

        if (callback.callNewVersionCheck()) {
            // The version check request is not performed.
        }
    }

}
