// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.cache.runtime

/**
 * What the verification flow keeps about its documentType step while it runs; the stand-in keeps
 * nothing, so cleaning it at the end of a flow has nothing to drop.
 */
class DocumentTypeState {
    fun clean() {
    }
}
