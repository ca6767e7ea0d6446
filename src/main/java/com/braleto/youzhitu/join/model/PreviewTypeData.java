/*
 * Holds an int type tag alongside one list per resume section, each typed with the nested bean
 * classes of Preview.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class PreviewTypeData {

    /**
     * An unassigned int field is 0, so 0 cannot be told apart from an unset type.
     */
    private int type;//预览条目的类型
    /**
     * Unlike Preview's single bean, the same bean type is held here in a list.
     */
    private List<Preview.BaseJobResumeInfoByStuIdBean> basePersonal;//个人信息
    private List<Preview.JobPracticeByIdByResumeBean> jobPracticeByIdByResume;//职业实践
    private List<Preview.GetCertificateListBean> getCertificateList;//证书
    private List<Preview.GetLanguageListBean> getLanguageList;//语言
    private List<Preview.RewardListBean> rewardList;//奖惩
    private List<Preview.EduInfoDetailBean> eduInfoDetail;//教育经历
    private List<Preview.ListBean> list;
    private List<Preview.ScholarshipGradeListBean> scholarshipGradeList;//奖学金

}
