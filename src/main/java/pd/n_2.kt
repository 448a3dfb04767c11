package pd

/** The one-argument transform AppGateway implements: the same interface as [functions.Transformer]. */
typealias n_2 = functions.Transformer
