/*
 * Static helpers that tolerate null. They cover equality and hash codes with null handling, and a
 * comparison that orders null first. They also check that every argument is non-null and test for
 * emptiness across Android sparse containers, char sequences, collections and maps. The rest
 * convert between primitive arrays and wrapper arrays.
 */
package com.base.util;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    public static boolean isEqual(Object a, Object b) {
        return (a == b || (a != null && a.equals(b)));
    }

    public static int hashCodeOrZero(Object o) {
        return (o != null) ? o.hashCode() : 0;
    }


    /**
     * Null sorts before any non-null value and two nulls are equal; otherwise a must implement
     * Comparable, or the cast throws ClassCastException. Example: compare(null, 5) is -1,
     * compare(3, null) is 1 and compare(2, 7) is negative.
     */
    public static <V> int compare(V a, V b) {
        return a == null ?
                (b == null ? 0 : -1) :
                (b == null ? 1 : ((Comparable<V>) a).compareTo(b));
    }

    /**
     * A null varargs array and any null element both throw NullPointerException; a call with no
     * arguments passes.
     */
    public static void requireAllNonNull(Object... objects) {
        if (objects == null) {
            throw new NullPointerException();
        }
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }

    }

    public static boolean isEmptySparseArray(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    public static boolean isEmptySparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        return sparseBooleanArray == null || sparseBooleanArray.size() == 0;
    }

    public static boolean isEmptySparseIntArray(SparseIntArray sparseIntArray) {
        return sparseIntArray == null || sparseIntArray.size() == 0;
    }

    public static boolean isEmptyCharSequence(CharSequence charSequence) {
        // toString is called so any CharSequence type is measured by its string form.
        return charSequence == null || charSequence.toString().length() == 0;
    }

    /**
     * The checks run in sequence and return true at the first empty match; a non-empty or
     * unrecognised object falls through to false. Example: new int[0] and an empty ArrayList are
     * empty, while "a" and new Object() are not.
     */
    public static boolean isEmptyObject(Object o) {
        if (o == null) {
            return true;
        }
        if (o.getClass().isArray() && Array.getLength(o) == 0) {
            return true;
        }
        if (o instanceof CharSequence && o.toString().length() == 0) {
            return true;
        }
        if (o instanceof Collection) {
            if (((Collection) o).isEmpty()) {
                return true;
            }
        }
        if (o instanceof Map) {
            if (((Map) o).isEmpty()) {
                return true;
            }
        }
        if (o instanceof SparseArray) {
            if (((SparseArray) o).size() == 0) {
                return true;
            }
        }
        if (o instanceof SparseBooleanArray) {
            if (((SparseBooleanArray) o).size() == 0) {
                return true;
            }
        }
        if (o instanceof SparseIntArray) {
            if (((SparseIntArray) o).size() == 0) {
                return true;
            }
        }
        // SparseLongArray is tested only on API 18 and later, where that class exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (o instanceof SparseLongArray)) {
            if (((SparseLongArray) o).size() == 0) {
                return true;
            }
        }
        if (o instanceof LongSparseArray) {
            if (((LongSparseArray) o).size() == 0) {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                (o instanceof LongSparseArray)) {
            if (((LongSparseArray) o).size() == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 比较两个对象是否相等,如果两者都为null,那么也判断为相等
     */
    public static boolean isEqualOrBothNull(Object a, Object b) {
        // Gives the same result as isEqual: identical references, including two nulls, are equal,
        // and null against non-null is not.
        return a == b ? true : (a != null ? a.equals(b) : b == null);
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Each element is unboxed, so a null element throws NullPointerException; a null array throws
     * when its length is read.
     */
    public static int[] toIntArray(Integer[] array) {
        int[] integers = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            integers[i] = array[i];
        }
        return integers;
    }

    public static long[] toLongArray(Long[] array) {
        long[] longs = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            longs[i] = array[i];
        }
        return longs;
    }

    /**
     * Boxing cannot fail for a non-null array; a null array throws when its length is read.
     */
    public static Integer[] toIntegerArray(int[] array) {
        Integer[] integers = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            integers[i] = array[i];
        }
        return integers;
    }

    public static Long[] toLongWrapperArray(long[] array) {
        Long[] longs = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            longs[i] = array[i];
        }
        return longs;
    }

    /**
     * Returns second whenever first is null, even if second is null too.
     */
    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }
}
