package cn.jalnofen.supplies.db;

import cn.jalnofen.supplies.model.City;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The city library behind the city screen: cities ordered by pinyin letter with the first of each letter marked,
 * found by part of the name or the start of the pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static String grouped(List<City> cities) {
        List<String> names = new ArrayList<>();
        String last = "";
        for (City city : cities) {
            String letter = city.getPinyin().substring(0, 1);
            assertTrue(letter.compareTo(last) >= 0);
            assertEquals(!letter.equals(last), "true".equals(city.getIsword()));
            last = letter;
            names.add(city.getName());
        }
        return String.join(",", names);
    }

    @Test
    public void citiesAreGroupedByLetterAndFoundByNameOrPinyinStart() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        List<City> all = db.getAllCities();
        assertEquals(64, all.size());
        assertTrue(grouped(all).startsWith("鞍山市,安阳市,保定市,宝鸡市,包头市,北京市,长春市"));
        assertEquals("北京市", grouped(db.searchCity("bei")));
        assertEquals("福州市,广州市,杭州市,兰州市,柳州市,泉州市,苏州市,温州市,徐州市,郑州市", grouped(db.searchCity("州")));
        assertTrue(db.searchCity("zhou").isEmpty());
        assertEquals(64, grouped(db.searchCity("")).split(",").length);
        // the same manager lists every city again with its letter heads
        assertEquals(grouped(all), grouped(db.getAllCities()));
    }
}
