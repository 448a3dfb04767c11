package model;

/** A casino page as a tab of the lobby shows it: its title and how many games it holds. */
public class CasinoPageItem {
    public final String title;
    public final int count;

    public CasinoPageItem(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
