/*
 * Logs in, opens the settings screen from the fourth main tab and checks the version label, then
 * opens the about screen and checks its title and the HTML its web view was loaded with.
 */
package cn.jalnofen.supplies.ui.b2b.mine.minset;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the version name, and about us with the server's HTML.
 */
public class SetTest extends AppTest {

    @Test
    public void settingsShowTheVersionAndAboutUsTheServersText() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        click(main, R.id.tv_set);
        SetAty set = follow(main);
        assertEquals("1.0.0", set.tvVersionCode.getText().toString());
        click(set, R.id.tv_about_us);
        AboutUsAty about = follow(set);
        assertEquals("关于我们", about.tvTitle.getText().toString());
        // Only the start of the loaded HTML is compared, so text after this prefix can change
        // without failing the test.
        assertTrue(shadowOf(about.webView).getLastLoadData().data.startsWith("<h3>关于我们</h3><p>本平台连接废钢供货商"));
    }
}
