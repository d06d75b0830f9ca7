package com.drabetro.cloud.listener;

/**
 * Where a sign-in was asked for.
 */
public class LoginType {
    /**
     * NewMyFragment sends this one from its name tap.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int OAENTERPLATFORM = 1;
    public static final int POAMYSUBSCRYBE = 2;
}
