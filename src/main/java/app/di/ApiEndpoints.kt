package app.di

/**
 * The root component as the app's own code reads it: through the provider fields and create
 * methods of [AppComponent], so it declares no members of its own.
 */
interface ApiEndpoints
