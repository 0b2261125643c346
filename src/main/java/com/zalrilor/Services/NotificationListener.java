package com.zalrilor.Services;

import android.service.notification.NotificationListenerService;

/**
 * Lists the app under the system's notification access, which SplashActivity checks for.
 */
public class NotificationListener extends NotificationListenerService {
}
