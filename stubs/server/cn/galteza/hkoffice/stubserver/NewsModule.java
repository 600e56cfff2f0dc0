package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /news/... and /push/...: friends, friend requests, the blacklist, work notices and the work circle;
 * and /login/saveToken, the push device of a user.
 * Other modules add a work notice for a user with {@link #addNotice}.
 */
final class NewsModule implements StubServer.Module {

    /** A notice (JSON names are the app's News fields); type 1 is a friend request from fromUserId. */
    static final class NewsRec {
        String id;
        String type;
        String typeId;
        Integer approveType;
        String approveTypeId;
        String content;
        String time;
        String userName;
        transient String userId;
        transient String title;
        transient String fromUserId;
        /** friend request: 0 open, 1 agreed, 2 refused */
        transient int isAgree;
        transient boolean isRead;
    }

    /** A work-circle post; the reply is made per reader (likes). */
    static final class CircleRec {
        String id;
        String userId;
        String content;
        String type;
        String address;
        String time;
        List<String> photos = new ArrayList<>();
        Set<String> dots = new LinkedHashSet<>();
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    /** The push device a user's app registered (Baidu channel). */
    static final class DeviceRec {
        String deviceId;
        String senduserid;
        String deviceType;
    }

    private final Store store;
    /** userId -> friends' ids (both ways) */
    final Map<String, Set<String>> friends = new HashMap<>();
    /** userId -> ids on that user's blacklist */
    final Map<String, Set<String>> blacklists = new HashMap<>();
    final List<NewsRec> news = new ArrayList<>();
    final List<CircleRec> circles = new ArrayList<>();
    final Map<String, DeviceRec> devices = new HashMap<>();
    private int nextId = 1;

    NewsModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        server.onUser("/login/saveToken", this::saveToken);
        server.onUser("/news/getUserFriend", this::getUserFriend);
        server.onUser("/news/findFriends", this::findFriends);
        server.onUser("/news/checkFriends", this::checkFriends);
        server.onUser("/news/scanningGetUser", this::scanningGetUser);
        server.onUser("/push/sendNews", this::sendNews);
        server.onUser("/news/addFriendList", this::addFriendList);
        server.onUser("/news/addFriend", this::addFriend);
        server.onUser("/news/deleteFriend", this::deleteFriend);
        server.onUser("/news/friendToBlackList", this::friendToBlackList);
        server.onUser("/news/getUserBlacklists", this::getUserBlacklists);
        server.onUser("/news/deleteBlacklist", this::deleteBlacklist);
        server.onUser("/news/getUserNews", this::getUserNews);
        server.onUser("/news/updateIsRead", this::updateIsRead);
        server.onUser("/news/addWorkCircle", this::addWorkCircle);
        server.onUser("/news/getWorkCircles", this::getWorkCircles);
        server.onUser("/news/doDot", this::doDot);
        server.onUser("/news/doComment", this::doComment);
    }

    /**
     * For other modules: a work notice for userId. type as the app shows it: 2 work report, 3 approval,
     * 4 final approval result, 5 task published, 6 task feedback; targetId is the id of that thing.
     */
    NewsRec addNotice(String userId, String type, String title, String content, String targetId) {
        NewsRec n = new NewsRec();
        n.id = String.valueOf(nextId++);
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.content = content;
        n.typeId = targetId;
        n.time = Store.now();
        news.add(n);
        return n;
    }

    /** An approval notice (type 3 or 4): also the approval's type and id and the sponsor's name. */
    NewsRec addNotice(String userId, String type, String title, String content, String targetId,
                      int approveType, String approveTypeId, String sponsorName) {
        NewsRec n = addNotice(userId, type, title, content, targetId);
        n.approveType = approveType;
        n.approveTypeId = approveTypeId;
        n.userName = sponsorName;
        return n;
    }

    /** The push device a user registered, or null. */
    DeviceRec device(String userId) {
        return devices.get(userId);
    }

    boolean areFriends(String a, String b) {
        return friendsOf(a).contains(b);
    }

    private Set<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Set<String> blacklistOf(String userId) {
        return blacklists.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** 0 not a friend, 1 friend, 2 a request of me to them is open. */
    private int friendState(String me, String other) {
        if (areFriends(me, other)) {
            return 1;
        }
        for (NewsRec n : news) {
            if ("1".equals(n.type) && n.isAgree == 0 && me.equals(n.fromUserId) && other.equals(n.userId)) {
                return 2;
            }
        }
        return 0;
    }

    private Map<String, Object> contact(Store.UserRec u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("phone", u.phone);
        m.put("headportrait", u.headportrait);
        m.put("deptname", u.deptName);
        return m;
    }

    /** POST userId, deviceId (channel), senduserid, deviceType, loginCode. */
    private Object saveToken(Req req, Store.UserRec me) {
        DeviceRec d = new DeviceRec();
        d.deviceId = req.get("deviceId");
        d.senduserid = req.get("senduserid");
        d.deviceType = req.get("deviceType");
        devices.put(me.id, d);
        return Reply.ok("", null);
    }

    /** GET id, loginCode: the user's friends. */
    private Object getUserFriend(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (String id : friendsOf(req.get("id"))) {
            Store.UserRec u = store.usersById.get(id);
            if (u != null) {
                list.add(contact(u));
            }
        }
        return Reply.ok("", list);
    }

    /** POST findName (phone or name), userId, loginCode: matching users but me. */
    private Object findFriends(Req req, Store.UserRec me) {
        String find = req.get("findName");
        List<Object> list = new ArrayList<>();
        for (Store.UserRec u : store.usersById.values()) {
            if (u.id.equals(me.id) || find == null || find.isEmpty()) {
                continue;
            }
            if (find.equals(u.username) || find.equals(u.phone) || (u.name != null && u.name.contains(find))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("userId", u.id);
                m.put("name", u.name);
                m.put("headphoto", u.headportrait);
                m.put("isFriends", friendState(me.id, u.id));
                list.add(m);
            }
        }
        return Reply.ok("", list);
    }

    /** POST userId, loginCode, phones (repeated): the phone numbers that belong to users. */
    private Object checkFriends(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (String phone : req.all("phones")) {
            for (Store.UserRec u : store.usersById.values()) {
                if (!u.id.equals(me.id) && (phone.equals(u.phone) || phone.equals(u.username))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("username", phone);
                    m.put("name", u.name);
                    m.put("contactUserId", u.id);
                    m.put("headphoto", u.headportrait);
                    m.put("isFriends", friendState(me.id, u.id));
                    list.add(m);
                    break;
                }
            }
        }
        return Reply.ok("", list);
    }

    /** POST userId, contactUserId, loginCode: the scanned user and whether we are friends. */
    private Object scanningGetUser(Req req, Store.UserRec me) {
        Store.UserRec u = store.usersById.get(req.get("contactUserId"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("friendUser", contact(u));
        m.put("isFriend", friendState(me.id, u.id));
        return Reply.ok("", m);
    }

    /** POST toUserId, userId, type (1 = friend request), loginCode. */
    private Object sendNews(Req req, Store.UserRec me) {
        Store.UserRec to = store.usersById.get(req.get("toUserId"));
        if (to == null) {
            return Reply.fail("用户不存在");
        }
        if (!"1".equals(req.get("type"))) {
            return Reply.fail("消息类型错误");
        }
        if (to.id.equals(me.id)) {
            return Reply.fail("不能添加自己为好友");
        }
        if (areFriends(me.id, to.id)) {
            return Reply.fail("已经是好友");
        }
        if (friendState(me.id, to.id) == 0) {
            NewsRec n = addNotice(to.id, "1", "好友请求", me.name + "请求添加您为好友", me.id);
            n.fromUserId = me.id;
            n.userName = me.name;
        }
        return Reply.ok("发送成功", null);
    }

    /** GET userId, loginCode: friend requests to the user, newest first (id is the request's id). */
    private Object addFriendList(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (int i = news.size() - 1; i >= 0; i--) {
            NewsRec n = news.get(i);
            Store.UserRec from = store.usersById.get(n.fromUserId);
            if ("1".equals(n.type) && me.id.equals(n.userId) && from != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", n.id);
                m.put("userId", from.id);
                m.put("userName", from.name);
                m.put("headportrait", from.headportrait);
                m.put("sex", from.sex);
                m.put("companyName", from.companyname);
                m.put("isAgree", n.isAgree);
                list.add(m);
            }
        }
        return Reply.ok("", list);
    }

    /** POST contactUserId, userId, newsId, isAgree (1 agree, 2 refuse), loginCode. */
    private Object addFriend(Req req, Store.UserRec me) {
        NewsRec request = null;
        for (NewsRec n : news) {
            if (n.id.equals(req.get("newsId")) && "1".equals(n.type) && me.id.equals(n.userId)) {
                request = n;
            }
        }
        if (request == null || !request.fromUserId.equals(req.get("contactUserId"))) {
            return Reply.fail("好友请求不存在");
        }
        if (request.isAgree != 0) {
            return Reply.fail("该请求已处理");
        }
        if ("1".equals(req.get("isAgree"))) {
            request.isAgree = 1;
            friendsOf(me.id).add(request.fromUserId);
            friendsOf(request.fromUserId).add(me.id);
            blacklistOf(me.id).remove(request.fromUserId);
        } else if ("2".equals(req.get("isAgree"))) {
            request.isAgree = 2;
        } else {
            return Reply.fail("参数错误");
        }
        request.isRead = true;
        return Reply.ok("", null);
    }

    /** GET contactUserId, userId, loginCode: no longer friends (both ways). */
    private Object deleteFriend(Req req, Store.UserRec me) {
        String other = req.get("contactUserId");
        if (!areFriends(me.id, other)) {
            return Reply.fail("对方不是您的好友");
        }
        friendsOf(me.id).remove(other);
        friendsOf(other).remove(me.id);
        return Reply.ok("", null);
    }

    /** POST id, friendUserId (repeated), loginCode: friends moved to the blacklist. */
    private Object friendToBlackList(Req req, Store.UserRec me) {
        for (String id : req.all("friendUserId")) {
            if (store.usersById.containsKey(id)) {
                blacklistOf(me.id).add(id);
                friendsOf(me.id).remove(id);
                friendsOf(id).remove(me.id);
            }
        }
        return Reply.ok("", null);
    }

    /** GET id, loginCode: the user's blacklist. */
    private Object getUserBlacklists(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (String id : blacklistOf(me.id)) {
            Store.UserRec u = store.usersById.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contactUserId", id);
            m.put("name", u == null ? id : u.name);
            m.put("headphoto", u == null ? null : u.headportrait);
            m.put("deptname", u == null ? null : u.deptName);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** POST id, toUserId, loginCode: off the blacklist. */
    private Object deleteBlacklist(Req req, Store.UserRec me) {
        if (!blacklistOf(me.id).remove(req.get("toUserId"))) {
            return Reply.fail("该用户不在黑名单中");
        }
        return Reply.ok("", null);
    }

    /** POST page, userId, pageNum, loginCode: the user's notices, newest first, one page. */
    private Object getUserNews(Req req, Store.UserRec me) {
        List<NewsRec> mine = new ArrayList<>();
        for (int i = news.size() - 1; i >= 0; i--) {
            if (me.id.equals(news.get(i).userId)) {
                mine.add(news.get(i));
            }
        }
        return Reply.ok("", req.page(mine));
    }

    /** GET newsId, loginCode. */
    private Object updateIsRead(Req req, Store.UserRec me) {
        for (NewsRec n : news) {
            if (n.id.equals(req.get("newsId")) && me.id.equals(n.userId)) {
                n.isRead = true;
                return Reply.ok("", null);
            }
        }
        return Reply.fail("消息不存在");
    }

    /** POST userId, content, photos (repeated paths from /file/upFile), loginCode: the new post. */
    private Object addWorkCircle(Req req, Store.UserRec me) {
        String content = req.get("content");
        if ((content == null || content.trim().isEmpty()) && req.all("photos").isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        CircleRec c = new CircleRec();
        c.id = String.valueOf(nextId++);
        c.userId = me.id;
        c.content = content;
        c.type = "1";
        c.address = req.get("address");
        c.time = Store.now();
        c.photos.addAll(req.all("photos"));
        circles.add(c);
        return Reply.ok("发布成功", circle(c, me.id));
    }

    /** GET id, page, pageNum, loginCode: posts of the user, the user's friends and colleagues, newest first. */
    private Object getWorkCircles(Req req, Store.UserRec me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = circles.size() - 1; i >= 0; i--) {
            CircleRec c = circles.get(i);
            Store.UserRec author = store.usersById.get(c.userId);
            boolean colleague = author != null && me.companyId != null && me.companyId.equals(author.companyId);
            if (c.userId.equals(me.id) || areFriends(me.id, c.userId) || colleague) {
                list.add(circle(c, me.id));
            }
        }
        return Reply.ok("", req.page(list));
    }

    private Map<String, Object> circle(CircleRec c, String readerId) {
        Store.UserRec author = store.usersById.get(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("headphoto", author == null ? null : author.headportrait);
        m.put("photos", c.photos);
        m.put("name", author == null ? "" : author.name);
        m.put("comments", c.comments);
        m.put("dotNum", c.dots.size());
        m.put("dot", c.dots.contains(readerId));
        m.put("time", c.time);
        m.put("type", c.type);
        m.put("address", c.address);
        return m;
    }

    private CircleRec circleById(String id) {
        for (CircleRec c : circles) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** GET userId, type, workCircleId, loginCode: like, or take the like back. */
    private Object doDot(Req req, Store.UserRec me) {
        CircleRec c = circleById(req.get("workCircleId"));
        if (c == null) {
            return Reply.fail("该动态不存在");
        }
        if (!c.dots.remove(me.id)) {
            c.dots.add(me.id);
        }
        return Reply.ok("", null);
    }

    /** POST userId, comment, workCircleId, toUserId (a reply), type, loginCode. */
    private Object doComment(Req req, Store.UserRec me) {
        CircleRec c = circleById(req.get("workCircleId"));
        if (c == null) {
            return Reply.fail("该动态不存在");
        }
        String comment = req.get("comment");
        if (comment == null || comment.trim().isEmpty()) {
            return Reply.fail("评论不能为空");
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("userId", me.id);
        o.put("userName", me.name);
        Store.UserRec to = store.usersById.get(req.get("toUserId"));
        if (to != null) {
            o.put("toUserName", to.name);
        }
        o.put("comment", comment);
        c.comments.add(o);
        return Reply.ok("", null);
    }
}
