package selection;

/** The host's state of a chat list: which message positions are selected. */
public final class SelectionState {
    public final java.util.Set<Integer> selected = new java.util.HashSet<>();
}
