package com.solrotra.solrotra;

import java.util.Random;

/**
 * Picture check code of CheckView: the code and the positions of its noise dots.
 */
public class CheckUtil {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;
    private static final Random random = new Random();

    /**
     * A new code of four letters and digits, without the easily confused 0, 1, I and O.
     */
    public static String createCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return code.toString();
    }

    /**
     * A random point {x, y} inside a view of this height and width.
     */
    public static int[] getPoint(int height, int width) {
        int[] point = new int[2];
        point[0] = random.nextInt(Math.max(width, 1));
        point[1] = random.nextInt(Math.max(height, 1));
        return point;
    }
}
