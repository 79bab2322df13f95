// Stand-in for Firebase Realtime Database: listening at a location.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase db;
    final String path;

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addChildListener(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { db.addSingleListener(path, listener); }

    public void removeEventListener(ChildEventListener listener) { db.removeChildListener(listener); }

    public void removeEventListener(ValueEventListener listener) { db.removeSingleListener(listener); }
}
