/* Stand-in for Firebase (not served by the registry). */
package com.google.firebase.perf.network;

/** Performance monitoring is not measured here: the connection is handed on as it is. */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
