package app.util;

import java.util.Random;

public class RandomUtil {
    /**
     * max must not be below min. With min 2 and max 5, results run from 2 to 5, each equally
     * likely.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}
