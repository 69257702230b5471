/*
 * Runs AppVersionModel's wait for the API domain on virtual time by swapping the computation
 * scheduler for a TestScheduler. Two checks start while the domain is empty. The test asserts that
 * callNewVersionCheck runs only after the domain is set, and only once across both checks.
 */
package com.velrotro.gpms365.model;

import static org.junit.Assert.assertEquals;

import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class AppVersionModelTest {

    /**
     * Counts callNewVersionCheck calls; JUnit creates a new instance for each test, so the count
     * starts at 0.
     */
    private int mChecks;

    @After
    public void tearDown() {
        // The Rx plugin hooks and HttpConfig are static, so both are restored here, or later tests
        // would see this scheduler and domain.
        RxJavaPlugins.reset();
        HttpConfig.setApiDomain("");
    }

    @Test
    public void checkWaitsForTheApiDomainWithOneTimer() {
        final TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler s) {
                return scheduler;
            }
        });
        AppVersionModel.Callback callback = new AppVersionModel.Callback() {
            @Override public void onSuccess(String version) { }
            @Override public void onWebMaintenance() { }
            @Override public void onUpgrade(String apkUrl) { }
            @Override public void onError(String error) { }
            @Override public boolean callNewVersionCheck() {
                mChecks++;
                return true;
            }
        };
        AppVersionModel.checkoutAppVersion(callback);
        AppVersionModel.checkoutAppVersion(callback);
        // Five virtual seconds with an empty domain must trigger no check.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(0, mChecks);

        HttpConfig.setApiDomain("https://api.example.test/");
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        // The count is one, not two: the second checkoutAppVersion call must not add its own
        // check.
        assertEquals(1, mChecks);
    }
}
