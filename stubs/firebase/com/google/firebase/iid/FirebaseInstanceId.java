/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The real token comes only from
 * Google's servers, which no machine here reaches; this one gives a random token made once per run.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
