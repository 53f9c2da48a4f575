// Part of the Realm Java stand-in: the objects of the default Realm, kept in memory per class
// for as long as the process lives. Objects in it are "managed": what is set on them is what
// later queries read. Fields marked @Ignore, static or transient are not stored.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final RealmStore DEFAULT = new RealmStore();

    private final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    private Map<Class<?>, List<Object>> snapshot;

    static RealmStore get() {
        return DEFAULT;
    }

    // ---- transactions ----

    synchronized void begin() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
            snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    synchronized void commit() {
        snapshot = null;
    }

    /** Puts back the objects stored when the transaction began (field changes are kept). */
    synchronized void cancel() {
        // Realm's cancelTransaction also undoes every field set on managed objects during the
        // transaction, while this stub only restores which objects are stored.
        if (snapshot != null) {
            objects.clear();
            objects.putAll(snapshot);
            snapshot = null;
        }
    }

    synchronized boolean inTransaction() {
        return snapshot != null;
    }

    // ---- objects ----

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> clazz) {
        List<Object> list = objects.get(clazz);
        return list == null ? new ArrayList<E>() : new ArrayList<>((List<E>) list);
    }

    private List<Object> listOf(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    synchronized boolean isManaged(Object object) {
        List<Object> list = objects.get(object.getClass());
        if (list == null) {
            return false;
        }
        for (Object stored : list) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    synchronized void delete(Object object) {
        List<Object> list = objects.get(object.getClass());
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return;
            }
        }
    }

    synchronized Object findByPrimaryKey(Class<?> clazz, Object key) {
        Field keyField = primaryKeyField(clazz);
        // A null key finds nothing in this stub, so create and store never see a clash on a null
        // primary key and can keep several objects with it, whereas Realm accepts null as one
        // value of a nullable primary key and rejects a second object with it.
        if (keyField == null || key == null) {
            return null;
        }
        List<Object> list = objects.get(clazz);
        if (list == null) {
            return null;
        }
        for (Object stored : list) {
            if (key.equals(read(keyField, stored))) {
                return stored;
            }
        }
        return null;
    }

    /**
     * Unlike Realm, which throws IllegalStateException when an object is created, copied in or
     * deleted outside a write transaction, create, store and delete in this stub never check
     * inTransaction and work at any time.
     */
    synchronized <E> E create(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        Field keyField = primaryKeyField(clazz);
        if (keyField != null) {
            if (findByPrimaryKey(clazz, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            write(keyField, object, primaryKeyValue);
        }
        listOf(clazz).add(object);
        return object;
    }

    /**
     * Stores the object and the Realm objects it links to. With update, a stored object of the
     * same primary key takes the values; without, a clash is an error. Returns the stored object.
     */
    synchronized <E> E store(E object, boolean update) {
        return store(object, update, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    private <E> E store(E object, boolean update, Map<Object, Object> done) {
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<?> clazz = object.getClass();
        E target;
        if (isManaged(object)) {
            target = object;
        } else {
            Field keyField = primaryKeyField(clazz);
            Object existing = keyField == null ? null : findByPrimaryKey(clazz, read(keyField, object));
            if (existing != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + read(keyField, object));
            }
            if (existing != null) {
                target = (E) existing;
            } else {
                target = (E) newInstance(clazz);
                listOf(clazz).add(target);
            }
        }
        done.put(object, target);
        for (Field field : storedFields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = store(value, true, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? store(item, true, done) : item);
                }
                value = list;
            }
            write(field, target, value);
        }
        return target;
    }

    /** A copy detached from the store, with its links copied too. */
    synchronized <E> E detach(E object) {
        return detach(object, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    private <E> E detach(E object, Map<Object, Object> done) {
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newInstance(clazz);
        done.put(object, copy);
        for (Field field : storedFields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }

    // ---- reflection ----

    private static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : storedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : storedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object readField(Object object, String name) {
        return read(field(object.getClass(), name), object);
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> void sort(List<E> list, final String fieldName, final Sort sortOrder) {
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable va = (Comparable) readField(a, fieldName);
                Comparable vb = (Comparable) readField(b, fieldName);
                int result;
                if (va == null || vb == null) {
                    result = va == null ? (vb == null ? 0 : -1) : 1;
                } else {
                    result = va.compareTo(vb);
                }
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
    }
}
