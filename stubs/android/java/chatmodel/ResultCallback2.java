// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * One option of a choice the bot offers, as a chip the user can pick.
 */
public class ResultCallback2 {
}
