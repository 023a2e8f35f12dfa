/*
 * Supplies the calling thread's ThreadLocalRandom, fetched again on every call.
 */
package random.provider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import zf.a_2

class ThreadLocalRandomSource : a_2() {

    override fun g(): Random = ThreadLocalRandom.current()
}
