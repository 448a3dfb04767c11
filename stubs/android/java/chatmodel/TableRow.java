// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * One row of a table.
 */
public class TableRow extends model.TableRowData {
}
