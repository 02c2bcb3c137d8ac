/*
 * Checks the profile parts of the mine tab. These are the header's name and avatar, the reaction
 * to a session the server no longer knows, and the editors reached from the user data screen. The
 * avatar test writes a small PNG, picks it in the image picker, and follows it to the server and
 * into Glide's request on the header image. The editor test changes name, age, sex and diseases
 * one screen at a time, handing each finished editor's result back with finishTo. It then reads
 * the stored profile from the server.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.request.GenericRequest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Mine tab: the profile header, the avatar, a gone session, and the profile editors. */
public class ProfileJobTest extends MineTabTest {

    private static GetUserInfoDto profile() throws IOException {
        // Reads the signed-in user's profile from the server, using the session id kept in Hawk.
        return Http.http.createApi(MineApi.class).getUserInfo(Hawk.get("hawk_session_id", "")).execute().body().data;
    }

    @Test
    public void headerShowsTheProfileAndAPickedAvatarIsUploadedAndShown() throws Exception {
        MainActivity main = signIn();
        MineFragment mine = openMine(main);
        await(() -> "测试".equals(text(mine.getView(), R.id.tv_name)));

        // An 8×8 RGB PNG in a fresh temporary directory gives the picker one known image;
        // imgsel.dir is set to that directory before the picker opens.
        File dir = Files.createTempDirectory("imgsel").toFile();
        File picture = new File(dir, "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        System.setProperty("imgsel.dir", dir.getPath());
        tap(mine, R.id.iv_avatar);
        ImgSelActivity picker = next(main, ImgSelActivity.class).get();
        ListView images = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 is the only image in the directory.
        images.performItemClick(null, 0, 0);
        // The picker's result goes back to MainActivity, which then uploads the picture.
        finishTo(main, picker);

        // The upload is asynchronous, so the test polls the server until an avatar address
        // appears. The IOException is rethrown as an AssertionError because the lambda cannot
        // throw a checked exception.
        await(() -> {
            try {
                return !profile().getAvatar().isEmpty();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        String url = profile().getAvatar();
        try (InputStream in = new URL(url).openStream()) {
            // The bytes served at the avatar address must equal the file written above.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // The header loads the uploaded picture from the server's address.
        ImageView avatar = mine.getView().findViewById(R.id.iv_avatar);
        // The view's tag holds Glide's GenericRequest, whose private model field is the address
        // being loaded.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        await(() -> {
            try {
                return url.equals(model.get(avatar.getTag()));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aGoneSessionSendsTheUserToLogin() throws Exception {
        MainActivity main = signIn();
        // The session is ended on the server while the app still holds it.
        Http.http.createApi(AuthApi.class).logout().execute();
        openMine(main);
        await(main::isFinishing);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        Intent login = shadowOf(main).getNextStartedActivity();
        // Other activities may have been started first, so started intents are skipped until the
        // one for LoginActivity.
        while (!LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(main).getNextStartedActivity();
        }
        // The login screen must open in a new, cleared task, so back cannot return to the
        // signed-out screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void editedNameAgeSexAndDiseasesReachTheServerAndTheScreens() throws Exception {
        MainActivity main = signIn();
        // The profile is first reset to a known state: name 测试, sex 1 (shown as 男), age 30 and two
        // diseases.
        Http.http.createApi(MineApi.class).updateUserInfo(Hawk.get("hawk_session_id", ""), "测试", 1, 30, "颈椎病;失眠").execute();
        MineFragment mine = openMine(main);
        tap(mine, R.id.ll_user_data);
        UserDataActivity data = next(main, UserDataActivity.class).get();
        await(() -> "测试".equals(text(data.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("男", text(data.getWindow().getDecorView(), R.id.tv_sex));

        click(data, R.id.rl_name);
        EditSingleDataActivity name = next(data, EditSingleDataActivity.class).get();
        type(name, R.id.et_input_value, "王五");
        click(name, R.id.btn_finish);
        await(name::isFinishing);
        finishTo(data, name);
        await(() -> "王五".equals(text(data.getWindow().getDecorView(), R.id.tv_name)));

        click(data, R.id.rl_age);
        EditSingleDataActivity age = next(data, EditSingleDataActivity.class).get();
        type(age, R.id.et_input_value, "45");
        click(age, R.id.btn_finish);
        await(age::isFinishing);
        finishTo(data, age);
        await(() -> "45岁".equals(text(data.getWindow().getDecorView(), R.id.tv_age)));

        click(data, R.id.rl_sex);
        EditSexActivity sex = next(data, EditSexActivity.class).get();
        click(sex, R.id.rl_girl);
        click(sex, R.id.btn_finish);
        await(sex::isFinishing);
        finishTo(data, sex);
        await(() -> "女".equals(text(data.getWindow().getDecorView(), R.id.tv_sex)));

        click(data, R.id.rl_other_disease);
        EditDiesaseActivity disease = next(data, EditDiesaseActivity.class).get();
        ListView rows = disease.findViewById(R.id.list);
        // The disease editor shows one row for each disease in "颈椎病;失眠".
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_disease)).setText("腰痛");
        click(disease, R.id.btn_finish);
        await(disease::isFinishing);
        finishTo(data, disease);
        await(() -> "颈椎病;腰痛".equals(text(data.getWindow().getDecorView(), R.id.tv_disease)));

        GetUserInfoDto stored = profile();
        assertEquals("王五", stored.getUsername());
        assertEquals(45, stored.getAge());
        // Picking the girl option stores sex 2, where the 男 shown earlier came from sex 1.
        assertEquals(2, stored.getSex());
        assertEquals("颈椎病;腰痛", stored.getSickness());

        // Back on the mine tab, the header shows the new name.
        click(data, R.id.iv_back);
        // Closing the data screen hands its result to MainActivity, and the header must then show
        // the new name.
        finishTo(main, data);
        await(() -> "王五".equals(text(mine.getView(), R.id.tv_name)));
    }
}
