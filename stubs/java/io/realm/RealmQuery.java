// Stand-in for Realm Java (io.realm.RealmQuery): conditions on field values, run over the
// objects the in-memory store holds for one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private interface Condition {
        boolean matches(Object object);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Real Realm rejects an unknown field name here with IllegalArgumentException, but this stub
     * adds the condition unchecked.
     */
    public RealmQuery<E> equalTo(final String fieldName, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = RealmStore.readField(object, fieldName);
                return fieldValue == null ? value == null : fieldValue.equals(value);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, (Object) value);
    }

    /** The string field holds the value as a substring. */
    public RealmQuery<E> contains(final String fieldName, final String value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = RealmStore.readField(object, fieldName);
                return fieldValue instanceof String && value != null && ((String) fieldValue).contains(value);
            }
        });
        return this;
    }

    /**
     * The matches are gathered once, when findAll runs, whereas real Realm's RealmResults update
     * themselves after later writes.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : RealmStore.get().all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    /** The first object that matches, or null. */
    public E findFirst() {
        for (E object : RealmStore.get().all(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    private boolean matches(Object object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }
}
