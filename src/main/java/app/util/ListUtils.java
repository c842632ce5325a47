/*
 * Splits a list into consecutive chunks of a given size, with any leftover elements forming the
 * last chunk. Each chunk is a subList view that shares storage with the source list.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 数据处理
 */

public class ListUtils {
    /**
     * 将一个list按每份size个元素拆分，剩余不足size个的元素单独成为最后一份
     *
     * @param <T>
     * @param source
     * @param size   每份的元素个数
     * @return 拆分结果，source为null或size为0时返回null
     */
    public static <T> List<List<T>> partition(List<T> source, int size) {
        if (source == null || size == 0) {
            return null;
        }
        List<List<T>> result = new ArrayList<List<T>>();
        int tLen = source.size();
        // Example: 7 elements with size 3 give quot 2 and remainder 1, so the chunks are [0,3),
        // [3,6) and [6,7). An empty source gives an empty result.
        int remainder = tLen % size;
        System.out.println("余数:" + remainder);
        int quot = tLen / size;
        System.out.println("商:" + quot);
        for (int i = 0; i < quot; i++) {
            result.add(source.subList(i * size, (i + 1) * size));
        }
        if (remainder > 0) {
            result.add(source.subList(tLen - remainder, tLen));
        }
        return result;
    }
}
