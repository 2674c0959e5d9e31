package com.valtatro.ziguan.utils;

public class RegularUtils {

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean checkMobile(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    /** 6 to 16 letters or digits. */
    public static boolean checkPass(String pass) {
        return pass.matches("[A-Za-z0-9]{6,16}");
    }

    /** 13812341234 becomes 138****1234. */
    public static String hidePhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
