package hosts

/**
 * The root component's entry point for service components. The app declares no service that
 * takes anything from the graph, so it has no members.
 */
interface ServiceComponentHost
