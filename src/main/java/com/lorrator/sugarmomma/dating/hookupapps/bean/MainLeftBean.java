/*
 * Holds a parsed reply with a message, an integer code and a DataEntity of five integer counters
 * for a user summary. Every counter reads 0 when never set, and data stays null until setData
 * runs.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean;

public class MainLeftBean {

    private String msg;
    private int code;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Inner, not static, so a DataEntity can be built only through an enclosing MainLeftBean, as
     * in bean.new DataEntity().
     */
    public class DataEntity {
        /**
         * visitorSize  访客人数
         * answerRecordSize  回答记录
         * questionRecord   问题记录
         * reviewStatus   是否通过了认证
         * upvoteSize  被点赞的数量
         */

        private int visitorSize;
        /**
         * The counters are plain ints, so an absent count cannot be told apart from a real zero.
         */
        private int answerRecordSize;
        private int questionRecord;
        private int reviewStatus;
        private int upvoteSize;

        public void setVisitorSize(int visitorSize) {
            this.visitorSize = visitorSize;
        }

        public void setAnswerRecordSize(int answerRecordSize) {
            this.answerRecordSize = answerRecordSize;
        }

        public void setQuestionRecord(int questionRecord) {
            this.questionRecord = questionRecord;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setUpvoteSize(int upvoteSize) {
            this.upvoteSize = upvoteSize;
        }

        public int getVisitorSize() {
            return visitorSize;
        }

        public int getAnswerRecordSize() {
            return answerRecordSize;
        }

        public int getQuestionRecord() {
            return questionRecord;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getUpvoteSize() {
            return upvoteSize;
        }
    }
}
