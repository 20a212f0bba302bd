/*
 * QaBean sets its question id and answer id through setters. optionscore has only a getter and
 * nothing here assigns it, so it reads 0 unless filled from outside.
 */
package com.quavovex.ncm.home.been;

/**
 * 提交的问卷答案.
 */
public class UploadQuestion {

    public static class QaBean {
        private String questionid;
        private String answerid; // 多选时逗号分隔
        private int optionscore;

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getAnswerid() {
            return answerid;
        }

        public void setAnswerid(String answerid) {
            this.answerid = answerid;
        }

        public int getOptionscore() {
            return optionscore;
        }
    }
}
