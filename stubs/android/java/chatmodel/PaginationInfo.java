// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Which range of a long list is shown.
 */
public class PaginationInfo {
    public int totalCount;
    public int rangeSize;
    public int rangeStart;
    public String status;
    public int currentRangeSize;
    public int nextRangeSize;
    public boolean hasPrevious;
    public boolean hasNext;
}
