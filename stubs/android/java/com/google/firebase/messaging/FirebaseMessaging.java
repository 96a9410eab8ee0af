// Stand-in for Firebase Cloud Messaging (firebase-messaging), which needs Google's servers and a
// configured FirebaseApp: the token is this installation's (FirebaseInstanceId stand-in) and a topic
// subscription succeeds; both come as completed Tasks.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    // The topics this installation subscribed to, as the messaging servers would keep them.
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    //----------------------------------------------------------------------------------------------
    // Auto-init only makes the token early; here getToken makes it when first asked.
    public void setAutoInitEnabled(boolean enabled) {
    }

    //----------------------------------------------------------------------------------------------
    public Task<String> getToken() {
        return new Task<>(true, FirebaseInstanceId.getInstance().getToken());
    }

    //----------------------------------------------------------------------------------------------
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return new Task<>(true, null);
    }

    //----------------------------------------------------------------------------------------------
    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
