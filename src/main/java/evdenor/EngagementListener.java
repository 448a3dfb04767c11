/*
 * Callback that receives an engagement's details as one EngagementInfo.
 */
package evdenor;

public interface EngagementListener {
    void onEngagement(EngagementInfo info);
}
