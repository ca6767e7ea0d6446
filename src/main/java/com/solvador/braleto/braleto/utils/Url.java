/*
 * Holds the app's request endpoints as static final strings, assembled when the class loads from
 * one of three bases. url_host serves login and registration. Utils.MVISITURL serves the address
 * book, employment list and home page photos. URL_BASE serves the job search and resume services,
 * where each resume section gets its own get, saveOrUpdate and delete paths. Nothing here sends
 * requests: callers only read a constant.
 */
package com.solvador.braleto.braleto.utils;

/**
 * Every member is a public static final field, so the class is used only through its fields and is
 * never instantiated. Fields are evaluated in declaration order, which is why url_host comes
 * before the constants that concatenate it.
 */
public class Url {
	//域名
	public final static String URL_BASE = "https://api.internship.example/app";
	/**
	 * Base for the two endpoints below. It is separate from URL_BASE, so login and registration go
	 * to a different host than the job and resume services.
	 */
	public final static String url_host = "https://www.portal.example";
	//登录保存登录数据
	public static final String url_login = url_host + "/loginApi/newLogin";

	/**
	 * Shares url_host with url_login, so changing url_host moves login and registration together.
	 */
	public static final String url_register = url_host + "/registerStuApi/saveStuRegisterInfo";

	/**
	 * This constant and the next three are built on Utils.MVISITURL instead of a base in this
	 * class, so their host follows that field, and each appended path starts with /app/.
	 */
	public final static String url_constact_list = Utils.MVISITURL + "/app/studentBaseInfoAppService/getAddressBook";
	/**
	 * Detail lookup paired with the list above; both sit under the same studentBaseInfoAppService
	 * path.
	 */
	public final static String url_constact_detail = Utils.MVISITURL + "/app/studentBaseInfoAppService/getBookInfoDetail";
	/**
	 * Also under Utils.MVISITURL, but served by employmentAppService rather than the job services
	 * under URL_BASE.
	 */
	public final static String url_recruit_link = Utils.MVISITURL+"/app/employmentAppService/getEmploymentList";
	/**
	 * Home page image data, again based on Utils.MVISITURL.
	 */
	public final static String url_homepage_content = Utils.MVISITURL + "/app/infoMessageService/getIndexPhotos";

    //求职
    //获取企业列表接口
	public final static String URL_JOB_LIST = URL_BASE+"JobAppService/findEnterpriseList";
    //前台企业/职位详情
	public final static String URL_JOB_INFO = URL_BASE+"JobAppService/JobInfoDetail";

    //简历投递
    public final static String URL_JOB_SEND_LIST = URL_BASE+"JobAppService/findJobApplyRecord";

 //简历制作
    //预览简历
    public final static String URL_RESUME_PREVIEW = URL_BASE + "JobResumeService/getJobResumeDeatil";

    //获取个人信息
    public final static String URL_GET_PERSONAL_INFO = URL_BASE+"JobResumeService/getPersonalInfomation";
    //保存个人修改信息
    public final static String URL_UPDATE_PERSONINFO = URL_BASE+"JobResumeService/saveOrUpdatePersonInfo";
    //保存图片头像
    public final static String URL_UPDATE_PIC = URL_BASE+"JobResumeService/uploadPicComm";

    //获取求职相关信息（省市县/行业类型工作类型）
    //获取省市县列表接口
    public final static String URL_GET_CITY = URL_BASE+"commonUtilService/getProAndCity";
    //获取行业类型信息列表接口
    public final static String URL_GET_TRADE_TYPE = URL_BASE+"commonUtilService/getprofessionTypeList";
    //获取通用工作类型信息
    public final static String URL_GET_JOB_TYPE = URL_BASE+"commonUtilService/getjobType";
    //获取企业信息列表接口
    public final static String URL_GET_COMPANY = URL_BASE+"commonUtilService/getEnterpriseList";

    //教育经历
    //获取教育经历详情
    public final static String URL_GET_EDUCATION = URL_BASE+"JobResumeService/getJobExperienceDetail";
    //保存教育经历信息
    public final static String URL_UPDATE_EDUCATION = URL_BASE+"JobResumeService/saveOrUpdateJobExperience";
    //删除教育经历信息
    public final  static String URL_DETELE_EDUCATION = URL_BASE+"JobResumeService/deleteExperience";

    //项目经验
    //获取求职简历项目经验
    public final static String URL_GET_PROJECT_INFO = URL_BASE+"JobResumeService/getJobProjectDetail";
    //保存求职简历项目经验
    public final static String URL_UPDATE_PROJECT = URL_BASE+"JobResumeService/saveOrUpdateJobProject";
    //删除求职简历项目经验信息
    public final  static String URL_DETELE_PROJECT = URL_BASE+"JobResumeService/deleteProject";

    //实习经验
    //获取实习经历详情
    public final static String URL_GET_TEST_JOB = URL_BASE+"JobResumeService/getJobPracticeDetail";
    //保存实习经历信息
    public final static String URL_UPDATE_TEST_JOB = URL_BASE+"JobResumeService/saveOrUpdateJobPractice";
    //删除实习经历信息
    public final  static String URL_DETELE_TEST_JOB = URL_BASE+"JobResumeService/deletePractice";

   //获奖情况
    //获取荣誉证书
    public final static String URL_GET_SCHOLARSHIP= URL_BASE+"JobResumeService/getScholarshipDetail";
    //保存荣誉证书信息
    public final static String URL_UPDATE_SCHOLARSHIP = URL_BASE+"JobResumeService/saveOrUpdateJobScholarshipe";
    //删除荣誉证书信息
    public final  static String URL_DETELE_SCHOLARSHIP = URL_BASE+"JobResumeService/deleteScholarship";

    //作品设计
    //获取作品缩略信息
    public final static String URL_GET_PIC_URL = URL_BASE+"JobResumeService/getUploadDetail";
    //保存作品url（list string）
    public final static String URL_UPDATE_PIC_URL =URL_BASE+"JobResumeService/saveUploadUrl";
    //删除作品信息
    public final  static String URL_DETELE_PIC_URL = URL_BASE+"JobResumeService/deleteUploadUrl";

    //获取语言能力
    public final static String URL_GET_LANGUAGE= URL_BASE+"JobResumeService/getLanguageDetail";

    //保存语言能力
    public final static String URL_UPDATE_LANGUAGE= URL_BASE+"JobResumeService/saveOrUpdateLanguage";
    //删除语言能力
    public final  static String URL_DETELE_LANGUAGE = URL_BASE+"JobResumeService/deleteLanguage";

    //获取英语六级，四级，其他能力
    public final static String URL_GET_ENGLISH= URL_BASE+"JobResumeService/getCertificateDetail";
    //保存英语六级，四级，其他能力
    public final static String URL_UPDATE_ENGLISH= URL_BASE+"JobResumeService/saveOrUpdateCertificate";
    //删除英语六级，四级，其他能力
    public final  static String URL_DETELE_ENGLISH = URL_BASE+"JobResumeService/deleteCertificate";

    //上传简历接口
    public final static String URL_UPLOAD_RESUME=URL_BASE+"JobResumeService/SaveResumes";
}
