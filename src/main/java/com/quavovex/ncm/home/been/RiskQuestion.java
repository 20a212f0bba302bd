/*
 * RiskQuestion itself has no fields; the reply maps onto DataBean, whose classes only expose
 * getters.
 */
package com.quavovex.ncm.home.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险评测问卷. 整个应答映射到 DataBean:
 * {"questionList":[{questionid,title,multiselect,options:[{answerid,content,optionscore}]}]}.
 */
public class RiskQuestion {

    public static class DataBean {

        /**
         * Starts as an empty list, so a reply without questionList still yields an empty, non-null
         * list unless the field is replaced with null.
         */
        private List<QuestionListBean> questionList = new ArrayList<>();

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {
            private String questionid;
            private String title;
            private boolean multiselect; // true 为多选题
            /**
             * Options start as an empty list in the same way.
             */
            private List<OptionsBean> options = new ArrayList<>();

            public String getQuestionid() {
                return questionid;
            }

            public String getTitle() {
                return title;
            }

            public boolean isMultiselect() {
                return multiselect;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }
        }

        public static class OptionsBean {
            private String answerid;
            private String content;
            /**
             * The score for choosing this option; nothing here sets it, so an unset option scores
             * 0.
             */
            private int optionscore;

            public String getAnswerid() {
                return answerid;
            }

            public String getContent() {
                return content;
            }

            public int getOptionscore() {
                return optionscore;
            }
        }
    }
}
