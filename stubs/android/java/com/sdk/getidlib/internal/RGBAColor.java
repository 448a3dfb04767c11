// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.internal;

/**
 * A colour as red, green, blue and alpha.
 */
public final class RGBAColor {
    public int red;
    public int green;
    public int blue;
    public int alpha;
}
