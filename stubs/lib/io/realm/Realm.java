/*
 * Stand-in for the Realm database (io.realm), written from the app's callers (MyApplication, LoginAty, UserListAty,
 * UpdatePhonePassAty): a small object store. All instances share one store, kept in memory and written as JSON
 * (fastjson) to a file in the app's files folder at each commit, so stored accounts survive a restart.
 */
package io.realm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** The stored objects, by class name. */
    private static final Map<String, List<RealmObject>> store = new LinkedHashMap<>();
    private static File file;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Opens the store kept in the files folder of the given context, loading what the last commit wrote.
     */
    public static void init(Context context) {
        file = new File(context.getFilesDir(), "realm.json");
        store.clear();
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject root = JSON.parseObject(read(file));
            for (String name : root.keySet()) {
                Class<?> clazz = Class.forName(name);
                List<RealmObject> list = new ArrayList<>();
                for (Object o : root.getJSONArray(name)) {
                    list.add((RealmObject) ((JSONObject) o).toJavaObject(clazz));
                }
                store.put(name, list);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Stores a copy of the object and returns the stored copy; changes to the copy are saved at commit.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = (E) JSON.parseObject(JSON.toJSONString(object), object.getClass());
        objects(object.getClass()).add(copy);
        return copy;
    }

    /**
     * Every caller runs on the main thread, so transactions never overlap: nothing to lock.
     */
    public void beginTransaction() {
    }

    /**
     * Writes the whole store (with the changes made to stored objects since the transaction began) to the file.
     */
    public void commitTransaction() {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(JSON.toJSONString(store).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * An instance holds nothing of its own: the store stays open for the other instances.
     */
    public void close() {
    }

    static List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> list = store.get(clazz.getName());
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz.getName(), list);
        }
        return list;
    }

    private static String read(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
