/*
 * Realm schema migration hook whose migrate step leaves the schema untouched for every old and new
 * version.
 */
package cn.melsavan.icfw.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class IcfwRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }

}
