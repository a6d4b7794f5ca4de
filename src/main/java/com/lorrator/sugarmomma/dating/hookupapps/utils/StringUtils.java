package com.lorrator.sugarmomma.dating.hookupapps.utils;

import java.util.Locale;
import java.util.Random;

/**
 * String helpers.
 */
public class StringUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * The login name or e-mail as sent to the server: without surrounding spaces, and lower case
     * when it is an e-mail address.
     */
    public static String getEmail(String email) {
        if (email == null) {
            return "";
        }
        String s = email.trim();
        return s.contains("@") ? s.toLowerCase(Locale.ENGLISH) : s;
    }

    /**
     * n random letters and digits, e.g. for unique upload keys.
     */
    public static String getRandomChar(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * True for null, "" or blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
