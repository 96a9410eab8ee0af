package com.velvarel.gemapp.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Subscribes to the configured topic each time the token is refreshed.
 */
public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
	private String SUBSCRIBE_TO = "";

	/**
	 * The topic is read from settings on every refresh, so a changed setting applies next time.
	 */
	@Override
	public void onTokenRefresh() {
		// definisco SUBSCRIBE_TO 
		SUBSCRIBE_TO = Utility.GetSetting("defTopic", "/topics/gemaup");
		// Qualsiasi volta che viene refreshato il token
		FirebaseInstanceId.getInstance().getToken();
		// Mi iscrivo al topic definito nelle impostazioni
		FirebaseMessaging.getInstance().subscribeToTopic(SUBSCRIBE_TO);
	}
}
