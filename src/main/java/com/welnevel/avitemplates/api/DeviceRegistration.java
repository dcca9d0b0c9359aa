/*
 * Request body for device registration. Gson writes the two ids under the JSON keys register_id
 * and device_id.
 */
package com.welnevel.avitemplates.api;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistration
{

    @SerializedName("register_id")
    String registerId;

    @SerializedName("device_id")
    String deviceId;

    public DeviceRegistration(String registerId, String deviceId)
    {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }

}
