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

    Boolean[] isTrue = {false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false};

    private Context mContext;

    /**
     * 构造函数
     * @param context
     */
    public DBManager(Context context) {
        this.mContext = context;
        DB_PATH = mContext.getDatabasePath(DBConfig.DB_NAME_V2).getParent() + File.separator;
        copyDBFile();
    }

    /**
     * 复制数据库文件到data目录下
     */
    private void copyDBFile() {
        File dbFolderPath = new File(DB_PATH);
        if (!dbFolderPath.exists()) {
            dbFolderPath.mkdirs();
        }
        File dbFileV1 = new File(DB_PATH + DBConfig.DB_NAME_V1);
        if (dbFileV1.exists()) {
            dbFileV1.delete();
        }
        File dbFileV2 = new File(DB_PATH + DBConfig.DB_NAME_V2);
        if (!dbFileV2.exists()) {
            try (InputStream is = this.mContext.getResources().getAssets().open(DBConfig.DB_NAME_V2);
                 OutputStream os = new FileOutputStream(dbFileV2)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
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
        isTrue = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false};
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DBConfig.LATEST_DB_NAME, null);
        Cursor cursor = db.rawQuery("select * from " + DBConfig.TABLE_NAME, null);
        List<City> result = new ArrayList<City>();
        City city;
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_NAME));
            String province = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PROVINCE));
            String pinyin = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PINYIN));
            String isword = "" + isLetter(pinyin.substring(0, 1).toUpperCase());
            city = new City(name, province, pinyin, isword);
            result.add(city);
        }
        cursor.close();
        db.close();
        Collections.sort(result, new CityComparator());
        return result;
    }

    public boolean isLetter(String name) {
        switch (name) {
            case "A":
                if (isTrue[0] == false) {
                    isTrue[0] = true;
                    return true;
                }
                break;
            case "B":
                if (isTrue[1] == false) {
                    isTrue[1] = true;
                    return true;
                }
                break;
            case "C":
                if (isTrue[2] == false) {
                    isTrue[2] = true;
                    return true;
                }
                break;
            case "D":
                if (isTrue[3] == false) {
                    isTrue[3] = true;
                    return true;
                }
                break;
            case "E":
                if (isTrue[4] == false) {
                    isTrue[4] = true;
                    return true;
                }
                break;
            case "F":
                if (isTrue[5] == false) {
                    isTrue[5] = true;
                    return true;
                }
                break;
            case "G":
                if (isTrue[6] == false) {
                    isTrue[6] = true;
                    return true;
                }
                break;
            case "H":
                if (isTrue[7] == false) {
                    isTrue[7] = true;
                    return true;
                }
                break;
            case "I":
                if (isTrue[8] == false) {
                    isTrue[8] = true;
                    return true;
                }
                break;
            case "J":
                if (isTrue[9] == false) {
                    isTrue[9] = true;
                    return true;
                }
                break;
            case "K":
                if (isTrue[10] == false) {
                    isTrue[10] = true;
                    return true;
                }
                break;
            case "L":
                if (isTrue[11] == false) {
                    isTrue[11] = true;
                    return true;
                }
                break;
            case "M":
                if (isTrue[12] == false) {
                    isTrue[12] = true;
                    return true;
                }
                break;
            case "N":
                if (isTrue[13] == false) {
                    isTrue[13] = true;
                    return true;
                }
                break;
            case "O":
                if (isTrue[14] == false) {
                    isTrue[14] = true;
                    return true;
                }
                break;
            case "P":
                if (isTrue[15] == false) {
                    isTrue[15] = true;
                    return true;
                }
                break;
            case "Q":
                if (isTrue[16] == false) {
                    isTrue[16] = true;
                    return true;
                }
                break;
            case "R":
                if (isTrue[17] == false) {
                    isTrue[17] = true;
                    return true;
                }
                break;
            case "S":
                if (isTrue[18] == false) {
                    isTrue[18] = true;
                    return true;
                }
                break;
            case "T":
                if (isTrue[19] == false) {
                    isTrue[19] = true;
                    return true;
                }
                break;
            case "U":
                if (isTrue[20] == false) {
                    isTrue[20] = true;
                    return true;
                }
                break;
            case "V":
                if (isTrue[21] == false) {
                    isTrue[21] = true;
                    return true;
                }
                break;
            case "W":
                if (isTrue[22] == false) {
                    isTrue[22] = true;
                    return true;
                }
                break;
            case "X":
                if (isTrue[23] == false) {
                    isTrue[23] = true;
                    return true;
                }
                break;
            case "Y":
                if (isTrue[24] == false) {
                    isTrue[24] = true;
                    return true;
                }
                break;
            case "Z":
                if (isTrue[25] == false) {
                    isTrue[25] = true;
                    return true;
                }
                break;
        }
        return false;
    }

    public List<City> searchCity(String keyword) {
        isTrue = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false};
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DBConfig.LATEST_DB_NAME, null);
        Cursor cursor = db.rawQuery("select * from " + DBConfig.TABLE_NAME + " where " + DBConfig.COLUMN_C_NAME + " like ? or " + DBConfig.COLUMN_C_PINYIN + " like ? ", new String[]{"%" + keyword + "%", keyword + "%"});
        List<City> result = new ArrayList<City>();
        City city;
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_NAME));
            String province = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PROVINCE));
            String pinyin = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PINYIN));
            String isword = "" + isLetter(pinyin.substring(0, 1).toUpperCase());
            city = new City(name, province, pinyin, isword);
            result.add(city);
        }
        cursor.close();
        db.close();
        Collections.sort(result, new CityComparator());
        return result;
    }

    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City lhs, City rhs) {
            String a = lhs.getPinyin().substring(0, 1);
            String b = rhs.getPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }
}
