/*
 * Stand-in for Firebase's DatabaseError. The in-memory database never cancels a listener, so none
 * is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
