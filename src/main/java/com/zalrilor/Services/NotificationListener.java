/*
 * Notification listener service with no overrides, relying entirely on
 * NotificationListenerService.
 */
package com.zalrilor.Services;

import android.service.notification.NotificationListenerService;

public class NotificationListener extends NotificationListenerService {
}
