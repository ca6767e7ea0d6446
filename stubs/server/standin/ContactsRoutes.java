// Part of the backend stand-in: the address book and a person's card.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * Table "contacts": people of a school; roleType "0" a student (className, enpName: the internship company),
 * "1" a teacher (classes: the classes taught); groupId is the internship group (students' practiceGroupId).
 * Address book types: "1" the student's internship group, "2" the teachers of the student's class, "3" the
 * classmates, "0" all of these.
 */
class ContactsRoutes {
    ContactsRoutes(StandInServer s) {
        s.on("studentBaseInfoAppService/getAddressBook", c -> {
            JSONArray book = new JSONArray();
            for (JSONObject r : book(s, c.me, c.p("type"))) {
                book.add(new JSONObject(true).fluentPut("name", r.getString("name")).fluentPut("phone", r.getString("phone"))
                        .fluentPut("roleType", r.getString("roleType")).fluentPut("photo", photo(s, r)));
            }
            return ok("data", new JSONObject().fluentPut("addressBook", book));
        });
        // The card of someone in the student's address book, found by phone (and role, when given).
        s.on("studentBaseInfoAppService/getBookInfoDetail", c -> {
            for (JSONObject r : book(s, c.me, "0")) {
                if (r.getString("phone").equals(c.p("phone")) && (c.p("type").isEmpty() || c.p("type").equals(r.getString("roleType")))) {
                    JSONObject d = new JSONObject(true);
                    for (String k : new String[]{"name", "gender", "depName", "proName", "className", "phone", "enpName"}) {
                        if (r.containsKey(k)) d.put(k, r.getString(k));
                    }
                    return ok("data", d.fluentPut("photo", photo(s, r)));
                }
            }
            return fail("该联系人不存在");
        });
    }

    private static List<JSONObject> book(StandInServer s, JSONObject me, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : s.rows("contacts")) {
            if (!me.getString("schoolId").equals(r.getString("schoolId")) || r.getString("phone").equals(me.getString("phone"))) continue;
            boolean student = "0".equals(r.getString("roleType"));
            boolean group = r.getString("groupId") != null && r.getString("groupId").equals(me.getString("practiceGroupId"));
            boolean teacher = !student && r.getJSONArray("classes") != null && r.getJSONArray("classes").contains(me.getString("className"));
            boolean classmate = student && me.getString("className") != null && me.getString("className").equals(r.getString("className"));
            if ("1".equals(type) ? group : "2".equals(type) ? teacher : "3".equals(type) ? classmate : group || teacher || classmate) {
                out.add(r);
            }
        }
        return out;
    }

    /** The contact's picture (a plain square in its avatar colour), served by this server; "" when it has none. */
    private static String photo(StandInServer s, JSONObject r) {
        String avatar = r.getString("avatar");
        return avatar == null || avatar.isEmpty() ? "" : s.picture("avatar_" + r.getString("contactId") + ".png", Color.decode(avatar).getRGB());
    }
}
