package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Handler.ApiError;

import static standin.CommunityHandlers.ALREADY;
import static standin.CommunityHandlers.EMPTY;
import static standin.CommunityHandlers.NOT_FOUND;
import static standin.CommunityHandlers.find;
import static standin.CommunityHandlers.get;
import static standin.CommunityHandlers.me;
import static standin.CommunityHandlers.need;
import static standin.CommunityHandlers.newestFirst;
import static standin.CommunityHandlers.now;
import static standin.CommunityHandlers.num;
import static standin.CommunityHandlers.seed;
import static standin.CommunityHandlers.select;
import static standin.CommunityHandlers.stringArray;
import static standin.CommunityHandlers.strings;

/**
 * The social methods of the app (friends, car-friend groups, friend circle, sharing), answered
 * from the store. Groups are the records of the "fleet" table that {@link CommunityHandlers} also
 * uses (members: user ids, ownerId, imGroupId); friend-circle posts and comments are its "post"
 * (postType "post") and "comment" records. Own tables: friend (userId, friendId, remark,
 * messageAlert; one row per side), friendApply (fromId, toId, applyInfo, state "0" open / "1"
 * accepted), profile (a user's MemberProfileInfo; verification "1" = friend requests need his
 * consent, the default), fleetNotice (fleetId, title, content, sendTime), fleetApply, fleetRemark
 * (fleetId, userId, friendId, remark), fleetProfile (fleetId, userId, FleetMemberProfileInfo),
 * share (what was shared, by whom, to which target), sharePrize (shares reported as done).
 */
public final class SocialHandlers {

    static final String FRIEND_ID_EMPTY = "213";
    static final String ALREADY_FRIEND = "204";
    static final String APPLY_SENT = "207";
    static final String APPLY_NOT_FOUND = "209";
    static final String ALREADY_IN_GROUP = "217";
    static final String NOT_IN_GROUP = "218";
    static final String GROUP_ID_EMPTY = "219";
    static final String NOTICE_NOT_FOUND = "221";
    static final String NOTICE_EMPTY = "222";
    static final String NOT_OWNER = "233";
    static final String SPACE_NOT_FOUND = "260";
    static final String COMMENT_NOT_FOUND = "263";
    static final String GROUP_APPLIED = "177";
    static final String SHARE_ERROR = "5000";

    private SocialHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        // friends
        methods.put("ListFriend", SocialHandlers::listFriend);
        methods.put("QueryFriendListByUser", SocialHandlers::listFriend);
        methods.put("ListFriendApply", SocialHandlers::listFriendApply);
        methods.put("VerifyFriend", SocialHandlers::verifyFriend);
        methods.put("AddFriend", SocialHandlers::addFriend);
        methods.put("DeleteFriendApply", SocialHandlers::deleteFriendApply);
        methods.put("DeleteFriendEntity", SocialHandlers::deleteFriendEntity);
        methods.put("SearchFriend", SocialHandlers::searchFriend);
        methods.put("QueryUserByNickname", SocialHandlers::queryUserByNickname);
        methods.put("QueryFriendMemberInfo", SocialHandlers::queryFriendMemberInfo);
        methods.put("UpdateFriendRemark", SocialHandlers::updateFriendRemark);
        methods.put("UpdateFriendNewMessageAlert", SocialHandlers::updateFriendNewMessageAlert);
        methods.put("UpdateMemberProfile", SocialHandlers::updateMemberProfile);
        // groups
        methods.put("QueryFleet", withFleetData(methods.get("QueryFleet")));
        methods.put("QueryFleetByImGroupId", SocialHandlers::queryFleetByImGroupId);
        methods.put("QueryFleetListByUser", SocialHandlers::queryFleetListByUser);
        methods.put("ListFleetMembers", SocialHandlers::listFleetMembers);
        methods.put("InviteFleetMembers", SocialHandlers::inviteFleetMembers);
        methods.put("RemoveFriendFleet", SocialHandlers::removeFriendFleet);
        methods.put("DismissFleet", SocialHandlers::dismissFleet);
        methods.put("UpdateFleet", SocialHandlers::updateFleet);
        methods.put("CreateJoinFleetApply", SocialHandlers::createJoinFleetApply);
        methods.put("UpdateFleetFriendRemark", SocialHandlers::updateFleetFriendRemark);
        methods.put("QueryFriendFleetInfo", SocialHandlers::queryFriendFleetInfo);
        methods.put("CreateFleetNotice", SocialHandlers::createFleetNotice);
        methods.put("UpdateFleetNotice", SocialHandlers::updateFleetNotice);
        methods.put("DeleteFleetNotice", SocialHandlers::deleteFleetNotice);
        methods.put("QueryFleetNoticeList", SocialHandlers::queryFleetNoticeList);
        methods.put("QueryLatestFleetNotice", SocialHandlers::queryLatestFleetNotice);
        // friend circle
        methods.put("CreateSpace", withPosition(methods.get("CreateSpace")));
        methods.put("CreateSpaceComment", withAllComments(methods.get("CreateSpaceComment")));
        methods.put("QuerySpace", SocialHandlers::querySpace);
        methods.put("QueryPersonalSpace", SocialHandlers::queryPersonalSpace);
        methods.put("QueryRidersSpace", SocialHandlers::queryRidersSpace);
        methods.put("QuerySpaceMessage", SocialHandlers::querySpaceMessage);
        methods.put("DeleteSpaceComment", SocialHandlers::deleteSpaceComment);
        // sharing
        methods.put("CreateStaticPath", SocialHandlers::createStaticPath);
        methods.put("CreateContentShare", SocialHandlers::createContentShare);
        methods.put("QuerySharePrize", SocialHandlers::querySharePrize);
    }

    // ---- helpers ----

    static Store.Account account(Store store, String id) throws ApiError {
        Store.Account a = store.accounts.get(id);
        if (a == null) {
            throw new ApiError(NOT_FOUND, "用户不存在");
        }
        return a;
    }

    static String friendId(JsonObject req) throws ApiError {
        String id = Json.str(req, "friendId");
        if (id.isEmpty()) {
            throw new ApiError(FRIEND_ID_EMPTY, "车友ID为空");
        }
        return id;
    }

    static JsonObject friendRow(Store store, String userId, String friendId) {
        for (JsonObject f : store.table("friend")) {
            if (Json.str(f, "userId").equals(userId) && Json.str(f, "friendId").equals(friendId)) {
                return f;
            }
        }
        return null;
    }

    static void befriend(Store store, String a, String b) {
        if (friendRow(store, a, b) == null) {
            store.table("friend").add(Json.obj("userId", a, "friendId", b, "remark", "", "messageAlert", "0"));
        }
        if (friendRow(store, b, a) == null) {
            store.table("friend").add(Json.obj("userId", b, "friendId", a, "remark", "", "messageAlert", "0"));
        }
    }

    /** A user's MemberProfileInfo (privacy settings); friend requests need consent unless set otherwise. */
    static JsonObject profile(Store store, String userId) {
        for (JsonObject p : store.table("profile")) {
            if (Json.str(p, "userId").equals(userId)) {
                return p;
            }
        }
        JsonObject p = Json.obj("userId", userId, "hiddeMessage", "0", "newMessageAlert", "1", "verification", "1",
                "showMyBaseInfo", "1", "showMyLinkInfo", "1", "sendMessageToMe", "1");
        store.table("profile").add(p);
        return p;
    }

    static JsonObject profileInfo(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"hiddeMessage", "newMessageAlert", "verification", "showMyBaseInfo", "showMyLinkInfo", "sendMessageToMe"}) {
            out.addProperty(key, Json.str(p, key));
        }
        return out;
    }

    /**
     * A user as the app's MemberData, seen by viewer: type "0" a friend, "2" a stranger, "3" the
     * viewer himself (FriendSimpleInfoActivity's codes; group members get {@link #groupMemberType});
     * with the viewer's remark and message setting for a friend.
     */
    static JsonObject memberData(Store store, String id, String viewer) {
        Store.Account a = store.accounts.get(id);
        JsonObject f = friendRow(store, viewer, id);
        String type = id.equals(viewer) ? "3" : f != null ? "0" : "2";
        JsonObject m = Json.obj("id", id, "uuid", a == null ? "" : a.uuid == null ? "" : a.uuid, "imid", a == null || a.imid == null ? "" : a.imid,
                "nickname", a == null ? "" : a.nickname, "name", a == null ? "" : a.realName, "userName", a == null ? "" : a.userName,
                "head", a == null ? "" : a.head, "gender", a == null ? "" : a.gender, "mobile", a == null ? "" : a.mobile,
                "remark", f == null ? "" : Json.str(f, "remark"), "messageAlert", f == null ? "0" : Json.str(f, "messageAlert"),
                "type", type, "state", "", "loginState", "0", "applyInfo", "", "fleetId", "", "fleetRemark", "", "fleetName", "");
        m.add("cars", new JsonArray());
        return m;
    }

    static List<String> friendsOf(Store store, String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : store.table("friend")) {
            if (Json.str(f, "userId").equals(userId)) {
                out.add(Json.str(f, "friendId"));
            }
        }
        return out;
    }

    /** The newest pictures of a user's friend-circle posts (his home-page strip). */
    static JsonArray recentImages(Store store, String userId, int max) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : newestFirst(select(store, "post", o -> Json.str(o, "authorId").equals(userId)))) {
            for (String image : strings(p, "images")) {
                if (out.size() < max) {
                    out.add(image);
                }
            }
        }
        return stringArray(out);
    }

    // ---- friends ----

    static JsonObject listFriend(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonArray members = new JsonArray();
        for (String id : friendsOf(call.store, me)) {
            members.add(memberData(call.store, id, me));
        }
        return Json.obj("members", members);
    }

    /** ListFriendApply: the requests sent to the caller, newest first, with their text and state. */
    static JsonObject listFriendApply(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonArray members = new JsonArray();
        for (JsonObject a : newestFirst(select(call.store, "friendApply", o -> Json.str(o, "toId").equals(me)))) {
            JsonObject m = memberData(call.store, Json.str(a, "fromId"), me);
            m.addProperty("applyInfo", Json.str(a, "applyInfo"));
            m.addProperty("state", Json.str(a, "state"));
            members.add(m);
        }
        return Json.obj("members", members);
    }

    /** VerifyFriend: asks friendId to be friends, with the text applyInfo. */
    static JsonObject verifyFriend(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String to = friendId(req);
        account(call.store, to);
        if (to.equals(me)) {
            throw new ApiError("175", "不能添加自己为车友");
        }
        if (friendRow(call.store, me, to) != null) {
            throw new ApiError(ALREADY_FRIEND, "已经是车友");
        }
        call.store.table("friendApply").removeIf(a -> Json.str(a, "fromId").equals(me) && Json.str(a, "toId").equals(to));
        call.store.table("friendApply").add(Json.obj("id", call.store.nextId(), "fromId", me, "toId", to,
                "applyInfo", Json.str(req, "applyInfo"), "state", "0", "date", now()));
        return new JsonObject();
    }

    /**
     * AddFriend: accepts friendId's open request; without one, adds him only when he lets anyone
     * add him (verification "0"), otherwise the caller has to ask first (VerifyFriend).
     */
    static JsonObject addFriend(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String other = friendId(req);
        account(call.store, other);
        if (other.equals(me)) {
            throw new ApiError("175", "不能添加自己为车友");
        }
        if (friendRow(call.store, me, other) != null) {
            throw new ApiError(ALREADY_FRIEND, "已经是车友");
        }
        JsonObject open = null;
        for (JsonObject a : call.store.table("friendApply")) {
            if (Json.str(a, "fromId").equals(other) && Json.str(a, "toId").equals(me) && "0".equals(Json.str(a, "state"))) {
                open = a;
            }
        }
        if (open != null) {
            open.addProperty("state", "1");
        } else if ("1".equals(Json.str(profile(call.store, other), "verification"))) {
            throw new ApiError(APPLY_NOT_FOUND, "对方需要验证, 请先发送好友申请");
        }
        befriend(call.store, me, other);
        return new JsonObject();
    }

    static JsonObject deleteFriendApply(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String from = friendId(req);
        if (!call.store.table("friendApply").removeIf(a -> Json.str(a, "fromId").equals(from) && Json.str(a, "toId").equals(me))) {
            throw new ApiError(APPLY_NOT_FOUND, "好友申请不存在");
        }
        return new JsonObject();
    }

    static JsonObject deleteFriendEntity(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String other = friendId(req);
        if (!call.store.table("friend").removeIf(f -> Json.str(f, "userId").equals(me) && Json.str(f, "friendId").equals(other))) {
            throw new ApiError(NOT_FOUND, "不是车友");
        }
        call.store.table("friend").removeIf(f -> Json.str(f, "userId").equals(other) && Json.str(f, "friendId").equals(me));
        return new JsonObject();
    }

    /** SearchFriend: users whose nickname, user name or phone contains keyWord (gender filters too). */
    static JsonObject searchFriend(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String key = Json.str(req, "keyWord");
        String gender = Json.str(req, "gender");
        String target = Json.str(req, "targetUserId");
        JsonArray members = new JsonArray();
        for (Store.Account a : call.store.accounts.values()) {
            if (a.id.equals(me)) {
                continue;
            }
            boolean match = !target.isEmpty() ? a.id.equals(target)
                    : key.isEmpty() || a.nickname.contains(key) || a.userName.contains(key) || a.mobile.contains(key);
            if (match && (gender.isEmpty() || gender.equals(a.gender))) {
                members.add(memberData(call.store, a.id, me));
            }
        }
        return Json.obj("members", members);
    }

    static JsonObject queryUserByNickname(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String nick = need(req, "userNickname");
        JsonArray members = new JsonArray();
        for (Store.Account a : call.store.accounts.values()) {
            if (!a.id.equals(me) && a.nickname.equals(nick)) {
                members.add(memberData(call.store, a.id, me));
            }
        }
        if (members.size() == 0) {
            throw new ApiError(NOT_FOUND, "用户不存在");
        }
        return Json.obj("members", members);
    }

    /** QueryFriendMemberInfo: a user's card as the caller sees it, his settings and recent pictures. */
    static JsonObject queryFriendMemberInfo(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String id = friendId(req);
        account(call.store, id);
        return Json.obj("memberData", memberData(call.store, id, me),
                "mebmerProfileInfo", profileInfo(profile(call.store, id)),
                "images", recentImages(call.store, id, 4));
    }

    static JsonObject updateFriendRemark(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = friendRow(call.store, me, friendId(req));
        if (f == null) {
            throw new ApiError(NOT_FOUND, "不是车友");
        }
        f.addProperty("remark", Json.str(req, "remark"));
        return new JsonObject();
    }

    static JsonObject updateFriendNewMessageAlert(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = friendRow(call.store, me, friendId(req));
        if (f == null) {
            throw new ApiError(NOT_FOUND, "不是车友");
        }
        f.addProperty("messageAlert", need(req, "messageAlert"));
        return new JsonObject();
    }

    /** UpdateMemberProfile: the caller's own privacy settings (the fields sent are changed). */
    static JsonObject updateMemberProfile(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        if (!req.has("mebmerProfileInfo") || !req.get("mebmerProfileInfo").isJsonObject()) {
            throw new ApiError(EMPTY, "mebmerProfileInfo 为空");
        }
        JsonObject sent = req.getAsJsonObject("mebmerProfileInfo");
        JsonObject p = profile(call.store, me);
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                p.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        return Json.obj("mebmerProfileInfo", profileInfo(p));
    }

    // ---- groups ----

    static JsonObject fleet(Store store, JsonObject req) throws ApiError {
        seed(store);
        String id = Json.str(req, "fleetId");
        if (id.isEmpty()) {
            throw new ApiError(GROUP_ID_EMPTY, "群ID为空");
        }
        return get(store, "fleet", id, "群");
    }

    static JsonObject ownFleet(Store store, JsonObject req, String me) throws ApiError {
        JsonObject f = fleet(store, req);
        if (!Json.str(f, "ownerId").equals(me)) {
            throw new ApiError(NOT_OWNER, "只有群主可以操作");
        }
        return f;
    }

    static JsonObject memberFleet(Store store, JsonObject req, String me) throws ApiError {
        JsonObject f = fleet(store, req);
        if (!strings(f, "members").contains(me)) {
            throw new ApiError(NOT_IN_GROUP, "群友不存在");
        }
        return f;
    }

    static String fleetRemark(Store store, String fleetId, String viewer, String friendId) {
        for (JsonObject r : store.table("fleetRemark")) {
            if (Json.str(r, "fleetId").equals(fleetId) && Json.str(r, "userId").equals(viewer) && Json.str(r, "friendId").equals(friendId)) {
                return Json.str(r, "remark");
            }
        }
        return "";
    }

    /** A group as the app's FleetData (the community's fleet answer plus the group settings). */
    static JsonObject fleetData(Store store, JsonObject f, String viewer) {
        JsonObject d = CommunityHandlers.fleetData(store, f, viewer);
        d.remove("members");
        for (String key : new String[]{"messageHide", "verification", "speakForbiden", "locationInfo", "trackInfo", "carSituation"}) {
            d.addProperty(key, Json.str(f, key).isEmpty() ? "0" : Json.str(f, key));
        }
        return d;
    }

    /**
     * A group member's type as FriendInGroupSimpleInfoActivity reads it: "0" a friend, "1" a
     * stranger, "2" the viewer himself; "4", "5", "3" the same when the viewer owns the group.
     */
    static String groupMemberType(Store store, JsonObject f, String id, String viewer) {
        int type = id.equals(viewer) ? 2 : friendRow(store, viewer, id) != null ? 0 : 1;
        return Json.str(f, "ownerId").equals(viewer) ? new String[]{"4", "5", "3"}[type] : String.valueOf(type);
    }

    static JsonArray fleetMembers(Store store, JsonObject f, String viewer) {
        JsonArray out = new JsonArray();
        for (String id : strings(f, "members")) {
            JsonObject m = memberData(store, id, viewer);
            m.addProperty("type", groupMemberType(store, f, id, viewer));
            m.addProperty("fleetId", Json.str(f, "id"));
            m.addProperty("fleetName", Json.str(f, "name"));
            m.addProperty("fleetRemark", fleetRemark(store, Json.str(f, "id"), viewer, id));
            out.add(m);
        }
        return out;
    }

    /** QueryFleet: the community's answer (fleet) plus the legacy fields (fleetData, members). */
    static Handler withFleetData(Handler community) {
        return (req, call) -> {
            JsonObject out = community.handle(req, call);
            JsonObject f = fleet(call.store, req);
            out.add("fleetData", fleetData(call.store, f, call.userId(req)));
            out.add("members", fleetMembers(call.store, f, call.userId(req)));
            return out;
        };
    }

    static JsonObject queryFleetByImGroupId(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String im = need(req, "imGroupId");
        for (JsonObject f : call.store.table("fleet")) {
            if (Json.str(f, "imGroupId").equals(im)) {
                return Json.obj("fleetData", fleetData(call.store, f, call.userId(req)));
            }
        }
        throw new ApiError(NOT_FOUND, "群不存在");
    }

    static JsonObject queryFleetListByUser(JsonObject req, Handler.Call call) throws ApiError {
        seed(call.store);
        String me = me(req, call);
        JsonArray fleets = new JsonArray();
        for (JsonObject f : call.store.table("fleet")) {
            if (strings(f, "members").contains(me)) {
                fleets.add(fleetData(call.store, f, me));
            }
        }
        return Json.obj("fleets", fleets);
    }

    static JsonObject listFleetMembers(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject f = fleet(call.store, req);
        return Json.obj("members", fleetMembers(call.store, f, call.userId(req)), "ownerId", Json.str(f, "ownerId"));
    }

    /** InviteFleetMembers: a member brings friends in; memberCarPairs are "memberId" or "memberId,carId". */
    static JsonObject inviteFleetMembers(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = memberFleet(call.store, req, me);
        List<String> members = strings(f, "members");
        List<String> invited = strings(req, "memberCarPairs");
        if (invited.isEmpty()) {
            throw new ApiError("149", "没有要添加的成员");
        }
        int added = 0;
        for (String pair : invited) {
            String id = pair.split(",")[0];
            account(call.store, id);
            if (!members.contains(id)) {
                members.add(id);
                added++;
            }
        }
        if (added == 0) {
            throw new ApiError("150", "没有添加新的成员");
        }
        f.add("members", stringArray(members));
        return new JsonObject();
    }

    static JsonObject removeFriendFleet(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        String id = friendId(req);
        List<String> members = strings(f, "members");
        if (id.equals(me) || !members.remove(id)) {
            throw new ApiError(NOT_IN_GROUP, "群友不存在");
        }
        f.add("members", stringArray(members));
        return new JsonObject();
    }

    static JsonObject dismissFleet(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        String id = Json.str(f, "id");
        call.store.table("fleet").remove(f);
        call.store.table("fleetNotice").removeIf(n -> Json.str(n, "fleetId").equals(id));
        return new JsonObject();
    }

    /** UpdateFleet: the owner changes the group's name, picture, introduction, place or settings. */
    static JsonObject updateFleet(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        if (!req.has("fleetData") || !req.get("fleetData").isJsonObject()) {
            throw new ApiError(EMPTY, "fleetData 为空");
        }
        JsonObject sent = req.getAsJsonObject("fleetData");
        if (sent.has("name") && Json.str(sent, "name").trim().isEmpty()) {
            throw new ApiError("146", "车友群名称为空");
        }
        for (String key : new String[]{"name", "head", "remark", "location", "messageHide", "verification", "speakForbiden",
                "locationInfo", "trackInfo", "carSituation"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                f.addProperty(key, Json.str(sent, key));
            }
        }
        return Json.obj("fleetData", fleetData(call.store, f, me));
    }

    /** CreateJoinFleetApply: joins at once when the group needs no consent, else waits for the owner. */
    static JsonObject createJoinFleetApply(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = fleet(call.store, req);
        String who = Json.str(req, "memberId").isEmpty() ? me : Json.str(req, "memberId");
        List<String> members = strings(f, "members");
        if (members.contains(who)) {
            throw new ApiError(ALREADY_IN_GROUP, "已经是群友");
        }
        if (!"1".equals(Json.str(f, "verification"))) {
            members.add(who);
            f.add("members", stringArray(members));
            return new JsonObject();
        }
        String fleetId = Json.str(f, "id");
        if (!select(call.store, "fleetApply", a -> Json.str(a, "fleetId").equals(fleetId) && Json.str(a, "memberId").equals(who)).isEmpty()) {
            throw new ApiError(GROUP_APPLIED, "已经申请过加该群");
        }
        call.store.table("fleetApply").add(Json.obj("fleetId", fleetId, "memberId", who, "applyInfo", Json.str(req, "applyInfo"), "date", now()));
        return new JsonObject();
    }

    static JsonObject updateFleetFriendRemark(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = memberFleet(call.store, req, me);
        String id = friendId(req);
        if (!strings(f, "members").contains(id)) {
            throw new ApiError(NOT_IN_GROUP, "群友不存在");
        }
        String fleetId = Json.str(f, "id");
        call.store.table("fleetRemark").removeIf(r -> Json.str(r, "fleetId").equals(fleetId) && Json.str(r, "userId").equals(me)
                && Json.str(r, "friendId").equals(id));
        call.store.table("fleetRemark").add(Json.obj("fleetId", fleetId, "userId", me, "friendId", id, "remark", Json.str(req, "remark")));
        return new JsonObject();
    }

    /** QueryFriendFleetInfo: a group member's card in that group, his group settings and pictures. */
    static JsonObject queryFriendFleetInfo(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = fleet(call.store, req);
        String id = friendId(req);
        if (!strings(f, "members").contains(id)) {
            throw new ApiError(NOT_IN_GROUP, "群友不存在");
        }
        JsonObject m = memberData(call.store, id, me);
        m.addProperty("type", groupMemberType(call.store, f, id, me));
        m.addProperty("fleetId", Json.str(f, "id"));
        m.addProperty("fleetName", Json.str(f, "name"));
        m.addProperty("fleetRemark", fleetRemark(call.store, Json.str(f, "id"), me, id));
        JsonObject p = profile(call.store, id);
        JsonObject fleetProfile = Json.obj("messageHide", Json.str(p, "hiddeMessage"), "verification", Json.str(p, "verification"),
                "shareLocation", "0", "carSituation", "0", "viewBaseProfile", Json.str(p, "showMyBaseInfo"),
                "viewContact", Json.str(p, "showMyLinkInfo"), "allowMessageMe", Json.str(p, "sendMessageToMe"));
        return Json.obj("memberData", m, "fleetMemberProfileInfo", fleetProfile, "images", recentImages(call.store, id, 4));
    }

    static JsonObject noticeData(JsonObject n) {
        return Json.obj("id", Json.str(n, "id"), "title", Json.str(n, "title"), "content", Json.str(n, "content"),
                "sendTime", Json.str(n, "sendTime"));
    }

    static JsonObject notice(Store store, JsonObject req, String key, String fleetId) throws ApiError {
        String id = Json.str(req, key);
        for (JsonObject n : store.table("fleetNotice")) {
            if (Json.str(n, "id").equals(id) && Json.str(n, "fleetId").equals(fleetId)) {
                return n;
            }
        }
        throw new ApiError(NOTICE_NOT_FOUND, "群公告不存在");
    }

    static void checkNotice(JsonObject req) throws ApiError {
        if (Json.str(req, "content").trim().isEmpty()) {
            throw new ApiError(NOTICE_EMPTY, "群公告内容为空");
        }
    }

    /** CreateFleetNotice: the owner posts an announcement to the group. */
    static JsonObject createFleetNotice(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        checkNotice(req);
        JsonObject n = Json.obj("id", call.store.nextId(), "fleetId", Json.str(f, "id"), "title", Json.str(req, "title"),
                "content", Json.str(req, "content"), "sendTime", now(), "senderId", me);
        call.store.table("fleetNotice").add(n);
        return Json.obj("message", noticeData(n));
    }

    static JsonObject updateFleetNotice(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        JsonObject n = notice(call.store, req, "messageContentId", Json.str(f, "id"));
        checkNotice(req);
        n.addProperty("title", Json.str(req, "title"));
        n.addProperty("content", Json.str(req, "content"));
        return Json.obj("message", noticeData(n));
    }

    static JsonObject deleteFleetNotice(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        JsonObject f = ownFleet(call.store, req, me);
        JsonObject n = notice(call.store, req, "contentMessageId", Json.str(f, "id"));
        call.store.table("fleetNotice").remove(n);
        return new JsonObject();
    }

    /** QueryFleetNoticeList: announcements newest first, those sent up to time (the app's now) when it is given. */
    static JsonObject queryFleetNoticeList(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject f = fleet(call.store, req);
        String fleetId = Json.str(f, "id");
        String time = Json.str(req, "time");
        JsonArray messages = new JsonArray();
        for (JsonObject n : newestFirst(select(call.store, "fleetNotice", o -> Json.str(o, "fleetId").equals(fleetId)
                && (time.isEmpty() || Json.str(o, "sendTime").compareTo(time) <= 0)))) {
            if (messages.size() < num(req, "count", 10)) {
                messages.add(noticeData(n));
            }
        }
        return Json.obj("messages", messages);
    }

    static JsonObject queryLatestFleetNotice(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject f = fleet(call.store, req);
        String fleetId = Json.str(f, "id");
        List<JsonObject> all = select(call.store, "fleetNotice", o -> Json.str(o, "fleetId").equals(fleetId));
        if (all.isEmpty()) {
            return new JsonObject();
        }
        JsonObject n = all.get(all.size() - 1);
        return Json.obj("message", Json.obj("messageId", Json.str(n, "id"), "title", Json.str(n, "title"),
                "content", Json.str(n, "content"), "sendTime", Json.str(n, "sendTime"), "senderId", Json.str(n, "senderId")));
    }

    // ---- friend circle ----

    /** CreateSpace: the community's post, plus the place name (position) the friend circle shows. */
    static Handler withPosition(Handler community) {
        return (req, call) -> {
            JsonObject out = community.handle(req, call);
            JsonObject p = find(call.store, "post", Json.str(out, "id"));
            if (p != null) {
                p.addProperty("position", Json.str(req, "position"));
            }
            return out;
        };
    }

    /** CreateSpaceComment: the community's answer, with spaceCommentDatas the post's whole comment list. */
    static Handler withAllComments(Handler community) {
        return (req, call) -> {
            JsonObject out = community.handle(req, call);
            String spaceId = Json.str(req, "spaceId");
            if (spaceId.isEmpty()) {
                JsonObject parent = find(call.store, "comment", Json.str(req, "spaceCommentId"));
                spaceId = parent == null ? "" : Json.str(parent, "spaceId");
            }
            out.add("spaceCommentDatas", comments(call.store, spaceId));
            return out;
        };
    }

    static JsonArray comments(Store store, String spaceId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : select(store, "comment", o -> Json.str(o, "spaceId").equals(spaceId))) {
            JsonObject d = Json.obj("id", Json.str(c, "id"), "content", Json.str(c, "content"),
                    "commentDatetime", Json.str(c, "commentDatetime"));
            d.add("member", memberData(store, Json.str(c, "memberId"), ""));
            if (!Json.str(c, "parentMemberId").isEmpty()) {
                d.add("parent", memberData(store, Json.str(c, "parentMemberId"), ""));
            }
            out.add(d);
        }
        return out;
    }

    /** A post as the app's SpaceData (friend circle), seen by viewer. */
    static JsonObject spaceData(Store store, JsonObject p, String viewer) {
        String id = Json.str(p, "id");
        List<String> supporters = strings(p, "supporters");
        JsonArray supports = new JsonArray();
        for (String s : supporters) {
            supports.add(Json.obj("member", memberData(store, s, viewer)));
        }
        JsonArray comments = comments(store, id);
        JsonObject d = Json.obj("id", id, "content", Json.str(p, "content"), "publishDate", Json.str(p, "publishDate"),
                "spaceType", Json.str(p, "spaceType").isEmpty() ? "0" : Json.str(p, "spaceType"),
                "position", Json.str(p, "position"), "address", Json.str(p, "address"), "mobile", Json.str(p, "mobile"),
                "baiduLat", Json.str(p, "baiduLat"), "baiduLng", Json.str(p, "baiduLng"),
                "isSupport", supporters.contains(viewer) ? "1" : "0", "supportCount", String.valueOf(supporters.size()),
                "commentCount", String.valueOf(comments.size()),
                "images", p.has("images") ? p.get("images") : new JsonArray());
        d.add("supports", supports);
        d.add("comments", comments);
        d.add("member", memberData(store, Json.str(p, "authorId"), viewer));
        if (p.has("share")) {
            d.add("share", p.get("share"));
        }
        return d;
    }

    static JsonObject querySpace(JsonObject req, Handler.Call call) throws ApiError {
        String id = Json.str(req, "spaceId");
        if (id.isEmpty()) {
            throw new ApiError("259", "空间id为空");
        }
        JsonObject p = find(call.store, "post", id);
        if (p == null) {
            throw new ApiError(SPACE_NOT_FOUND, "空间内容不存在");
        }
        return Json.obj("space", spaceData(call.store, p, call.userId(req)));
    }

    /** The posts of the given authors published before beginTime, newest first, at most count. */
    static JsonArray spaces(Store store, JsonObject req, List<String> authors, String viewer) {
        String begin = Json.str(req, "beginTime");
        int count = num(req, "count", 10);
        JsonArray out = new JsonArray();
        for (JsonObject p : newestFirst(select(store, "post", o -> "post".equals(Json.str(o, "postType"))
                && authors.contains(Json.str(o, "authorId")) && (begin.isEmpty() || Json.str(o, "publishDate").compareTo(begin) <= 0)))) {
            if (out.size() < count) {
                out.add(spaceData(store, p, viewer));
            }
        }
        return out;
    }

    /** QueryPersonalSpace: one user's friend circle (personalId, else the caller's). */
    static JsonObject queryPersonalSpace(JsonObject req, Handler.Call call) throws ApiError {
        String viewer = call.userId(req);
        String id = Json.str(req, "personalId").isEmpty() ? me(req, call) : Json.str(req, "personalId");
        account(call.store, id);
        List<String> authors = new ArrayList<>();
        authors.add(id);
        return Json.obj("member", memberData(call.store, id, viewer), "spaces", spaces(call.store, req, authors, viewer));
    }

    /** QueryRidersSpace: the friend circle of the caller and his friends. */
    static JsonObject queryRidersSpace(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        List<String> authors = friendsOf(call.store, me);
        authors.add(me);
        return Json.obj("spaces", spaces(call.store, req, authors, me));
    }

    /** QuerySpaceMessage: comments and likes others left on the caller's posts, newest first. */
    static JsonObject querySpaceMessage(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject p : select(call.store, "post", o -> Json.str(o, "authorId").equals(me))) {
            for (JsonObject c : select(call.store, "comment", o -> Json.str(o, "spaceId").equals(Json.str(p, "id"))
                    && !Json.str(o, "memberId").equals(me))) {
                JsonObject e = Json.obj("id", Json.str(c, "id"), "spaceId", Json.str(p, "id"), "type", "1",
                        "content", Json.str(c, "content"), "time", Json.str(c, "commentDatetime"));
                e.add("member", memberData(call.store, Json.str(c, "memberId"), me));
                events.add(e);
            }
        }
        events.sort((a, b) -> Json.str(b, "time").compareTo(Json.str(a, "time")));
        String last = Json.str(req, "lastTime");
        JsonArray out = new JsonArray();
        for (JsonObject e : events) {
            if ((last.isEmpty() || Json.str(e, "time").compareTo(last) > 0) && out.size() < num(req, "count", 10)) {
                out.add(e);
            }
        }
        return Json.obj("spaceMessages", out, "lastestTime", events.isEmpty() ? last : Json.str(events.get(0), "time"));
    }

    /** DeleteSpaceComment: the commenter, or the post's author, removes comments. */
    static JsonObject deleteSpaceComment(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        List<String> ids = strings(req, "ids");
        if (ids.isEmpty()) {
            throw new ApiError("262", "留言id为空");
        }
        for (String id : ids) {
            JsonObject c = find(call.store, "comment", id);
            if (c == null) {
                throw new ApiError(COMMENT_NOT_FOUND, "留言不存在");
            }
            JsonObject p = find(call.store, "post", Json.str(c, "spaceId"));
            if (!Json.str(c, "memberId").equals(me) && (p == null || !Json.str(p, "authorId").equals(me))) {
                throw new ApiError(COMMENT_NOT_FOUND, "只能删除自己的留言");
            }
        }
        call.store.table("comment").removeIf(c -> ids.contains(Json.str(c, "id")) || ids.contains(Json.str(c, "spaceCommentId")));
        return new JsonObject();
    }

    // ---- sharing ----

    /**
     * CreateStaticPath: records a share and makes its page (an HTML file under /upload/share/ with
     * the title, text and picture); answers the page's path and the share's texts.
     */
    static JsonObject createStaticPath(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String type = Json.str(req, "shareType");
        if (type.isEmpty()) {
            throw new ApiError(SHARE_ERROR, "分享数据错误");
        }
        String id = call.store.nextId();
        String title = Json.str(req, "title").isEmpty() ? Json.str(req, "shareFuncName") : Json.str(req, "title");
        String content = Json.str(req, "content").isEmpty() ? Json.str(req, "remarks") : Json.str(req, "content");
        String path = "/upload/share/" + id + ".html";
        JsonObject share = Json.obj("id", id, "userId", me, "kind", "page", "shareType", type,
                "shareTarget", Json.str(req, "shareTarget"), "title", title, "content", content, "image", Json.str(req, "image"),
                "path", path, "refId", Json.str(req, "id"), "carId", Json.str(req, "carId"),
                "latitude", Json.str(req, "latitude"), "longitude", Json.str(req, "longitude"),
                "beginTime", Json.str(req, "beginTime"), "endTime", Json.str(req, "endTime"),
                "orgPath", Json.str(req, "path"), "date", now());
        call.store.table("share").add(share);
        writePage(call.store, id, share);
        return Json.obj("path", path, "image", Json.str(req, "image"), "content", content, "title", title);
    }

    private static void writePage(Store store, String id, JsonObject share) {
        if (store.fileDir == null) {
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Json.str(share, "title"))).append("</title></head><body><h1>")
                .append(escape(Json.str(share, "title"))).append("</h1><p>").append(escape(Json.str(share, "content"))).append("</p>");
        if (!Json.str(share, "latitude").isEmpty()) {
            html.append("<p>").append(escape(Json.str(share, "latitude"))).append(", ").append(escape(Json.str(share, "longitude"))).append("</p>");
        }
        if (!Json.str(share, "image").isEmpty()) {
            html.append("<img src=\"").append(escape(Json.str(share, "image"))).append("\">");
        }
        html.append("</body></html>");
        try {
            Path dir = store.fileDir.resolve("upload").resolve("share");
            Files.createDirectories(dir);
            Files.write(dir.resolve(id + ".html"), html.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** CreateContentShare: records that a content (url) is shared to a target. */
    static JsonObject createContentShare(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String url = Json.str(req, "url");
        if (url.isEmpty() || Json.str(req, "shareType").isEmpty()) {
            throw new ApiError(SHARE_ERROR, "分享数据错误");
        }
        String id = call.store.nextId();
        call.store.table("share").add(Json.obj("id", id, "userId", me, "kind", "content", "shareType", Json.str(req, "shareType"),
                "shareTarget", Json.str(req, "shareTarget"), "title", Json.str(req, "shareContentName"), "path", url,
                "needOAuth", Json.str(req, "needOAuth"), "date", now()));
        return Json.obj("id", id);
    }

    /** QuerySharePrize: a share reported as done; answers how many of the caller's shares were done. */
    static JsonObject querySharePrize(JsonObject req, Handler.Call call) throws ApiError {
        String me = me(req, call);
        String shareId = Json.str(req, "shareId");
        if (Json.str(req, "shareType").isEmpty()) {
            throw new ApiError(SHARE_ERROR, "分享数据错误");
        }
        call.store.table("sharePrize").add(Json.obj("userId", me, "shareId", shareId, "shareType", Json.str(req, "shareType"), "date", now()));
        int done = select(call.store, "sharePrize", o -> Json.str(o, "userId").equals(me)).size();
        return Json.obj("shareCount", String.valueOf(done));
    }
}
