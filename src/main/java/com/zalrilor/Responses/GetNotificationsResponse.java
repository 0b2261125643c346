/*
 * Gson target for a notifications reply, holding the list found in its data field.
 */
package com.zalrilor.Responses;

import com.zalrilor.Models.Notification;

import java.util.List;

public class GetNotificationsResponse {

    private List<Notification> data;

    public List<Notification> getData() {
        return data;
    }
}
