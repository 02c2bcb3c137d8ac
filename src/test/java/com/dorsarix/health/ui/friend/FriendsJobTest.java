/*
 * Exercises the friends tab through its real screens. Users are registered directly through
 * AuthApi, and requests and friendships are set up through FriendApi in each user's session. The
 * tab is reached by logging in through LoginActivity and clicking rb_friend. The tests cover the
 * alphabetical friend list and its SideBar, finding a user by phone and sending a request,
 * agreeing and refusing, two-way chat between users signed in one after the other, and the invite
 * share. Http.sessionId is a single global, so the as helper swaps it in for one call and restores
 * it.
 */
package com.dorsarix.health.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.dto.FriendListDto;
import com.dorsarix.health.dto.FriendRequestListDto;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.dorsarix.health.widget.SideBar;
import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

/**
 * The friends tab's jobs, each from the tab, with users of the stand-in server.
 */
public class FriendsJobTest extends AppTest {

    /**
     * A ButterKnife click turns its (static) debouncing off until a post on the main looper runs;
     * a test that ends on such a click would leave every ButterKnife click of the next test dead.
     */
    @After
    public void liftClickDebouncing() {
        // idleFor(0) runs the posts already due on the main looper, which include the one that
        // turns clicks back on.
        idleFor(0);
    }

    /** A user with this name, signed up through the app's AuthApi. */
    private static UserDto user(String name) throws IOException {
        // A fresh phone for each user keeps users apart across tests that share the server.
        String phone = newPhone();
        AuthApi api = Http.http.createApi(AuthApi.class);
        // register needs a code, so genCode is called first and the issued code is read back with
        // server.code.
        api.genCode(phone).execute();
        JsonResult<UserDto> result = api.register(phone, "secret1", server.code(phone), name, 1, 30, "", "")
                .execute().body();
        // The server's message is the assertion message, so a failed sign-up reports its reason.
        assertEquals(result.message, 200, result.status);
        return result.data;
    }

    /** Logs the user in through LoginActivity and shows the friends tab of the MainActivity it opens. */
    private static ActivityController<MainActivity> friendsTab(UserDto u) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, u.getPhone());
        type(login, R.id.et_password, "secret1");
        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        // The login reply comes back asynchronously; next() needs the started intent, so the
        // helper waits for it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = next(login, MainActivity.class);
        click(main.get(), R.id.rb_friend);
        // tv_friend_list exists only once the friends fragment's view is in place, which marks the
        // tab as shown.
        await(() -> main.get().findViewById(R.id.tv_friend_list) != null);
        return main;
    }

    /** The server's answer to a call made in the user's session. */
    private static <T> T as(UserDto u, Call<JsonResult<T>> call) throws IOException {
        // The global session is replaced for this call and restored in finally, even when the call
        // or the assertion throws.
        String session = Http.sessionId;
        Http.sessionId = u.getSessionId();
        try {
            JsonResult<T> result = call.execute().body();
            assertEquals(result.message, 200, result.status);
            return result.data;
        } finally {
            Http.sessionId = session;
        }
    }

    /** from asks to befriend to, and to agrees when agree is set. */
    private static void request(UserDto from, UserDto to, boolean agree) throws IOException {
        as(from, api().addFriend(to.getId()));
        if (agree) {
            // The first entry of to's newest request page is taken to be from's request just made;
            // 1 is the answer sent, matching the agreed status 1 checked in
            // answerRequestsAgreeAndRefuse.
            as(to, api().agreeFriends(as(to, api().getnewFriends(1, 10)).get(0).getId(), 1));
        }
    }

    private static FriendApi api() {
        return Http.http.createApi(FriendApi.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static FriendListActivity friendList(ActivityController<MainActivity> main) {
        // The click queues FriendListActivity directly, so next() follows without a wait.
        click(main.get(), R.id.tv_friend_list);
        return next(main.get(), FriendListActivity.class).get();
    }

    @Test
    public void friendListGroupsByLetterJumpsAndOpensChat() throws IOException {
        UserDto me = user("Me");
        UserDto amy = user("Amy");
        UserDto zed = user("Zed");
        request(amy, me, true);
        request(zed, me, true);

        FriendListActivity list = friendList(friendsTab(me));
        ListView lv = list.findViewById(R.id.lv_contact);
        // Friends load asynchronously; a count of two means both Amy and Zed are in.
        await(() -> lv.getAdapter().getCount() == 2);
        // Row 1 is built fresh from the adapter; sorted by name, Zed comes second and carries the
        // Z group letter.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Z", ((TextView) row.findViewById(R.id.tv_letter)).getText().toString());
        assertEquals("Zed", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        SideBar bar = list.findViewById(R.id.sb_right);
        // The bar is laid out by hand at 28 by 270 pixels so a touch maps to a letter; y 255 lies
        // near the bottom, where the assertions expect Z.
        bar.layout(0, 0, 28, 270);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 14, 255, 0));
        assertEquals("Z", text(list, R.id.tv_dialog));
        // The single touch both shows the letter in tv_dialog and selects row 1, the first row
        // under Z.
        assertEquals(1, lv.getSelectedItemPosition());

        // performItemClick passes position 1 to the list's item listener, which opens the chat
        // with Zed.
        lv.performItemClick(row, 1, 1);
        ChatActivity chat = next(list, ChatActivity.class).get();
        await(() -> "Zed".equals(text(chat, R.id.tv_title)));
    }

    @Test
    public void findUserByPhoneAndSendRequest() throws IOException {
        UserDto me = user("Me");
        UserDto bob = user("Bob");
        FriendListActivity list = friendList(friendsTab(me));
        // iv_right must be visible on the list before it can open AddFriendActivity.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_right).getVisibility());
        click(list, R.id.iv_right);
        AddFriendActivity add = next(list, AddFriendActivity.class).get();

        // A newly made phone belongs to no user, so the search answers with the not-found toast.
        type(add, R.id.et_phone, newPhone());
        click(add, R.id.tv_right);
        await(() -> add.getString(R.string.no_that_user).equals(lastToast()));

        type(add, R.id.et_phone, bob.getPhone());
        click(add, R.id.tv_right);
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        SearchResultActivity result = next(add, SearchResultActivity.class).get();
        ListView lv = result.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.tv_add).performClick();
        // Each poll rebuilds row 0 from the adapter, so the label reflects the adapter's updated
        // data rather than the view that was clicked.
        await(() -> result.getString(R.string.friend_request_sent).equals(
                ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_add)).getText().toString()));

        // Bob's side is checked in his session: one pending request from Me and an unread count of
        // 1.
        List<FriendRequestListDto> requests = as(bob, api().getnewFriends(1, 10));
        assertEquals("Me", requests.get(0).getUserName());
        assertEquals(Integer.valueOf(1), as(bob, api().unReadNum()));
    }

    @Test
    public void answerRequestsAgreeAndRefuse() throws IOException {
        UserDto me = user("Me");
        UserDto ann = user("Ann");
        UserDto ben = user("Ben");
        // Passing false leaves both requests pending, so the tab's badge should read 2.
        request(ann, me, false);
        request(ben, me, false);

        ActivityController<MainActivity> tab = friendsTab(me);
        MainActivity main = tab.get();
        // The badge fills once the tab has loaded the count, hence the await.
        await(() -> "2".equals(text(main, R.id.tv_unread)));
        click(main, R.id.ll_new_friend);
        FriendRequestListActivity requests = next(main, FriendRequestListActivity.class).get();
        ListView lv = requests.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 2);
        // The newest request comes first: Ben's, then Ann's.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_refuse).performClick();
        // Status 2 marks a refused request and 1 an agreed one; each answer round-trips to the
        // server, so each is awaited.
        await(() -> ((FriendRequestListDto) lv.getAdapter().getItem(0)).getStatus() == 2);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_agree).performClick();
        await(() -> ((FriendRequestListDto) lv.getAdapter().getItem(1)).getStatus() == 1);
        assertEquals(requests.getString(R.string.friend_agreed),
                ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_status)).getText().toString());

        // Only the agreed request became a friendship: Me has Ann as the single friend, and Ben,
        // who was refused, has none.
        List<FriendListDto> friends = as(me, api().getFriends());
        assertEquals(1, friends.size());
        assertEquals("Ann", friends.get(0).getAppUsrRelation().get(0).getUserName());
        assertTrue(as(ben, api().getFriends()).isEmpty());

        // Back on the tab, no request is left unanswered.
        tab.pause().resume();
        // After the pause and resume the tab shows the count again; an empty badge means no
        // request is pending.
        await(() -> "".equals(text(main, R.id.tv_unread)));
    }

    /** The user's chat with their only friend, opened from the friend list, under the friend's name. */
    private static ChatActivity chat(UserDto u, String friendName) {
        FriendListActivity list = friendList(friendsTab(u));
        ListView lv = list.findViewById(R.id.lv_contact);
        await(() -> lv.getAdapter().getCount() == 1);
        // A null view is passed; the chat is opened from position 0, the only friend.
        lv.performItemClick(null, 0, 0);
        ChatActivity chat = next(list, ChatActivity.class).get();
        await(() -> friendName.equals(text(chat, R.id.tv_title)));
        return chat;
    }

    /** The text and side (Gravity.END for the user's own) of a chat's message row. */
    private static String row(ChatActivity chat, int position) {
        ListView lv = chat.findViewById(R.id.lv);
        TextView tv = lv.getAdapter().getView(position, null, lv).findViewById(android.R.id.text1);
        // Only the horizontal part of the gravity is compared with END; e.g. END|CENTER_VERTICAL
        // still counts as the user's own and gets " >", anything else " <".
        return tv.getText() + ((tv.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END ? " >" : " <");
    }

    @Test
    public void chatCarriesMessagesBothWays() throws IOException {
        UserDto me = user("Me");
        UserDto kim = user("Kim");
        request(kim, me, true);

        ChatActivity mine = chat(me, "Kim");
        type(mine, R.id.et_content, "hello Kim");
        click(mine, R.id.tv_send);
        // The sent message shows at once as row 0 on the sender's side, and the input is cleared.
        assertEquals("hello Kim >", row(mine, 0));
        assertEquals("", text(mine, R.id.et_content));

        // Kim, signed in next on the same phone, reads it as received and answers.
        ChatActivity kims = chat(kim, "Me");
        ListView received = kims.findViewById(R.id.lv);
        // Kim's history holds exactly the one message, shown on the received side.
        assertEquals(1, received.getAdapter().getCount());
        assertEquals("hello Kim <", row(kims, 0));
        type(kims, R.id.et_content, "hi Me");
        click(kims, R.id.tv_send);
        assertEquals("hi Me >", row(kims, 1));

        // The first user's open chat hears the answer.
        ListView messages = mine.findViewById(R.id.lv);
        // There is no await, so the reply must already have reached the first chat by the time the
        // send click returns.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("hi Me <", row(mine, 1));
    }

    @Test
    public void inviteSharesTheInviteLink() throws IOException {
        UserDto me = user("Me");
        FriendListActivity list = friendList(friendsTab(me));
        click(list, R.id.iv_right);
        AddFriendActivity add = next(list, AddFriendActivity.class).get();
        click(add, R.id.tv_go_invite);
        // The share dialog appears asynchronously, so the test waits until it is the latest
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.dorsarix.health.widget.share.ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();

        // Choosing QQ starts a chooser that wraps the share intent; its text must end with the
        // invite link carrying the user's id as inviteCode.
        Intent chooser = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("share?inviteCode=" + me.getId()));
    }
}
