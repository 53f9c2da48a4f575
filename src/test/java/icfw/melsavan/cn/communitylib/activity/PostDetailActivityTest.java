package icfw.melsavan.cn.communitylib.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import standin.Store;

import static org.junit.Assert.assertEquals;

/**
 * J37: another account opens a post (QueryPost), comments on it (CreateSpaceComment) and likes it
 * (CreateSpaceSupport); the stand-in keeps both.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostDetailActivityTest {

    private static CommunityStandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stop() {
        standIn.stop();
    }

    @Test
    public void otherAccountCommentsAndLikes() throws Exception {
        Store.Account writer = standIn.account("13800000031", "作者");
        Store.Account other = standIn.account("13800000032", "路人");
        JsonObject post = standIn.post(writer, "新车提了", "用车");
        String postId = post.get("id").getAsString();
        standIn.logIn(other);

        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId)).setup().get();
        TextView authorName = screen.findViewById(R.id.authorName);
        CommunityStandIn.waitFor(() -> "作者".contentEquals(authorName.getText()));
        assertEquals("作者", authorName.getText().toString());

        ((RichEditor) screen.findViewById(R.id.richEdit)).setText("恭喜");
        screen.findViewById(R.id.send).performClick();
        CommunityStandIn.waitFor(() -> !standIn.table("comment").isEmpty());
        JsonObject comment = standIn.table("comment").get(0);
        assertEquals(other.id, comment.get("memberId").getAsString());
        assertEquals(postId, comment.get("spaceId").getAsString());
        assertEquals("恭喜", comment.get("content").getAsString());

        screen.findViewById(R.id.icon_support).performClick();
        CommunityStandIn.waitFor(() -> post.has("supporters"));
        assertEquals(other.id, post.getAsJsonArray("supporters").get(0).getAsString());
    }
}
