/*
 * Holds platform separator constants and two regex helpers that strip or collapse whitespace; both
 * helpers return an empty string for null input.
 */
package com.solrotra.solrotra.dev2.utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /** Line separator. */
    public static final String LINE_SEPARATOR =
            System.getProperty("line.separator");

    /** File separator. */
    public static final String FILE_SEPARATOR =
            File.separator;

    /**
     * 去除传入参数中的空格或其他字符。        去除了   \t 换行符
     * @param str
     * @return
     */
    public static String replaceAllBlank(String str){
        String dest = "";
        if (str!=null) {
            // \s* can also match an empty span, but replacing that with "" changes nothing, so in
            // effect every whitespace run is removed: "a b\tc\n" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 去除多余的空格 保留一个     去除了   \t  \n   \r
     * @param str
     * @return
     */
    public static String replaceBlankLeaveOne(String str){
        String dest = "";
        if (str!=null) {
            // Runs of two or more whitespace characters become one space, and a single tab, CR or
            // LF also becomes a space, while a lone ordinary space is kept: "a  b\nc" becomes "a b
            // c".
            Pattern p = Pattern.compile("\\s{2,}|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }
}
