// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Takes a number between minValue and maxValue.
 */
public class NumberInputField extends model.NumberField {
    public NumberInputField() {
        super(NUMBER_INPUT);
    }
}
