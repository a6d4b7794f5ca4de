/*
 * Parses the user profile reply: a status code and message, then the profile and the list of album
 * photos. UserInfoBean is filled both from getUserInfo and from the login reply, and, unlike the
 * other reply beans, it has a setter for every field, so a cached copy can be patched in place
 * after the user edits a value. A field never set keeps the Java default, 0 for int and null for
 * String, so a missing gender reads as 0, which is also the unset value.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.user;

import java.util.List;

/**
 * Reply of getUserInfo: {code, msg, data:{userInfo, photos}}. JSON keys are the property names.
 * UserInfoBean is also the userInfo of the login reply and the cached own profile
 * (SearchFragment.mUserDataBean).
 */
public class UserDataBean {
    /**
     * Status of the reply as a whole, separate from the payload in data.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data key, so check getData() before walking to userInfo or
     * photos.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        /**
         * May be null or empty for a user with no album. Nothing here ties list position to slot,
         * so find slot n by getImgCode() == n rather than by index n - 1.
         */
        private List<PhotosBean> photos;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * One album photo. imgCode is the 1-based slot (1 = avatar); reviewStatus 1 approved,
         * 2 pending, 3 refused.
         */
        public static class PhotosBean {
            private String imgUrl;
            /**
             * Slot 1 is the avatar, so slot 3 is the third picture counting the avatar.
             */
            private int imgCode;
            /**
             * Same 1/2/3 scale as UserInfoBean.imgStatus, so one status check serves both.
             */
            private int reviewStatus;

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * The only setter on PhotosBean: the URL can be replaced while slot and review status
             * keep their parsed values.
             */
            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getImgCode() {
                return imgCode;
            }

            /**
             * 1 means approved, so a check for == 1 skips both pending and refused photos.
             */
            public int getReviewStatus() {
                return reviewStatus;
            }
        }

        /**
         * The user's profile. gender 0 unset, 1 man, 2 woman; imgStatus 1 approved, 2 pending,
         * 3 refused; tempStr20th is the IM id and area the IM UserSig.
         */
        public static class UserInfoBean {
            /**
             * The account id as an int; LoginBean carries the same field through this same class.
             */
            private int userId;
            private String nickName;
            private String imgUrl;
            /**
             * Status of the main picture in imgUrl, on the photo review scale.
             */
            private int imgStatus;
            /**
             * An int with no range check: setGender(5) is stored as is, so callers must keep to 0,
             * 1 and 2.
             */
            private int gender;
            private int isSugar;
            private int age;
            /**
             * An int here but a numeric string in VisitorBean: "2" from a visitor equals 2 here
             * only after Integer.parseInt.
             */
            private int memberLevel;
            /**
             * Each place comes as a name and an id; setting one of a pair leaves the other
             * unchanged, so change both together.
             */
            private String country;
            /**
             * An int, while CountryBean and Zipcode1 carry codes as numeric strings: a picked code
             * "1" is stored here as Integer.parseInt("1"), which is 1.
             */
            private int countryId;
            private String province;
            /**
             * Pairs with province the way countryId pairs with country.
             */
            private int provinceId;
            private String city;
            /**
             * Pairs with city; a CityBean cityCode must be parsed to an int to fit here.
             */
            private int cityId;
            /**
             * A String flag, unlike the int flags around it, so compare it with equals rather than
             * ==.
             */
            private String isHidden;
            /**
             * Sits among the place fields but holds the credential named above, so a place name
             * must never be written here through setArea.
             */
            private String area;
            /**
             * tempStr1st to tempStr20th and spareStr1st to spareStr20th are String slots bound to
             * JSON keys by their exact names; renaming one, even to tempStr1, stops that key from
             * being filled.
             */
            private String tempStr1st;
            private String tempStr2nd;
            private String tempStr3rd;
            private String tempStr4th;
            private String tempStr5th;
            private String tempStr6th;
            private String tempStr7th;
            private String tempStr8th;
            private String tempStr9th;
            private String tempStr10th;
            private String tempStr11th;
            private String tempStr12th;
            private String tempStr13th;
            private String tempStr14th;
            private String tempStr15th;
            private String tempStr16th;
            private String tempStr17th;
            private String tempStr18th;
            private String tempStr19th;
            /**
             * Set it together with area when the IM identity changes, since neither setter touches
             * the other.
             */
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
            private String spareStr16th;
            private String spareStr17th;
            private String spareStr18th;
            private String spareStr19th;
            private String spareStr20th;
            /**
             * spareNum1st to spareNum4th are ints, so an absent value reads as 0, not null, and
             * cannot be told apart from a real zero.
             */
            private int spareNum1st;
            private int spareNum2nd;
            private int spareNum3rd;
            private int spareNum4th;

            public int getUserId() {
                return userId;
            }

            /**
             * Setters on this type store the value as given, with no check and no effect on other
             * fields; setNickName(null) simply clears the name.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Replacing the main picture does not reset imgStatus; call setImgStatus as well when
             * the new picture has a different review state.
             */
            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getImgStatus() {
                return imgStatus;
            }

            /**
             * Takes the photo review scale, 1, 2 or 3; any other value is stored unchanged.
             */
            public void setImgStatus(int imgStatus) {
                this.imgStatus = imgStatus;
            }

            /**
             * Returns 0 for an unset profile and 1 or 2 otherwise by the scale above; a reply
             * without gender also gives 0.
             */
            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getIsSugar() {
                return isSugar;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public String getCountry() {
                return country;
            }

            /**
             * Updates only the name; countryId keeps its old value until setCountryId is called.
             */
            public void setCountry(String country) {
                this.country = country;
            }

            /**
             * Returns 0 if no id was parsed, which the int cannot tell apart from an id of 0.
             */
            public int getCountryId() {
                return countryId;
            }

            /**
             * For a country code "12" from the country list, pass Integer.parseInt("12"), which
             * gives 12.
             */
            public void setCountryId(int countryId) {
                this.countryId = countryId;
            }

            public String getProvince() {
                return province;
            }

            /**
             * Changing the province leaves city and cityId as they were; nothing here clears them.
             */
            public void setProvince(String province) {
                this.province = province;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public String getCity() {
                return city;
            }

            /**
             * Pair with setCityId; the two are independent fields.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            /**
             * May be null; "1".equals(getIsHidden()) returns false there, where
             * getIsHidden().equals("1") would throw a NullPointerException.
             */
            public String getIsHidden() {
                return isHidden;
            }

            /**
             * Stored as a String, so setIsHidden("1") and setIsHidden("01") give different values.
             */
            public void setIsHidden(String isHidden) {
                this.isHidden = isHidden;
            }

            public String getArea() {
                return area;
            }

            /**
             * Replaces the stored UserSig as given; null clears it, and getArea then returns null.
             */
            public void setArea(String area) {
                this.area = area;
            }

            /**
             * Getters in this block return the raw slot value, null when the reply lacked that
             * key.
             */
            public String getTempStr1st() {
                return tempStr1st;
            }

            public void setTempStr1st(String tempStr1st) {
                this.tempStr1st = tempStr1st;
            }

            public String getTempStr2nd() {
                return tempStr2nd;
            }

            public void setTempStr2nd(String tempStr2nd) {
                this.tempStr2nd = tempStr2nd;
            }

            public String getTempStr3rd() {
                return tempStr3rd;
            }

            public void setTempStr3rd(String tempStr3rd) {
                this.tempStr3rd = tempStr3rd;
            }

            public String getTempStr4th() {
                return tempStr4th;
            }

            public void setTempStr4th(String tempStr4th) {
                this.tempStr4th = tempStr4th;
            }

            public String getTempStr5th() {
                return tempStr5th;
            }

            public void setTempStr5th(String tempStr5th) {
                this.tempStr5th = tempStr5th;
            }

            public String getTempStr6th() {
                return tempStr6th;
            }

            public void setTempStr6th(String tempStr6th) {
                this.tempStr6th = tempStr6th;
            }

            public String getTempStr7th() {
                return tempStr7th;
            }

            public void setTempStr7th(String tempStr7th) {
                this.tempStr7th = tempStr7th;
            }

            public String getTempStr8th() {
                return tempStr8th;
            }

            public void setTempStr8th(String tempStr8th) {
                this.tempStr8th = tempStr8th;
            }

            public String getTempStr9th() {
                return tempStr9th;
            }

            public void setTempStr9th(String tempStr9th) {
                this.tempStr9th = tempStr9th;
            }

            public String getTempStr10th() {
                return tempStr10th;
            }

            public void setTempStr10th(String tempStr10th) {
                this.tempStr10th = tempStr10th;
            }

            public String getTempStr11th() {
                return tempStr11th;
            }

            public void setTempStr11th(String tempStr11th) {
                this.tempStr11th = tempStr11th;
            }

            public String getTempStr12th() {
                return tempStr12th;
            }

            public void setTempStr12th(String tempStr12th) {
                this.tempStr12th = tempStr12th;
            }

            public String getTempStr13th() {
                return tempStr13th;
            }

            public void setTempStr13th(String tempStr13th) {
                this.tempStr13th = tempStr13th;
            }

            public String getTempStr14th() {
                return tempStr14th;
            }

            public void setTempStr14th(String tempStr14th) {
                this.tempStr14th = tempStr14th;
            }

            public String getTempStr15th() {
                return tempStr15th;
            }

            public void setTempStr15th(String tempStr15th) {
                this.tempStr15th = tempStr15th;
            }

            public String getTempStr16th() {
                return tempStr16th;
            }

            public void setTempStr16th(String tempStr16th) {
                this.tempStr16th = tempStr16th;
            }

            public String getTempStr17th() {
                return tempStr17th;
            }

            public void setTempStr17th(String tempStr17th) {
                this.tempStr17th = tempStr17th;
            }

            public String getTempStr18th() {
                return tempStr18th;
            }

            public void setTempStr18th(String tempStr18th) {
                this.tempStr18th = tempStr18th;
            }

            public String getTempStr19th() {
                return tempStr19th;
            }

            public void setTempStr19th(String tempStr19th) {
                this.tempStr19th = tempStr19th;
            }

            /**
             * Null until filled; read it together with area as the IM pair.
             */
            public String getTempStr20th() {
                return tempStr20th;
            }

            /**
             * Replaces the IM id only; area keeps the UserSig that came with the old id unless
             * setArea is called too.
             */
            public void setTempStr20th(String tempStr20th) {
                this.tempStr20th = tempStr20th;
            }

            /**
             * The spareStr getters return null for any key the reply left out.
             */
            public String getSpareStr1st() {
                return spareStr1st;
            }

            public void setSpareStr1st(String spareStr1st) {
                this.spareStr1st = spareStr1st;
            }

            public String getSpareStr2nd() {
                return spareStr2nd;
            }

            public void setSpareStr2nd(String spareStr2nd) {
                this.spareStr2nd = spareStr2nd;
            }

            public String getSpareStr3rd() {
                return spareStr3rd;
            }

            public void setSpareStr3rd(String spareStr3rd) {
                this.spareStr3rd = spareStr3rd;
            }

            public String getSpareStr4th() {
                return spareStr4th;
            }

            public void setSpareStr4th(String spareStr4th) {
                this.spareStr4th = spareStr4th;
            }

            public String getSpareStr5th() {
                return spareStr5th;
            }

            public void setSpareStr5th(String spareStr5th) {
                this.spareStr5th = spareStr5th;
            }

            public String getSpareStr6th() {
                return spareStr6th;
            }

            public void setSpareStr6th(String spareStr6th) {
                this.spareStr6th = spareStr6th;
            }

            public String getSpareStr7th() {
                return spareStr7th;
            }

            public void setSpareStr7th(String spareStr7th) {
                this.spareStr7th = spareStr7th;
            }

            public String getSpareStr8th() {
                return spareStr8th;
            }

            public void setSpareStr8th(String spareStr8th) {
                this.spareStr8th = spareStr8th;
            }

            public String getSpareStr9th() {
                return spareStr9th;
            }

            public void setSpareStr9th(String spareStr9th) {
                this.spareStr9th = spareStr9th;
            }

            public String getSpareStr10th() {
                return spareStr10th;
            }

            public void setSpareStr10th(String spareStr10th) {
                this.spareStr10th = spareStr10th;
            }

            public String getSpareStr11th() {
                return spareStr11th;
            }

            public void setSpareStr11th(String spareStr11th) {
                this.spareStr11th = spareStr11th;
            }

            public String getSpareStr12th() {
                return spareStr12th;
            }

            public void setSpareStr12th(String spareStr12th) {
                this.spareStr12th = spareStr12th;
            }

            public String getSpareStr13th() {
                return spareStr13th;
            }

            public void setSpareStr13th(String spareStr13th) {
                this.spareStr13th = spareStr13th;
            }

            public String getSpareStr14th() {
                return spareStr14th;
            }

            public void setSpareStr14th(String spareStr14th) {
                this.spareStr14th = spareStr14th;
            }

            public String getSpareStr15th() {
                return spareStr15th;
            }

            public void setSpareStr15th(String spareStr15th) {
                this.spareStr15th = spareStr15th;
            }

            public String getSpareStr16th() {
                return spareStr16th;
            }

            public void setSpareStr16th(String spareStr16th) {
                this.spareStr16th = spareStr16th;
            }

            public String getSpareStr17th() {
                return spareStr17th;
            }

            public void setSpareStr17th(String spareStr17th) {
                this.spareStr17th = spareStr17th;
            }

            public String getSpareStr18th() {
                return spareStr18th;
            }

            public void setSpareStr18th(String spareStr18th) {
                this.spareStr18th = spareStr18th;
            }

            public String getSpareStr19th() {
                return spareStr19th;
            }

            public void setSpareStr19th(String spareStr19th) {
                this.spareStr19th = spareStr19th;
            }

            public String getSpareStr20th() {
                return spareStr20th;
            }

            public void setSpareStr20th(String spareStr20th) {
                this.spareStr20th = spareStr20th;
            }

            /**
             * Returns 0 when unset, the same as a value sent as 0.
             */
            public int getSpareNum1st() {
                return spareNum1st;
            }

            public void setSpareNum1st(int spareNum1st) {
                this.spareNum1st = spareNum1st;
            }

            public int getSpareNum2nd() {
                return spareNum2nd;
            }

            public void setSpareNum2nd(int spareNum2nd) {
                this.spareNum2nd = spareNum2nd;
            }

            public int getSpareNum3rd() {
                return spareNum3rd;
            }

            public void setSpareNum3rd(int spareNum3rd) {
                this.spareNum3rd = spareNum3rd;
            }

            public int getSpareNum4th() {
                return spareNum4th;
            }

            /**
             * Last slot of the block; the four spareNum setters accept any int.
             */
            public void setSpareNum4th(int spareNum4th) {
                this.spareNum4th = spareNum4th;
            }
        }
    }
}
