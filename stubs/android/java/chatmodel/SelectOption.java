// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * One option of a select field.
 */
public class SelectOption extends model.SelectOption {
}
