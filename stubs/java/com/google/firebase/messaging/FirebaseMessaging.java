/* Stand-in for Firebase (not served by the registry). */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the topics the app subscribes to; no messaging server is reached. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
