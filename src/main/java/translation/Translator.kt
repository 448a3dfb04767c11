package translation

/** The server's translation of a key (the casino screens' texts): ResourceHelper.translate. */
typealias Translator = util.ResourceHelper
