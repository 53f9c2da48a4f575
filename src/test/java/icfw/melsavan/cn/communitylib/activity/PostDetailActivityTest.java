/*
 * Plays a second account against posts and comments seeded in a shared CommunityStandIn and checks
 * the rows each action writes. Forwards are stored as posts in the same "post" table. forward()
 * builds the ForwardActivity from the intent its caller just started, then types and publishes.
 * forwards() collects those rows by author, in table order. The reply-like test binds adapter rows
 * by hand, which stands in for a row scrolling out of view and back.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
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
import icfw.melsavan.cn.communitylib.adapter.PostDetailAdapter;
import icfw.melsavan.cn.communitylib.adapter.ReplyListAdapter;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Another account opens a post (QueryPost), comments on it (CreateSpaceComment) and likes it
 * (CreateSpaceSupport); the stand-in keeps both.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostDetailActivityTest {

    /**
     * Shared by the class, so each test uses its own accounts to keep its rows apart.
     */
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
        // The returned object is the table row itself; its supporters array is read after the
        // like.
        JsonObject post = standIn.post(writer, "新车提了", "用车");
        String postId = post.get("id").getAsString();
        standIn.logIn(other);

        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId)).setup().get();
        TextView authorName = screen.findViewById(R.id.authorName);
        // QueryPost answers asynchronously, so the comment is written only after the author's name
        // has appeared.
        CommunityStandIn.waitFor(() -> "作者".contentEquals(authorName.getText()));
        assertEquals("作者", authorName.getText().toString());

        ((RichEditor) screen.findViewById(R.id.richEdit)).setText("恭喜");
        screen.findViewById(R.id.send).performClick();
        CommunityStandIn.waitForToast("评论成功");
        // Reads the stored row, so the assertions check what CreateSpaceComment received rather
        // than what the screen shows.
        JsonObject comment = standIn.table("comment").get(0);
        assertEquals(other.id, comment.get("memberId").getAsString());
        assertEquals(postId, comment.get("spaceId").getAsString());
        assertEquals("恭喜", comment.get("content").getAsString());

        screen.findViewById(R.id.icon_support).performClick();
        // the count of likes the answer brings
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), "赞 1"));
        assertTrue(CommunityStandIn.shows(screen.getWindow().getDecorView(), "赞 1"));
        // The liker's id is added to the post object that was seeded above.
        assertEquals(other.id, post.getAsJsonArray("supporters").get(0).getAsString());
    }

    /** writes the text on the forward screen its caller opened and publishes it; that screen */
    private static ForwardActivity forward(android.app.Activity caller, String text) {
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each call must
        // follow exactly one start by the caller.
        Intent next = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        // Fails if the share button started anything other than the forward screen.
        assertEquals(ForwardActivity.class.getName(), next.getComponent().getClassName());
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, next).setup().get();
        ((RichEditor) forward.findViewById(R.id.richEditor)).setText(text);
        // Returns without waiting, because a successful forward finishes the screen while a
        // refused one only shows a toast.
        forward.findViewById(R.id.titleRight).performClick();
        return forward;
    }

    /**
     * Forward rows are told apart only by authorId, so each test forwards with an account that
     * writes nothing else.
     */
    private static java.util.List<JsonObject> forwards(Store.Account author) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : standIn.table("post")) {
            if (author.id.equals(Json.str(p, "authorId"))) {
                out.add(p);
            }
        }
        return out;
    }

    // A post is forwarded from its detail, then a reply to it from the reply list
    @Test
    public void postAndReplyAreForwarded() throws Exception {
        Store.Account writer = standIn.account("13800000033", "作者");
        Store.Account other = standIn.account("13800000034", "车友");
        String postId = standIn.post(writer, "周末自驾去海边", "用车").get("id").getAsString();
        // One comment on the post gives the detail list a row from which the reply list can be
        // opened.
        standIn.table("comment").add(Json.obj("id", standIn.store().nextId(), "memberId", writer.id, "content", "路况很好",
                "commentDatetime", "2026-12-01 11:00:00", "spaceId", postId));
        standIn.logIn(other);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId)).setup().get();
        PostDetailAdapter comments = (PostDetailAdapter) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter();
        // Waits until the comment list has loaded before sharing.
        CommunityStandIn.waitFor(() -> comments.getData().size() == 1);

        detail.findViewById(R.id.icon_share).performClick();
        ForwardActivity fromDetail = forward(detail, "同去");
        // the forward screen closes once the post is forwarded
        CommunityStandIn.waitFor(fromDetail::isFinishing);
        assertEquals(1, forwards(other).size());
        // repostId ties the new post back to the original one.
        assertEquals(postId, Json.str(forwards(other).get(0), "repostId"));
        assertTrue(Json.str(forwards(other).get(0), "content").startsWith("同去"));

        // The comment comes from the detail adapter, and the post is the serializable extra the
        // forward screen was given, so both carry what the app itself loaded.
        Intent toReplies = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("spaceComment", comments.getData().get(0)).putExtra("post", fromDetail.getIntent().getSerializableExtra("post"));
        ReplyListActivity replies = Robolectric.buildActivity(ReplyListActivity.class, toReplies).setup().get();
        // the reply list under the comment has room on the window
        assertTrue(replies.findViewById(R.id.recyclerView).getHeight() > 0);
        replies.findViewById(R.id.icon_share).performClick();
        ForwardActivity fromReplies = forward(replies, "说得对");
        CommunityStandIn.waitFor(fromReplies::isFinishing);
        assertEquals(2, forwards(other).size());
        // The second forward, from a reply, still points at the original post.
        assertEquals(postId, Json.str(forwards(other).get(1), "repostId"));
        assertTrue(Json.str(forwards(other).get(1), "content").startsWith("说得对"));
    }

    // A reply liked in the reply list still shows its like when its row is bound again
    @Test
    public void likedReplyStaysLikedWhenBoundAgain() throws Exception {
        Store.Account writer = standIn.account("13800000037", "作者");
        Store.Account other = standIn.account("13800000038", "车友");
        String postId = standIn.post(writer, "换季轮胎", "用车").get("id").getAsString();
        // Generated first so that the reply below can name it as its spaceCommentId.
        String commentId = standIn.store().nextId();
        standIn.table("comment").add(Json.obj("id", commentId, "memberId", writer.id, "content", "雪地胎好用",
                "commentDatetime", "2026-12-01 11:00:00", "spaceId", postId));
        // Has spaceCommentId set, which makes it the single reply listed under the comment.
        standIn.table("comment").add(Json.obj("id", standIn.store().nextId(), "memberId", writer.id, "content", "同感",
                "commentDatetime", "2026-12-01 12:00:00", "spaceId", postId, "spaceCommentId", commentId));
        standIn.logIn(other);
        // Only the id is set; the reply list loads its replies by it.
        SpaceCommentData comment = new SpaceCommentData();
        comment.setId(commentId);
        ReplyListActivity replies = Robolectric.buildActivity(ReplyListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReplyListActivity.class).putExtra("spaceComment", comment)).setup().get();
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        ReplyListAdapter rows = (ReplyListAdapter) list.getAdapter();
        CommunityStandIn.waitFor(() -> rows.getData().size() == 1);
        // Adapter positions count headers first, so the first reply sits after them; with one
        // header it is at position 1.
        int at = rows.getHeaderLayoutCount();

        // The holder is created and bound directly, without a layout pass, so the test controls
        // when the row is bound.
        BaseViewHolder row = rows.createViewHolder(list, rows.getItemViewType(at));
        rows.bindViewHolder(row, at);
        assertEquals("0", ((TextView) row.getView(R.id.supportText)).getText().toString());
        row.getView(R.id.supportText).performClick();
        // The like answers asynchronously before the count on the row changes.
        CommunityStandIn.waitFor(() -> "1".contentEquals(((TextView) row.getView(R.id.supportText)).getText()));
        assertEquals("1", ((TextView) row.getView(R.id.supportText)).getText().toString());

        // the row scrolled off and back: bound again from the list's item
        BaseViewHolder again = rows.createViewHolder(list, rows.getItemViewType(at));
        // A fresh holder bound at the same position can only show 1 if the like was saved on the
        // list item, not just on the old view.
        rows.bindViewHolder(again, at);
        assertEquals("1", ((TextView) again.getView(R.id.supportText)).getText().toString());
    }

    // A reply forwarded on its own previews the reply's text
    @Test
    public void replyAloneIsPreviewedByItsText() throws Exception {
        // Only content and comment count are set; no account, post or server call is needed.
        icfw.melsavan.cn.communitylib.entity.SpaceCommentData reply = new icfw.melsavan.cn.communitylib.entity.SpaceCommentData();
        reply.setContent("路况很好");
        reply.setCommentCount("3");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForwardActivity.class).putExtra("spaceComment", reply)).setup().get();
        // The preview shows the reply's own content.
        assertEquals("路况很好", ((TextView) forward.findViewById(R.id.dynamicText)).getText().toString());
    }

    // A post its author deleted meanwhile is not forwarded (153): the screen says so and stays
    @Test
    public void deletedPostIsNotForwarded() throws Exception {
        Store.Account writer = standIn.account("13800000035", "作者");
        Store.Account other = standIn.account("13800000036", "车友");
        JsonObject post = standIn.post(writer, "二手车出售", "用车");
        standIn.logIn(other);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostDetailActivity.class).putExtra("postId", post.get("id").getAsString())).setup().get();
        TextView authorName = detail.findViewById(R.id.authorName);
        CommunityStandIn.waitFor(() -> "作者".contentEquals(authorName.getText()));
        // Removed after the detail has loaded, so the screen shows the post while a forward of it
        // can no longer succeed.
        standIn.table("post").remove(post);

        detail.findViewById(R.id.icon_share).performClick();
        ForwardActivity refused = forward(detail, "看看");
        // The refusal is shown as a toast.
        CommunityStandIn.waitForToast("动态不存在");
        // The screen stays open so that the text is not lost.
        assertFalse(refused.isFinishing());
        // No post was added for the forwarding account.
        assertTrue(forwards(other).isEmpty());
    }
}
