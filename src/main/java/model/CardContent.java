package model;

import java.util.List;

import chatmodel.Card;

/**
 * A message of cards, laid out side by side (layout 1) or in a column (layout 2).
 */
public abstract class CardContent extends chatmodel.Message {
    public List<Card> cards;
    public int layout;


    protected CardContent(int type) {
        super(type);
    }
}
