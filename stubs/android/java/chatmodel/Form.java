// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * One form of a form or table-form message.
 */
public class Form extends model.FormData {
}
