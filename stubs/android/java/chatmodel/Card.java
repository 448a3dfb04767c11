// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * One card: title, description, link, image and actions.
 */
public class Card {
    public String title;
    public String description;
    public String url;
    public String imageUrl;
    public ArrayList<Action> actions;
}
