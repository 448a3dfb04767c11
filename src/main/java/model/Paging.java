package model;

/**
 * Which part of a long table or form list a message holds: startIndex is the first row's
 * position, loadedCount the rows in this message, totalCount all rows; pagingText says so.
 */
public class Paging {
    public int totalCount;
    public int rangeSize;
    public int startIndex;
    public String pagingText;
    public int loadedCount;
    public int nextRangeSize;
    public boolean hasPrevious;
    public boolean hasNext;
}
