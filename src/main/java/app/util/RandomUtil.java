package app.util;

import java.util.Random;

public class RandomUtil {
    /**
     * max must be positive. With min 2 and max 5, results run from 2 to 5.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }
}
