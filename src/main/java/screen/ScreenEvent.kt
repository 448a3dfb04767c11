package screen

/**
 * An event that the casino screen sends to its activity; CasinoEventHandler tells the kinds apart
 * by type.
 */
abstract class ScreenEvent
