// Stand-in for Realm Java (io.realm.DynamicRealm): only the type a RealmMigration receives; the
// in-memory store has no schema to migrate.
package io.realm;

public class DynamicRealm {
}
