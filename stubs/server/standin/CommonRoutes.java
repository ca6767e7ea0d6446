// Part of the backend stand-in: what several screens share: picture uploads, provinces and cities, the plans.
package standin;

import com.alibaba.fastjson.JSONObject;

import static standin.StandInServer.ok;

class CommonRoutes {
    CommonRoutes(StandInServer s) {
        StandInServer.Route upload = c -> ok("picUrl", c.storeBase64());
        s.on("appInternshipReportService/uploadPicComm", upload);
        s.on("JobResumeService/uploadPicComm", upload);
        s.on("commonUtilService/getProAndCity", c -> ok("data", new JSONObject().fluentPut("regionList", s.table("regions"))));
        // The plans of the student's school; the student's current plan is the default.
        s.on("practicePlanService/getPracticePlanList", c -> {
            JSONObject def = s.find("plans", "planId", c.me.getString("planId"));
            return ok("data", new JSONObject(true).fluentPut("defPlanId", c.me.getIntValue("planId"))
                    .fluentPut("defPlanName", def == null ? "" : def.getString("planName")).fluentPut("planList", s.where("plans", "schoolId", c.me.getString("schoolId"))));
        });
    }
}
