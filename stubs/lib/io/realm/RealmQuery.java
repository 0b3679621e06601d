/*
 * Stand-in for the Realm database (io.realm), written from the app's callers: a query on the stored objects of one
 * class, with String equality conditions on fields (read by reflection).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    /**
     * The results are live: the query runs again each time they are read.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject o : Realm.objects(clazz)) {
            if (matches(o)) {
                found.add((E) o);
            }
        }
        return found;
    }

    private boolean matches(RealmObject o) {
        for (String[] c : conditions) {
            Object v = fieldValue(o, c[0]);
            if (v == null ? c[1] != null : !v.equals(c[1])) {
                return false;
            }
        }
        return true;
    }

    private static Object fieldValue(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + o.getClass().getName());
    }
}
