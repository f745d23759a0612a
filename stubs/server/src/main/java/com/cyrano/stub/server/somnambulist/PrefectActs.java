package com.cyrano.stub.server.somnambulist;

import static com.cyrano.stub.server.somnambulist.NewspaperActs.str;

import com.cyrano.stub.server.Acts;
import com.cyrano.stub.server.Reply;
import com.cyrano.stub.server.Request;
import com.cyrano.stub.server.Users;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * somnambulist's prefecture tab (data/somnambulist/prefect.json). specialmodule.app.get (class_list: the modules,
 * special_type_id naming the screen PrefectSortsActivity opens); industry news (module.get.app.province.list,
 * newspaper.province.news.list by class_id: articles of newspaper.json); the news articles by article_type (1 office
 * style, 2 suggestions, 3 topics, 4 contributions: newspaper.get.news.article.list / .info, the reader's own
 * suggestions and contributions posted to /uploadheadpic/toNewsArticle.php with their pictures as multipart parts);
 * media platform zones and their articles; scan-code reading (newspaper.scan.*); comment papers
 * (newspaper.all.article.list); the ad offer; the free read and subscription activities (newspaper.get.order.info);
 * the credits shop (shop.*: balance, goods, tasks, records, addresses, exchange refused for too few credits or no
 * stock, orders); votes (newspaper.vote.*: at most vote_max_astrict votes a reader); groups and their messages
 * (group.list.get, meeting.message.list.get and meeting.communication.add by group_id, or by article_id for a
 * live room). What readers change is kept in memory for the run: credits, orders, addresses and posts per reader,
 * stock, vote counts and messages for all.
 */
public final class PrefectActs {
    private static final Map<String, JsonObject> READERS = new HashMap<>();
    private static final Map<String, Integer> VOTES_CAST = new HashMap<>();
    private static JsonObject shared;
    private static int nextId = 5000;

    private PrefectActs() {
    }

    public static void register(Acts acts) {
        add(acts, "specialmodule.app.get", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data(req).getAsJsonArray("modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                module.addProperty("cover", "{server}/files/logo.png");
                list.add(module);
            }
            return Reply.ok().put("class_list", list);
        });

        // industry news: classes, each listing newspaper articles
        add(acts, "module.get.app.province.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data(req).getAsJsonArray("industry_classes")) {
                JsonObject c = new JsonObject();
                c.add("category_id", e.getAsJsonObject().get("category_id"));
                c.add("category_name", e.getAsJsonObject().get("category_name"));
                c.addProperty("class_type", "1");
                c.addProperty("resource_type", "1");
                list.add(c);
            }
            return Reply.ok().put("newspaper_news_class", list);
        });
        add(acts, "newspaper.province.news.list", req -> {
            JsonObject c = find(data(req).getAsJsonArray("industry_classes"), "category_id", req.need("class_id"), "没有该分类");
            JsonArray list = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("articles")) {
                JsonObject a = find(req.data("newspaper").getAsJsonArray("articles"), "magazine_article_id", id.getAsString(), "");
                JsonObject row = new JsonObject();
                for (String key : new String[] {"magazine_article_id", "item_id", "title", "vicetitle", "introtitle", "author"}) {
                    row.add(key, a.get(key));
                }
                row.addProperty("pub_date", str(a, "create_time"));
                row.add("view_count", a.get("view_count"));
                row.addProperty("has_audio", "0");
                list.add(row);
            }
            return Reply.ok().page("magazine_article_list", list, req);
        });

        // news articles by type, the reader's posts among them
        add(acts, "newspaper.get.news.article.list", req -> {
            String type = req.need("article_type");
            JsonArray list = new JsonArray();
            Users.Account a = reader(req);
            if (a != null) {
                for (JsonElement e : state(req, a).getAsJsonArray("posts")) {
                    if (type.equals(str(e.getAsJsonObject(), "article_type"))) list.add(row(e.getAsJsonObject()));
                }
            }
            for (JsonElement e : data(req).getAsJsonArray("articles")) {
                if (type.equals(str(e.getAsJsonObject(), "article_type"))) list.add(row(e.getAsJsonObject()));
            }
            return Reply.ok().page("news_article_list", list, req);
        });
        add(acts, "newspaper.get.news.article.info", req -> {
            String id = req.need("resource_id");
            JsonObject article = null;
            for (JsonObject r : READERS.values()) {
                for (JsonElement e : r.getAsJsonArray("posts")) if (id.equals(str(e.getAsJsonObject(), "article_id"))) article = e.getAsJsonObject();
            }
            if (article == null) article = find(data(req).getAsJsonArray("articles"), "article_id", id, "文章不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[] {"article_id", "title", "author", "add_time", "content"}) info.add(key, article.get(key));
            info.addProperty("qr_img_url", "{server}/files/qr.png");
            info.add("share_title", article.get("title"));
            info.addProperty("share_content", "");
            info.addProperty("share_image", "{server}/files/logo.png");
            info.addProperty("share_url", "{server}/files/help.html");
            Reply reply = Reply.ok().put("news_article_info", info);
            if (article.has("reply")) reply.put("reply_list", article.get("reply"));
            if (article.has("status")) {
                JsonObject verify = new JsonObject();
                verify.add("status", article.get("status"));
                verify.addProperty("verify_content", "");
                reply.put("newspaper_news_article_info", verify);
            }
            return reply;
        });
        add(acts, "/uploadheadpic/toNewsArticle.php", req -> {
            Users.Account a = account(req);
            String type = req.need("article_type");
            if (!type.equals("2") && !type.equals("4")) throw Reply.fail(101, "不支持的文章类型" + type);
            JsonObject post = new JsonObject();
            post.addProperty("article_id", String.valueOf(nextId++));
            post.addProperty("article_type", type);
            post.addProperty("title", req.need("title"));
            post.addProperty("author", a.name);
            post.addProperty("add_time", now());
            post.addProperty("view_count", "0");
            JsonArray images = new JsonArray();
            StringBuilder content = new StringBuilder("<p>").append(String.valueOf(req.str("content"))).append("</p>");
            for (Request.Part part : req.parts.values()) {
                images.add(part.filename);
                content.append("<p><img src=\"{server}/files/photo.jpg\" alt=\"").append(part.filename).append("\"/></p>");
            }
            post.add("images", images);
            post.addProperty("content", content.toString());
            if (type.equals("4")) post.addProperty("status", 0);
            state(req, a).getAsJsonArray("posts").add(post);
            return Reply.ok();
        });

        // media platform zones
        add(acts, "specialmodule.enterprise.zone.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data(req).getAsJsonArray("zones")) {
                JsonObject zone = e.getAsJsonObject().deepCopy();
                zone.addProperty("article_count", String.valueOf(zone.remove("articles").getAsJsonArray().size()));
                zone.addProperty("zone_cover", "{server}/files/photo.png");
                list.add(zone);
            }
            return Reply.ok().page("zone_list", list, req);
        });
        add(acts, "specialmodule.enterprise.zone.article.list", req -> {
            JsonObject zone = find(data(req).getAsJsonArray("zones"), "zone_id", req.need("zone_id"), "专区不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : zone.getAsJsonArray("articles")) list.add(row(e.getAsJsonObject()));
            return Reply.ok().page("zone_article_list", list, req);
        });
        add(acts, "specialmodule.enterprise.zone.article.info.get", req -> {
            JsonObject zone = find(data(req).getAsJsonArray("zones"), "zone_id", req.need("zone_id"), "专区不存在");
            JsonObject info = find(zone.getAsJsonArray("articles"), "article_id", req.need("article_id"), "文章不存在");
            info.add("zone_id", zone.get("zone_id"));
            info.add("zone_name", zone.get("zone_name"));
            return Reply.ok().put("article_info", info);
        });

        // scan-code reading: the scanned issues, one by its code, an article of it
        add(acts, "newspaper.scan.read.list", req -> Reply.ok().page("scan_list", data(req).getAsJsonArray("scans"), req));
        add(acts, "newspaper.scan.qrcode.get.list", req ->
                Reply.ok().put("scan_list", find(data(req).getAsJsonArray("scans"), "scan_id", req.need("scan_number"), "无法识别该二维码")));
        add(acts, "newspaper.scan.article.info.get", req -> {
            String id = req.need("article_id");
            for (JsonElement e : data(req).getAsJsonArray("scans")) {
                JsonObject scan = e.getAsJsonObject();
                List<JsonElement> all = new ArrayList<>();
                scan.getAsJsonArray("main_list").forEach(all::add);
                scan.getAsJsonArray("recommend_list").forEach(all::add);
                for (JsonElement a : all) {
                    if (!id.equals(str(a.getAsJsonObject(), "article_id"))) continue;
                    JsonObject info = a.getAsJsonObject().deepCopy();
                    info.add("paper_name", scan.get("scan_volume"));
                    info.add("share_title", info.get("title"));
                    JsonArray others = new JsonArray();
                    for (JsonElement r : scan.getAsJsonArray("recommend_list")) {
                        if (!id.equals(str(r.getAsJsonObject(), "article_id"))) others.add(r);
                    }
                    info.add("recommend_list", others);
                    // the reader's like (newspaper.support, article_type 1) and the likes kept
                    info.addProperty("support_count", String.valueOf(NewspaperActs.reader(info, req, "1:" + id)));
                    return Reply.ok().put("scan_article_info", info);
                }
            }
            throw Reply.fail(130, "文章不存在");
        });

        // comment papers: the newspaper's articles; the ad offer; free read and subscription activities
        add(acts, "newspaper.all.article.list", req -> {
            JsonArray list = new JsonArray();
            JsonObject newspaper = req.data("newspaper");
            for (JsonElement e : newspaper.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[] {"magazine_article_id", "title", "vicetitle", "introtitle", "author", "item_id"}) row.add(key, a.get(key));
                JsonObject issue = NewspaperActs.issue(newspaper, str(a, "item_id"));
                row.add("item_name", issue.get("item_name"));
                row.add("item_volume", issue.get("item_volume"));
                row.add("page_name", find(newspaper.getAsJsonArray("pages"), "page_id", str(a, "page_id"), "").get("page_name"));
                row.addProperty("pub_date", str(a, "create_time"));
                row.add("view_count", a.get("view_count"));
                list.add(row);
            }
            return Reply.ok().page("newspaper_article_list", list, req);
        });
        add(acts, "newspaper.get.adbusiness.info", req -> {
            JsonObject info = data(req).getAsJsonObject("ad_info");
            info.addProperty("image", "{server}/files/ad.png");
            return Reply.ok().put("ad_info", info);
        });
        add(acts, "newspaper.get.order.info", req -> {
            JsonObject activity = data(req).getAsJsonObject("free_activities").getAsJsonObject(req.need("type"));
            if (activity == null) throw Reply.fail(130, "暂无活动");
            return Reply.ok().put("activity_list", activity);
        });

        shop(acts);
        votes(acts);
        groups(acts);
    }

    private static void shop(Acts acts) {
        add(acts, "shop.user.credits.account.info", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("usable_credits", state(req, account(req)).get("credits").getAsString() + ".00");
            info.addProperty("avatar", "{server}/files/photo.png");
            return Reply.ok().put("user_credits_account_info", info);
        });
        // type: the goods of that type (0 the shop's, 1 the exchange goods)
        add(acts, "shop.credits.goods.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : goods(req)) if (str(g.getAsJsonObject(), "type").equals(req.str("type"))) list.add(g);
            return Reply.ok().page("credits_goods_list", list, req);
        });
        add(acts, "shop.credits.goods.info.get", req ->
                Reply.ok().put("goods_detial_info", find(goods(req), "goods_id", req.need("goods_id"), "商品不存在")));
        add(acts, "shop.user.credits.goods.order.get", req -> {
            JsonObject r = state(req, account(req));
            Reply reply = Reply.ok().put("usable_credits", r.get("credits").getAsString())
                    .put("goods_detial_info", find(goods(req), "goods_id", req.need("goods_id"), "商品不存在"));
            JsonArray addresses = r.getAsJsonArray("addresses");
            if (addresses.size() > 0) reply.put("addressInfo", addresses.get(addresses.size() - 1));
            return reply;
        });
        add(acts, "shop.user.address.set", req -> {
            Users.Account a = account(req);
            JsonObject address = new JsonObject();
            address.addProperty("address_id", String.valueOf(nextId++));
            for (String key : new String[] {"people_name", "phone", "province", "city", "area", "address"}) address.addProperty(key, req.need(key));
            address.addProperty("code", String.valueOf(req.str("code")));
            address.addProperty("all_address", str(address, "province") + str(address, "city") + str(address, "area") + str(address, "address"));
            address.addProperty("user_name", a.name);
            state(req, a).getAsJsonArray("addresses").add(address);
            return Reply.ok().put("address_id", address.get("address_id"));
        });
        add(acts, "shop.goods.exchange", req -> {
            JsonObject r = state(req, account(req));
            JsonObject goods = find(goods(req), "goods_id", req.need("goods_id"), "商品不存在");
            int price = (int) Double.parseDouble(str(goods, "goods_creidts_price"));
            int stock = Integer.parseInt(str(goods, "goods_usable_stock"));
            if (stock <= 0) throw Reply.fail(141, "商品库存不足");
            if (r.get("credits").getAsInt() < price) throw Reply.fail(142, "积分不足，无法兑换");
            JsonObject address = find(r.getAsJsonArray("addresses"), "address_id", req.need("address_id"), "收货地址不存在");
            r.addProperty("credits", r.get("credits").getAsInt() - price);
            shared.getAsJsonObject("stock").addProperty(str(goods, "goods_id"), stock - 1);
            JsonObject record = new JsonObject();
            record.addProperty("title", "兑换" + str(goods, "goods_name"));
            record.addProperty("credits", "-" + price);
            record.addProperty("add_time", now());
            r.getAsJsonArray("records").add(record);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(nextId++));
            order.addProperty("order_num", "JF" + str(order, "order_id"));
            for (String key : new String[] {"goods_id", "goods_name", "goods_image"}) order.add(key, goods.get(key));
            order.addProperty("goods_credits_price", String.valueOf(price));
            order.addProperty("create_time", now());
            order.addProperty("delivery_status", "0");
            order.addProperty("total_num", "1");
            order.addProperty("total_credits", String.valueOf(price));
            order.add("receipt_name", address.get("people_name"));
            order.add("receipt_address", address.get("all_address"));
            order.add("receipt_phone", address.get("phone"));
            r.getAsJsonArray("orders").add(order);
            return Reply.error(Reply.OK, "兑换成功").put("state", new JsonObject());
        });
        add(acts, "shop.user.credits.detial.list", req -> Reply.ok().page("credits_detial_list", newestFirst(state(req, account(req)).getAsJsonArray("records")), req));
        add(acts, "shop.user.credits.task.list", req -> {
            account(req);
            return Reply.ok().put("task_list", data(req).getAsJsonObject("shop").get("tasks"));
        });
        add(acts, "shop.user.credits.goods.order.list", req -> Reply.ok().page("user_order_list", newestFirst(state(req, account(req)).getAsJsonArray("orders")), req));
        add(acts, "shop.user.credits.goods.order.detial", req ->
                Reply.ok().put("user_order_detial", find(state(req, account(req)).getAsJsonArray("orders"), "order_id", req.need("order_id"), "订单不存在")));
    }

    private static void votes(Acts acts) {
        add(acts, "newspaper.vote.activity.list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : shared(req).getAsJsonArray("votes")) {
                JsonObject v = new JsonObject();
                for (String key : new String[] {"activity_id", "activity_name", "begin_time", "end_time"}) v.add(key, e.getAsJsonObject().get(key));
                v.addProperty("cover", "{server}/files/photo.png");
                list.add(v);
            }
            return Reply.ok().page("activity_list", list, req);
        });
        add(acts, "newspaper.vote.activity.vote.info", req -> {
            JsonObject vote = vote(req);
            int total = 0;
            for (JsonElement m : vote.getAsJsonArray("manages")) total += m.getAsJsonObject().get("vote_count").getAsInt();
            Users.Account a = reader(req);
            JsonObject data = new JsonObject();
            data.add("vote_title", vote.get("activity_name"));
            data.add("vote_rule", vote.get("vote_rule"));
            data.add("vote_pv", vote.get("vote_pv"));
            data.addProperty("vote_nums", String.valueOf(total));
            data.addProperty("vote_max_astrict", vote.get("vote_max_astrict").getAsString());
            data.add("start_time", vote.get("begin_time"));
            data.add("end_time", vote.get("end_time"));
            data.addProperty("company_counts", String.valueOf(vote.getAsJsonArray("manages").size()));
            data.addProperty("user_voted", String.valueOf(a == null ? 0 : VOTES_CAST.getOrDefault(a.id + "/" + str(vote, "activity_id"), 0)));
            data.addProperty("current_status", 1);
            return Reply.ok().put("voteData", data);
        });
        add(acts, "newspaper.vote.choose.rank", req -> {
            List<JsonObject> manages = new ArrayList<>();
            for (JsonElement m : vote(req).getAsJsonArray("manages")) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"manage_id", "manage_name", "vote_count"}) row.add(key, m.getAsJsonObject().get(key));
                row.addProperty("manage_image", "{server}/files/photo.png");
                manages.add(row);
            }
            boolean rank = "1".equals(req.str("flag"));
            if (rank) manages.sort((x, y) -> y.get("vote_count").getAsInt() - x.get("vote_count").getAsInt());
            JsonArray list = new JsonArray();
            manages.forEach(list::add);
            return Reply.ok().page(rank ? "rank_list" : "manage_list", list, req);
        });
        add(acts, "newspaper.vote.to.vote", req -> {
            Users.Account a = account(req);
            JsonObject vote = vote(req);
            JsonObject manage = find(vote.getAsJsonArray("manages"), "manage_id", req.need("vote_company_id"), "投票对象不存在");
            String key = a.id + "/" + str(vote, "activity_id");
            int cast = VOTES_CAST.getOrDefault(key, 0);
            if (cast >= vote.get("vote_max_astrict").getAsInt()) throw Reply.fail(150, "您的投票次数已用完");
            VOTES_CAST.put(key, cast + 1);
            manage.addProperty("vote_count", manage.get("vote_count").getAsInt() + 1);
            return Reply.ok();
        });
        add(acts, "newspaper.vote.company.info", req -> {
            for (JsonElement v : shared(req).getAsJsonArray("votes")) {
                for (JsonElement m : v.getAsJsonObject().getAsJsonArray("manages")) {
                    if (!str(m.getAsJsonObject(), "manage_id").equals(req.need("manage_id"))) continue;
                    JsonObject info = new JsonObject();
                    info.add("manage_name", m.getAsJsonObject().get("manage_name"));
                    info.add("description", m.getAsJsonObject().get("description"));
                    info.addProperty("manage_image", "{server}/files/photo.png");
                    return Reply.ok().put("company_info", info);
                }
            }
            throw Reply.fail(130, "投票对象不存在");
        });
    }

    private static void groups(Acts acts) {
        add(acts, "group.list.get", req -> {
            account(req);
            JsonArray list = new JsonArray();
            for (JsonElement e : shared(req).getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[] {"group_id", "group_name", "newest_group_notice"}) row.add(key, g.get(key));
                row.addProperty("group_cover", "{server}/files/logo.png");
                row.addProperty("is_group", 1);
                JsonArray messages = g.getAsJsonArray("messages");
                row.addProperty("message_content", messages.size() == 0 ? "" : str(messages.get(messages.size() - 1).getAsJsonObject(), "content"));
                list.add(row);
            }
            return Reply.ok().put("group_list", list);
        });
        // one room per group_id (a live room sends its article_id), newest message first
        add(acts, "meeting.message.list.get", req -> Reply.ok().page("group_message_list", newestFirst(room(req).getAsJsonArray("messages")), req));
        add(acts, "meeting.communication.add", req -> {
            Users.Account a = account(req);
            JsonArray messages = room(req).getAsJsonArray("messages");
            JsonObject message = new JsonObject();
            message.addProperty("message_id", String.valueOf(nextId++));
            message.addProperty("content", req.need("content"));
            message.addProperty("user_name", a.name);
            messages.add(message);
            return Reply.ok();
        });
    }

    /** Adds an act that runs under this class's lock, as readers' state is shared by the server's threads. */
    private static void add(Acts acts, String name, Acts.Act act) {
        acts.add(name, req -> {
            synchronized (PrefectActs.class) {
                return act.run(req);
            }
        });
    }

    private static JsonObject data(Request req) {
        return req.data("prefect");
    }

    /** The logged-in reader of the request, or null. */
    private static Users.Account reader(Request req) {
        try {
            return req.account();
        } catch (Reply.Fail notLoggedIn) {
            return null;
        }
    }

    /** The logged-in reader (token or user_id, as param or form field); none: 108. */
    private static Users.Account account(Request req) {
        return req.account();
    }

    /** A reader's credits, records, orders, addresses and posts. */
    private static JsonObject state(Request req, Users.Account a) {
        JsonObject r = READERS.get(a.id);
        if (r == null) {
            JsonObject shop = data(req).getAsJsonObject("shop");
            r = new JsonObject();
            r.add("credits", shop.get("credits"));
            r.add("records", shop.get("records"));
            for (String key : new String[] {"orders", "addresses", "posts"}) r.add(key, new JsonArray());
            READERS.put(a.id, r);
        }
        return r;
    }

    /** What all readers change: stock of the goods, vote counts, groups' messages. */
    private static JsonObject shared(Request req) {
        if (shared == null) {
            JsonObject data = data(req);
            shared = new JsonObject();
            shared.add("stock", new JsonObject());
            shared.add("votes", data.get("votes"));
            JsonArray groups = data.getAsJsonArray("groups");
            for (JsonElement g : groups) {
                JsonArray messages = new JsonArray();
                for (JsonElement text : g.getAsJsonObject().remove("messages").getAsJsonArray()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("message_id", String.valueOf(nextId++));
                    m.add("content", text);
                    messages.add(m);
                }
                g.getAsJsonObject().add("messages", messages);
            }
            shared.add("groups", groups);
            shared.add("rooms", new JsonObject());
        }
        return shared;
    }

    private static JsonArray goods(Request req) {
        JsonObject stock = shared(req).getAsJsonObject("stock");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(req).getAsJsonObject("shop").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (stock.has(str(g, "goods_id"))) g.add("goods_usable_stock", stock.get(str(g, "goods_id")));
            g.addProperty("goods_usable_stock", str(g, "goods_usable_stock"));
            g.addProperty("goods_image", "{server}/files/photo.png");
            list.add(g);
        }
        return list;
    }

    private static JsonObject vote(Request req) {
        return find(shared(req).getAsJsonArray("votes"), "activity_id", req.need("vote_id"), "投票活动不存在");
    }

    private static JsonObject room(Request req) {
        String id = req.str("group_id");
        if (id == null || id.isEmpty()) id = req.need("article_id");
        for (JsonElement g : shared(req).getAsJsonArray("groups")) {
            if (id.equals(str(g.getAsJsonObject(), "group_id"))) return g.getAsJsonObject();
        }
        JsonObject rooms = shared.getAsJsonObject("rooms");
        if (!rooms.has(id)) {
            JsonObject room = new JsonObject();
            room.add("messages", new JsonArray());
            rooms.add(id, room);
        }
        return rooms.getAsJsonObject(id);
    }

    /** A list row of an article (news_article_list, zone_article_list), its pictures from its posted parts. */
    private static JsonObject row(JsonObject a) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"article_id", "title", "add_time", "view_count"}) if (a.has(key)) row.add(key, a.get(key));
        row.addProperty("cover", "{server}/files/photo.png");
        JsonArray images = new JsonArray();
        if (a.has("images")) {
            for (int i = 0; i < a.getAsJsonArray("images").size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("article_image_path", "{server}/files/photo.jpg");
                images.add(image);
            }
        }
        row.add("article_image_list", images);
        return row;
    }

    private static JsonObject find(JsonArray list, String key, String value, String missing) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw Reply.fail(130, missing);
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
