// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A column heading of a table.
 */
public class TableHeading extends model.TableHeading {
}
