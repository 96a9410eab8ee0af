/*
 * Runs FirebaseInstanceIDService through create and startCommand and checks that the topic stored
 * in Settings under defTopic ends up subscribed.
 */
package com.velvarel.gemapp.services;

import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvarel.gemapp.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirebaseInstanceIDServiceTest extends AppTestBase {

    /** A token refresh subscribes to the topic set in Settings. */
    @Test
    public void subscribesToSettingsTopic() {
        Utility.SetSetting("defTopic", "/topics/magazzino");
        // The service is created and started once with start id 1.
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("/topics/magazzino"));
    }
}
