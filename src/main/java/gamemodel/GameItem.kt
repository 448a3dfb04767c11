package gamemodel

/** A row of a game (market) selection list. */
interface GameItem
