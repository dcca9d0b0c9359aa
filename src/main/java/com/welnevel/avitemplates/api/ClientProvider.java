package com.welnevel.avitemplates.api;

public class ClientProvider
{
    public static class CredentialClient
    {
        com.google.gson.GsonBuilder helper;

        public CredentialClient()
        {
            helper = new com.google.gson.GsonBuilder();
        }

        public com.google.gson.Gson fetchCredentials()
        {
            helper.setLenient();
            return helper.create();
        }
    }
}
