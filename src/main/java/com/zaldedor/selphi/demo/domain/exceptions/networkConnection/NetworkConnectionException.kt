package com.zaldedor.selphi.demo.domain.exceptions.networkConnection

import java.io.IOException

/**
 * An IOException, as OkHttp lets only those leave an interceptor to reach the caller (like AppDeprecatedException).
 */
class NetworkConnectionException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
