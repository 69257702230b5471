/*
 * Parses hand-built JSON into CheckAppVersionResponse with Gson and asserts what its status, APK
 * URL and need-update getters return. The helpers nest: entry builds one version object,
 * withVersions wraps entries in the data array of a common.success response, and parse runs Gson
 * on the result.
 */
package com.velrotro.gpms365.core.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velrotro.gpms365.model.AppVersionModel;

import org.junit.Test;

public class CheckAppVersionResponseTest {

    private static CheckAppVersionResponse parse(String json) {
        return new Gson().fromJson(json, CheckAppVersionResponse.class);
    }

    private static CheckAppVersionResponse withVersions(String entries) {
        return parse("{\"code\":\"common.success\",\"data\":[" + entries + "]}");
    }

    /**
     * The type goes in unquoted as a JSON number, and the tests treat 1 as Android. The version
     * and url are inserted without escaping, so they must hold no quotes.
     */
    private static String entry(int type, String version, String url) {
        return "{\"mobileOsType\":" + type + ",\"version\":\"" + version
                + "\",\"downloadUrl\":\"" + url + "\"}";
    }

    @Test
    public void statusMapsSuccessAndKeepsOtherCodes() {
        assertEquals("0000", parse("{\"code\":\"common.success\"}").getStatus());
        assertEquals("auth.expired", parse("{\"code\":\"auth.expired\"}").getStatus());
    }

    @Test
    public void apkUrlIsTheFirstAndroidEntrysUrl() {
        // A type-2 entry comes first and two type-1 entries follow, so the expected URL shows that
        // the first type-1 entry in array order wins, not the latest version.
        assertEquals("https://a/1.apk", withVersions(entry(2, "9.0", "https://ios")
                + "," + entry(1, "9.0", "https://a/1.apk")
                + "," + entry(1, "9.1", "https://a/2.apk")).getApkUrl());
        assertNull(parse("{\"code\":\"common.success\"}").getApkUrl());
        // An empty data array must give null, just as a missing one does.
        assertNull(withVersions("").getApkUrl());
    }

    @Test
    public void updateIsNeededOnlyWhenTheAndroidVersionDiffers() {
        String current = AppVersionModel.getAppVersion();
        // This passes only while the app's own version is not 1.13.0.
        assertTrue(withVersions(entry(1, "1.13.0", "u")).isNeedUpdate());
        // The Android entry matches the app version, so no update is needed even though the other
        // platform lists a different version.
        assertFalse(withVersions(entry(2, "1.13.0", "u") + "," + entry(1, current, "u")).isNeedUpdate());
        assertFalse(withVersions(entry(2, "1.13.0", "u")).isNeedUpdate());
    }
}
