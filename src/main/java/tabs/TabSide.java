package tabs;

/** The side of the casino's two-tab switch: LEFT is the recently played games, RIGHT the favourites. */
public enum TabSide {
    LEFT,
    RIGHT
}
