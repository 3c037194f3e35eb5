/*
 * Holds a failure code, defaulting to FAIL, and an optional message; each constructor sets at most
 * one of them.
 */
package com.brisatix.imservice.model

class IMNetFail {

    var code: ResCode = ResCode.FAIL
    var message: String? = null

    constructor(code: ResCode) {
        this.code = code
    }

    constructor(message: String?) {
        this.message = message
    }

    constructor()
}
