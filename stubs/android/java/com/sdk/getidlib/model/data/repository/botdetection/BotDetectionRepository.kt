// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.botdetection

/** The SDK's check that a person, not a script, runs the flow; the stand-in checks nothing. */
class BotDetectionRepository
