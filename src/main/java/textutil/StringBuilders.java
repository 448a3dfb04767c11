package textutil;

/** Starts a builder with three pieces of text. */
public final class StringBuilders {
    public static StringBuilder of(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
