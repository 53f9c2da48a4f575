// Stand-in for Realm Java (io.realm.RealmList): a plain list; the Realm stand-in stores the
// objects in it when its owner is written with copyToRealmOrUpdate.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
