// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Takes a number between minValue and maxValue.
 */
public class NumberInputField extends InputField {
    public Double defaultValue;
    public Double maxValue;
    public Double minValue;

    public NumberInputField() {
        super(NUMBER_INPUT);
    }
}
