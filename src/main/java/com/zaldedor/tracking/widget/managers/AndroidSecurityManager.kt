/*
 * Declares a class with no members, so it performs no security checks.
 */
package com.zaldedor.tracking.widget.managers

class AndroidSecurityManager {
}
