package styling

/**
 * The colors of a text gradient, from left to right; null paints the text without a gradient.
 */
class GradientSpec(val colors: IntArray?)
