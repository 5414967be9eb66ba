/*
 * Lazy sequence whose first element comes from source and each later element from getNextValue
 * applied to the previous one, ending at the first null.
 */
package app.sequences

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class GeneratorSequence<T : Any>(
    private val source: Function0<T?>,
    private val getNextValue: Function1<T, T?>
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var current: T? = null
            /**
             * State codes: -2 means not started, -1 means the next value is pending, 1 means a
             * value is ready and 0 means exhausted; hasNext can be called repeatedly without
             * advancing.
             */
            var state: Int = -2
            private fun advance() {
                val nextValue: T?
                if (this.state == -2) {
                    nextValue = source.invoke()
                } else {
                    // Example: if source gives 1 and getNextValue returns x+1 below 3, else null,
                    // the sequence yields 1, 2, 3.
                    nextValue = getNextValue.invoke(this.current!!)
                }
                this.current = nextValue
                this.state = if (nextValue != null) 1 else 0
            }

            override fun hasNext(): Boolean {
                if (this.state < 0) {
                    advance()
                }
                return this.state == 1
            }

            override fun next(): T {
                if (this.state < 0) {
                    advance()
                }
                if (this.state == 0) {
                    throw NoSuchElementException()
                }
                val value: T = current as T
                this.state = -1
                return value
            }
        }
    }
}
