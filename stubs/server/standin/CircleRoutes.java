// Part of the backend stand-in: the news and Q&A circle (news types and news, questions and answers, favourites).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.esc;
import static standin.StandInServer.fail;
import static standin.StandInServer.html;
import static standin.StandInServer.now;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

class CircleRoutes {
    static final int PAGE_SIZE = 10;
    private final StandInServer s;

    CircleRoutes(StandInServer s) {
        this.s = s;
        // ---- news ----
        s.on("infoMessageService/getInfoMessageType", c ->
                ok("data", new JSONObject().fluentPut("infoMessageTypeList", s.table("infoMessageTypes"))));
        // typeId 0 is 全部; newest first, a page at a time; status "0" when the student keeps it as a favourite.
        s.on("infoMessageService/getInfoMessageList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : s.rows("infoMessages")) {
                if (c.p("typeId").isEmpty() || "0".equals(c.p("typeId")) || c.p("typeId").equals(m.getString("typeId"))) rows.add(m);
            }
            rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            JSONArray list = new JSONArray();
            for (JSONObject m : page(rows, c.page(), PAGE_SIZE)) list.add(news(m).fluentPut("status", favorite(s, c.me, "0", m.get("msgId")) == null ? 1 : 0));
            return ok("data", new JSONObject().fluentPut("infoMessageList", list));
        });
        s.on("infoMessageService/updateOrInsertReadNumByMsgId", c -> {
            JSONObject m = s.find("infoMessages", "msgId", c.p("msgId"));
            if (m == null) return fail("该资讯已删除");
            m.put("readNum", m.getIntValue("readNum") + 1);
            return ok();
        });
        s.on("infoMessageService/getInfoMessageDetail", c -> newsPage(s.find("infoMessages", "msgId", c.p("msgId")), c.me));
        s.onOpen("infoMessageService/getInfoMessageDetailShare", c -> newsPage(s.find("infoMessages", "msgId", c.p("msgId")), null));

        // ---- favourites: favoriteType "0" news, "1" questions; addOrCancel "0" adds, "1" cancels ----
        s.on("infoFavoriteService/addOrCancalInfoFavorite", c -> {
            String type = c.p("favoriteType");
            if (s.find("0".equals(type) ? "infoMessages" : "infoQuestions", "0".equals(type) ? "msgId" : "queId", c.p("msgOrQueId")) == null)
                return fail("0".equals(type) ? "该资讯已删除" : "该问题已删除");
            JSONObject f = favorite(s, c.me, type, c.p("msgOrQueId"));
            if (!"0".equals(c.p("addOrCancel"))) s.table("infoFavorites").remove(f);
            else if (f == null) s.table("infoFavorites").add(new JSONObject(true).fluentPut("stuId", c.me.get("stuId"))
                    .fluentPut("favoriteType", type).fluentPut("id", Integer.parseInt(c.p("msgOrQueId"))));
            return ok();
        });
        // The latest favourite first.
        s.on("infoFavoriteService/getInfoFavoriteList", c -> {
            boolean news = "0".equals(c.p("favoriteType"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.mine("infoFavorites", c.me)) {
                if (!c.p("favoriteType").equals(f.getString("favoriteType"))) continue;
                JSONObject item = s.find(news ? "infoMessages" : "infoQuestions", news ? "msgId" : "queId", f.get("id"));
                if (item != null) rows.add(0, item);
            }
            JSONArray list = new JSONArray();
            for (JSONObject item : page(rows, c.page(), PAGE_SIZE)) list.add(news ? news(item) : question(item));
            return ok("data", new JSONObject().fluentPut(news ? "infoFavoriteMsgList" : "infoFavoriteQueList", list));
        });

        // ---- questions and answers ----
        s.on("infoQuestionService/getInfoQuestionType", c ->
                ok("data", new JSONObject().fluentPut("infoQuestionTypeList", s.table("infoQuestionTypes"))));
        s.on("infoQuestionService/getInfoQuestionList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : s.rows("infoQuestions")) {
                if (c.p("typeId").isEmpty() || "0".equals(c.p("typeId")) || c.p("typeId").equals(q.getString("typeId"))) rows.add(q);
            }
            return questions(rows, c);
        });
        s.on("infoQuestionService/getMySubmitQuestionList", c -> questions(s.mine("infoQuestions", c.me), c));
        s.on("infoQuestionService/getInfoQuestionDetail", c -> questionPage(s.find("infoQuestions", "queId", c.p("queId")), c.me));
        s.on("infoQuestionService/submitInfoQuestion", c -> {
            JSONObject type = s.find("infoQuestionTypes", "typeId", c.p("type"));
            if (type == null || "0".equals(c.p("type"))) return fail("请选择分类");
            if (c.p("title").trim().isEmpty()) return fail("请输入标题");
            if (c.p("content").trim().isEmpty()) return fail("请输入内容");
            s.table("infoQuestions").add(new JSONObject(true).fluentPut("queId", s.nextId("infoQuestions", "queId"))
                    .fluentPut("typeId", type.getIntValue("typeId")).fluentPut("stuId", c.me.get("stuId"))
                    .fluentPut("open", "0".equals(c.p("open")) ? "0" : "1").fluentPut("title", c.p("title"))
                    .fluentPut("content", c.p("content")).fluentPut("createTime", now()));
            return ok();
        });
        s.on("infoQuestionService/answerInfoQuestion", c -> {
            if (s.find("infoQuestions", "queId", c.p("queId")) == null) return fail("该问题已删除");
            if (c.p("content").trim().isEmpty()) return fail("请输入你要回答的内容");
            s.table("infoAnswers").add(new JSONObject(true).fluentPut("answerId", s.nextId("infoAnswers", "answerId"))
                    .fluentPut("queId", Integer.parseInt(c.p("queId"))).fluentPut("stuId", c.me.get("stuId"))
                    .fluentPut("open", "0".equals(c.p("open")) ? "0" : "1").fluentPut("content", c.p("content"))
                    .fluentPut("createTime", now()));
            return ok();
        });
        // Only the asker may delete; the answers and favourites of the question go with it.
        s.on("infoQuestionService/delMySubmitQuestion", c -> {
            JSONObject q = s.find("infoQuestions", "queId", c.p("queId"));
            if (q == null) return fail("该问题已删除");
            if (!q.getString("stuId").equals(c.me.getString("stuId"))) return fail("只能删除自己发布的问题");
            s.table("infoQuestions").remove(q);
            s.table("infoAnswers").removeIf(o -> q.getString("queId").equals(((JSONObject) o).getString("queId")));
            s.table("infoFavorites").removeIf(o -> "1".equals(((JSONObject) o).getString("favoriteType"))
                    && q.getString("queId").equals(((JSONObject) o).getString("id")));
            return ok();
        });
    }

    /** Newest (highest id) first, a page at a time, with the student's favourite state and own-question mark. */
    private JSONObject questions(List<JSONObject> rows, StandInServer.Call c) {
        rows.sort((a, b) -> b.getIntValue("queId") - a.getIntValue("queId"));
        JSONArray list = new JSONArray();
        for (JSONObject q : page(rows, c.page(), PAGE_SIZE)) {
            list.add(question(q).fluentPut("status", favorite(s, c.me, "1", q.get("queId")) == null ? 1 : 0)
                    .fluentPut("canDel", q.getString("stuId").equals(c.me.getString("stuId")) ? 1 : 0).fluentPut("open", q.getString("open")));
        }
        return ok("data", new JSONObject().fluentPut("infoQuestionList", list));
    }

    /** A news row as the lists read it; a seeded picture (a file name) is served by this server. */
    private JSONObject news(JSONObject m) {
        String pic = m.getString("picture");
        return new JSONObject(true).fluentPut("msgId", m.getIntValue("msgId")).fluentPut("title", m.getString("title"))
                .fluentPut("content", m.getString("content")).fluentPut("createTime", m.getString("createTime"))
                .fluentPut("favoriteCount", count("infoFavorites", "0", m.getString("msgId")))
                .fluentPut("picture", pic.isEmpty() ? "" : s.picture(pic)).fluentPut("shareUrl", shareUrl(s, m));
    }

    static String shareUrl(StandInServer s, JSONObject m) {
        return s.url() + "/app/infoMessageService/getInfoMessageDetailShare?msgId=" + m.getString("msgId");
    }

    /** A question row as the lists read it; an anonymous asker shows as 匿名 with no photo. */
    private JSONObject question(JSONObject q) {
        boolean anonymous = "0".equals(q.getString("open"));
        JSONObject st = s.find("students", "stuId", q.get("stuId"));
        return new JSONObject(true).fluentPut("queId", q.getIntValue("queId"))
                .fluentPut("name", anonymous ? "匿名" : name(st)).fluentPut("photo", anonymous || st == null || st.getString("headimgurl") == null ? "" : st.getString("headimgurl"))
                .fluentPut("title", q.getString("title")).fluentPut("content", q.getString("content")).fluentPut("createTime", q.getString("createTime"))
                .fluentPut("answerCount", count("infoAnswers", null, q.getString("queId")))
                .fluentPut("favoriteCount", count("infoFavorites", "1", q.getString("queId")));
    }

    private static String name(JSONObject st) {
        if (st == null) return "匿名";
        String nick = st.getString("nickName");
        return nick == null || nick.isEmpty() ? st.getString("stuName") : nick;
    }

    private int count(String table, String favoriteType, String id) {
        int n = 0;
        for (JSONObject r : s.rows(table)) {
            if (favoriteType == null ? id.equals(r.getString("queId")) : favoriteType.equals(r.getString("favoriteType")) && id.equals(r.getString("id"))) n++;
        }
        return n;
    }

    /** The student's favourite of that type and id, or null. */
    static JSONObject favorite(StandInServer s, JSONObject me, String type, Object id) {
        for (JSONObject f : s.mine("infoFavorites", me)) if (type.equals(f.getString("favoriteType")) && String.valueOf(id).equals(f.getString("id"))) return f;
        return null;
    }

    /** The news detail page; with a student, its favourite link (collect:// to add, cancel:// to remove). */
    private String newsPage(JSONObject m, JSONObject me) {
        if (m == null) return html("资讯详情", "<p>该资讯不存在或已删除</p>");
        JSONObject row = news(m);
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(m.getString("title"))).append("</h3><p class=\"info\">").append(esc(m.getString("createTime")))
                .append(" 阅读 ").append(m.getIntValue("readNum")).append(" 收藏 ").append(row.getIntValue("favoriteCount")).append("</p>");
        if (!row.getString("picture").isEmpty()) b.append("<p><img src=\"").append(row.getString("picture")).append("\"/></p>");
        b.append("<p>").append(esc(m.getString("body") == null ? m.getString("content") : m.getString("body"))).append("</p>");
        if (me != null) b.append(favorite(s, me, "0", m.get("msgId")) == null
                ? "<p><a href=\"collect://\">收藏</a></p>" : "<p><a href=\"cancel://\">取消收藏</a></p>");
        return html(m.getString("title"), b.toString());
    }

    /** The question with its answers, its favourite link and the answer link (answer://). */
    private String questionPage(JSONObject q, JSONObject me) {
        if (q == null) return html("讨论详情", "<p>该问题不存在或已删除</p>");
        JSONObject row = question(q);
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(q.getString("title"))).append("</h3><p class=\"info\">").append(esc(row.getString("name")))
                .append(" ").append(esc(q.getString("createTime"))).append("</p><p>").append(esc(q.getString("content"))).append("</p>")
                .append("<p>").append(row.getIntValue("answerCount")).append(" 回答 ").append(row.getIntValue("favoriteCount")).append(" 收藏 ")
                .append(favorite(s, me, "1", q.get("queId")) == null ? "<a href=\"collect://\">收藏</a>" : "<a href=\"cancel://\">取消收藏</a>")
                .append(" <a href=\"answer://\">我要回答</a></p><ul>");
        List<JSONObject> answers = s.where("infoAnswers", "queId", q.getString("queId"));
        answers.sort((a, c) -> a.getString("createTime").compareTo(c.getString("createTime")));
        for (JSONObject a : answers) {
            String who = "0".equals(a.getString("open")) ? "匿名" : name(s.find("students", "stuId", a.get("stuId")));
            b.append("<li><b>").append(esc(who)).append("</b> ").append(esc(a.getString("createTime"))).append("<br/>")
                    .append(esc(a.getString("content"))).append("</li>");
        }
        if (answers.isEmpty()) b.append("<li>还没有回答</li>");
        return html(q.getString("title"), b.append("</ul>").toString());
    }
}
