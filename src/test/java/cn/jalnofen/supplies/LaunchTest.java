package cn.jalnofen.supplies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import cn.jalnofen.supplies.ui.logr.LoginAty;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * The app's start: the launcher screen opens with its fields and buttons. It also prints the texts on the screen and
 * draws it into target/launch.png (the README's start command runs this test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsTheLogInScreen() throws Exception {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        settle();
        View root = login.getWindow().getDecorView();
        String texts = texts(root, View.NO_ID);
        System.out.println("Screen texts of " + login.getClass().getSimpleName() + ":\n" + texts);
        assertTrue(texts.contains("登录"));
        assertTrue(login.findViewById(R.id.edt_account) instanceof EditText);
        assertTrue(login.findViewById(R.id.edt_password) instanceof EditText);

        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
