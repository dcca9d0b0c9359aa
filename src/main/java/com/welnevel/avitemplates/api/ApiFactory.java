package com.welnevel.avitemplates.api;

import c.m;

import com.welnevel.avitemplates.TheVideoStatusApp;

public class ApiFactory
{
    public static VideoApi create()
    {
        return new m.a_2()
            .a("http://videos.example/public/index1.php/api/")
            .a(c.a.a.a_2.a())
            .a(TheVideoStatusApp.getInstance().getClient())
            .a()
            .a(VideoApi.class);
    }
}
