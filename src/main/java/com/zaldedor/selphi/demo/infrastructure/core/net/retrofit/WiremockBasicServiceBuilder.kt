/*
 * Subclass of BasicServiceBuilder that changes none of its behaviour.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.retrofit

class WiremockBasicServiceBuilder(debug: Boolean, url: String) : BasicServiceBuilder(debug, url) {

}
