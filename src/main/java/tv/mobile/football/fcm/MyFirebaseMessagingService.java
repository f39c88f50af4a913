/*
 * Firebase messaging service. It fills its injected fields from the app component when it is
 * created. Each message's data map goes through Notification.fromMap, the result is shown, and any
 * message that maps to null is dropped.
 */
package tv.mobile.football.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import tv.mobile.football.App;
import tv.mobile.football.model.Notification;
import tv.mobile.football.pref.SharedPreferencesHelper;

/**
 * Turns each push data message into a Notification; Notification.show checks the user's
 * setting for its type.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any message is handled. App.get casts the
        // application context, so the application class must be App.
        App.get(this).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Notification notification = Notification.fromMap(remoteMessage.getData());
        if (notification != null) {
            notification.show(this);
        }
    }
}
