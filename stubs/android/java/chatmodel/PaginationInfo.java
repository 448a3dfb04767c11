// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Paging of a long table or form list.
 */
public class PaginationInfo extends model.Paging {
}
