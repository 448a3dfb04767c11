package model;

/**
 * The cell the bot row puts first in each table row: the row's number, in the index column of
 * the given width.
 */
public class IndexCell extends chatmodel.ReadOnlyField {
    public IndexCell(int width, String value) {
        this.width = width;
        this.value = value;
        this.alignment = "left";
    }
}
