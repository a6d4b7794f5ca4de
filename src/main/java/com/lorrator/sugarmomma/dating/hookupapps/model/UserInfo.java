/*
 * Read-only profile record filled by Gson, which sets the private fields by reflection from JSON
 * keys of the same names. Keys absent from the reply leave a field at 0 or null, and reply keys
 * with no matching field are dropped. There are no setters, so the getters return exactly what was
 * parsed.
 */
package com.lorrator.sugarmomma.dating.hookupapps.model;

/**
 * Another user's profile as shown on the profile screen. times is the last time the user was
 * active, in ms.
 */
public class UserInfo {
    /**
     * Kept as int here, while ApiService takes user ids as String path values, so the number must
     * be turned into text before such a call.
     */
    private int userId;
    private String nickName;
    private String imgUrl;
    /**
     * gender and memberLevel arrive as plain ints from the reply; this class gives the values no
     * meaning of its own.
     */
    private int gender;
    private int age;
    private String city;
    private int memberLevel;
    /**
     * long, not int: about 24.9 days of milliseconds already exceed the int limit of
     * 2,147,483,647, so millisecond times need long.
     */
    private long times;
    /**
     * The tempStr and spareStr fields are opaque strings whose numbering has gaps; a reply key for
     * a number with no field here, such as spareStr16th, is lost on parsing.
     */
    private String tempStr1st;
    private String tempStr5th;
    private String tempStr6th;
    private String tempStr7th;
    private String tempStr8th;
    private String tempStr10th;
    private String tempStr12th;
    private String tempStr20th;
    private String spareStr1st;
    private String spareStr2nd;
    private String spareStr3rd;
    private String spareStr4th;
    private String spareStr5th;
    private String spareStr6th;
    private String spareStr7th;
    private String spareStr8th;
    private String spareStr9th;
    private String spareStr10th;
    private String spareStr11th;
    private String spareStr12th;
    private String spareStr13th;
    private String spareStr14th;
    private String spareStr15th;
    private String spareStr17th;
    private String spareStr18th;
    private String spareStr19th;
    private String spareStr20th;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public long getTimes() {
        return times;
    }

    public String getTempStr1st() {
        return tempStr1st;
    }

    public String getTempStr5th() {
        return tempStr5th;
    }

    public String getTempStr6th() {
        return tempStr6th;
    }

    public String getTempStr7th() {
        return tempStr7th;
    }

    public String getTempStr8th() {
        return tempStr8th;
    }

    public String getTempStr10th() {
        return tempStr10th;
    }

    public String getTempStr12th() {
        return tempStr12th;
    }

    public String getTempStr20th() {
        return tempStr20th;
    }

    public String getSpareStr1st() {
        return spareStr1st;
    }

    public String getSpareStr2nd() {
        return spareStr2nd;
    }

    public String getSpareStr3rd() {
        return spareStr3rd;
    }

    public String getSpareStr4th() {
        return spareStr4th;
    }

    public String getSpareStr5th() {
        return spareStr5th;
    }

    public String getSpareStr6th() {
        return spareStr6th;
    }

    public String getSpareStr7th() {
        return spareStr7th;
    }

    public String getSpareStr8th() {
        return spareStr8th;
    }

    public String getSpareStr9th() {
        return spareStr9th;
    }

    public String getSpareStr10th() {
        return spareStr10th;
    }

    public String getSpareStr11th() {
        return spareStr11th;
    }

    public String getSpareStr12th() {
        return spareStr12th;
    }

    public String getSpareStr13th() {
        return spareStr13th;
    }

    public String getSpareStr14th() {
        return spareStr14th;
    }

    public String getSpareStr15th() {
        return spareStr15th;
    }

    public String getSpareStr17th() {
        return spareStr17th;
    }

    public String getSpareStr18th() {
        return spareStr18th;
    }

    public String getSpareStr19th() {
        return spareStr19th;
    }

    /**
     * Every field has exactly one getter like this one and none has a setter, so an instance only
     * changes through Gson.
     */
    public String getSpareStr20th() {
        return spareStr20th;
    }
}
