package metadata

/**
 * Visits the members of a compiled class: the implementor hands out a visitor for each member it
 * is shown.
 */
interface MemberVisitor
