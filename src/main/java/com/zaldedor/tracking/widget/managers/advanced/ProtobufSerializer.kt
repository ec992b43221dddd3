/*
 * Declares a class with no members, so it carries no behaviour.
 */
package com.zaldedor.tracking.widget.managers.advanced

class ProtobufSerializer() {

}
