// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.di.network

/** The SDK's clients of the verification service, which can't be reached here: there are none. */
interface NetworkComponent
