// Stand-in for Realm Java (io.realm.Realm). The real Realm needs its native core and bytecode
// transformer, which cannot run here; this one keeps the default Realm's objects in memory
// (RealmStore) so that what the app writes it reads back within the process.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    /** The name of the default Realm's file in the real library. */
    private static final String DEFAULT_PATH = "default.realm";

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static Realm getDefaultInstance() {
        return new Realm(RealmStore.get());
    }

    public String getPath() {
        return DEFAULT_PATH;
    }

    public void close() {
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /** Runs the transaction and commits it; if it throws, it is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** A new stored object with this primary key value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /** Stores a copy of the object (and of the objects it links to); a primary key clash is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.store(object, false);
    }

    /** Stores the object, replacing the values of a stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.store(object, true);
    }

    /** Copies detached from the store: later writes do not change them, nor they the store. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.detach(object));
        }
        return copies;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.detach(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
