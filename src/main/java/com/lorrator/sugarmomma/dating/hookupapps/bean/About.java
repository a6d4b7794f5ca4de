/*
 * Holds one parsed server reply: an integer code, a message and a DataBean payload. The payload
 * carries a description, an auditing state, an update flag with its link and text, and twenty
 * spare slots. It only stores values, and nothing in it checks them. The slots spare5th to
 * spare9th and spare13th to spare17th are typed Object, and the rest are String.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean;

public class About {

    /**
     * An int, so it reads 0 when never set, which is the same value BaseNoTouchActivity.updateSign
     * treats as success on its own reply type.
     */
    private int code;
    private String msg;
    /**
     * getData returns null until setData runs, so reading its fields before then throws
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created alone with new About.DataBean() without an About
     * instance, unlike InfoBean.DataEntity.
     */
    public static class DataBean {

        private int id;
        private String clientNum;
        private String description;
        /**
         * auditingState and updateFlag are ints and read 0 when never set, while the String fields
         * read null.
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
         * Object-typed slots carry no compile-time type, so a caller must cast what getSpare5th
         * and its siblings return, and a wrong cast throws ClassCastException.
         */
        private Object spare5th;
        private Object spare6th;
        private Object spare7th;
        private Object spare8th;
        private Object spare9th;
        /**
         * spare10th to spare12th go back to String, so their getters need no cast.
         */
        private String spare10th;
        private String spare11th;
        private String spare12th;
        private Object spare13th;
        private Object spare14th;
        private Object spare15th;
        private Object spare16th;
        private Object spare17th;
        /**
         * spare18th to spare20th are String as well.
         */
        private String spare18th;
        private String spare19th;
        private String spare20th;

        /**
         * Each getter and setter below only reads or writes its own field, with no copying or
         * checks.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClientNum() {
            return clientNum;
        }

        public void setClientNum(String clientNum) {
            this.clientNum = clientNum;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAuditingState() {
            return auditingState;
        }

        public void setAuditingState(int auditingState) {
            this.auditingState = auditingState;
        }

        public int getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(int updateFlag) {
            this.updateFlag = updateFlag;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public String getSpare1st() {
            return spare1st;
        }

        public void setSpare1st(String spare1st) {
            this.spare1st = spare1st;
        }

        public String getSpare2nd() {
            return spare2nd;
        }

        public void setSpare2nd(String spare2nd) {
            this.spare2nd = spare2nd;
        }

        public String getSpare3rd() {
            return spare3rd;
        }

        public void setSpare3rd(String spare3rd) {
            this.spare3rd = spare3rd;
        }

        public String getSpare4th() {
            return spare4th;
        }

        public void setSpare4th(String spare4th) {
            this.spare4th = spare4th;
        }

        public Object getSpare5th() {
            return spare5th;
        }

        public void setSpare5th(Object spare5th) {
            this.spare5th = spare5th;
        }

        public Object getSpare6th() {
            return spare6th;
        }

        public void setSpare6th(Object spare6th) {
            this.spare6th = spare6th;
        }

        public Object getSpare7th() {
            return spare7th;
        }

        public void setSpare7th(Object spare7th) {
            this.spare7th = spare7th;
        }

        public Object getSpare8th() {
            return spare8th;
        }

        public void setSpare8th(Object spare8th) {
            this.spare8th = spare8th;
        }

        public Object getSpare9th() {
            return spare9th;
        }

        public void setSpare9th(Object spare9th) {
            this.spare9th = spare9th;
        }

        public String getSpare10th() {
            return spare10th;
        }

        public void setSpare10th(String spare10th) {
            this.spare10th = spare10th;
        }

        public String getSpare11th() {
            return spare11th;
        }

        public void setSpare11th(String spare11th) {
            this.spare11th = spare11th;
        }

        public String getSpare12th() {
            return spare12th;
        }

        public void setSpare12th(String spare12th) {
            this.spare12th = spare12th;
        }

        public Object getSpare13th() {
            return spare13th;
        }

        public void setSpare13th(Object spare13th) {
            this.spare13th = spare13th;
        }

        public Object getSpare14th() {
            return spare14th;
        }

        public void setSpare14th(Object spare14th) {
            this.spare14th = spare14th;
        }

        public Object getSpare15th() {
            return spare15th;
        }

        public void setSpare15th(Object spare15th) {
            this.spare15th = spare15th;
        }

        public Object getSpare16th() {
            return spare16th;
        }

        public void setSpare16th(Object spare16th) {
            this.spare16th = spare16th;
        }

        public Object getSpare17th() {
            return spare17th;
        }

        public void setSpare17th(Object spare17th) {
            this.spare17th = spare17th;
        }

        public String getSpare18th() {
            return spare18th;
        }

        public void setSpare18th(String spare18th) {
            this.spare18th = spare18th;
        }

        public String getSpare19th() {
            return spare19th;
        }

        public void setSpare19th(String spare19th) {
            this.spare19th = spare19th;
        }

        public String getSpare20th() {
            return spare20th;
        }

        public void setSpare20th(String spare20th) {
            this.spare20th = spare20th;
        }
    }
}
