// Stand-in for Realm Java (io.realm.RealmModel): marks a class whose objects the in-memory Realm
// stand-in stores. The real Realm needs its native core and bytecode transformer, which cannot run here.
package io.realm;

public interface RealmModel {
}
