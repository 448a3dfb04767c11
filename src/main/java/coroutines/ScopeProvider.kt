package coroutines

/** The dispatcher a flow or a job is moved to. */
typealias ScopeProvider = kotlinx.coroutines.CoroutineDispatcher
