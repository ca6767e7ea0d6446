// Part of the backend stand-in: the tab hosts, the home tab, notices, messages, SOS and the me tab.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.esc;
import static standin.StandInServer.fail;
import static standin.StandInServer.html;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

class HomeRoutes {
    HomeRoutes(StandInServer s) {
        // Banners for everyone (no schoolId) and for the student's school, in their order.
        s.on("studentBaseInfoAppService/getBannerInfo", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : s.rows("banners")) {
                if (b.getString("schoolId").isEmpty() || b.getString("schoolId").equals(c.me.getString("schoolId"))) {
                    out.add(new JSONObject().fluentPut("imageUrl", s.picture(b.getString("image"))));
                }
            }
            return ok("data", out);
        });
        // The home list: the newest news with a picture (status "0": the student keeps it as a favourite, as in the news
        // list). This endpoint answers in its own shape (error_no/error_msg) and so checks the token itself: 40012 when
        // the student is not (or no longer) logged in.
        s.onOpen("infoMessageService/getIndexPhotos", c -> {
            JSONObject out = new JSONObject(true);
            if (c.me == null) {
                return out.fluentPut("error_no", "40012").fluentPut("error_msg", "您的账号已在其他设备登录，请重新登录");
            }
            List<JSONObject> news = new ArrayList<>(s.rows("infoMessages"));
            news.removeIf(m -> m.getString("picture").isEmpty());
            news.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject m : news.subList(0, Math.min(5, news.size()))) {
                list.add(new JSONObject(true).fluentPut("mgId", m.getIntValue("msgId")).fluentPut("title", m.getString("title"))
                        .fluentPut("content", m.getString("content")).fluentPut("create_time", m.getString("createTime"))
                        .fluentPut("read_num", m.getIntValue("readNum")).fluentPut("picture", s.picture(m.getString("picture")))
                        .fluentPut("typeId", m.getString("typeId")).fluentPut("status", CircleRoutes.favorite(s, c.me, "0", m.get("msgId")) == null ? "1" : "0")
                        .fluentPut("shareUrl", CircleRoutes.shareUrl(s, m)));
            }
            return out.fluentPut("error_no", "0").fluentPut("error_msg", "").fluentPut("data", new JSONObject().fluentPut("infoMessageList", list));
        });

        // Notices: system-wide ones (no schoolId) and, once bound, those of the student's school; newest first.
        s.on("noticeService/getNoticeList", c -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject n : s.rows("notices")) if (visible(c.me, n)) mine.add(n);
            mine.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
            int size = c.p("pageSize").isEmpty() ? 10 : Integer.parseInt(c.p("pageSize"));
            JSONArray list = new JSONArray();
            for (JSONObject n : page(mine, c.page(), size)) {
                list.add(new JSONObject(true).fluentPut("noticeId", n.getIntValue("noticeId")).fluentPut("title", n.getString("title"))
                        .fluentPut("type", n.getIntValue("type")).fluentPut("status", read(c.me, n) ? 1 : 0));
            }
            return ok("data", new JSONObject().fluentPut("noticeList", list));
        });
        // Opening a notice marks it read for the student.
        s.on("noticeService/getNoticeDetail", c -> {
            JSONObject n = notice(s, c);
            if (n == null) return html("通知公告", "<p>该通知不存在或已删除</p>");
            markRead(c.me, n);
            return html(n.getString("title"), "<h3>" + esc(n.getString("title")) + "</h3><p style=\"color:#999\">"
                    + esc(n.getString("createTime")) + "</p><div>" + esc(n.getString("content")) + "</div>");
        });
        // The questionnaire as a form that posts back to this server; once answered it shows the answers.
        s.on("noticeService/getQuestionnaireDetail", c -> {
            JSONObject n = notice(s, c);
            if (n == null) return html("调查问卷", "<p>该问卷不存在或已删除</p>");
            markRead(c.me, n);
            JSONArray qs = n.getJSONArray("questions");
            JSONObject done = null;
            for (JSONObject a : s.rows("questionnaireAnswers")) {
                if (a.getString("noticeId").equals(n.getString("noticeId")) && a.getString("stuId").equals(c.me.getString("stuId"))) done = a;
            }
            StringBuilder h = new StringBuilder("<h3>" + esc(n.getString("title")) + "</h3><p>" + esc(n.getString("content")) + "</p>");
            if (done != null) h.append("<p>您已提交该问卷：</p>");
            else h.append("<form method=\"post\" action=\"").append(s.url()).append("/app/noticeService/saveQuestionnaire\">")
                    .append("<input type=\"hidden\" name=\"noticeId\" value=\"").append(n.getString("noticeId"))
                    .append("\"><input type=\"hidden\" name=\"token\" value=\"").append(c.me.getString("token")).append("\">");
            for (int i = 0; i < qs.size(); i++) {
                JSONObject q = qs.getJSONObject(i);
                h.append("<p>").append(i + 1).append(". ").append(esc(q.getString("q"))).append("</p>");
                for (Object o : q.getJSONArray("options")) {
                    if (done != null) {
                        if (o.equals(done.getJSONObject("answers").getString("q" + i))) h.append("<p>✔ ").append(esc((String) o)).append("</p>");
                    } else {
                        h.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(esc((String) o))
                                .append("\">").append(esc((String) o)).append("</label><br>");
                    }
                }
            }
            if (done == null) h.append("<input type=\"submit\" value=\"提交\"></form>");
            return html("调查问卷", h.toString());
        });
        // The form of the questionnaire page: a WebView sends no appBaseInfo header, so the token comes in the form.
        s.onOpen("noticeService/saveQuestionnaire", c -> {
            JSONObject st = c.p("token").isEmpty() ? null : s.find("students", "token", c.p("token"));
            JSONObject n = s.find("notices", "noticeId", c.p("noticeId"));
            if (st == null || n == null) return html("调查问卷", "<p>提交失败，请重新登录后再试</p>");
            JSONObject answers = new JSONObject(true);
            for (int i = 0; i < n.getJSONArray("questions").size(); i++) {
                if (c.p("q" + i).isEmpty()) return html("调查问卷", "<p>第" + (i + 1) + "题未作答，请返回完成全部题目</p>");
                answers.put("q" + i, c.p("q" + i));
            }
            s.table("questionnaireAnswers").add(new JSONObject(true).fluentPut("noticeId", n.getIntValue("noticeId"))
                    .fluentPut("stuId", st.getIntValue("stuId")).fluentPut("answers", answers).fluentPut("time", System.currentTimeMillis()));
            return html("调查问卷", "<p>提交成功，感谢您的参与！</p>");
        });

        // Messages pushed to the student, newest first, 10 a page; reading one marks it read.
        s.on("commonUtilService/getMessagePushList", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : page(messages(s, c.me), c.page(), 10)) {
                list.add(new JSONObject(true).fluentPut("msgId", m.getIntValue("msgId")).fluentPut("msgContent", m.getString("msgContent"))
                        .fluentPut("isRead", m.getString("isRead")));
            }
            return ok("data", new JSONObject().fluentPut("messagePushList", list));
        });
        s.on("commonUtilService/getMessagePushDetail", c -> {
            JSONObject m = s.own("messages", "msgId", c.p("msgId"), c.me);
            if (m == null) return fail("该消息不存在");
            m.put("isRead", "Y");
            return ok("data", new JSONObject(true).fluentPut("createTime", m.getLongValue("createTime")).fluentPut("msgContent", m.getString("msgContent")));
        });

        // SOS: the help text is composed from the profile and the located address; sending stores the request.
        s.on("sendHelpService/createSendMassage", c -> {
            if (c.p("address").trim().isEmpty()) return fail("定位失败，无法获取您的位置");
            JSONObject me = c.me;
            return ok("data", new JSONObject().fluentPut("content", "【紧急求助】我是" + me.getString("schoolName") + me.getString("className")
                    + "的" + me.getString("stuName") + "，现在在" + c.p("address").trim() + "遇到紧急情况，请尽快联系我！电话：" + me.getString("phone")));
        });
        s.on("sendHelpService/sendHelp", c -> {
            if (c.p("content").isEmpty()) return fail("求救信息不能为空");
            s.table("helpRequests").add(new JSONObject(true).fluentPut("helpId", s.table("helpRequests").size() + 1)
                    .fluentPut("stuId", c.me.getIntValue("stuId")).fluentPut("schoolId", c.me.getString("schoolId"))
                    .fluentPut("content", c.p("content")).fluentPut("createTime", System.currentTimeMillis()).fluentPut("status", "0"));
            return ok();
        });
    }

    private static boolean visible(JSONObject me, JSONObject n) {
        String school = n.getString("schoolId");
        return school == null || school.isEmpty() || me.getIntValue("approveStatus") == 1 && school.equals(me.getString("schoolId"));
    }

    private static JSONObject notice(StandInServer s, StandInServer.Call c) {
        JSONObject n = s.find("notices", "noticeId", c.p("noticeId"));
        return n != null && visible(c.me, n) ? n : null;
    }

    private static boolean read(JSONObject me, JSONObject n) {
        JSONArray by = n.getJSONArray("readBy");
        return by != null && by.contains(me.getIntValue("stuId"));
    }

    private static void markRead(JSONObject me, JSONObject n) {
        if (n.getJSONArray("readBy") == null) n.put("readBy", new JSONArray());
        if (!read(me, n)) n.getJSONArray("readBy").add(me.getIntValue("stuId"));
    }

    private static List<JSONObject> messages(StandInServer s, JSONObject me) {
        List<JSONObject> mine = s.mine("messages", me);
        mine.sort(Comparator.comparing((JSONObject m) -> m.getLongValue("createTime")).reversed());
        return mine;
    }
}
