// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Opens its url (in the browser or in a web view).
 */
public class UrlAction extends Action {
    public String url;
}
