// Stand-in for Xiaomi's push SDK MiPushMessage: a pushed message; a pass-through message's content is the sender's
// payload.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    /**
     * Xiaomi's also carries title and description.
     */
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
