// Stand-in for Firebase Realtime Database (not served by any registry): its exception.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
