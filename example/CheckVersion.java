/*
 * Reads a version-check response as JSON from standard input with Gson, then prints the app
 * version and the response's status, APK URL and update flag. It then starts a version check
 * before any API domain is set and sets the domain from the first argument afterwards. The latch
 * keeps main alive until callNewVersionCheck runs; the other callbacks do nothing.
 */
import com.google.gson.Gson;
import com.velrotro.gpms365.core.version.CheckAppVersionResponse;
import com.velrotro.gpms365.model.AppVersionModel;
import com.velrotro.gpms365.service.HttpConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/**
 * Example caller: prints what a version-check response (JSON on standard input) says, then
 * checks for a new version once the API domain (first argument) is set.
 */
public class CheckVersion {

    public static void main(String[] args) throws Exception {
        CheckAppVersionResponse response = new Gson().fromJson(
                new InputStreamReader(System.in, StandardCharsets.UTF_8), CheckAppVersionResponse.class);
        System.out.println("app version: " + AppVersionModel.getAppVersion());
        System.out.println("status: " + response.getStatus());
        System.out.println("apk url: " + response.getApkUrl());
        System.out.println("need update: " + response.isNeedUpdate());

        // One count: callNewVersionCheck releases it, and the await at the end holds main until
        // that happens.
        final CountDownLatch checked = new CountDownLatch(1);
        AppVersionModel.checkoutAppVersion(new AppVersionModel.Callback() {
            @Override public void onSuccess(String version) { }
            @Override public void onWebMaintenance() { }
            @Override public void onUpgrade(String apkUrl) { }
            @Override public void onError(String error) { }
            @Override public boolean callNewVersionCheck() {
                System.out.println("new version check at " + HttpConfig.getApiDomain());
                checked.countDown();
                return true;
            }
        });
        System.out.println("waiting for the API domain...");
        // This runs only after the check is registered, so the check has to wait for the domain,
        // and the domain it prints is this argument.
        HttpConfig.setApiDomain(args[0]);
        checked.await();
    }
}
