/*
 * Drives the post and question editors by feeding picker results straight into onActivityResult
 * instead of opening the pickers, then checks what reached the CommunityStandIn tables. The two
 * topic-search tests replace ListTopic through standIn.hold so that one matching request is kept
 * unanswered while the search text changes. They use the latches in a fixed order: wait until
 * asked reaches zero, change the query, count down hold, then await answered. Then they check that
 * the late answer changes nothing. The saved handler is put back in finally, so later tests get
 * ListTopic unheld.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.TopicListAdapter;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import standin.Handler;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Writing a post with text, a #topic# picked in TopicListActivity and a picture from the
 * album: the picture goes through uploads.jhtml, then CreateSpace stores the post in the column
 * with the uploaded address and the topic; the screen closes. A question (PostInterlocutionActivity)
 * needs a title of at least 6 characters; once sent (CreateTopic) it is offered in TopicListActivity.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostActivityTest {

    /**
     * Shared by all tests in the class, so counts are taken relative to what earlier tests left.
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
    public void postWithPictureAndTopic() throws Exception {
        Store.Account asker = standIn.account("13800000021", "提问者");
        Store.Account me = standIn.account("13800000022", "我");
        // The topic belongs to another account, so the post links to a topic the poster did not
        // create.
        JsonObject topic = standIn.topic(asker, "冬季保养");
        standIn.logIn(me);

        // The "column" extra is what lands first in the stored post's columns.
        PostActivity screen = Robolectric.buildActivity(PostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("column", "用车")).setup().get();
        ((RichEditor) screen.findViewById(R.id.richEditor)).setText("今天洗车了 ");

        // the topic comes back from TopicListActivity (request 52)
        TopicData picked = new TopicData();
        // Only id and title are set; the id is what later shows up in the post's topics and in its
        // link.
        picked.setId(topic.get("id").getAsString());
        picked.setTitle("冬季保养");
        screen.onActivityResult(52, Activity.RESULT_OK, new Intent().putExtra("data", picked));

        // a picture comes back from the album
        File png = File.createTempFile("car", ".png");
        // Writes a real 4x4 PNG so that the upload reads an actual file from disk.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picks = new ArrayList<>();
        picks.add(new LocalMedia(png.getPath(), 0, 1, "image/png"));
        // The same request code and extra key that the picture library uses for its result.
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picks));

        ((TextView) screen.findViewById(R.id.titleRight)).performClick();
        // Uploading and then CreateSpace run asynchronously; the screen finishes only after both
        // have gone through.
        CommunityStandIn.waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        JsonObject post = null;
        // Keeps the last post by this account in table order, since other tests may have added
        // posts too.
        for (JsonObject p : standIn.table("post")) {
            if (me.id.equals(p.get("authorId").getAsString())) {
                post = p;
            }
        }
        assertTrue("CreateSpace reached the stand-in", post != null);
        assertEquals("用车", post.getAsJsonArray("columns").get(0).getAsString());
        assertEquals(topic.get("id").getAsString(), post.getAsJsonArray("topics").get(0).getAsString());
        String image = post.getAsJsonArray("images").get(0).getAsString();
        // The address comes from the upload answer, which shows that the picture was uploaded
        // before the post was created.
        assertTrue(image, image.startsWith("/upload/files/0/"));
        assertTrue(post.get("content").getAsString().contains("今天洗车了"));
        // The topic is embedded in the content as a link carrying its id, besides being listed in
        // topics.
        assertTrue(post.get("content").getAsString().contains("/kaoujump?type=topic&id=" + topic.get("id").getAsString()));
    }

    /** A #topic# picked with the text nearly at its 500 characters is cut off there. */
    @Test
    public void topicPickedAtTheLengthLimitIsCutOff() throws Exception {
        PostActivity screen = Robolectric.buildActivity(PostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("column", "用车")).setup().get();
        RichEditor editor = screen.findViewById(R.id.richEditor);
        // 497 copies of 字, with the caret at the end; the title alone would bring the text to 501,
        // so an exact 500 shows the insert was cut at the limit.
        editor.setText(new String(new char[497]).replace('\0', '字'));
        editor.setSelection(497);
        TopicData picked = new TopicData();
        picked.setId("t-full");
        picked.setTitle("冬季保养");
        screen.onActivityResult(52, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        assertEquals(500, editor.getText().length());
    }

    @Test
    public void questionNeedsSixCharactersThenIsATopic() throws Exception {
        Store.Account me = standIn.account("13800000023", "提问的我");
        standIn.logIn(me);
        // Taken as a baseline because the topic table is shared with the other tests.
        int before = standIn.table("topic").size();

        PostInterlocutionActivity ask = Robolectric.buildActivity(PostInterlocutionActivity.class).setup().get();
        EditText title = ask.findViewById(R.id.titleEdit);
        // Four characters, below the six-character minimum.
        title.setText("轮胎问题");
        ((TextView) ask.findViewById(R.id.titleRight)).performClick();
        // Lets pending work run, so that an unwanted CreateTopic would have landed before the
        // count is checked.
        CommunityStandIn.settle();
        assertEquals("a short title is not sent", before, standIn.table("topic").size());

        // Eight characters, enough to send.
        title.setText("冬天胎压多少合适");
        ((TextView) ask.findViewById(R.id.titleRight)).performClick();
        CommunityStandIn.waitFor(ask::isFinishing);
        assertEquals(before + 1, standIn.table("topic").size());

        TopicListActivity pick = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        TopicListAdapter topics = (TopicListAdapter) ((RecyclerView) pick.findViewById(R.id.recyclerView)).getAdapter();
        CommunityStandIn.waitFor(() -> !topics.getData().isEmpty());
        // The new topic is listed first.
        assertEquals("冬天胎压多少合适", topics.getItem(0).getTitle());
    }

    /** The topics of the text typed last stay listed when the answer to an earlier text comes after theirs. */
    @Test
    public void topicSearchShowsTheTextTypedLast() throws Exception {
        Store.Account asker = standIn.account("13800000024", "问雨刮的人");
        standIn.topic(asker, "雨刮更换");
        standIn.topic(asker, "雨刮异响");
        standIn.logIn(asker);
        // Saved before hold replaces it, to be restored in finally.
        Handler listTopic = standIn.server.methods().get("ListTopic");
        try {
            TopicListActivity pick = Robolectric.buildActivity(TopicListActivity.class).setup().get();
            TopicListAdapter topics = (TopicListAdapter) ((RecyclerView) pick.findViewById(R.id.recyclerView)).getAdapter();
            CommunityStandIn.waitFor(() -> !topics.getData().isEmpty());
            CountDownLatch asked = new CountDownLatch(1);
            CountDownLatch answered = new CountDownLatch(1);
            // Only the first page of the search "雨" is held, so the later "雨刮异" request is
            // answered at once.
            CountDownLatch hold = standIn.hold("ListTopic", req -> "雨".equals(Json.str(req, "searchValue")) && "0".equals(Json.str(req, "index")), asked, answered);

            SearchView search = pick.findViewById(R.id.txt_search);
            search.setQuery("雨", false);
            // The "雨" request has reached the server and is now waiting.
            CommunityStandIn.waitFor(() -> asked.getCount() == 0);
            // Only 雨刮异响 matches this text, so the list holds one topic.
            search.setQuery("雨刮异", false);
            CommunityStandIn.waitFor(() -> topics.getData().size() == 1);
            assertEquals("雨刮异响", topics.getItem(0).getTitle());

            // the answer for "雨" comes last
            hold.countDown();
            answered.await(20, TimeUnit.SECONDS);
            CommunityStandIn.settle();
            // The held answer would bring both 雨刮 topics; the list still holds one.
            assertEquals(1, topics.getData().size());
            assertEquals("雨刮异响", topics.getItem(0).getTitle());
        } finally {
            standIn.server.methods().put("ListTopic", listTopic);
        }
    }

    /** A next page asked for before the search text changed is not added to the new search's topics. */
    @Test
    public void topicPageOfAnEarlierSearchIsNotAdded() throws Exception {
        Store.Account asker = standIn.account("13800000025", "问机油的人");
        // Eleven matches with pages of ten: the first page is 机油第11问 down to 机油第2问, and the page
        // at index 10 holds only 机油第1问.
        for (int i = 1; i <= 11; i++) {
            standIn.topic(asker, "机油第" + i + "问");
        }
        standIn.topic(asker, "刹车片更换");
        standIn.logIn(asker);
        Handler listTopic = standIn.server.methods().get("ListTopic");
        try {
            TopicListActivity pick = Robolectric.buildActivity(TopicListActivity.class).setup().get();
            RecyclerView list = pick.findViewById(R.id.recyclerView);
            TopicListAdapter topics = (TopicListAdapter) list.getAdapter();
            CommunityStandIn.waitFor(() -> !topics.getData().isEmpty());
            CountDownLatch asked = new CountDownLatch(1);
            CountDownLatch answered = new CountDownLatch(1);
            // Only the second page of "机油" is held.
            CountDownLatch hold = standIn.hold("ListTopic", req -> "机油".equals(Json.str(req, "searchValue")) && "10".equals(Json.str(req, "index")), asked, answered);
            SearchView search = pick.findViewById(R.id.txt_search);
            search.setQuery("机油", false);
            // Newest first, so the first page starts at 机油第11问.
            CommunityStandIn.waitFor(() -> topics.getData().size() == 10 && "机油第11问".equals(topics.getItem(0).getTitle()));

            // scrolling to the footer asks for the next page; the search text changes meanwhile
            list.scrollToPosition(topics.getItemCount() - 1);
            // The next-page request is now pending when the text changes.
            CommunityStandIn.waitFor(() -> asked.getCount() == 0);
            search.setQuery("刹车", false);
            CommunityStandIn.waitFor(() -> topics.getData().size() == 1);
            assertEquals("刹车片更换", topics.getItem(0).getTitle());

            // the page of "机油" comes last
            hold.countDown();
            answered.await(20, TimeUnit.SECONDS);
            CommunityStandIn.settle();
            // The late page would have appended 机油第1问; the list still holds only the 刹车 match.
            assertEquals(1, topics.getData().size());
            assertEquals("刹车片更换", topics.getItem(0).getTitle());
        } finally {
            standIn.server.methods().put("ListTopic", listTopic);
        }
    }
}
