package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.Handler.ApiError;
import standin.Store.Account;

/**
 * The community area of the stand-in: columns, posts and questions, comments, likes,
 * topics, follows, hidden posts, car clubs (fleets) with sign-in and activities. Field names are
 * those of icfw.melsavan.cn.communitylib.domain.request/response and its entities. Columns, the
 * car clubs and their activities are read once from community.json next to data.json; everything
 * else is what the app sent.
 * <p>
 * A post's refId is the id its comments, likes and forwards name: its own id, the topic's for a
 * question, the activity's for an activity. Tables: post, comment, topic, follow (userId, refId, type "riders"|"fleet"), hidden (userId,
 * postId, reasons), fleet (members: ids), sign (fleetId, userId, date), fleetActivity (attendees).
 */
public final class CommunityHandlers {

    static final String EMPTY = "133";
    static final String NOT_FOUND = "153";
    static final String NOT_LOGGED_IN = "103";
    static final String ALREADY = "301";

    private CommunityHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        methods.put("ListCommunityColumn", CommunityHandlers::listCommunityColumn);
        methods.put("ListPostByColumn", CommunityHandlers::listPostByColumn);
        methods.put("ListPostFollow", CommunityHandlers::listPostFollow);
        methods.put("ListPost", CommunityHandlers::listPost);
        methods.put("ListPostByMember", CommunityHandlers::listPost);
        methods.put("ListPostByFleet", CommunityHandlers::listPostByFleet);
        methods.put("ListPostByKeyword", CommunityHandlers::listPostByKeyword);
        methods.put("CreatePostBlacklist", CommunityHandlers::createPostBlacklist);
        methods.put("CreateSpace", CommunityHandlers::createSpace);
        methods.put("CreateTopic", CommunityHandlers::createTopic);
        methods.put("CreatePost", CommunityHandlers::createPost);
        methods.put("DeleteSpace", CommunityHandlers::deleteSpace);
        methods.put("QueryPost", CommunityHandlers::queryPost);
        methods.put("ListTopic", CommunityHandlers::listTopic);
        methods.put("QueryTopic", CommunityHandlers::queryTopic);
        methods.put("ListSpaceByTopic", CommunityHandlers::listSpaceByTopic);
        methods.put("ListSpaceComment", CommunityHandlers::listSpaceComment);
        methods.put("QuerySpaceComment", CommunityHandlers::querySpaceComment);
        methods.put("CreateSpaceComment", CommunityHandlers::createSpaceComment);
        methods.put("CreateSpaceSupport", CommunityHandlers::createSpaceSupport);
        methods.put("CreateSpaceCommentSupport", CommunityHandlers::createSpaceCommentSupport);
        methods.put("ListSpaceSupport", CommunityHandlers::listSpaceSupport);
        methods.put("CreateFollow", CommunityHandlers::createFollow);
        methods.put("DeleteFollow", CommunityHandlers::deleteFollow);
        methods.put("ListFollow", CommunityHandlers::listFollow);
        methods.put("ListFans", CommunityHandlers::listFans);
        methods.put("QueryPersonalHomepage", CommunityHandlers::queryPersonalHomepage);
        methods.put("UpdateHomepageSetting", CommunityHandlers::updateHomepageSetting);
        methods.put("FileUpload", CommunityHandlers::fileUpload);
        methods.put("ListFleet", CommunityHandlers::listFleet);
        methods.put("QueryFleet", CommunityHandlers::queryFleet);
        methods.put("AddFleetMember", CommunityHandlers::addFleetMember);
        methods.put("ExitFleet", CommunityHandlers::exitFleet);
        methods.put("CreateFleetSign", CommunityHandlers::createFleetSign);
        methods.put("ListSign", CommunityHandlers::listSign);
        methods.put("ListFleetActivity", CommunityHandlers::listFleetActivity);
        methods.put("QueryFleetActivity", CommunityHandlers::queryFleetActivity);
        methods.put("JoinFleetActivity", CommunityHandlers::joinFleetActivity);
        methods.put("QuitFleetActivity", CommunityHandlers::quitFleetActivity);
    }

    // ---- start data ----

    /** Reads community.json (columns, fleets, activities) into the tables the first time. */
    static void seed(Store store) {
        if (!store.table("communitySeeded").isEmpty()) {
            return;
        }
        store.table("communitySeeded").add(new JsonObject());
        if (store.dataFileDir == null) {
            return;
        }
        Path file = store.dataFileDir.getParent().resolve("community.json");
        if (!Files.exists(file)) {
            return;
        }
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : new String[]{"column", "fleet", "fleetActivity"}) {
                if (data.has(key)) {
                    for (JsonElement e : data.getAsJsonArray(key)) {
                        store.table(key).add(e.getAsJsonObject().deepCopy());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // every activity is also shown in the feeds as a post of its club
        for (JsonObject a : store.table("fleetActivity")) {
            JsonObject p = Json.obj("id", store.nextId(), "authorId", Json.str(a, "fleetId"), "fleetId", Json.str(a, "fleetId"),
                    "postType", "activity", "refId", Json.str(a, "id"), "title", Json.str(a, "title"),
                    "content", Json.str(a, "content"), "publishDate", Json.str(a, "publishDate"), "address", Json.str(a, "address"));
            p.add("images", a.has("cover") ? stringArray(java.util.Collections.singletonList(Json.str(a, "cover"))) : new JsonArray());
            p.add("columns", a.has("columns") ? a.get("columns") : new JsonArray());
            store.table("post").add(p);
        }
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String me(JsonObject req, Handler.Call call) throws ApiError {
        String id = call.userId(req);
        if (id.isEmpty() || !call.store.accounts.containsKey(id)) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return id;
    }

    static String need(JsonObject req, String key) throws ApiError {
        String v = Json.str(req, key);
        if (v.isEmpty()) {
            throw new ApiError(EMPTY, key + " 为空");
        }
        return v;
    }

    static JsonObject find(Store store, String table, String id) {
        for (JsonObject o : store.table(table)) {
            if (Json.str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject get(Store store, String table, String id, String what) throws ApiError {
        JsonObject o = find(store, table, id);
        if (o == null) {
            throw new ApiError(NOT_FOUND, what + "不存在");
        }
        return o;
    }

    static List<JsonObject> select(Store store, String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table(table)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.isJsonObject() ? Json.str(e.getAsJsonObject(), "id") : e.getAsString());
            }
        }
        return out;
    }

    static JsonArray stringArray(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static int num(JsonObject req, String key, int def) {
        try {
            return Integer.parseInt(Json.str(req, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** index (offset) + count of the request, or pageable (pageNumber from 1); newest first is the caller's order. */
    static <T> List<T> page(List<T> items, JsonObject req) {
        int index = Math.max(num(req, "index", 0), 0);
        int count = num(req, "count", 10);
        if (req.has("pageable") && req.get("pageable").isJsonObject()) {
            JsonObject p = req.getAsJsonObject("pageable");
            count = num(p, "pageSize", 10);
            index = Math.max(num(p, "pageNumber", 1) - 1, 0) * count;
        }
        if (index >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(index, Math.min(items.size(), index + count)));
    }

    static <T> List<T> newestFirst(List<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    static boolean follows(Store store, String userId, String refId) {
        for (JsonObject f : store.table("follow")) {
            if (Json.str(f, "userId").equals(userId) && Json.str(f, "refId").equals(refId)) {
                return true;
            }
        }
        return false;
    }

    /** "fleet" (or "0") for a car club, anything else for a user. */
    static boolean isFleetType(String type) {
        return "fleet".equalsIgnoreCase(type) || "0".equals(type);
    }

    static JsonObject member(Store store, String id) {
        Account a = store.accounts.get(id);
        if (a == null) {
            return Json.obj("id", id, "nickname", "", "head", "", "mobile", "", "defaultCar", "");
        }
        return Json.obj("id", a.id, "nickname", a.nickname, "head", a.head, "mobile", a.mobile, "defaultCar", a.defaultCar);
    }

    static JsonObject author(Store store, String id, String viewer) {
        JsonObject fleet = find(store, "fleet", id);
        if (fleet != null) {
            return Json.obj("id", id, "name", Json.str(fleet, "name"), "head", Json.str(fleet, "head"), "type", "0",
                    "hasFollow", follows(store, viewer, id) ? "1" : "0");
        }
        Account a = store.accounts.get(id);
        return Json.obj("id", id, "name", a == null ? "" : a.nickname, "head", a == null ? "" : a.head, "type", "1",
                "hasFollow", follows(store, viewer, id) ? "1" : "0");
    }

    static JsonArray authors(Store store, List<String> ids, String viewer) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(author(store, id, viewer));
        }
        return a;
    }

    static JsonArray topicRefs(Store store, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject t = find(store, "topic", id);
            a.add(Json.obj("id", id, "title", t == null ? "" : Json.str(t, "title")));
        }
        return a;
    }

    static boolean hiddenFor(Store store, String userId, JsonObject post) {
        for (JsonObject h : store.table("hidden")) {
            if (Json.str(h, "userId").equals(userId) && Json.str(h, "postId").equals(Json.str(post, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** A stored post as the app's PostData, seen by viewer. */
    static JsonObject postData(Store store, JsonObject p, String viewer) {
        String id = Json.str(p, "id");
        List<String> supporters = strings(p, "supporters");
        int comments = select(store, "comment", c -> Json.str(c, "spaceId").equals(id)).size();
        int reposts = select(store, "post", o -> Json.str(o, "repostId").equals(id)).size();
        JsonObject d = Json.obj("id", id, "title", Json.str(p, "title"), "content", Json.str(p, "content"),
                "postType", Json.str(p, "postType"), "refId", Json.str(p, "refId").isEmpty() ? id : Json.str(p, "refId"), "publishDate", Json.str(p, "publishDate"),
                "address", Json.str(p, "address"),
                "images", p.has("images") ? p.get("images") : new JsonArray(),
                "videos", p.has("videos") ? p.get("videos") : new JsonArray(),
                "commentCount", String.valueOf(comments), "supportCount", String.valueOf(supporters.size()),
                "repostCount", String.valueOf(reposts), "isSupport", supporters.contains(viewer) ? "1" : "0",
                "hasFollow", follows(store, viewer, Json.str(p, "authorId")) ? "1" : "0");
        d.add("author", author(store, Json.str(p, "authorId"), viewer));
        d.add("calls", authors(store, strings(p, "calls"), viewer));
        d.add("topics", topicRefs(store, strings(p, "topics")));
        JsonObject repost = find(store, "post", Json.str(p, "repostId"));
        if (repost != null) {
            d.add("repost", postData(store, repost, viewer));
        }
        return d;
    }

    static JsonArray posts(Store store, List<JsonObject> items, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject p : items) {
            a.add(postData(store, p, viewer));
        }
        return a;
    }

    /** The posts a viewer may see (not deleted, not hidden by him), newest first, filtered. */
    static List<JsonObject> visible(Store store, String viewer, Predicate<JsonObject> p) {
        return newestFirst(select(store, "post", o -> !hiddenFor(store, viewer, o) && p.test(o)));
    }

    /** A list answer with updateCount (posts newer than the request's timestamp) and a new timestamp. */
    static JsonObject listAnswer(Store store, String field, List<JsonObject> all, JsonObject req, String viewer) {
        String ts = Json.str(req, "timestamp");
        long newer = ts.isEmpty() ? all.size() : all.stream().filter(o -> Json.str(o, "publishDate").compareTo(ts) > 0).count();
        JsonObject out = Json.obj("updateCount", String.valueOf(newer), "timestamp", now());
        out.add(field, posts(store, page(all, req), viewer));
        return out;
    }

    // ---- columns and feeds ----

    static JsonObject listCommunityColumn(JsonObject req, Handler.Call call) {
        seed(call.store);
        JsonArray datas = new JsonArray();
        for (JsonObject c : call.store.table("column")) {
            datas.add(Json.obj("name", Json.str(c, "name")));
        }
        return Json.obj("datas", datas);
    }

    static JsonObject listPostByColumn(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String column = need(req, "column");
        String viewer = call.userId(req);
        return listAnswer(call.store, "postList", visible(call.store, viewer, p -> strings(p, "columns").contains(column)), req, viewer);
    }

    static JsonObject listPostFollow(JsonObject req, Handler.Call call) throws ApiError {
        String viewer = me(req, call);
        Store store = call.store;
        return listAnswer(store, "followList", visible(store, viewer, p -> follows(store, viewer, Json.str(p, "authorId"))), req, viewer);
    }

    /** ListPost: a user's posts (personalId), or with filterType "1" those of the caller's car clubs; types filter postType. */
    static JsonObject listPost(JsonObject req, Handler.Call call) {
        seed(call.store);
        Store store = call.store;
        String viewer = call.userId(req);
        String personalId = Json.str(req, "personalId");
        List<String> types = strings(req, "types");
        boolean myFleets = "1".equals(Json.str(req, "filterType"));
        List<String> fleets = new ArrayList<>();
        for (JsonObject f : store.table("fleet")) {
            if (strings(f, "members").contains(viewer)) {
                fleets.add(Json.str(f, "id"));
            }
        }
        return listAnswer(store, "postList", visible(store, viewer, p ->
                (personalId.isEmpty() || Json.str(p, "authorId").equals(personalId))
                        && (types.isEmpty() || types.contains(Json.str(p, "postType")))
                        && (!myFleets || fleets.contains(Json.str(p, "fleetId")))), req, viewer);
    }

    /** ListPostByFleet: the club's posts; type a postType, or "" / "fleet" (FleetInfoActivity's later pages) for all. */
    static JsonObject listPostByFleet(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String fleetId = need(req, "fleetId");
        get(call.store, "fleet", fleetId, "车友会");
        String type = Json.str(req, "type");
        String viewer = call.userId(req);
        return listAnswer(call.store, "postList", visible(call.store, viewer, p -> Json.str(p, "fleetId").equals(fleetId)
                && (type.isEmpty() || "fleet".equals(type) || type.equals(Json.str(p, "postType")))), req, viewer);
    }

    static JsonObject listPostByKeyword(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        Store store = call.store;
        String k = need(req, "keyword");
        String viewer = call.userId(req);
        List<JsonObject> spaces = visible(store, viewer, p -> !"topic".equals(Json.str(p, "postType"))
                && (Json.str(p, "content").contains(k) || Json.str(p, "title").contains(k)));
        List<JsonObject> topics = visible(store, viewer, p -> "topic".equals(Json.str(p, "postType"))
                && (Json.str(p, "content").contains(k) || Json.str(p, "title").contains(k)));
        JsonArray fleets = new JsonArray();
        for (JsonObject f : select(store, "fleet", f -> Json.str(f, "name").contains(k))) {
            fleets.add(fleetData(store, f, viewer));
        }
        JsonArray activities = new JsonArray();
        for (JsonObject a : select(store, "fleetActivity", a -> Json.str(a, "title").contains(k))) {
            activities.add(activityData(store, a, viewer));
        }
        JsonArray riders = new JsonArray();
        for (Account a : store.accounts.values()) {
            if (!a.nickname.isEmpty() && a.nickname.contains(k)) {
                riders.add(member(store, a.id));
            }
        }
        JsonObject out = Json.obj("fleetList", fleets, "activityList", activities, "ridersList", riders);
        out.add("spaceList", posts(store, page(spaces, req), viewer));
        out.add("topicList", posts(store, page(topics, req), viewer));
        return out;
    }

    /** CreatePostBlacklist: the caller no longer sees the post. */
    static JsonObject createPostBlacklist(JsonObject req, Handler.Call call) throws ApiError {
        String viewer = me(req, call);
        String postId = need(req, "id");
        get(call.store, "post", postId, "动态");
        call.store.table("hidden").add(Json.obj("userId", viewer, "postId", postId));
        return new JsonObject();
    }

    // ---- writing ----

    static JsonObject newPost(Store store, String authorId, String postType) {
        JsonObject p = Json.obj("id", store.nextId(), "authorId", authorId, "postType", postType, "publishDate", now());
        store.table("post").add(p);
        return p;
    }

    static JsonArray ids(JsonObject req, String key) {
        return stringArray(strings(req, key));
    }

    /** CreateSpace: a post in the given columns, with its pictures or video, @s and #topics#. */
    static JsonObject createSpace(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String content = Json.str(req, "content");
        if (content.isEmpty() && strings(req, "images").isEmpty() && strings(req, "videos").isEmpty()) {
            throw new ApiError(EMPTY, "内容为空");
        }
        JsonObject p = newPost(call.store, me, "post");
        for (String key : new String[]{"title", "content", "address", "baiduLat", "baiduLng", "mobile"}) {
            p.addProperty(key, Json.str(req, key));
        }
        p.add("images", ids(req, "images"));
        p.add("videos", ids(req, "videos"));
        p.add("columns", ids(req, "columns"));
        p.add("calls", ids(req, "calls"));
        p.add("topics", ids(req, "topicList"));
        return Json.obj("id", Json.str(p, "id"));
    }

    /** CreateTopic: a question (column 问答); it is also a post of type "topic". */
    static JsonObject createTopic(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : null;
        if (data == null || Json.str(data, "title").isEmpty()) {
            throw new ApiError(EMPTY, "标题为空");
        }
        JsonObject p = newPost(call.store, me, "topic");
        p.addProperty("title", Json.str(data, "title"));
        p.addProperty("content", Json.str(data, "content"));
        p.addProperty("address", Json.str(data, "address"));
        p.add("images", ids(data, "images"));
        p.add("videos", ids(data, "videos"));
        p.add("columns", ids(data, "columns"));
        JsonObject t = Json.obj("id", Json.str(p, "id"), "title", Json.str(data, "title"), "authorId", me);
        call.store.table("topic").add(t);
        return Json.obj("id", Json.str(p, "id"));
    }

    /**
     * CreatePost: forward of post.repost {refId, postType} with the new text: a post (its refId, as
     * PostData gives it) or a reply ("spaceComment", its id), whose post is then the one quoted.
     */
    static JsonObject createPost(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject post = req.has("post") && req.get("post").isJsonObject() ? req.getAsJsonObject("post") : null;
        if (post == null) {
            throw new ApiError(EMPTY, "内容为空");
        }
        JsonObject repost = post.has("repost") && post.get("repost").isJsonObject() ? post.getAsJsonObject("repost") : new JsonObject();
        String refId = Json.str(repost, "refId");
        String spaceId = refId;
        if ("spaceComment".equals(Json.str(repost, "postType"))) {
            spaceId = Json.str(get(call.store, "comment", refId, "评论"), "spaceId");
        } else {
            for (JsonObject o : select(call.store, "post", o -> refId.equals(Json.str(o, "refId")))) {
                spaceId = Json.str(o, "id");
            }
        }
        JsonObject source = get(call.store, "post", spaceId, "动态");
        JsonObject p = newPost(call.store, me, "post");
        p.addProperty("title", Json.str(post, "title"));
        p.addProperty("content", Json.str(post, "content"));
        p.addProperty("repostId", Json.str(source, "id"));
        p.add("columns", source.has("columns") ? source.get("columns") : new JsonArray());
        p.add("calls", ids(post, "calls"));
        p.add("topics", ids(post, "topics"));
        return Json.obj("id", Json.str(p, "id"));
    }

    /** DeleteSpace: the caller's own posts of ids. */
    static JsonObject deleteSpace(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        List<String> ids = strings(req, "ids");
        if (ids.isEmpty()) {
            throw new ApiError(EMPTY, "ids 为空");
        }
        for (String id : ids) {
            JsonObject p = get(call.store, "post", id, "动态");
            if (!Json.str(p, "authorId").equals(me)) {
                throw new ApiError(NOT_FOUND, "只能删除自己的动态");
            }
        }
        call.store.table("post").removeIf(p -> ids.contains(Json.str(p, "id")));
        return new JsonObject();
    }

    static JsonObject queryPost(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject p = get(call.store, "post", need(req, "postId"), "动态");
        return Json.obj("post", postData(call.store, p, call.userId(req)));
    }

    // ---- topics ----

    static JsonObject listTopic(JsonObject req, Handler.Call call) {
        String k = Json.str(req, "searchValue");
        JsonArray datas = new JsonArray();
        for (JsonObject t : page(newestFirst(select(call.store, "topic", t -> Json.str(t, "title").contains(k))), req)) {
            datas.add(Json.obj("id", Json.str(t, "id"), "title", Json.str(t, "title")));
        }
        return Json.obj("datas", datas);
    }

    /** QueryTopic: the topic's own post. */
    static JsonObject queryTopic(JsonObject req, Handler.Call call) throws ApiError {
        String id = need(req, "topicId");
        get(call.store, "topic", id, "话题");
        return Json.obj("post", postData(call.store, get(call.store, "post", id, "话题"), call.userId(req)));
    }

    /** ListSpaceByTopic: the posts that name the topic. */
    static JsonObject listSpaceByTopic(JsonObject req, Handler.Call call) throws ApiError {
        String topicId = need(req, "topicId");
        get(call.store, "topic", topicId, "话题");
        String viewer = call.userId(req);
        return Json.obj("postList", posts(call.store, page(visible(call.store, viewer,
                p -> strings(p, "topics").contains(topicId)), req), viewer));
    }

    // ---- comments and likes ----

    static JsonObject commentData(Store store, JsonObject c, String viewer, boolean withReplies) {
        String id = Json.str(c, "id");
        List<String> supporters = strings(c, "supporters");
        List<JsonObject> replies = select(store, "comment", r -> Json.str(r, "spaceCommentId").equals(id));
        JsonObject d = Json.obj("id", id, "content", Json.str(c, "content"), "commentDatetime", Json.str(c, "commentDatetime"),
                "commentCount", String.valueOf(replies.size()), "supportCount", String.valueOf(supporters.size()),
                "isSupport", supporters.contains(viewer) ? "1" : "0",
                "hasFollow", follows(store, viewer, Json.str(c, "memberId")) ? "1" : "0");
        d.add("member", member(store, Json.str(c, "memberId")));
        if (!Json.str(c, "parentMemberId").isEmpty()) {
            d.add("parent", member(store, Json.str(c, "parentMemberId")));
        }
        d.add("calls", authors(store, strings(c, "calls"), viewer));
        JsonArray rs = new JsonArray();
        if (withReplies) {
            for (JsonObject r : replies) {
                rs.add(commentData(store, r, viewer, false));
            }
        }
        d.add("comments", rs);
        return d;
    }

    /** ListSpaceComment: comments of a post (spaceId) or replies to a comment (spaceCommentId). */
    static JsonObject listSpaceComment(JsonObject req, Handler.Call call) throws ApiError {
        String spaceId = Json.str(req, "spaceId");
        String commentId = Json.str(req, "spaceCommentId");
        if (spaceId.isEmpty() && commentId.isEmpty()) {
            throw new ApiError(EMPTY, "spaceId 为空");
        }
        String viewer = call.userId(req);
        List<JsonObject> all = commentId.isEmpty()
                ? select(call.store, "comment", c -> Json.str(c, "spaceId").equals(spaceId) && Json.str(c, "spaceCommentId").isEmpty())
                : select(call.store, "comment", c -> Json.str(c, "spaceCommentId").equals(commentId));
        JsonArray out = new JsonArray();
        for (JsonObject c : page(newestFirst(all), req)) {
            out.add(commentData(call.store, c, viewer, true));
        }
        return Json.obj("comments", out);
    }

    static JsonObject querySpaceComment(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject c = get(call.store, "comment", need(req, "spaceCommentId"), "评论");
        return Json.obj("comment", commentData(call.store, c, call.userId(req), true));
    }

    /** CreateSpaceComment: a comment on spaceId, or a reply to spaceCommentId. */
    static JsonObject createSpaceComment(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String content = need(req, "content");
        String spaceId = Json.str(req, "spaceId");
        String commentId = Json.str(req, "spaceCommentId");
        JsonObject c = Json.obj("id", call.store.nextId(), "memberId", me, "content", content, "commentDatetime", now());
        if (!commentId.isEmpty()) {
            JsonObject parent = get(call.store, "comment", commentId, "评论");
            spaceId = Json.str(parent, "spaceId");
            c.addProperty("spaceCommentId", Json.str(parent, "spaceCommentId").isEmpty() ? commentId : Json.str(parent, "spaceCommentId"));
            c.addProperty("parentMemberId", Json.str(parent, "memberId"));
        } else {
            get(call.store, "post", spaceId, "动态");
        }
        c.addProperty("spaceId", spaceId);
        c.add("calls", ids(req, "calls"));
        call.store.table("comment").add(c);
        String sid = spaceId;
        List<JsonObject> all = select(call.store, "comment", o -> Json.str(o, "spaceId").equals(sid));
        JsonArray datas = new JsonArray();
        datas.add(commentData(call.store, c, me, true));
        return Json.obj("commentCount", String.valueOf(all.size()), "spaceCommentDatas", datas);
    }

    /** Turns the caller's like of a record on or off. */
    static JsonObject toggleSupport(Store store, JsonObject record, String me) {
        List<String> supporters = strings(record, "supporters");
        boolean on = !supporters.remove(me);
        if (on) {
            supporters.add(me);
        }
        record.add("supporters", stringArray(supporters));
        JsonArray datas = new JsonArray();
        for (String id : supporters) {
            datas.add(Json.obj("id", id, "member", member(store, id)));
        }
        return Json.obj("isSupport", on ? "1" : "0", "supportCount", String.valueOf(supporters.size()), "spaceSupportDatas", datas);
    }

    static JsonObject createSpaceSupport(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        return toggleSupport(call.store, get(call.store, "post", need(req, "spaceId"), "动态"), me);
    }

    static JsonObject createSpaceCommentSupport(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        return toggleSupport(call.store, get(call.store, "comment", need(req, "spaceCommentId"), "评论"), me);
    }

    /** ListSpaceSupport: who liked a post (spaceId) or a comment (spaceCommentId), as SpaceCommentData rows. */
    static JsonObject listSpaceSupport(JsonObject req, Handler.Call call) throws ApiError {
        String commentId = Json.str(req, "spaceCommentId");
        JsonObject record = commentId.isEmpty()
                ? get(call.store, "post", need(req, "spaceId"), "动态")
                : get(call.store, "comment", commentId, "评论");
        JsonArray out = new JsonArray();
        for (String id : page(newestFirst(strings(record, "supporters")), req)) {
            JsonObject row = Json.obj("id", id);
            row.add("member", member(call.store, id));
            out.add(row);
        }
        return Json.obj("supports", out);
    }

    // ---- follows and home pages ----

    static JsonObject createFollow(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        String refId = need(req, "refId");
        boolean fleet = isFleetType(Json.str(req, "type"));
        if (fleet ? find(call.store, "fleet", refId) == null : !call.store.accounts.containsKey(refId)) {
            throw new ApiError(NOT_FOUND, "关注对象不存在");
        }
        if (follows(call.store, me, refId)) {
            throw new ApiError(ALREADY, "已关注");
        }
        call.store.table("follow").add(Json.obj("userId", me, "refId", refId, "type", fleet ? "fleet" : "riders"));
        return new JsonObject();
    }

    static JsonObject deleteFollow(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String refId = need(req, "refId");
        if (!call.store.table("follow").removeIf(f -> Json.str(f, "userId").equals(me) && Json.str(f, "refId").equals(refId))) {
            throw new ApiError(NOT_FOUND, "未关注");
        }
        return new JsonObject();
    }

    /** ListFollow: whom the caller (or userId) follows, filtered by followTypes and searchValue. */
    static JsonObject listFollow(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        List<String> types = strings(req, "followTypes");
        String k = Json.str(req, "searchValue");
        List<String> ids = new ArrayList<>();
        for (JsonObject f : call.store.table("follow")) {
            if (Json.str(f, "userId").equals(me)
                    && (types.isEmpty() || types.stream().anyMatch(t -> isFleetType(t) == isFleetType(Json.str(f, "type"))))) {
                ids.add(Json.str(f, "refId"));
            }
        }
        JsonArray datas = new JsonArray();
        for (String id : page(newestFirst(ids), req)) {
            JsonObject a = author(call.store, id, me);
            if (Json.str(a, "name").contains(k)) {
                datas.add(a);
            }
        }
        return Json.obj("datas", datas);
    }

    static JsonObject listFans(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String k = Json.str(req, "searchValue");
        List<String> ids = new ArrayList<>();
        for (JsonObject f : call.store.table("follow")) {
            if (Json.str(f, "refId").equals(me)) {
                ids.add(Json.str(f, "userId"));
            }
        }
        JsonArray datas = new JsonArray();
        for (String id : page(newestFirst(ids), req)) {
            JsonObject a = author(call.store, id, me);
            if (Json.str(a, "name").contains(k)) {
                datas.add(a);
            }
        }
        return Json.obj("datas", datas);
    }

    static JsonObject homepageSetting(Store store, String userId) {
        for (JsonObject s : store.table("homepageSetting")) {
            if (Json.str(s, "userId").equals(userId)) {
                return s;
            }
        }
        JsonObject s = Json.obj("userId", userId, "showCar", "1", "showFleet", "1", "showPost", "1");
        store.table("homepageSetting").add(s);
        return s;
    }

    static JsonObject queryPersonalHomepage(JsonObject req, Handler.Call call) throws ApiError {
        String viewer = call.userId(req);
        String id = Json.str(req, "personalId");
        if (id.isEmpty()) {
            id = viewer;
        }
        if (!call.store.accounts.containsKey(id)) {
            throw new ApiError(NOT_FOUND, "用户不存在");
        }
        String pid = id;
        Store store = call.store;
        JsonObject s = homepageSetting(store, pid);
        return Json.obj("member", member(store, pid),
                "followCount", String.valueOf(select(store, "follow", f -> Json.str(f, "userId").equals(pid)).size()),
                "fansCount", String.valueOf(select(store, "follow", f -> Json.str(f, "refId").equals(pid)).size()),
                "postCount", String.valueOf(select(store, "post", p -> Json.str(p, "authorId").equals(pid)).size()),
                "hasFollow", follows(store, viewer, pid) ? "1" : "0",
                "showCar", Json.str(s, "showCar"), "showFleet", Json.str(s, "showFleet"), "showPost", Json.str(s, "showPost"));
    }

    static JsonObject updateHomepageSetting(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject s = homepageSetting(call.store, me);
        for (String key : new String[]{"showCar", "showFleet", "showPost"}) {
            if (!Json.str(req, key).isEmpty()) {
                s.addProperty(key, Json.str(req, key));
            }
        }
        return new JsonObject();
    }

    /** FileUpload: files sent as base64 in data (and datas); stored like uploads.jhtml stores files. */
    static JsonObject fileUpload(JsonObject req, Handler.Call call) throws ApiError {
        String url = saveFile(req, need(req, "data"), call);
        // the further files of the same upload (datas) are answered in order as urls
        JsonArray urls = new JsonArray();
        for (String data : strings(req, "datas")) {
            urls.add(saveFile(req, data, call));
        }
        return Json.obj("url", url, "urls", urls);
    }

    static String saveFile(JsonObject req, String data, Handler.Call call) throws ApiError {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new ApiError("164", "上传文件出现错误");
        }
        String ext = Json.str(req, "extension").replaceAll("[^A-Za-z0-9.]", "");
        String type = Json.str(req, "type").replaceAll("[^A-Za-z0-9]", "");
        String url = "/upload/files/" + (type.isEmpty() ? "0" : type) + "/" + call.store.nextId() + ext;
        try {
            Path target = call.store.fileDir.resolve(url.substring(1));
            Files.createDirectories(target.getParent());
            Files.write(target, bytes);
        } catch (IOException e) {
            throw new ApiError("164", "上传文件出现错误");
        }
        return url;
    }

    // ---- car clubs ----

    /** type as the app reads it: "3" the viewer owns the club/group, "1" a member, "2" not a member. */
    static JsonObject fleetData(Store store, JsonObject f, String viewer) {
        String id = Json.str(f, "id");
        List<String> members = strings(f, "members");
        boolean signed = !select(store, "sign", s -> Json.str(s, "fleetId").equals(id) && Json.str(s, "userId").equals(viewer)
                && Json.str(s, "date").equals(today())).isEmpty();
        JsonObject d = Json.obj("id", id, "name", Json.str(f, "name"), "head", Json.str(f, "head"), "remark", Json.str(f, "remark"),
                "location", Json.str(f, "location"), "ownerId", Json.str(f, "ownerId"), "qrCode", Json.str(f, "qrCode"),
                "fleetType", Json.str(f, "fleetType"), "imGroupId", Json.str(f, "imGroupId"),
                "type", Json.str(f, "ownerId").equals(viewer) ? "3" : members.contains(viewer) ? "1" : "2",
                "memberCount", String.valueOf(members.size()), "signState", signed ? "1" : "0",
                "hasFollow", follows(store, viewer, id) ? "1" : "0");
        JsonArray ms = new JsonArray();
        for (String m : members) {
            ms.add(member(store, m));
        }
        d.add("members", ms);
        return d;
    }

    /** ListFleet: filterType "1" the caller's car clubs, "2" the ones he is not in, else all. */
    static JsonObject listFleet(JsonObject req, Handler.Call call) {
        seed(call.store);
        String viewer = call.userId(req);
        String filter = Json.str(req, "filterType");
        JsonArray fleets = new JsonArray();
        List<JsonObject> all = select(call.store, "fleet", f -> {
            boolean in = strings(f, "members").contains(viewer);
            return "1".equals(filter) ? in : !"2".equals(filter) || !in;
        });
        for (JsonObject f : page(all, req)) {
            fleets.add(fleetData(call.store, f, viewer));
        }
        return Json.obj("fleets", fleets);
    }

    static JsonObject queryFleet(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        JsonObject f = get(call.store, "fleet", need(req, "fleetId"), "车友会");
        return Json.obj("fleet", fleetData(call.store, f, call.userId(req)));
    }

    static JsonObject addFleetMember(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        JsonObject f = get(call.store, "fleet", need(req, "fleetId"), "车友会");
        List<String> members = strings(f, "members");
        if (members.contains(me)) {
            throw new ApiError(ALREADY, "已是车友会成员");
        }
        members.add(me);
        f.add("members", stringArray(members));
        return new JsonObject();
    }

    /** ExitFleet: the request names the club "FleetId". */
    static JsonObject exitFleet(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        String fleetId = Json.str(req, "FleetId").isEmpty() ? need(req, "fleetId") : Json.str(req, "FleetId");
        JsonObject f = get(call.store, "fleet", fleetId, "车友会");
        List<String> members = strings(f, "members");
        if (!members.remove(me)) {
            throw new ApiError(NOT_FOUND, "不是车友会成员");
        }
        f.add("members", stringArray(members));
        return new JsonObject();
    }

    static int continueSignDays(Store store, String fleetId, String userId) {
        List<String> dates = new ArrayList<>();
        for (JsonObject s : store.table("sign")) {
            if (Json.str(s, "fleetId").equals(fleetId) && Json.str(s, "userId").equals(userId)) {
                dates.add(Json.str(s, "date"));
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long day = System.currentTimeMillis();
        int n = 0;
        while (dates.contains(f.format(new Date(day)))) {
            n++;
            day -= 24L * 3600 * 1000;
        }
        return n;
    }

    /** CreateFleetSign: members sign in once a day. */
    static JsonObject createFleetSign(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        String fleetId = need(req, "fleetId");
        JsonObject f = get(call.store, "fleet", fleetId, "车友会");
        if (!strings(f, "members").contains(me)) {
            throw new ApiError(NOT_FOUND, "不是车友会成员");
        }
        if (!select(call.store, "sign", s -> Json.str(s, "fleetId").equals(fleetId) && Json.str(s, "userId").equals(me)
                && Json.str(s, "date").equals(today())).isEmpty()) {
            throw new ApiError(ALREADY, "今天已签到");
        }
        call.store.table("sign").add(Json.obj("fleetId", fleetId, "userId", me, "date", today(),
                "position", Json.str(req, "memberPosition")));
        return Json.obj("continueSignDays", String.valueOf(continueSignDays(call.store, fleetId, me)));
    }

    /** ListSign: the caller's sign-ins in a club between beginDate and endDate (yyyy-MM-dd). */
    static JsonObject listSign(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String fleetId = need(req, "fleetId");
        String begin = Json.str(req, "beginDate");
        String end = Json.str(req, "endDate");
        JsonArray datas = new JsonArray();
        for (JsonObject s : call.store.table("sign")) {
            String d = Json.str(s, "date");
            if (Json.str(s, "fleetId").equals(fleetId) && Json.str(s, "userId").equals(me)
                    && (begin.isEmpty() || d.compareTo(begin) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) {
                datas.add(Json.obj("signDate", d, "signInState", "1"));
            }
        }
        return Json.obj("datas", datas, "continueSignDays", String.valueOf(continueSignDays(call.store, fleetId, me)));
    }

    static JsonObject activityData(Store store, JsonObject a, String viewer) {
        List<String> attendees = new ArrayList<>();
        for (JsonElement e : a.has("attendees") ? a.getAsJsonArray("attendees") : new JsonArray()) {
            attendees.add(Json.str(e.getAsJsonObject(), "memberId"));
        }
        JsonObject d = Json.obj("id", Json.str(a, "id"), "attendNumber", String.valueOf(attendees.size()),
                "hasAttend", attendees.contains(viewer) ? "1" : "0");
        for (String key : new String[]{"title", "content", "cover", "address", "latBaidu", "lngBaidu", "beginDate", "endDate",
                "publishDate", "amount", "limitNumber"}) {
            d.addProperty(key, Json.str(a, key));
        }
        d.add("options", a.has("options") ? a.get("options") : new JsonArray());
        JsonObject fleet = find(store, "fleet", Json.str(a, "fleetId"));
        d.add("fleet", fleet == null ? new JsonObject() : fleetData(store, fleet, viewer));
        return d;
    }

    /** ListFleetActivity: the activities of fleetId (all clubs when empty), newest first, paged. */
    static JsonObject listFleetActivity(JsonObject req, Handler.Call call) {
        seed(call.store);
        String fleetId = Json.str(req, "fleetId");
        String viewer = call.userId(req);
        JsonArray out = new JsonArray();
        for (JsonObject a : page(newestFirst(select(call.store, "fleetActivity",
                a -> fleetId.isEmpty() || Json.str(a, "fleetId").equals(fleetId))), req)) {
            out.add(activityData(call.store, a, viewer));
        }
        return Json.obj("activityList", out);
    }

    static JsonObject queryFleetActivity(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        JsonObject a = get(call.store, "fleetActivity", need(req, "activityId"), "活动");
        JsonArray attend = new JsonArray();
        for (JsonElement e : a.has("attendees") ? a.getAsJsonArray("attendees") : new JsonArray()) {
            String id = Json.str(e.getAsJsonObject(), "memberId");
            JsonObject m = member(call.store, id);
            attend.add(Json.obj("memberId", id, "name", Json.str(m, "nickname"), "memberHead", Json.str(m, "head")));
        }
        return Json.obj("fleetActivityData", activityData(call.store, a, call.userId(req)), "fleetActivityAttendDatas", attend);
    }

    /** JoinFleetActivity: sign up with the answers to the activity's options (option id → text). */
    static JsonObject joinFleetActivity(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        JsonObject a = get(call.store, "fleetActivity", need(req, "activityId"), "活动");
        JsonArray attendees = a.has("attendees") ? a.getAsJsonArray("attendees") : new JsonArray();
        for (JsonElement e : attendees) {
            if (Json.str(e.getAsJsonObject(), "memberId").equals(me)) {
                throw new ApiError(ALREADY, "已报名");
            }
        }
        int limit = num(a, "limitNumber", 0);
        if (limit > 0 && attendees.size() >= limit) {
            throw new ApiError(ALREADY, "报名人数已满");
        }
        JsonObject entry = Json.obj("memberId", me);
        entry.add("option", req.has("option") ? req.get("option") : new JsonObject());
        attendees.add(entry);
        a.add("attendees", attendees);
        return new JsonObject();
    }

    static JsonObject quitFleetActivity(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        JsonObject a = get(call.store, "fleetActivity", need(req, "activityId"), "活动");
        JsonArray attendees = a.has("attendees") ? a.getAsJsonArray("attendees") : new JsonArray();
        JsonArray left = new JsonArray();
        for (JsonElement e : attendees) {
            if (!Json.str(e.getAsJsonObject(), "memberId").equals(me)) {
                left.add(e);
            }
        }
        if (left.size() == attendees.size()) {
            throw new ApiError(NOT_FOUND, "未报名");
        }
        a.add("attendees", left);
        return new JsonObject();
    }
}
