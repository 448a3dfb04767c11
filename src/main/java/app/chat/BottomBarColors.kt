package app.chat

import ui.theme.V4Colors

// The bottom bar's colours in the theme's palette, packed as Color values (Color(value.toULong())
// gives the Color back).

/** The bar's background: the palette's dark blue. */
val V4Colors.barBackground: Long get() = darkBlue262626.value.toLong()

/** The selected item: the palette's yellow. */
val V4Colors.accent: Long get() = yellowFacc01.value.toLong()

/** Items that are not selected: the palette's grey. */
val V4Colors.inactive: Long get() = grey999fa7.value.toLong()
