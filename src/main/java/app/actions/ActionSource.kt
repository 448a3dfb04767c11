package app.actions

/** The owner an [ActionLambda] is built on (ProviderLambda kind 4 wraps one). */
interface ActionSource
