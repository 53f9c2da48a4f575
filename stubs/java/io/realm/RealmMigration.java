// Stand-in for Realm Java (io.realm.RealmMigration). The in-memory store has no schema versions,
// so no migration is ever run.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
