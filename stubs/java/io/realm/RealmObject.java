// Stand-in for Realm Java (io.realm.RealmObject), on the in-memory store of the Realm stand-in.
package io.realm;

/** A stored class may extend this to delete itself from the store. */
public abstract class RealmObject implements RealmModel {

    /** Removes this object from the store; queries no longer find it. */
    public final void deleteFromRealm() {
        RealmStore.get().delete(this);
    }
}
