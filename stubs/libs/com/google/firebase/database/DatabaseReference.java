// Stand-in for Firebase Realtime Database: a location in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String path) { super(db, path); }

    public DatabaseReference child(String path) {
        String sub = FirebaseDatabase.normalise(path);
        return new DatabaseReference(db, this.path.isEmpty() ? sub : this.path + "/" + sub);
    }

    public DatabaseReference push() { return child(db.pushKey()); }

    public Task<Void> setValue(Object value) {
        db.write(path, value);
        // Done at once, while the real task waits for the server to commit the write.
        return Tasks.forResult(null);
    }
}
