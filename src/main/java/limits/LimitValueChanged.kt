package limits

/** A limit input's amount text changed to [value]. */
class LimitValueChanged(val value: String)
