// Stand-in for Firebase Realtime Database: a cancelled listen (the in-memory tree never cancels one).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
