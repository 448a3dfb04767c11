/*
 * Holds static list references, each starting as Kotlin's shared read-only empty list.
 */
package app.viewmodel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SharedEmptyLists {

    /**
     * These fields are public and non-final, so any code may swap in another list; until then,
     * adding to one throws UnsupportedOperationException.
     */
    public static List firstList = CollectionsKt.emptyList();

    public static List secondList = CollectionsKt.emptyList();

    public static List thirdList = CollectionsKt.emptyList();

    public static List fourthList = CollectionsKt.emptyList();

    public static List fifthList = CollectionsKt.emptyList();

    public static List sixthList = CollectionsKt.emptyList();

    public static List seventhList = CollectionsKt.emptyList();

    public static List<Object> emptyListA = CollectionsKt.emptyList();

    public static List<Object> emptyListB = CollectionsKt.emptyList();
}
