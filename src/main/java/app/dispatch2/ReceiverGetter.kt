/*
 * Acts as a property reference whose get switches on kind. Kind 2 returns the simple class name of
 * the receiver, and every other kind returns the receiver's ValueState value. invoke delegates to
 * get, and computeReflected supplies the reflective property.
 */
package app.dispatch2

import app.runtime.ValueState
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class ReceiverGetter(flags: Int, val kind: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun invoke(): Any? = get()

    override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun get(): Any? = when (kind) {
        0 -> (receiver as ValueState<*>).value
        1 -> (receiver as ValueState<*>).value
        2 -> receiver.javaClass.simpleName
        3 -> (receiver as ValueState<*>).value
        else -> (receiver as ValueState<*>).value
    }
}
