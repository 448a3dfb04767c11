package app.actions

/**
 * The action ProviderLambda kind 4 produces for [source]; [kind] picks the action (only kind 0 is
 * built). Nothing in the app builds a kind-4 ProviderLambda, so no action body is known.
 */
class ActionLambda(val source: ActionSource, val kind: Int)
