// Stand-in for React Native's ReactCookieJarContainer: the cookie jar of JS's HTTP client, kept in memory.
package com.facebook.react.modules.network;

import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ReactCookieJarContainer implements CookieJar {
    /**
     * Holds cookies itself; React Native's class passes them to a jar set on it.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie c : received) {
            cookies.removeIf(old -> old.name().equals(c.name()) && old.domain().equals(c.domain()));
            cookies.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : cookies) if (c.matches(url) && c.expiresAt() > System.currentTimeMillis()) out.add(c);
        return out;
    }
}
