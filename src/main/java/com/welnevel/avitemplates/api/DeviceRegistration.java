package com.welnevel.avitemplates.api;

public class DeviceRegistration
{

    @com.google.gson.annotations.SerializedName("register_id")
    String registerId;

    @com.google.gson.annotations.SerializedName("device_id")
    String deviceId;

    public DeviceRegistration(String registerId, String deviceId)
    {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }

}
