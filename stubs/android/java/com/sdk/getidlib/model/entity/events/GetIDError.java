// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.entity.events;

/** Why a verification flow failed. */
public enum GetIDError {
    UNKNOWN
}
