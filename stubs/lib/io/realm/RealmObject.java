/*
 * Stand-in for the Realm database (io.realm), written from the app's callers: the base class of a stored model
 * (model.User). Only deleteFromRealm() is called.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store; the file is written at the commit of the current transaction.
     */
    public void deleteFromRealm() {
        Realm.objects(getClass()).remove(this);
    }
}
