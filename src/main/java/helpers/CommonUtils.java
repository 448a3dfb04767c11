package helpers;

/** Small helpers of the chat views. */
public final class CommonUtils {

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
