/*
 * Scores how complete the current user's profile is, and finds the first unfilled profile field to
 * send the user to. Every check reads the shared static SearchFragment.mUserDataBean, and the put
 * methods write back into the same bean fields those checks read. getScore picks a visibility
 * table by gender code, adds 50 for a photo and 10 for each other filled field whose table slot is
 * true, and stores the total in Constant.USER_INFO_SCORE. goFillInfo tests the same fields in the
 * same order and reads both SIsShow and that score, so getScore must run before it. The string
 * arrays hold the option labels for the profile choices.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.FillInfoActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.List;

/**
 * All state here is static, so the chosen visibility table, the score and Fill_Step are shared by
 * every caller in the process.
 */
public class ScoreUtil {

    /**
     * Thirty-one labels, one inch apart, from 4' 5" (135 cm) to 6' 11" (211 cm), each giving feet
     * and inches and then centimetres in brackets.
     */
    public static String[] heightData = new String[]{"4' 5\" (135 cm)", "4' 6\" (137 cm)", "4' 7\" (140 cm)", "4' 8\" (142 cm)", "4' 9\" (145 cm)", "4' 10\" (147 cm)", "4' 11\" (150 cm)", "5' 0\" (152 cm)", "5' 1\" (155 cm)", "5' 2\" (157 cm)", "5' 3\" (160 cm)", "5' 4\" (163 cm)", "5' 5\" (165 cm)", "5' 6\" (168 cm)", "5' 7\" (170 cm)", "5' 8\" (173 cm)", "5' 9\" (175 cm)", "5' 10\" (178 cm)", "5' 11\" (180 cm)", "6' 0\" (183 cm)", "6' 1\" (185 cm)", "6' 2\" (188 cm)", "6' 3\" (190 cm)", "6' 4\" (193 cm)", "6' 5\" (196 cm)", "6' 6\" (198 cm)", "6' 7\" (201 cm)", "6' 8\" (203 cm)", "6' 9\" (206 cm)", "6' 10\" (208 cm)", "6' 11\" (211 cm)"};
    public static String[] bodyTypeData = new String[]{"A few extra pounds", "Athletic", "Stocky", "Full-figured", "Average", "Slim", "Petite", "Curvy", "Fit"};
    public static String[] eyeColorData = new String[]{"Black", "Blue", "Brown", "Gray", "Green", "Hazel", "Other"};
    public static String[] hairColorData = new String[]{"Black", "Blue", "Brown", "Gray", "Green", "Hazel", "Other"};
    public static String[] signData = new String[]{"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    public static String[] occupationData = new String[]{"Model / Fashion / Actor", "Entertainment / Media / Dramatic art", "Administrative / Secretarial", "Architecture / Design", "Artistic / Musical / Writer", "Executive / Management", "E-commerce", "inance / Investor / Accounting", "Homemaking / Child Rearing", "Labor / Construction", "Legal", "Medical / Dental / Health", "Military", "Nonprofit Organizations / Philanthropy", "Political / Civil Service / Govt", "Retail / Food Services", "Retired", "Sales and Marketing", "Self Employed / Entrepreneur", "Student", "Teacher / Professor", "Technical / Science / Engineering", "Travel / Hospitality / Transportation", "Other"};
    public static String[] educationData = new String[]{"High school", "Some college", "Current college student", "Associate's / 2-Year Degree", "Bachelor's / 4-Year Degree", "Current grad school student", "Graduate / Master's Degree", "PhD. / Post Doctoral"};
    public static String[] incomeData = new String[]{"Less than $250,000", "$250,001 to $500,000", "$500,001 to $750,000", "$750,001 to $1000,000", "$1000,001 to $2000,000", "$2000,001+"};
    public static String[] yearData = new String[]{"1 year", "2 years", "3 years", "4 years", "5 years", "6 years", "7 years", "8 years", "9 years", "10 years"};
    public static String[] smokeData = new String[]{"Doesn't smoke", "Smoke socially", "Smoke regularly", "Trying to quit"};
    public static String[] drinkData = new String[]{"Doesn't drink", "Drink socially", "Drink regularly", "Trying to quit"};
    public static String[] sexualData = new String[]{"Female", "Male"};
    public static String[] languageData = new String[]{"English", "Chinese", "Czech", "Danish", "Dutch", "French", "German", "Greek", "Hebrew", "Italian", "Japanese", "Korean", "Norwegian", "Polish", "Portuguese", "Sign Language", "Spanish", "Swedish", "Other"};
    public static String[] personalityData = new String[]{"Adventurous", "Artistic", "Confident", "Compassionate", "Independent", "Social", "Political", "Romantic", "Old-fashioned", "Trustworthy"};
    public static String[] favoriteMusicData = new String[]{"Alternative", "Classical", "Classic Rock", "Country", "Elvis", "Electronic / Dance Music", "Folk Rock", "Gospel", "Heavy Metal", "Jazz / Blues", "Pop / Top 40", "Punk", "Rap / Hip Hop", "Rock n' Roll", "R&B / Soul", "Women Who Rock"};
    public static String[] carData = new String[]{"Acura", "Aston Martin", "Audi", "Bentley", "BMW", "Cadillac", "Ferrari", "GMC", "Infiniti", "Jaguar", "Lamborghini", "Land Rover", "Lexus", "Limousine", "Lincoln", "Maserati", "McLaren", "Mercedes-Benz", "Porsche", "Rolls-Royce", "Saab", "Tesla", "Volvo", "Other"};
    public static String[] houseData = new String[]{"Have", "Don't have", "Big house", "A pile of house"};
    public static String[] seekData = new String[]{"Male", "Female", "Couples", "TS/TV/TGS"};
    /**
     * Seven single-year labels, 18 through 24.
     */
    public static String[] ageData = new String[]{"18", "19", "20", "21", "22", "23", "24"};
    public static String[] relationshipData = new String[]{"Friendship", "Dating", "Long-term/Serious relationship", "Short-term/Casual relationship", "Marriage"};
    /**
     * Fixed radius labels in miles with kilometres in brackets, followed by one unbounded choice
     * as the last entry.
     */
    public static String[] distanceData = new String[]{"100 miles (160 km)", "200 miles (320 km)", "300 miles (480 km)", "500 miles (800 km)", "1000 miles (1600 km)", "Any distance"};
    public static String[] roleData = new String[]{"Dominant", "Domme", "Master", "Mistress", "Switch", "Submissive", "Slave", "Fetishist", "Kinkster", "Pet", "Bottom", "Sadist", "Masochist", "Sadomasochist", "age player", "Daddy", "Mommy", "Babygirl", "Babyboy", "Brat", "Primal", "Hedonist", "Cuckold", "Bull", "Vanilla", "Top", "Little", "Middle", "unsure"};
    /**
     * Visibility table for the current user. Only getScore assigns it, to either SManShow or
     * SFemaleShow, and it stays null until then. Index i gates the field whose fill step is i.
     */
    private static boolean[] SIsShow;
    /**
     * Slots 0, 1, 2 and 5 are never read, and image, gender and location are always counted. With
     * false at 17, 18 and 21 through 25, only the fields at 3, 4, 6 to 16, 19 and 20 count, so the
     * highest score is 50 + 10 + 10 + 15 × 10 = 220.
     */
    private static boolean[] SManShow = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false, true, true, false, false, false, false, false};
    /**
     * Holds the same values as SManShow, so both gender codes currently count the same fields and
     * reach the same 220 ceiling.
     */
    private static boolean[] SFemaleShow = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false, true, true, false, false, false, false, false};
    /**
     * Index of the first unfilled field found by the last goFillInfo call, or -1 when none is
     * missing. Callers can read it even when goFillInfo did not start the activity.
     */
    public static int Fill_Step = 0;


    /**
     * Recomputes the completeness score from scratch on each call, using the same field order and
     * the same table slots that goFillInfo uses.
     */
    public static void getScore() {
        int score = 0;
        // Reads the gender without a null test, so mUserDataBean must already be loaded; gender
        // code 2 selects SFemaleShow and any other code selects SManShow.
        if (SearchFragment.mUserDataBean.getGender() == 2) {
            SIsShow = SFemaleShow;
        } else {
            SIsShow = SManShow;
        }
        // The photo carries five times the weight of any other field.
        if (getImg()) score += 50;
        if (getGender()) score += 10;
        if (getLocation()) score += 10;
        if (SIsShow[3] && getAboutMe()) score += 10;
        if (SIsShow[4] && getAboutMatch()) score += 10;
        if (SIsShow[6] && getHeight()) score += 10;
        if (SIsShow[7] && getBodyType()) score += 10;
        if (SIsShow[8] && getEyeColor()) score += 10;
        if (SIsShow[9] && getHairColor()) score += 10;
        if (SIsShow[10] && getSign()) score += 10;
        if (SIsShow[11] && getPersonality()) score += 10;
        if (SIsShow[12] && getLanguage()) score += 10;
        if (SIsShow[13] && getOccupation()) score += 10;
        if (SIsShow[14] && getEducation()) score += 10;
        if (SIsShow[15] && getMusicPrefer()) score += 10;
        if (SIsShow[16] && getIncome()) score += 10;
        if (SIsShow[17] && getYear()) score += 10;
        if (SIsShow[18] && getRole()) score += 10;
        if (SIsShow[19] && getDrinking()) score += 10;
        if (SIsShow[20] && getSmoking()) score += 10;
        if (SIsShow[21] && getSexual()) score += 10;
        if (SIsShow[22] && getSeek()) score += 10;
        if (SIsShow[23] && getAgeRange()) score += 10;
        if (SIsShow[24] && getRelationship()) score += 10;
        if (SIsShow[25] && getDistance()) score += 10;
        // Example: a user with a photo, a gender code, a country and only height filled scores 50
        // + 10 + 10 + 10 = 80.
        Constant.USER_INFO_SCORE = score;
    }

    /**
     * Counts the photo as present if imgUrl holds real text, or tempStr7th holds real text, or
     * imgStatus is 3. Empty text and the literal text "null" are both treated as missing.
     */
    static boolean getImg() {
        if (SearchFragment.mUserDataBean != null) {
            String imgUrl = SearchFragment.mUserDataBean.getImgUrl();
            String tempStr7th = SearchFragment.mUserDataBean.getTempStr7th();
            // The third clause only matters when the first one fails, so it adds exactly one case:
            // imgStatus 3 with no usable imgUrl. Example: imgUrl "null", tempStr7th empty and
            // imgStatus 3 gives true.
            return (!TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl))
                    || (!TextUtils.isEmpty(tempStr7th) && !"null".equals(tempStr7th)) ||
                    ((TextUtils.isEmpty(imgUrl) || "null".equals(imgUrl)) && SearchFragment.mUserDataBean.getImgStatus() == 3);
        }
        return false;
    }

    public static boolean getGender() {
        // Gender code 0 counts as unset, and a missing bean also gives false.
        return SearchFragment.mUserDataBean != null && SearchFragment.mUserDataBean.getGender() != 0;
    }

    /**
     * Location is judged by the country string alone.
     */
    public static boolean getLocation() {
        if (SearchFragment.mUserDataBean != null) {
            String country = SearchFragment.mUserDataBean.getCountry();
            return !TextUtils.isEmpty(country) && !"null".equals(country);
        }
        return true;
    }

    public static boolean getHeight() {
        if (SearchFragment.mUserDataBean != null) {
            String height = SearchFragment.mUserDataBean.getSpareStr1st();
            // Besides empty and "null", it rejects one fixed placeholder sentence, so storing that
            // sentence leaves height unfilled.
            return !TextUtils.isEmpty(height) && !"null".equals(height) && !"Please know my appearance from my photo".equals(height);
        }
        return false;
    }

    /**
     * Body type, eye colour, hair colour, sign, personality, language, occupation, education,
     * music and income each use this same test, on spareStr2nd through spareStr11th in that order.
     */
    private static boolean getBodyType() {
        if (SearchFragment.mUserDataBean != null) {
            String bodyType = SearchFragment.mUserDataBean.getSpareStr2nd();
            return !TextUtils.isEmpty(bodyType) && !"null".equals(bodyType);
        }
        return false;
    }

    private static boolean getEyeColor() {
        if (SearchFragment.mUserDataBean != null) {
            String eyeColor = SearchFragment.mUserDataBean.getSpareStr3rd();
            return !TextUtils.isEmpty(eyeColor) && !"null".equals(eyeColor);
        }
        return false;
    }

    private static boolean getHairColor() {
        if (SearchFragment.mUserDataBean != null) {
            String hairColor = SearchFragment.mUserDataBean.getSpareStr4th();
            return !TextUtils.isEmpty(hairColor) && !"null".equals(hairColor);
        }
        return false;
    }

    private static boolean getSign() {
        if (SearchFragment.mUserDataBean != null) {
            String sign = SearchFragment.mUserDataBean.getSpareStr5th();
            return !TextUtils.isEmpty(sign) && !"null".equals(sign);
        }
        return false;
    }

    private static boolean getPersonality() {
        if (SearchFragment.mUserDataBean != null) {
            String personality = SearchFragment.mUserDataBean.getSpareStr6th();
            return !TextUtils.isEmpty(personality) && !"null".equals(personality);
        }
        return false;
    }

    private static boolean getLanguage() {
        if (SearchFragment.mUserDataBean != null) {
            String language = SearchFragment.mUserDataBean.getSpareStr7th();
            return !TextUtils.isEmpty(language) && !"null".equals(language);
        }
        return false;
    }

    private static boolean getOccupation() {
        if (SearchFragment.mUserDataBean != null) {
            String occupation = SearchFragment.mUserDataBean.getSpareStr8th();
            return !TextUtils.isEmpty(occupation) && !"null".equals(occupation);
        }
        return false;
    }

    private static boolean getEducation() {
        if (SearchFragment.mUserDataBean != null) {
            String education = SearchFragment.mUserDataBean.getSpareStr9th();
            return !TextUtils.isEmpty(education) && !"null".equals(education);
        }
        return false;
    }

    private static boolean getMusicPrefer() {
        if (SearchFragment.mUserDataBean != null) {
            String musicPrefer = SearchFragment.mUserDataBean.getSpareStr10th();
            return !TextUtils.isEmpty(musicPrefer) && !"null".equals(musicPrefer);
        }
        return false;
    }

    private static boolean getIncome() {
        if (SearchFragment.mUserDataBean != null) {
            String income = SearchFragment.mUserDataBean.getSpareStr11th();
            return !TextUtils.isEmpty(income) && !"null".equals(income);
        }
        return false;
    }

    private static boolean getCar() {
        if (SearchFragment.mUserDataBean != null) {
            String car = SearchFragment.mUserDataBean.getSpareStr12th();
            return !TextUtils.isEmpty(car) && !"null".equals(car);
        }
        return false;
    }

    private static boolean getHouse() {
        if (SearchFragment.mUserDataBean != null) {
            String house = SearchFragment.mUserDataBean.getSpareStr13th();
            return !TextUtils.isEmpty(house) && !"null".equals(house);
        }
        return false;
    }

    /**
     * Unlike most checks, this one does not reject the text "null". Instead, any value starting
     * with "You can" counts as unfilled, while "null" counts as filled.
     */
    private static boolean getDrinking() {
        if (SearchFragment.mUserDataBean != null) {
            String drinking = SearchFragment.mUserDataBean.getSpareStr14th();
            return !TextUtils.isEmpty(drinking) && !drinking.startsWith("You can");
        }
        return false;
    }

    /**
     * Writes the spareStr14th field that getDrinking reads, and does nothing when no bean is
     * loaded. None of the put methods refresh the score, so getScore has to run again before a new
     * Constant.USER_INFO_SCORE is seen.
     */
    static void putDrinking(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr14th(value);
        }
    }

    private static boolean getSmoking() {
        if (SearchFragment.mUserDataBean != null) {
            String smoking = SearchFragment.mUserDataBean.getSpareStr15th();
            // This null-or-empty test matches TextUtils.isEmpty, and the "You can" rule is the
            // same one getDrinking applies.
            return smoking != null && !smoking.isEmpty() && !smoking.startsWith("You can");
        }
        return false;
    }

    static void putSmoking(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr15th(value);
        }
    }

    private static boolean getSexual() {
        if (SearchFragment.mUserDataBean != null) {
            String sexual = SearchFragment.mUserDataBean.getSpareStr16th();
            return !TextUtils.isEmpty(sexual) && !"null".equals(sexual);
        }
        return false;
    }

    static void putSexual(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr16th(value);
        }
    }

    private static boolean getSeek() {
        if (SearchFragment.mUserDataBean != null) {
            String seek = SearchFragment.mUserDataBean.getSpareStr17th();
            return !TextUtils.isEmpty(seek) && !"null".equals(seek);
        }
        return false;
    }

    static void putSeek(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr17th(value);
        }
    }

    /**
     * Only emptiness is tested here, so the text "null" counts as filled. The tempStr19th value is
     * read but never affects the result.
     */
    private static boolean getAgeRange() {
        if (SearchFragment.mUserDataBean != null) {
            String ageRange = SearchFragment.mUserDataBean.getSpareStr18th();
            SearchFragment.mUserDataBean.getTempStr19th();
            return !TextUtils.isEmpty(ageRange);
        }
        return false;
    }

    static void putAgeRange(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr18th(value);
            // Every age range write also sets tempStr19th to "1", even when the value written is
            // empty.
            SearchFragment.mUserDataBean.setTempStr19th("1");
        }
    }

    private static boolean getRelationship() {
        if (SearchFragment.mUserDataBean != null) {
            String relationship = SearchFragment.mUserDataBean.getSpareStr19th();
            return !TextUtils.isEmpty(relationship) && !"null".equals(relationship);
        }
        return false;
    }

    static void putRelationship(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr19th(value);
        }
    }

    private static boolean getDistance() {
        if (SearchFragment.mUserDataBean != null) {
            String distance = SearchFragment.mUserDataBean.getSpareStr20th();
            return !TextUtils.isEmpty(distance) && !"null".equals(distance);
        }
        return false;
    }

    static void putDistance(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setSpareStr20th(value);
        }
    }

    /**
     * Requires aboutMe (tempStr1st) or tempStr2nd to hold real text. aboutMe alone always passes,
     * but tempStr2nd alone passes only when spareNum1st is not 3. Example: aboutMe empty,
     * tempStr2nd "hi" and spareNum1st 3 gives false; with spareNum1st 0 it gives true.
     */
    private static boolean getAboutMe() {
        if (SearchFragment.mUserDataBean != null) {
            String aboutMe = SearchFragment.mUserDataBean.getTempStr1st();
            String sweet = SearchFragment.mUserDataBean.getTempStr2nd();
            int spareNum1st = SearchFragment.mUserDataBean.getSpareNum1st();
            if ((!TextUtils.isEmpty(aboutMe) && !"null".equals(aboutMe)) ||
                    (!TextUtils.isEmpty(sweet) && !"null".equals(sweet))) {
                return ((!TextUtils.isEmpty(aboutMe) && !"null".equals(aboutMe)) || spareNum1st != 3);
            }
        }
        return false;
    }

    /**
     * Writes tempStr1st, which on its own is enough for getAboutMe to pass whatever spareNum1st
     * holds, as long as the text is not empty and not "null".
     */
    static void putAboutMe(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setTempStr1st(value);
        }
    }

    /**
     * Requires aboutMatch (tempStr8th) or tempStr9th to hold real text. Here tempStr9th is the
     * field that always passes, while aboutMatch alone passes only when spareNum3rd is not 3.
     * Example: aboutMatch "tall", tempStr9th empty and spareNum3rd 3 gives false.
     */
    private static boolean getAboutMatch() {
        if (SearchFragment.mUserDataBean != null) {
            String aboutMatch = SearchFragment.mUserDataBean.getTempStr8th();
            String tempStr9th = SearchFragment.mUserDataBean.getTempStr9th();
            int spareNum3rd = SearchFragment.mUserDataBean.getSpareNum3rd();
            if ((!TextUtils.isEmpty(aboutMatch) && !"null".equals(aboutMatch)) ||
                    (!TextUtils.isEmpty(tempStr9th) && !"null".equals(tempStr9th))) {
                return ((!TextUtils.isEmpty(tempStr9th) && !"null".equals(tempStr9th)) || spareNum3rd != 3);
            }
        }
        return false;
    }

    /**
     * Writes only tempStr8th, so when spareNum3rd is 3 this write alone does not make
     * getAboutMatch pass.
     */
    static void putAboutMatch(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setTempStr8th(value);
        }
    }

    /**
     * Reads spareStr12th, the same field getCar reads, so any real text stored there satisfies
     * step 17.
     */
    private static boolean getYear() {
        if (SearchFragment.mUserDataBean != null) {
            String year = SearchFragment.mUserDataBean.getSpareStr12th();
            return !TextUtils.isEmpty(year) && !"null".equals(year);
        }
        return false;
    }

    /**
     * Role lives in tempStr10th, and putRole writes that same field.
     */
    private static boolean getRole() {
        if (SearchFragment.mUserDataBean != null) {
            String role = SearchFragment.mUserDataBean.getTempStr10th();
            return !TextUtils.isEmpty(role) && !"null".equals(role);
        }
        return false;
    }

    static void putRole(String value) {
        if (SearchFragment.mUserDataBean != null) {
            SearchFragment.mUserDataBean.setTempStr10th(value);
        }
    }

    /**
     * Gives false both when the photo list is null and when it is empty.
     */
    private static boolean isHasPhoto() {
        if (SearchFragment.mUserPhotos != null) {
            return !SearchFragment.mUserPhotos.isEmpty();
        }
        return false;
    }

    /**
     * Appends one PhotosBean per URL, keeping the input order, and adds entries again even if a
     * URL is already there. Nothing is added when mUserPhotos is null. data itself must be
     * non-null, because the loop walks it directly.
     */
    static void putPhoto(List<String> data) {
        if (SearchFragment.mUserPhotos != null) {
            for (String photo : data) {
                UserDataBean.DataBean.PhotosBean bean = new UserDataBean.DataBean.PhotosBean();
                bean.setImgUrl(photo);
                SearchFragment.mUserPhotos.add(bean);
            }
        }
    }

    /**
     * Finds the first unfilled field that the visibility table counts, records its index in
     * Fill_Step and in the "fill_step" extra, and starts FillInfoActivity only when isGo is true.
     */
    public static void goFillInfo(Context context, boolean isGo) {
        // Nothing happens once the stored score reaches the maximum, so Fill_Step keeps its
        // previous value in that case.
        if (Constant.USER_INFO_SCORE >= Constant.MAX_SCORE) {
            return;
        }
        Intent intent = new Intent(context, FillInfoActivity.class);
        UserDataBean.DataBean.UserInfoBean userInfo = SearchFragment.mUserDataBean;
        // The branches follow getScore's order, and the first missing field wins. Example: photo
        // and gender code present but country empty gives step 2, even if later fields are empty
        // too.
        if (!getImg()) {
            Fill_Step = 0;
            intent.putExtra("fill_step", 0);
        } else if (!getGender()) {
            Fill_Step = 1;
            intent.putExtra("fill_step", 1);
        } else if (!getLocation()) {
            Fill_Step = 2;
            intent.putExtra("fill_step", 2);
        } else if (SIsShow[3] && !getAboutMe()) {
            Fill_Step = 3;
            intent.putExtra("fill_step", 3);
        } else if (SIsShow[4] && !getAboutMatch()) {
            Fill_Step = 4;
            intent.putExtra("fill_step", 4);
        } else if (SIsShow[6] && !getHeight()) {
            Fill_Step = 6;
            intent.putExtra("fill_step", 6);
        } else if (SIsShow[7] && !getBodyType()) {
            Fill_Step = 7;
            intent.putExtra("fill_step", 7);
        } else if (SIsShow[8] && !getEyeColor()) {
            Fill_Step = 8;
            intent.putExtra("fill_step", 8);
        } else if (SIsShow[9] && !getHairColor()) {
            Fill_Step = 9;
            intent.putExtra("fill_step", 9);
        } else if (SIsShow[10] && !getSign()) {
            Fill_Step = 10;
            intent.putExtra("fill_step", 10);
        } else if (SIsShow[11] && !getPersonality()) {
            Fill_Step = 11;
            intent.putExtra("fill_step", 11);
        } else if (SIsShow[12] && !getLanguage()) {
            Fill_Step = 12;
            intent.putExtra("fill_step", 12);
        } else if (SIsShow[13] && !getOccupation()) {
            Fill_Step = 13;
            intent.putExtra("fill_step", 13);
        } else if (SIsShow[14] && !getEducation()) {
            Fill_Step = 14;
            intent.putExtra("fill_step", 14);
        } else if (SIsShow[15] && !getMusicPrefer()) {
            Fill_Step = 15;
            intent.putExtra("fill_step", 15);
        } else if (SIsShow[16] && !getIncome()) {
            Fill_Step = 16;
            intent.putExtra("fill_step", 16);
        } else if (SIsShow[17] && !getYear()) {
            Fill_Step = 17;
            intent.putExtra("fill_step", 17);
        } else if (SIsShow[18] && !getRole()) {
            Fill_Step = 18;
            intent.putExtra("fill_step", 18);
        } else if (SIsShow[19] && !getDrinking()) {
            Fill_Step = 19;
            intent.putExtra("fill_step", 19);
        } else if (SIsShow[20] && !getSmoking()) {
            Fill_Step = 20;
            intent.putExtra("fill_step", 20);
        } else if (SIsShow[21] && !getSexual()) {
            Fill_Step = 21;
            intent.putExtra("fill_step", 21);
        } else if (SIsShow[22] && !getSeek()) {
            Fill_Step = 22;
            intent.putExtra("fill_step", 22);
        } else if (SIsShow[23] && !getAgeRange()) {
            Fill_Step = 23;
            intent.putExtra("fill_step", 23);
        } else if (SIsShow[24] && !getRelationship()) {
            Fill_Step = 24;
            intent.putExtra("fill_step", 24);
        } else if (SIsShow[25] && !getDistance()) {
            Fill_Step = 25;
            intent.putExtra("fill_step", 25);
        } else {
            // With no field missing, the step is -1 and no "fill_step" extra is added, but the
            // activity is still started when isGo is true.
            Fill_Step = -1;
        }
        // Passing false only updates Fill_Step, without starting the activity.
        if (isGo) {
            context.startActivity(intent);
        }
    }


}
