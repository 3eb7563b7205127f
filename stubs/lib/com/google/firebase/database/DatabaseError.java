// Stand-in for Firebase Realtime Database (not served by any registry): a failed operation. The
// in-memory tree has no failure of its own, so listeners here always get null.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final String details;

    DatabaseError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
