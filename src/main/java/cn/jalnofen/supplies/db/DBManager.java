/*
 * Supplies lists of cities from a SQLite file shipped in the app's assets. The constructor copies
 * that file into the app's database folder once and deletes the v1 file. getAllCities and
 * searchCity then open the copy, build City objects and sort them by the first letter of their
 * pinyin. While reading rows, both ask isFirstOfLetter whether a city is the first seen with its
 * initial, using the letterSeen array each query resets before its loop, so the flag depends on
 * cursor order.
 */
package cn.jalnofen.supplies.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jalnofen.supplies.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBManager {
    private static final int BUFFER_SIZE = 1024;
    private String DB_PATH;

    /**
     * One flag per letter, index 0 for A through 25 for Z; a flag turns true once a city with that
     * pinyin initial has been read in the current query.
     */
    Boolean[] letterSeen = {false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false};

    private Context mContext;

    /**
     * 构造函数
     * @param context
     */
    public DBManager(Context context) {
        this.mContext = context;
        // getDatabasePath gives the full path of the v2 file; only its parent folder is kept, with
        // a trailing separator, so file names can be appended.
        DB_PATH = mContext.getDatabasePath(DBConfig.DB_NAME_V2).getParent() + File.separator;
        // The copy runs in the constructor on the calling thread, so it has finished before any
        // query on this instance.
        copyDBFile();
    }

    /**
     * 复制数据库文件到data目录下
     */
    private void copyDBFile() {
        // Folders are created first because FileOutputStream cannot create missing parent folders.
        File dbFolderPath = new File(DB_PATH);
        if (!dbFolderPath.exists()) {
            dbFolderPath.mkdirs();
        }
        File dbFileV1 = new File(DB_PATH + DBConfig.DB_NAME_V1);
        if (dbFileV1.exists()) {
            dbFileV1.delete();
        }
        File dbFileV2 = new File(DB_PATH + DBConfig.DB_NAME_V2);
        // An existing file is never replaced, so changed asset contents reach a device only under
        // a new file name.
        if (!dbFileV2.exists()) {
            try (InputStream is = this.mContext.getResources().getAssets().open(DBConfig.DB_NAME_V2);
                 OutputStream os = new FileOutputStream(dbFileV2)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                // Copies in 1024-byte chunks until read reports the end of the stream with -1.
                while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // a partial copy would be taken for the whole database at the next start
                dbFileV2.delete();
            }
        }
    }


    public List<City> getAllCities() {
        letterSeen = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false};
        // openOrCreateDatabase creates an empty database if the copied file is missing, and the
        // query on the cities table then fails, so this relies on the constructor's copy having
        // succeeded.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DBConfig.LATEST_DB_NAME, null);
        Cursor cursor = db.rawQuery("select * from " + DBConfig.TABLE_NAME, null);
        List<City> result = new ArrayList<City>();
        City city;
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_NAME));
            String province = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PROVINCE));
            String pinyin = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PINYIN));
            // Throws if pinyin is null or empty, so every row needs a pinyin. The result is the
            // string "true" or "false", and an initial outside A to Z always gives "false".
            String isword = "" + isFirstOfLetter(pinyin.substring(0, 1).toUpperCase());
            city = new City(name, province, pinyin, isword);
            result.add(city);
        }
        cursor.close();
        db.close();
        // Flags are set in cursor order before sorting; Collections.sort is stable, so the city
        // flagged "true" stays first in its letter group. Example: rows beijing, anshan, baoding
        // get true, true, false and sort to anshan (true), beijing (true), baoding (false).
        Collections.sort(result, new CityComparator());
        return result;
    }

    /**
     * Returns true only the first time each of "A" to "Z" is passed since letterSeen was last
     * reset; repeats of a letter, and any other string, return false.
     */
    public boolean isFirstOfLetter(String letter) {
        switch (letter) {
            case "A":
                if (letterSeen[0] == false) {
                    letterSeen[0] = true;
                    return true;
                }
                break;
            case "B":
                if (letterSeen[1] == false) {
                    letterSeen[1] = true;
                    return true;
                }
                break;
            case "C":
                if (letterSeen[2] == false) {
                    letterSeen[2] = true;
                    return true;
                }
                break;
            case "D":
                if (letterSeen[3] == false) {
                    letterSeen[3] = true;
                    return true;
                }
                break;
            case "E":
                if (letterSeen[4] == false) {
                    letterSeen[4] = true;
                    return true;
                }
                break;
            case "F":
                if (letterSeen[5] == false) {
                    letterSeen[5] = true;
                    return true;
                }
                break;
            case "G":
                if (letterSeen[6] == false) {
                    letterSeen[6] = true;
                    return true;
                }
                break;
            case "H":
                if (letterSeen[7] == false) {
                    letterSeen[7] = true;
                    return true;
                }
                break;
            case "I":
                if (letterSeen[8] == false) {
                    letterSeen[8] = true;
                    return true;
                }
                break;
            case "J":
                if (letterSeen[9] == false) {
                    letterSeen[9] = true;
                    return true;
                }
                break;
            case "K":
                if (letterSeen[10] == false) {
                    letterSeen[10] = true;
                    return true;
                }
                break;
            case "L":
                if (letterSeen[11] == false) {
                    letterSeen[11] = true;
                    return true;
                }
                break;
            case "M":
                if (letterSeen[12] == false) {
                    letterSeen[12] = true;
                    return true;
                }
                break;
            case "N":
                if (letterSeen[13] == false) {
                    letterSeen[13] = true;
                    return true;
                }
                break;
            case "O":
                if (letterSeen[14] == false) {
                    letterSeen[14] = true;
                    return true;
                }
                break;
            case "P":
                if (letterSeen[15] == false) {
                    letterSeen[15] = true;
                    return true;
                }
                break;
            case "Q":
                if (letterSeen[16] == false) {
                    letterSeen[16] = true;
                    return true;
                }
                break;
            case "R":
                if (letterSeen[17] == false) {
                    letterSeen[17] = true;
                    return true;
                }
                break;
            case "S":
                if (letterSeen[18] == false) {
                    letterSeen[18] = true;
                    return true;
                }
                break;
            case "T":
                if (letterSeen[19] == false) {
                    letterSeen[19] = true;
                    return true;
                }
                break;
            case "U":
                if (letterSeen[20] == false) {
                    letterSeen[20] = true;
                    return true;
                }
                break;
            case "V":
                if (letterSeen[21] == false) {
                    letterSeen[21] = true;
                    return true;
                }
                break;
            case "W":
                if (letterSeen[22] == false) {
                    letterSeen[22] = true;
                    return true;
                }
                break;
            case "X":
                if (letterSeen[23] == false) {
                    letterSeen[23] = true;
                    return true;
                }
                break;
            case "Y":
                if (letterSeen[24] == false) {
                    letterSeen[24] = true;
                    return true;
                }
                break;
            case "Z":
                if (letterSeen[25] == false) {
                    letterSeen[25] = true;
                    return true;
                }
                break;
        }
        return false;
    }

    public List<City> searchCity(String keyword) {
        letterSeen = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false};
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DBConfig.LATEST_DB_NAME, null);
        // The keyword is bound as an argument rather than spliced into the SQL. A name matches if
        // it contains the keyword anywhere, a pinyin only if it starts with it, and % or _ in the
        // keyword still act as LIKE wildcards. Example: "bei" matches pinyin "beijing" but matches
        // "hebei" only through a name containing "bei".
        Cursor cursor = db.rawQuery("select * from " + DBConfig.TABLE_NAME + " where " + DBConfig.COLUMN_C_NAME + " like ? or " + DBConfig.COLUMN_C_PINYIN + " like ? ", new String[]{"%" + keyword + "%", keyword + "%"});
        List<City> result = new ArrayList<City>();
        City city;
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_NAME));
            String province = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PROVINCE));
            String pinyin = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PINYIN));
            String isword = "" + isFirstOfLetter(pinyin.substring(0, 1).toUpperCase());
            city = new City(name, province, pinyin, isword);
            result.add(city);
        }
        cursor.close();
        db.close();
        Collections.sort(result, new CityComparator());
        return result;
    }

    /**
     * Orders by the first pinyin character alone, compared by char code and case-sensitively;
     * cities with the same initial compare equal and keep their query order.
     */
    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City lhs, City rhs) {
            String lhsLetter = lhs.getPinyin().substring(0, 1);
            String rhsLetter = rhs.getPinyin().substring(0, 1);
            return lhsLetter.compareTo(rhsLetter);
        }
    }
}
