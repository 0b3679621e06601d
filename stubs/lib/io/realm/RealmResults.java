/*
 * Stand-in for the Realm database (io.realm), written from the app's callers: the live result of a query, a List
 * whose size and rows follow the store (the query runs again on each read).
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }
}
