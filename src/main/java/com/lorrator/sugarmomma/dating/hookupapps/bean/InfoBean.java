/*
 * Holds a parsed reply of the same shape as About: a message, an integer code and a DataEntity.
 * The DataEntity holds a description, an auditing state, an update flag, an update link and text,
 * and twenty spare slots. Here every spare slot is a String, so values can be read without casts.
 * Setters come first and getters after, both in no fixed field order, and each one only reads or
 * writes its own field.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean;

public class InfoBean {

    /**
     * msg and data stay null and code stays 0 until their setters run.
     */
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
     * An inner class, not static, so each DataEntity keeps a hidden reference to an enclosing
     * InfoBean and can only be built from one, as in info.new DataEntity(); this differs from
     * About.DataBean.
     */
    public class DataEntity {

        private int id;
        private String clientNum;
        private String description;
        /**
         * Besides id, auditingState and updateFlag are the only int fields in the payload, and
         * each reads 0 when never set.
         */
        private int auditingState;
        private int updateFlag;
        private String updateUrl;
        private String updateDescription;
        private String spare1st;
        private String spare2nd;
        private String spare3rd;
        private String spare4th;
        /**
         * Like every slot here, spare5th and spare6th are String, whereas About.DataBean types
         * spare5th to spare9th as Object.
         */
        private String spare5th;
        private String spare6th;

        /**
         * spare7th through spare20th continue the same String slots, and no method in this class
         * reads or checks them.
         */
        private String spare7th;
        private String spare8th;
        private String spare9th;
        private String spare10th;
        private String spare11th;
        private String spare12th;
        private String spare13th;
        private String spare14th;
        private String spare15th;
        private String spare16th;
        private String spare17th;
        private String spare18th;
        private String spare19th;
        private String spare20th;

        /**
         * Setters follow in mixed order, with spare12th to spare15th ahead of spare1st, so find
         * one by name rather than by position.
         */
        public void setSpare12th(String spare12th) {
            this.spare12th = spare12th;
        }

        public void setSpare13th(String spare13th) {
            this.spare13th = spare13th;
        }

        public void setSpare14th(String spare14th) {
            this.spare14th = spare14th;
        }

        public void setUpdateFlag(int updateFlag) {
            this.updateFlag = updateFlag;
        }

        public void setSpare15th(String spare15th) {
            this.spare15th = spare15th;
        }

        public void setSpare10th(String spare10th) {
            this.spare10th = spare10th;
        }

        public void setSpare1st(String spare1st) {
            this.spare1st = spare1st;
        }

        public void setSpare11th(String spare11th) {
            this.spare11th = spare11th;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAuditingState(int auditingState) {
            this.auditingState = auditingState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpare16th(String spare16th) {
            this.spare16th = spare16th;
        }

        public void setSpare17th(String spare17th) {
            this.spare17th = spare17th;
        }

        public void setSpare18th(String spare18th) {
            this.spare18th = spare18th;
        }

        public void setSpare19th(String spare19th) {
            this.spare19th = spare19th;
        }

        public void setSpare20th(String spare20th) {
            this.spare20th = spare20th;
        }

        public void setSpare7th(String spare7th) {
            this.spare7th = spare7th;
        }

        public void setSpare8th(String spare8th) {
            this.spare8th = spare8th;
        }

        public void setSpare9th(String spare9th) {
            this.spare9th = spare9th;
        }

        public void setSpare2nd(String spare2nd) {
            this.spare2nd = spare2nd;
        }

        public void setSpare4th(String spare4th) {
            this.spare4th = spare4th;
        }

        public void setSpare5th(String spare5th) {
            this.spare5th = spare5th;
        }

        public void setSpare6th(String spare6th) {
            this.spare6th = spare6th;
        }

        public void setSpare3rd(String spare3rd) {
            this.spare3rd = spare3rd;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setClientNum(String clientNum) {
            this.clientNum = clientNum;
        }

        /**
         * Getters return the stored reference as is, which is null when the matching setter never
         * ran.
         */
        public String getSpare12th() {
            return spare12th;
        }

        public String getSpare13th() {
            return spare13th;
        }

        public String getSpare14th() {
            return spare14th;
        }

        /**
         * Returns 0 when no update flag was set.
         */
        public int getUpdateFlag() {
            return updateFlag;
        }

        public String getSpare15th() {
            return spare15th;
        }

        public String getSpare10th() {
            return spare10th;
        }

        public String getSpare1st() {
            return spare1st;
        }

        public String getSpare11th() {
            return spare11th;
        }

        public String getDescription() {
            return description;
        }

        public int getAuditingState() {
            return auditingState;
        }

        public int getId() {
            return id;
        }

        public String getSpare16th() {
            return spare16th;
        }

        public String getSpare17th() {
            return spare17th;
        }

        public String getSpare18th() {
            return spare18th;
        }

        public String getSpare19th() {
            return spare19th;
        }

        public String getSpare20th() {
            return spare20th;
        }

        public String getSpare7th() {
            return spare7th;
        }

        public String getSpare8th() {
            return spare8th;
        }

        public String getSpare9th() {
            return spare9th;
        }

        public String getSpare2nd() {
            return spare2nd;
        }

        public String getSpare4th() {
            return spare4th;
        }

        public String getSpare5th() {
            return spare5th;
        }

        public String getSpare6th() {
            return spare6th;
        }

        public String getSpare3rd() {
            return spare3rd;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getClientNum() {
            return clientNum;
        }
    }
}
