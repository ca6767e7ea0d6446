/*
 * Holds the English certificate list reply. dataList has one entry per certificate, and each entry
 * carries its id, the display text, the exam name, the time obtained and the grade, all as
 * strings.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * 英语证书列表 (getCertificateDetail).
 */
public class EngilshCertificate {

    /**
     * Null when never set; TextRowAdapter shows a null list as no rows.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * certificate is the text shown in lists; certificateName is the exam name as in R.array.en_exams.
     */
    public static class DataListBean {

        /**
         * Kept as a string, so the id is passed back exactly as received, with no number parsing.
         */
        private String certificate_id;
        private String certificate;
        private String certificateName;
        /**
         * get_time and grade are plain strings; no date or number format is checked here.
         */
        private String get_time;
        private String grade;

        public String getCertificate_id() {
            return certificate_id;
        }

        public void setCertificate_id(String certificate_id) {
            this.certificate_id = certificate_id;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public String getGet_time() {
            return get_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
