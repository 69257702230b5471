/*
 * Holds the app's API domain in one static volatile field, so a value set on one thread is seen by
 * readers on other threads; the empty string means not set.
 */
package com.velrotro.gpms365.service;

/**
 * The app's API domain; empty until the app sets it.
 */
public class HttpConfig {

    /** API domain, "" while not set. */
    private static volatile String mApiDomain = "";

    /**
     * @return the API domain, or "" while it is not set.
     */
    public static String getApiDomain() {
        return mApiDomain;
    }

    /**
     * @param apiDomain the API domain
     */
    public static void setApiDomain(String apiDomain) {
        mApiDomain = apiDomain;
    }
}
