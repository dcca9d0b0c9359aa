package com.welnevel.avitemplates.api;

public class DeviceRegistration
{

    @com.google.a.a.c_2(a = "register_id")
    String registerId;

    @com.google.a.a.c_2(a = "device_id")
    String deviceId;

    public DeviceRegistration(String registerId, String deviceId)
    {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }

}
