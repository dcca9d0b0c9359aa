package com.welnevel.avitemplates.api;

public class ClientProvider
{
    public static class CredentialClient
    {
        com.google.a.g helper;

        public CredentialClient()
        {
            helper = new com.google.a.g();
        }

        public com.google.a.f fetchCredentials()
        {
            helper.a();
            return helper.b();
        }
    }
}
