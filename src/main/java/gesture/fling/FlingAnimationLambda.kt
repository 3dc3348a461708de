/*
 * Implements a one-argument function whose work depends on which of its two constructors built it.
 * The first constructor stores variant 0 and a write task, bounds and layout info. The second
 * stores variant 1 and a fling session, a previous holder and a target. invoke reads the variant
 * and casts the shared context, state and layout fields back to the types that constructor put
 * there, so what those fields mean depends on variant. Variant 0 turns an incoming packed offset
 * into a new one built from x and y chosen against the container bounds. Variant 1 passes on a
 * finite packed pan and records it, or throws with diagnostics.
 */
package gesture.fling

import app.imagezoom.A7
import app.imagezoom.m6_2
import app.imagezoom.q6
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.w_2
import kotlin.Pair

class FlingAnimationLambda :
    Lambda<Any?>,
    B5.c_2<Any?, Any?> {
    /**
     * Variant 0 constructor: the bounds go into state and layoutInfo into layout, and invoke later
     * casts them back to e1.c_2 and LayoutInfo.
     */
    constructor(task: WriteTask, packed: Long, owner: GestureState, bounds: e1.c_2, layoutInfo: LayoutInfo)
            : super(1) {
        this.variant = 0
        this.context = task
        this.packedVelocity = packed
        this.owner = owner
        this.state = bounds
        this.layout = layoutInfo
    }
    /**
     * Variant 1 constructor: here state holds the previous w_2 and layout holds the W5.f_2 target,
     * a different use of the same fields.
     */
    constructor(session: FlingSession, previous: w_2, target: W5.f_2, owner: GestureState, packed: Long)
            : super(1) {
        this.variant = 1
        this.context = session
        this.state = previous
        this.layout = target
        this.owner = owner
        this.packedVelocity = packed
    }

    /**
     * Selects the branch in invoke: 0 takes the first branch, and any other value, 1 included,
     * takes the second.
     */
    val variant: Int
    val owner: GestureState
    val packedVelocity: Long
    val context: Any
    val state: Any?
    val layout: Any?

    override fun invoke(input: Any?): Any? {
        val variant = this.variant
        val owner = this.owner
        val packed = this.packedVelocity
        val layout = this.layout
        val state = this.state
        val context = this.context

        when (variant) {
            0 -> {
                val offset = (input as e1.b_2).a
                val task = context as WriteTask
                val boundsSize = task.size()
                val inverseScale = t1.c0_2.b(-1.0f, boundsSize)
                val maxBounds = m6_2.f(offset, inverseScale)
                val decayAnimation = state as e1.c_2
                val velocity = e1.b_2.h(maxBounds, packed)
                val viewportSize = task.size()
                val position = t1.d0_2.j(decayAnimation.b(), viewportSize)
                val newOffset = A7.b(velocity, position)
                var contentBounds: e1.c_2 = newOffset
                // A size made of two NaNs is unspecified; the largest finite size takes its place
                if (newOffset.b() == 9205357640488583168L) {
                    // Float.MAX_VALUE has the raw bits 0x7F7FFFFF, so both halves get that value
                    // and the packed result is 0x7F7FFFFF7F7FFFFF.
                    val max = (Float.MAX_VALUE.toRawBits().toLong() shl 32) or
                            (Float.MAX_VALUE.toRawBits().toLong() and 0xffffffffL)
                    contentBounds = A7.b(newOffset.c(), max)
                }
                val alignment = layout as LayoutInfo
                val rect = alignment.containerBounds
                val rect0 = alignment.alignment
                val size = alignment.layoutDirection
                val lazyCentered = app.support.H_2.a(n5.f_2.NONE, J0.i0_2(rect0, contentBounds, rect, size, 2))
                val contentWidth = (contentBounds.c - contentBounds.a)
                val parentWidth = rect.c - rect.a
                // When the content is wider than the container, x comes from a4.q0_2.b with the
                // content's left edge, rect.c - contentWidth and rect.a. For example, content 300
                // wide in a container spanning 0 to 200 passes -100 and 0 as the last two
                // arguments.
                val x = if (contentWidth > parentWidth) {
                    a4.q0_2.b(contentBounds.a, rect.c - contentWidth, rect.a)
                } else {
                    // This is reached only when the content fits on this axis, so the lazy value
                    // is computed only on first read here. Its high 32 bits give the x part.
                    val centeredX = lazyCentered.value as S1.j
                    (centeredX.a shr 32).toInt() + rect.a
                }
                val contentHeight = (contentBounds.d - contentBounds.b)
                val parentHeight = rect.d - rect.b
                val y = if (contentHeight > parentHeight) {
                    a4.q0_2.b(contentBounds.b, rect.d - contentHeight, rect.b)
                } else {
                    val centeredY = lazyCentered.value as S1.j
                    (centeredY.a and 0xffffffffL).toInt() + rect.b
                }
                // x's bits fill the high half and y's bits the low half. The mask keeps a negative
                // y's sign extension out of the high half; for example, x = 1f and y = 2f pack to
                // 0x3F80000040000000.
                val finalOffset = e1.b_2.g(
                    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                    packed
                )
                val result = m6_2.a(finalOffset, inverseScale)
                return e1.b_2(result)
            }
            else -> {
                val animateDecay = input as o0.j
                val session = context as FlingSession
                val stateField = animateDecay.e
                var current = (stateField.value as e1.b_2).a
                val boundaries = layout as W5.f_2
                val previous = state as w_2
                var boundC = previous.s
                val clamped = e1.b_2.g(current, boundC)
                // Goes on only while both halves of the packed pan are finite
                // (-0x7fffffff80000000L is the sign bit of each half, 0x8000000080000000)
                if ((((0x7f8000007f800000L xor (clamped and 0x7f8000007f800000L)) - 4294967297L) and
                            -0x7fffffff80000000L) == 0L
                ) {
                    // Only a pan with both halves finite reaches q6.a, together with the session's
                    // anchor.
                    q6.a(boundaries, 0.0f, clamped, session.anchor, 5)
                    // The value is read again after q6.a and saved in previous.s, so the next call
                    // builds its pan against this latest value.
                    previous.s = (stateField.value as e1.b_2).a
                    return n5.o_2.a
                } else {
                    val pair1 = Pair("value", stateField.value)
                    val pair2 = Pair("previous", e1.b_2(previous.s))
                    val pair3 = Pair("velocity", S1.q_2(packed))
                    // The current value, the previous value and the velocity are passed under
                    // names, so owner.describe can add them to the error message.
                    val debugInfo = owner.describe(
                        arrayOf(pair1, pair2, pair3),
                        null
                    )
                    // A pan with a non-finite half ends the fling here instead of being passed on.
                    throw IllegalStateException(
                        ("Can't fling with an invalid pan = ${e1.b_2.j(clamped)}. " +
                                debugInfo).toString()
                    )
                }
            }
        }
    }
}
